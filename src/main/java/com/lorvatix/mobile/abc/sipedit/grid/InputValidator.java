package com.lorvatix.mobile.abc.sipedit.grid;

/**
 * Decides whether a key's text may be added to a secure field.
 */
public interface InputValidator {

    /**
     * @param editText the field the text goes to
     * @param input    the text of the pressed key
     * @return true to accept the input
     */
    boolean isInputAllowed(SecureEditText editText, String input);
}
