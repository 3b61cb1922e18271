package com.lorvatix.mobile.abc.sipedit;

import android.text.TextUtils;

import com.lorvatix.mobile.abc.sipedit.grid.InputValidator;
import com.lorvatix.mobile.abc.sipedit.grid.SecureEditText;

/**
 * Validator of the full (QWERTY) keyboard: a key is accepted when it matches the field's input
 * regex, or always when no regex is set.
 */
public final class KeyboardLayout implements InputValidator {

    @Override
    public boolean isInputAllowed(SecureEditText editText, String input) {
        String regex = editText.getInputRegex();
        return TextUtils.isEmpty(regex) || input.matches(regex);
    }
}
