package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * 是否需要打乱随机键盘布局
 */
public enum DisorderType {
    /**
     * 不需要打乱
     */
    NONE,
    /**
     * 只打乱基础数字键位
     */
    ONLY_DIGITAL,
    /**
     * 所有可见键位
     */
    ALL
}
