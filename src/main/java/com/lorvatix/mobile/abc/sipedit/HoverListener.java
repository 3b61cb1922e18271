/*
 * Handles hover events on the done button for accessibility: entering sends one announcement, and
 * leaving sends another and then does what DoneClickListener does, hiding the keyboard and
 * notifying the delegator.
 */
package com.lorvatix.mobile.abc.sipedit;

import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class HoverListener implements View.OnHoverListener {
    public SipTopBarView topBar;

    public HoverListener(SipTopBarView topBarView) {
        this.topBar = topBarView;
    }

    @Override
    public final boolean onHover(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                SipTopBarView.sendAccessibilityAnnouncement(topBar, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER, "收起键盘");
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                // The exit announcement is sent before the keyboard is hidden and uses the same
                // event type as the enter case.
                SipTopBarView.sendAccessibilityAnnouncement(topBar, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER, "安全键盘已收起");
                if (null != SipTopBarView.getEditText(topBar)) {
                    SipTopBarView.getEditText(topBar).hideSecurityKeyboard();
                    if (null != SipTopBarView.getEditText(topBar).getSipDelegator()) {
                        SipTopBarView.getEditText(topBar).getSipDelegator().onDefaultTopBarDoneButtonClicked(SipTopBarView.getEditText(topBar));
                    }
                }
                break;
        }
        // Every hover event, including moves and unlisted actions, is reported as handled.
        return true;
    }
}
