/*
 * Draws a horizontal bar in three pieces: the reached line, the percentage text and the unreached
 * line after it. onMeasure sets the height to fit the thicker stroke or the text. onSizeChanged
 * rebuilds both gradients for the new width. onDraw divides the inner width between the two lines
 * and the text according to the current progress.
 */
package cn.lansatec.agr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import cn.lansatec.agr.R;

/**
 * Horizontal progress bar with the percentage after the reached part. The reached and unreached
 * parts are gradients (styleable HorizontalProgressBarWithNumber).
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    /**
     * Text size in sp; the strokes and the text gap below are in dp, converted when the bar is
     * built.
     */
    public static final int DEFAULT_TEXT_SIZE = 10;
    public static final int DEFAULT_REACHED_COLOR = 0xFF00C3AC;
    public static final int DEFAULT_UNREACHED_COLOR = 0xFFE6E6E6;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int textColor;
    public int textSize;
    public int reachedStrokeWidth = dp2px(2);
    public int unreachedStrokeWidth = dp2px(2);
    public int textOffset = dp2px(6);
    public int reachedStartColor;
    public int reachedEndColor;
    public int unreachedStartColor;
    public int unreachedEndColor;
    public Shader reachedShader;
    public Shader unreachedShader;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Passes the platform's horizontal style as the default attribute, so the base ProgressBar
        // behaves as a horizontal bar.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        reachedStartColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_cwProgressBarReachedStartColor, DEFAULT_REACHED_COLOR);
        // The end colours fall back to the start colours, which gives a flat colour when only the
        // start colour is set.
        reachedEndColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_cwProgressBarReachedEndColor, reachedStartColor);
        unreachedStartColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_cwProgressBarUnreachedStartColor, DEFAULT_UNREACHED_COLOR);
        unreachedEndColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_cwProgressBarUnreachedEndColor, unreachedStartColor);
        textColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_cwProgressTextColor, reachedStartColor);
        textSize = a.getDimensionPixelSize(R.styleable.HorizontalProgressBarWithNumber_cwProgressTextSize, sp2px(DEFAULT_TEXT_SIZE));
        a.recycle();
        paint.setTextSize(textSize);
        // The gradients span 100 dp until onSizeChanged rebuilds them for the view's width.
        makeShaders(dp2px(100));
    }

    public void makeShaders(int length) {
        // Each gradient runs diagonally from the origin to (length, length); CLAMP keeps the end
        // colours beyond that point.
        reachedShader = new LinearGradient(0, 0, length, length, reachedStartColor, reachedEndColor, Shader.TileMode.CLAMP);
        unreachedShader = new LinearGradient(0, 0, length, length, unreachedStartColor, unreachedEndColor, Shader.TileMode.CLAMP);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept at 1 px or more, so a gradient never has zero length.
        makeShaders(Math.max(1, w));
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Text height from ascent to descent, so the bar is tall enough for the digits even when
        // the strokes are thin.
        int textHeight = (int) (paint.descent() - paint.ascent());
        int height = Math.max(Math.max(reachedStrokeWidth, unreachedStrokeWidth), textHeight)
                + getPaddingTop() + getPaddingBottom();
        // The width is taken from the spec as it is; the height is the content height limited by
        // what the parent allows.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding and the vertical centre, so the lines are drawn at
        // y 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2f);
        int length = getWidth() - getPaddingLeft() - getPaddingRight();
        // Whole-number percent, with the max kept at 1 or more; e.g. progress 3 of 7 gives 300 / 7
        // = 42%.
        String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
        float textWidth = paint.measureText(text);
        // Only the width left after the text and its two gaps is shared out: with length 300, text
        // width 30 and gaps of 6, progress 50 of 100 gives (300 - 30 - 12) × 0.5 = 129.
        float reachedEnd = (length - textWidth - textOffset * 2) * getProgress() / Math.max(1, getMax());
        paint.setStyle(Paint.Style.STROKE);
        if (reachedEnd > 0) {
            paint.setShader(reachedShader);
            paint.setStrokeWidth(reachedStrokeWidth);
            canvas.drawLine(0, 0, reachedEnd, 0, paint);
        }
        float textStart = reachedEnd + textOffset;
        float unreachedStart = textStart + textWidth + textOffset;
        // The unreached line is left out when the text reaches the right edge, as at 100%.
        if (unreachedStart < length) {
            paint.setShader(unreachedShader);
            paint.setStrokeWidth(unreachedStrokeWidth);
            canvas.drawLine(unreachedStart, 0, length, 0, paint);
        }
        // Clears the shader so the text is drawn in the plain text colour.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // A baseline offset of -(descent + ascent) / 2 centres the glyphs on y 0.
        canvas.drawText(text, textStart, -(paint.descent() + paint.ascent()) / 2, paint);
        canvas.restore();
    }

    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
