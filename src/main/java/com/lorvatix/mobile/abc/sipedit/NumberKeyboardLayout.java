/*
 * Accepts a key's text only when it is made up entirely of digits.
 */
package com.lorvatix.mobile.abc.sipedit;

import com.lorvatix.mobile.abc.sipedit.grid.InputValidator;
import com.lorvatix.mobile.abc.sipedit.grid.SecureEditText;

/**
 * Validator of the number keyboard: digits only.
 */
public final class NumberKeyboardLayout implements InputValidator {

    @Override
    public boolean isInputAllowed(SecureEditText editText, String input) {
        // Needs one or more ASCII digits; empty text is rejected.
        return input.matches("[0-9]+");
    }
}
