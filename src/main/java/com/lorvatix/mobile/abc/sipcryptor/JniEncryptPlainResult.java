package com.lorvatix.mobile.abc.sipcryptor;

/**
 * Result of the native plain-data encryption. The native side builds it through the constructor
 * (ILjava/lang/String;Ljava/lang/String;)V. Zero is the only success code; on failure both
 * strings are null.
 */
public class JniEncryptPlainResult {
    public final int errorCode;
    public final String encryptInput;
    public final String encryptRandomNum;

    public JniEncryptPlainResult(int errorCode, String encryptInput, String encryptRandomNum) {
        this.errorCode = errorCode;
        this.encryptInput = encryptInput;
        this.encryptRandomNum = encryptRandomNum;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getEncryptInput() {
        return encryptInput;
    }

    public final String getEncryptRandomNum() {
        return encryptRandomNum;
    }
}
