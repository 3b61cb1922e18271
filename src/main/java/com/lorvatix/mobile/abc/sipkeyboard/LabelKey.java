package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * An input key (letter, digit or symbol). Its text comes from the page's titles, in the order the
 * page's disorder gives.
 */
public final class LabelKey extends KeyModel {

    /**
     * Position of this key among the page's keys of its type, in row order.
     */
    public final int titleIndex;

    /**
     * The text the key types now.
     */
    public String label;

    public LabelKey(int titleIndex) {
        this.titleIndex = titleIndex;
    }
}
