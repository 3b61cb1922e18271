package com.lorvatix.mobile.abc.sipedit;

import com.lorvatix.mobile.abc.sipedit.grid.InputValidator;
import com.lorvatix.mobile.abc.sipedit.grid.SecureEditText;

/**
 * Validator of the other keyboards, whose keys are all valid input.
 */
public final class DefaultKeyboardLayout implements InputValidator {

    @Override
    public boolean isInputAllowed(SecureEditText editText, String input) {
        return true;
    }
}
