package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * Where a key's bubble points: keys at a row's left or right end get a bubble leaning inwards.
 */
public final class BubbleAlignment {
    public static final int LEFT = 1;
    public static final int CENTER = 2;
    public static final int RIGHT = 3;

    private BubbleAlignment() {
    }
}
