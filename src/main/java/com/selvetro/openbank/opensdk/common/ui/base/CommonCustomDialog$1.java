package com.selvetro.openbank.opensdk.common.ui.base;

import android.view.View;

/**
 * 取消按钮的点击监听
 */
public class CommonCustomDialog$1 implements View.OnClickListener {
    public CommonCustomDialog dialog;

    public CommonCustomDialog$1(CommonCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing and the dialog stays open.
        if (dialog.onClickBottomListener != null) {
            dialog.onClickBottomListener.onNegativeClick();
        }
    }
}
