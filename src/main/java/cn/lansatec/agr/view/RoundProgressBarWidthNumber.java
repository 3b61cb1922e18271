/*
 * Draws progress as a ring with the numeric progress in its centre, reusing the paint, shaders,
 * stroke widths and text colour of HorizontalProgressBarWithNumber. onMeasure sets borderWidth and
 * recomputes radius from the measured square size, and onDraw uses both to place the circle.
 */
package cn.lansatec.agr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {
    public int radius = dp2px(30);
    public int borderWidth;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The reached arc is 2.5 times as thick as the track, e.g. 4 gives 10; the radius of 60
        // set here is replaced in onMeasure.
        reachedStrokeWidth = (int) (unreachedStrokeWidth * 2.5F);
        radius = 60;
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true); // 消除锯齿
        paint.setDither(true); // 设定是否使用抖动
        paint.setStrokeCap(Paint.Cap.ROUND); // 定义线段断电形状为圆头
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {

        String text = getProgress() + "";
        float textWidth = paint.measureText(text);
        // ascent is negative, so this is about minus half the glyph height; subtracting it below
        // lowers the baseline to centre the number.
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        // 移动坐标系原点
        canvas.save();
        // Shifting by half the border keeps the widest stroke, which is centred on the circle,
        // inside the padding.
        canvas.translate(getPaddingLeft() + borderWidth / 2, getPaddingTop()
                + borderWidth / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(unreachedShader);
        paint.setStrokeWidth(unreachedStrokeWidth);
        canvas.drawCircle(radius, radius, radius, paint); // 画出圆环圆环
        RectF oval = new RectF(0,0,2*radius,2*radius);//矩形
        paint.setShader(reachedShader);
        paint.setStrokeWidth(reachedStrokeWidth);
        // Example: progress 25 of max 100 gives 90 degrees, clockwise from three o'clock.
        float sweep = getProgress() * 1.0f / getMax() * 360;
        canvas.drawArc(oval, 0, sweep, false, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, radius - textWidth / 2, radius - textHeight, paint);
        // 还原坐标系
        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        borderWidth = Math.max(reachedStrokeWidth, unreachedStrokeWidth);
        int width = radius * 2 + borderWidth
                + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + borderWidth
                + getPaddingTop() + getPaddingBottom();
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        // Example: padding 0, radius 60 and border 10 request 130; with 130 as the smaller
        // resolved side, radius becomes (130 - 10) / 2 = 60. Only the horizontal padding is
        // subtracted.
        int size = Math.min(width, height);
        radius = (size - getPaddingLeft()
                - getPaddingRight() - borderWidth) / 2;
        setMeasuredDimension(size, size);
    }

}
