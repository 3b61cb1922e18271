package com.lorvatix.mobile.abc.log;

/**
 * A failure of the secure keyboard carrying its error code (0 is never thrown).
 */
public class CodeException extends Exception {

    public final int code;

    public CodeException(int code) {
        this(code, String.format("error code 0x%08x", code));
    }

    public CodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
