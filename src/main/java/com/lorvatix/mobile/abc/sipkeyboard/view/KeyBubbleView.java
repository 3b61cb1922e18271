/*
 * Draws a key-press bubble. showBubble picks a left, right or center bubble image from the key's
 * alignment, scales it by the key size, and stores the drawable, text and key before scheduling a
 * redraw. onDraw paints the stored drawable, then draws the text at the key's bubble text point.
 * It scales that point by the factors showBubble saved, so those fields are shared state that must
 * be set before text is placed correctly.
 */
package com.lorvatix.mobile.abc.sipkeyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.lorvatix.mobile.abc.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.abc.sipkeyboard.images.KeyboardAssets;
import com.lorvatix.mobile.abc.sipkeyboard.BubbleAlignment;
import com.lorvatix.mobile.abc.sipkeyboard.KeyModel;
import com.lorvatix.mobile.abc.util.TextMeasure;

/**
 * 说明: 气泡view
 */

public final class KeyBubbleView extends View {

    public Drawable bubble;

    public String text;

    public int bubbleWidth;
    public int bubbleHeight;

    public double scaleX;
    public double scaleY;

    public KeyModel key;

    public KeyBubbleView(Context context) {
        this(context, null);
    }

    /**
     * On Android 10 and later, force-dark is switched off so the system cannot recolor the bubble
     * for dark theme.
     */
    public KeyBubbleView(Context context, AttributeSet attrs) {
        super(context, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
    }

    /**
     * Splits a packed color into {a, r, g, b}. The unsigned shift keeps alpha in 0 to 255, so
     * 0x80FF0000 gives {128, 255, 0, 0}.
     */
    public static int[] splitArgb(int argb) {
        int a, r, g, b;

        a = argb >>> 24;
        r = argb >> 16 & 0xFF;
        g = argb >> 8 & 0xFF;
        b = argb & 0xFF;

        return new int[]{a, r, g, b};
    }

    public final int getBubbleWidth() {
        return bubbleWidth;
    }

    public final void showBubble(final KeyModel key,
                                 final String text,
                                 final DisplayMode displayMode) {

        String bubbleId = null;

        // Any alignment other than these three leaves bubbleId null for the asset lookup.
        int alignment = key.getBubbleAlignment();
        if (alignment == BubbleAlignment.LEFT) {
            bubbleId = "bubble_left";
        } else if (alignment == BubbleAlignment.RIGHT) {
            bubbleId = "bubble_right";
        } else if (alignment == BubbleAlignment.CENTER) {
            bubbleId = "bubble_center";
        }

        // Scale is the key size relative to 63 by 84, so a key 126 wide and 168 high gives 2.0 on
        // both axes. onDraw reuses these factors to place the text.
        scaleX = key.getWidth() / 63.0;
        scaleY = key.getHeight() / 84.0;

        Drawable bubble = KeyboardAssets.getIcon(getContext(), bubbleId, scaleX, scaleY, displayMode);
        // With no drawable, the previous bubble, text and key stay as they were and nothing is
        // redrawn.
        if (bubble == null) {
            return;
        }
        bubbleWidth = bubble.getBounds().width();
        bubbleHeight = bubble.getBounds().height();
        this.bubble = bubble;
        this.text = text;
        this.key = key;

        // invalidate may only be called on the UI thread, so other threads use postInvalidate.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public final int getBubbleHeight() {
        return bubbleHeight;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bubble != null) {
            bubble.draw(canvas);
        }

        if (text != null) {

            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);

            paint.setColor(key.getNormalTextColor());

            // The paint was just given this same color, so each channel ratio is 1 where the
            // channel is nonzero and 0 where it is zero. For example, 0xFF00FF00 scales red by 0,
            // green by 1, blue by 0 and alpha by 1.
            int[] rgba1Color = splitArgb(key.getNormalTextColor());
            int[] rgba2Color = splitArgb(paint.getColor());

            ColorMatrix cm = new ColorMatrix();
            cm.setScale(rgba2Color[1] == 0 ? 0 : rgba1Color[1] / rgba2Color[1],
                    rgba2Color[2] == 0 ? 0 : rgba1Color[2] / rgba2Color[2],
                    rgba2Color[3] == 0 ? 0 : rgba1Color[3] / rgba2Color[3],
                    rgba2Color[0] == 0 ? 0 : rgba1Color[0] / rgba2Color[0]);

            paint.setColorFilter(new ColorMatrixColorFilter(cm));

            paint.setTypeface(key.getBubbleTypeface());
            paint.setTextSize((int) key.getBubbleTextSize());
            float textMeasure = TextMeasure.getTextHeight(paint, text);

            // The key's bubble text point is scaled like the drawable. Half the measured text
            // height is added to y so that the text is vertically centered on that point.
            float x = (float) (key.getBubbleTextX() * scaleX);
            float y = (float) (key.getBubbleTextY() * scaleY) + textMeasure / 2;

            canvas.drawText(text, x, y, paint);
        }
    }

}
