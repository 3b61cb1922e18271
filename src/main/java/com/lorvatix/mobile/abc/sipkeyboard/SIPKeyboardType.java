/*
 * Names the keyboard layouts a secure input can request, from full letter and numeric layouts to
 * identity, enterprise and personal custom variants.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

public enum SIPKeyboardType {
    /**
     * 全键盘，字母键盘
     */
    QWERT_KEYBOARD,
    /**
     * 数字键盘（无小数点）
     */
    NUMBER_KEYBOARD,
    /**
     * 数字键盘（有小数点）
     */
    NUMBER_DECIMAL_KEYBOARD,
    /**
     * 身份证判断键盘
     */
    IDENTITY_KEYBOARD,

    /**
     * 企业键盘
     */
    ENTERPRISE_KEYBOARD,
    /**
     * 个人自定义全键盘
     */
    PERSONAL_QWERTY_KEYBOARD,

    /**
     * 个人自定义数字键盘
     */
    PERSONAL_DIGIT_KEYBOARD,
}
