/*
 * Drives key auto-repeat. While message 111 is pending, each delivery reports the view's active
 * key to its listener as a repeat and schedules the next delivery after the repeat delay, until
 * KeyboardView removes the message or the listener is null.
 */
package com.lorvatix.mobile.abc.sipkeyboard.view;

import android.os.Message;

import com.lorvatix.mobile.abc.util.WeakHandler;

/**
 * 说明:键盘按键handle
 */

public final class KeyboardHandler extends WeakHandler {

    /**
     * 构造handler
     *
     * @param view 键盘view
     */
    public KeyboardHandler(KeyboardView view) {
        super(view);
    }

    @Override
    public final void handleMessage(Message msg, Object ref) {
        KeyboardView keyboardView = (KeyboardView) ref;
        if (msg.what == 111 && KeyboardView.getListener(keyboardView) != null) {
            KeyboardView.getListener(keyboardView).onKeyRepeat(KeyboardView.getActiveKey(keyboardView));
            this.sendEmptyMessageDelayed(111, KeyboardView.getKeyRepeatDelay());
        }
    }
}
