package com.lorvatix.mobile.abc.sipedit;

import android.view.View;

public final class DoneClickListener implements View.OnClickListener {
    public SipTopBarView topBar;

    public DoneClickListener(SipTopBarView topBarView) {
        this.topBar = topBarView;
    }

    @Override
    public final void onClick(View v) {
        // Hides the keyboard first, then tells the delegator, if one is set, that the default done
        // button was pressed.
        if (null != SipTopBarView.getKeyboard(topBar)) {
            SipTopBarView.getKeyboard(topBar).hideSecurityKeyboard();
            if (null != SipTopBarView.getKeyboard(topBar).getSipDelegator()) {
                SipTopBarView.getKeyboard(topBar).getSipDelegator().onDefaultTopBarDoneButtonClicked(SipTopBarView.getKeyboard(topBar));
            }
        }
    }
}
