/*
 * Handles the done button: hides the secure keyboard first, then, if the field has a delegator,
 * tells it the button was clicked, passing the field.
 */
package com.lorvatix.mobile.abc.sipedit;

import android.view.View;

public final class DoneClickListener implements View.OnClickListener {
    public SipTopBarView topBar;

    public DoneClickListener(SipTopBarView topBarView) {
        this.topBar = topBarView;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing when no field is attached.
        if (null != SipTopBarView.getEditText(topBar)) {
            SipTopBarView.getEditText(topBar).hideSecurityKeyboard();
            if (null != SipTopBarView.getEditText(topBar).getSipDelegator()) {
                SipTopBarView.getEditText(topBar).getSipDelegator().onDefaultTopBarDoneButtonClicked(SipTopBarView.getEditText(topBar));
            }
        }
    }
}
