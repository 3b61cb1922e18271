/*
 * Toggles the key order of the attached field: any type other than NONE becomes NONE, and NONE
 * becomes ALL.
 */
package com.lorvatix.mobile.abc.sipedit;

import android.view.View;

import com.lorvatix.mobile.abc.sipkeyboard.DisorderType;

public final class DisorderToggleListener implements View.OnClickListener {
    public SipTopBarView topBar;

    public DisorderToggleListener(SipTopBarView topBar) {
        this.topBar = topBar;
    }

    @Override
    public final void onClick(View v) {
        // The field is read through the bar on each click, so nothing happens while no field is
        // attached.
        if (null != SipTopBarView.getEditText(topBar)) {
            final DisorderType type = SipTopBarView.getEditText(topBar).getDisorderType();
            if (type != DisorderType.NONE) {
                SipTopBarView.getEditText(topBar).setDisorderType(DisorderType.NONE);
            } else {
                SipTopBarView.getEditText(topBar).setDisorderType(DisorderType.ALL);
            }
        }
    }

}
