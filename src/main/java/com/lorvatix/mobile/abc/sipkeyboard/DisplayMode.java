package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * 支持的dark(深色)/light(浅色)模式选择
 */
public enum DisplayMode {
    /**
     * 深色模式
     */
    DARK,
    /**
     * 浅色模式
     */
    LIGHT
}
