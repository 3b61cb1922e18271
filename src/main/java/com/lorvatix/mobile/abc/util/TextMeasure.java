package com.lorvatix.mobile.abc.util;

import android.graphics.Paint;
import android.graphics.Rect;

public final class TextMeasure {

    private TextMeasure() {
    }

    /**
     * Height of the glyphs of text drawn with paint, used to centre a baseline: y = centre + h / 2.
     */
    public static float getTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
