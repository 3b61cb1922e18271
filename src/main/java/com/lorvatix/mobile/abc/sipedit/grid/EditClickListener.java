package com.lorvatix.mobile.abc.sipedit.grid;

import android.text.InputType;
import android.view.View;

public final class EditClickListener implements View.OnClickListener {

    public SecureEditText editor;

    public EditClickListener(SecureEditText editText) {
        editor = editText;
    }

    @Override
    public void onClick(View v) {
        // Do nothing while the keyboard is already showing, so a repeated click does not run input
        // preparation again.
        if (editor.isKeyboardShowing()) {
            return;
        }
        // The input type is TYPE_NULL while openKeyboard runs and is TYPE_CLASS_TEXT again
        // afterwards. Keep this order.
        editor.setInputType(InputType.TYPE_NULL);
        SecureEditText.openKeyboard(editor);
        editor.setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
