/*
 * Roles that change how a key is drawn or repeats.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

public enum KeyRole {
    /**
     * 普通按键
     */
    NORMAL,
    /**
     * 图标画在按键右下角（空格键的标志）
     */
    ANCHOR_END,
    /**
     * 长按连续触发（删除键）
     */
    LONG_PRESS
}
