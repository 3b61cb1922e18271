/*
 * Shows the field's security keyboard when the field gains focus and hides it when focus is lost,
 * once per focus change.
 */
package com.lorvatix.mobile.abc.sipedit.grid;

import android.view.View;

public final class EditFocusListener implements View.OnFocusChangeListener {

    public SecureEditText editor;

    public EditFocusListener(SecureEditText editText) {
        editor = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editor.showSecurityKeyboard();
        } else {
            editor.hideSecurityKeyboard();
        }
    }
}
