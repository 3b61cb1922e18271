package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * How a key is drawn: its normal colours, or its pressed colours and icon.
 */
public enum KeyStyle {
    NORMAL,
    PRESSED
}
