/*
 * Runs keyboard visibility changes through message codes. Code 1 makes the keyboard visible and
 * code 2 hides it, both through setVisibleInternal. Other codes are ignored.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

import android.os.Looper;
import android.os.Message;

import com.lorvatix.mobile.abc.util.WeakHandler;

public final class SipKeyboardHandler extends WeakHandler {

    /**
     * Messages are handled on the looper passed in, so visibility changes run on that looper's
     * thread.
     */
    public SipKeyboardHandler(SipKeyboard owner, Looper looper) {
        super(owner, looper);
    }

    @Override
    public final void handleMessage(Message msg, Object object) {
        SipKeyboard keyboard = (SipKeyboard) object;
        switch (msg.what) {
            // 键盘显示
            case 1: {
                SipKeyboard.setVisibleInternal(keyboard, true);
                break;
            }
            // 键盘隐藏
            case 2: {
                SipKeyboard.setVisibleInternal(keyboard, false);
                break;
            }
            default: {
                break;
            }
        }
    }
}
