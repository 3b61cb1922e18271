/*
 * Consumes every touch on the secure field. On finger lift it opens the security keyboard and
 * passes the event to the field while the input type is TYPE_NULL.
 */
package com.lorvatix.mobile.abc.sipedit.grid;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

public final class EditTouchListener implements View.OnTouchListener {

    public SecureEditText editor;

    public EditTouchListener(SecureEditText editText) {
        editor = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Down and move events are consumed without any handling.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }

        editor.setInputType(InputType.TYPE_NULL);
        SecureEditText.openKeyboard(editor);
        editor.onTouchEvent(event);
        editor.setInputType(InputType.TYPE_CLASS_TEXT);

        return true;
    }
}
