/*
 * Hides the security keyboard when a touch lands outside its window, above the keyboard view and
 * outside the input field's vertical span. This happens only if outside-touch cancelling is on and
 * the input is focused.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

import android.view.MotionEvent;
import android.view.View;

public final class OutsideTouchListener implements View.OnTouchListener {

    public SipKeyboard keyboard;

    public OutsideTouchListener(SipKeyboard sipKeyboard) {
        this.keyboard = sipKeyboard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            float rawY = event.getRawY();
            int[] location = new int[2];
            SipKeyboard.getKeyboardView(keyboard).getLocationOnScreen(location);
            int[] bounds = new int[4];
            // Without a callback, bounds stay {0,0,0,0}, so any touch with rawY above 0 counts as
            // off the field.
            if (SipKeyboard.getCallback(keyboard) != null) {
                bounds = SipKeyboard.getCallback(keyboard).getKeyboardBounds();
            }
            // Example: the field is at y 400 with height 100 and the keyboard top is at 1200. A
            // touch at y 300 hides the keyboard, and a touch at y 450 does not.
            if (SipKeyboard.paramsOf(keyboard).isCancelOnOutsideTouch() &&
                    SipKeyboard.isInputFocused(keyboard) &&
                    (rawY < location[1] && (rawY < bounds[1] || rawY > (bounds[1] + bounds[3])))) {
                keyboard.hide();
            }
        }
        // Returning false leaves the touch to other handlers.
        return false;
    }
}
