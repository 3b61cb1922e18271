package com.lorvatix.mobile.abc.sipkeyboard;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * One key of a keyboard page. Geometry and text sizes are in pixels, scaled from the layout's
 * design units.
 */
public class KeyModel {

    /**
     * letter | digit | symbol | delete | switch | done | space | capslock | back
     */
    public String type;
    public int row;
    public int column;

    public double x;
    public double y;
    public double width;
    public double height;

    public double borderWidth = 0;
    public int borderColor = Color.TRANSPARENT;
    public double cornerRadius;

    public int fillColor;
    public int pressedFillColor;
    public int normalTextColor;
    public int pressedTextColor;
    public int highlightColor;
    /**
     * {dx, dy} of the key's shadow; never null.
     */
    public double[] highlightOffsets = {0, 0};

    public KeyStyle style = KeyStyle.NORMAL;
    public KeyRole role = KeyRole.NORMAL;

    public Typeface typeface;
    public double textSize;

    public int bubbleAlignment = BubbleAlignment.CENTER;

    /**
     * Page id a switch, back or capslock key leads to.
     */
    public int target;
    /**
     * Spoken labels {zh, en}; null when the layout gives none.
     */
    public String[] desc;
    /**
     * Kept in place when the keys are put in disorder.
     */
    public boolean positionFixed;
    /**
     * A space key that types a space.
     */
    public boolean inputSpace;

    public final String getType() {
        return type;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public final double getWidth() {
        return width;
    }

    public final double getHeight() {
        return height;
    }

    public final double getBorderWidth() {
        return borderWidth;
    }

    public final int getBorderColor() {
        return borderColor;
    }

    public final double getCornerRadius() {
        return cornerRadius;
    }

    public final int getFillColor() {
        return fillColor;
    }

    public final int getPressedFillColor() {
        return pressedFillColor;
    }

    public final int getNormalTextColor() {
        return normalTextColor;
    }

    public final int getPressedTextColor() {
        return pressedTextColor;
    }

    public final int getHighlightColor() {
        return highlightColor;
    }

    public final double[] getHighlightOffsets() {
        return highlightOffsets;
    }

    public final KeyStyle getStyle() {
        return style;
    }

    public final KeyRole getRole() {
        return role;
    }

    public final Typeface getTypeface() {
        return typeface;
    }

    public final double getTextSize() {
        return textSize;
    }

    public final int getBubbleAlignment() {
        return bubbleAlignment;
    }

    public final Typeface getBubbleTypeface() {
        return typeface;
    }

    /**
     * The bubble shows the key's text half as large again.
     */
    public final double getBubbleTextSize() {
        return textSize * 1.5;
    }

    /**
     * Centre of the bubble's text in the 63 x 84 reference space of the bubble icons.
     */
    public final double getBubbleTextX() {
        return 48;
    }

    public final double getBubbleTextY() {
        return 45;
    }

    public final int getTarget() {
        return target;
    }

    public final String[] getDesc() {
        return desc;
    }

    public final boolean contains(float px, float py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
