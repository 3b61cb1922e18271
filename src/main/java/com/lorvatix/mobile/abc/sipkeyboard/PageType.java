package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * Kinds of keyboard page; 0 means no page.
 */
public final class PageType {
    public static final int LETTER = 1;
    public static final int NUMBER = 2;
    public static final int SYMBOL = 3;

    private PageType() {
    }
}
