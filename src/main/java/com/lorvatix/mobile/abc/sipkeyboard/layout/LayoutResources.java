package com.lorvatix.mobile.abc.sipkeyboard.layout;

import com.lorvatix.mobile.abc.sipkeyboard.PageType;

/**
 * What kind of page each layout group of KeyboardLayoutLoader makes.
 */
public final class LayoutResources {

    private LayoutResources() {
    }

    /**
     * @param groupName a group of KeyboardLayoutLoader (letter, symbol, digitMoney, ...)
     * @return the {@link PageType} of its pages
     */
    public static int getPageType(String groupName) {
        if (groupName.startsWith("letter")) {
            return PageType.LETTER;
        }
        if (groupName.startsWith("symbol")) {
            return PageType.SYMBOL;
        }
        return PageType.NUMBER;
    }
}
