package com.lorvatix.mobile.abc.sipedit.grid;

import android.os.Looper;
import android.os.Message;

import com.lorvatix.mobile.abc.util.WeakHandler;

/**
 * Message 1 shows the cursor and message 2 masks the last shown character through maskText. Other
 * codes are ignored.
 */
public final class SipEditHandler extends WeakHandler {

    public SipEditHandler(SecureEditText owner, Looper looper) {
        super(owner, looper);
    }

    @Override
    public final void handleMessage(Message msg, Object object) {
        SecureEditText editor = (SecureEditText) object;
        switch (msg.what) {
            case 1: {
                // 设置光标显示
                editor.setCursorVisible(true);
                break;
            }
            // onInput and onBackspace cancel this message, so a key press stops a pending hide.
            case 2: {
                SecureEditText.maskText(editor);
                break;
            }
            default: {
                break;
            }
        }
    }
}
