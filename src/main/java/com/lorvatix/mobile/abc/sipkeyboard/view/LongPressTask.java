/*
 * A Runnable that KeyboardView.onTouchEvent posts to finish a quick tap. When run, it makes the
 * view release its active key, which reports onKeyUp.
 */
package com.lorvatix.mobile.abc.sipkeyboard.view;

import android.view.MotionEvent;

public final class LongPressTask implements Runnable {
    public KeyboardView view;
    public MotionEvent event;

    public LongPressTask(KeyboardView view, MotionEvent event) {
        this.view = view;
        this.event = event;
    }

    @Override
    public final void run() {
        KeyboardView.onDelayedTouch(this.view, this.event);
    }
}
