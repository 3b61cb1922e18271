/*
 * Pairs a native status code with a value; code 0 means success, and callers here read the value
 * only after checking isSuccess.
 */
package com.lorvatix.mobile.abc.sipcryptor;

public class JniResult<T> {
    public final int code;
    public final T value;

    public JniResult(int code, T value) {
        this.code = code;
        this.value = value;
    }

    public final boolean isSuccess() {
        return code == 0;
    }

    public final int getCode() {
        return code;
    }

    public final T getValue() {
        return value;
    }
}
