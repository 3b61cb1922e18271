/*
 * Names the operation keys a keyboard can offer. SIP_OPERATION_KEY_ALL stands for the full default
 * set.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

public enum SIPOperationKeyType {

    /**
     * 默认全部的操作键
     */
    SIP_OPERATION_KEY_ALL,
    /**
     * 完成
     */
    SIP_OPERATION_KEY_DONE,
    /**
     * 删除
     */
    SIP_OPERATION_KEY_DELETE,
    /**
     * 切换到符号键盘
     */
    SIP_OPERATION_KEY_SWITCH_SYMBOL,
    /**
     * 切换到字母键盘
     */
    SIP_OPERATION_KEY_SWITCH_LETTER,
    /**
     * 大小写切换
     */
    SIP_OPERATION_KEY_SWITCH_UPPER
}
