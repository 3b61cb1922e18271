/*
 * Shows a centered loading dialog with one text line. The constructor does all the setup, applying
 * the screen adapter settings, inflating the layout and filling in the message, so the dialog is
 * ready before show is called.
 */
package com.selvetro.openbank.opensdk.common.ui.loadingview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.selvetro.openbank.opensdk.common.R;
import com.selvetro.openbank.opensdk.common.ui.autosize.Subunits;
import com.selvetro.openbank.opensdk.common.ui.autosize.TouTiaoAdapter;

/**
 * 加载提示窗
 */
public class CommonProgressDialog extends Dialog {

    public static final String TAG = "CustomProgressDialog";
    public TextView mTvMsg;

    public CommonProgressDialog(Context context, String msg) {
        this(context, R.style.FullHeightDialog, msg);
    }

    public CommonProgressDialog(Context context, int theme, String msg) {
        super(context, theme);
        // The context must be an Activity, both for this cast and for setOwnerActivity.
        Activity mContext = (Activity) context;
        this.setOwnerActivity(mContext);

        // The adapter settings are applied before setContentView, so they are in place before the
        // layout inflates.
        TouTiaoAdapter.getInstance(context).getmUnitsManager().setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.MM);
        TouTiaoAdapter.getInstance(context).autoConvertDensity(mContext, 750.0F, true);

        this.setContentView(R.layout.common_dialog_network_progress_loading);

        //设置加载框的参数
        this.getWindow().getAttributes().gravity = Gravity.CENTER;

        mTvMsg = findViewById(R.id.network_progress_text);
        //加载框字符串显示
        if (!TextUtils.isEmpty(msg)) {
            mTvMsg.setText(msg);
        }
    }

    public void setMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
           mTvMsg.setText(msg);
        }
    }
}
