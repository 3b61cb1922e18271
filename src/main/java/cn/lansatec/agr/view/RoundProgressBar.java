/*
 * Draws a circular progress indicator from public fields: an optional background ring, an arc or
 * pie wedge sized by progress/max, and an optional centred percentage. onDraw reconfigures one
 * shared Paint before each step, so each step sets its own colour, style and stroke width.
 * setProgress clamps the value and redraws, and the overridden invalidate accepts that call from
 * any thread.
 */
package cn.lansatec.agr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {
    public Paint paint = new Paint();

    public int cricleColor = 0xFFff0000;
    public int arcColor = 0xFF00ff00;
    public int textColor = 0xFF00ff00;

    public float textSize = 15;

    public float roundWidth = 5;
    public int max = 90;
    public int progress;

    /**
     * STROKE and FILL are the two values onDraw handles; any other value draws no arc.
     */
    public int drawMode = STROKE;

    public static final int STROKE = 0;
    public static final int FILL = 1;

    public boolean showText = false;
    public boolean showCircle = false;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return arcColor;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public void invalidate() {
        // Plain invalidate is only legal on the UI thread, so calls from other threads go to
        // postInvalidate, which queues the redraw.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.invalidate();
        }
        else{
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the width is read. Example: width 100 and roundWidth 5 give centre 50 and radius
        // (int) 47.5 = 47, so the stroke's outer edge stays inside the view.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);// 圆环的半径
        if (showCircle) {
            paint.setColor(cricleColor); // 设置圆环的颜色
            paint.setStyle(Paint.Style.STROKE); // 设置空心
            paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
            paint.setAntiAlias(true); // 消除锯齿
            canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
        }
        if (showText) {
            /*
             * 绘制进度百分比
             */
            paint.setStrokeWidth(0);
            paint.setColor(textColor);

            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体

            // Example: progress 45 and max 90 give 0.5 * 100 = 50.
            int percent = (int) (((float) progress / max) * 100); // 中间进度百分比，按照progress/max
            float textWidth = paint.measureText(percent + "%");

            // No label is drawn at 0% or in FILL mode; adding half the text size to the baseline
            // roughly centres it vertically.
            if (percent != 0 && drawMode==STROKE) {
                canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
            }
        }
        /**
         * 画圆弧 ，画圆环的进度
         */
        paint.setStrokeWidth(roundWidth); // 设置圆弧的宽度
        paint.setColor(arcColor); // 设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

        switch (drawMode) {
            // Angle 0 is three o'clock and sweeps run clockwise; useCenter false leaves the arc
            // open.
            case STROKE:
                paint.setAntiAlias(true);  //消除锯齿
                // setFlags replaces all earlier paint flags with anti-aliasing alone.
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                // Integer math, multiplying before dividing. Example: 360 * 45 / 90 = 180 degrees. A
                // max of 0 draws no arc.
                canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            case FILL:
                paint.setAntiAlias(true);
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // useCenter true closes the arc into a filled wedge from the centre; zero progress
                // draws nothing.
                if (progress != 0)
                    canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            default:
                break;
        }
    }

    /**
     * This method and setCricleColor both set the ring and arc colours together; only
     * setCricleProgressColor changes the arc alone.
     */
    public void setArcColor(int color) {
        this.arcColor = color;
        this.cricleColor = color;
    }

    public void setCricleColor(int color) {
        this.cricleColor = color;
        this.arcColor = color;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.arcColor = cricleProgressColor;
    }

    /**
     * Zero is accepted and makes onDraw draw no arc; the current progress is neither re-clamped
     * nor redrawn here.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        // Magnitudes above max become max, sign included: with max 90, both 120 and -120 become
        // 90, while -30 stays. With a non-negative max the second check then always holds, so each
        // call stores the value and redraws.
        if (Math.abs(progress) > max) {
            progress = max;
        }
        if (Math.abs(progress) <= max) {
            this.progress = progress;
            invalidate();
        }

    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
