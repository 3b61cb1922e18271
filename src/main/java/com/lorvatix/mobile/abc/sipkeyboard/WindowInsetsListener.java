/*
 * Adjusts the keyboard's bottom spacing to the mandatory system gesture insets. It stores a bottom
 * inset in the keyboard, then copies the keyboard's bottom margin onto the container. It requests
 * layout only when that margin changed.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.lorvatix.mobile.abc.sipkeyboard.view.KeyboardView;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

    public SipKeyboard keyboard;
    public KeyboardView container;

    public WindowInsetsListener(SipKeyboard sipKeyboard, KeyboardView view) {
        this.keyboard = sipKeyboard;
        container = view;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        Insets gestureInsets = insets.getMandatorySystemGestureInsets();

        // With no bottom gesture area the inset is 0. Otherwise the extra offset is added, so 48
        // px of gesture inset plus an offset of 16 gives 64.
        int bottomInset = gestureInsets.bottom == 0 ? 0 :
                gestureInsets.bottom + SipKeyboard.getBottomOffset();

        SipKeyboard.setBottomInset(keyboard, bottomInset);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (layoutParams.bottomMargin != SipKeyboard.getBottomMargin(keyboard)) {
            layoutParams.bottomMargin = SipKeyboard.getBottomMargin(keyboard);
            SipKeyboard.getKeyboardView(keyboard).requestLayout();
        }
        return insets.consumeSystemWindowInsets();
    }
}
