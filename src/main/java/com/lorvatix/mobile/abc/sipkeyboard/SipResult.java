/*
 * Carries the two strings produced by encryption, the encrypted input and the encrypted random
 * number. They are set through the constructor or setters and read back by plain getters.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

public class SipResult {

    public String encryptInput;

    public String encryptRandomNum;

    /**
     * Leaves both fields null until the setters run, as SipCryptorHolder.encrypt does.
     */
    public SipResult() {
    }

    public SipResult(String encryptInput, String encryptRandomNum) {
        this.encryptInput = encryptInput;
        this.encryptRandomNum = encryptRandomNum;
    }

    /**
     * 密码控件加密密码密文
     *
     * @return 密码密文
     */
    public String getEncryptInput() {
        return encryptInput;
    }

    /**
     * 加密随机数密文
     *
     * @return 加密随机数密文
     */
    public String getEncryptRandomNum() {
        return encryptRandomNum;
    }

    /**
     * 设置加密密码
     *
     * @param encryptInput 加密密码
     */
    public void setEncryptInput(String encryptInput) {
        this.encryptInput = encryptInput;
    }

    /**
     * 设置加密随机数
     *
     * @param encryptRandomNum 加密随机数密文
     */
    public void setEncryptRandomNum(String encryptRandomNum) {
        this.encryptRandomNum = encryptRandomNum;
    }
}
