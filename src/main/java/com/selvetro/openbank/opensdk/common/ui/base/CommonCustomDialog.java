/*
 * Builds a confirmation dialog whose title, message or image, and one or two button labels are
 * stored by chained setters and copied into the layout once, when the dialog is created. onCreate
 * applies the screen adapter settings, inflates the layout, binds the views, fills them from the
 * stored fields and attaches the two click listeners. Each listener forwards its click to the
 * shared OnClickBottomListener, which it reads at click time. Nothing here dismisses the dialog.
 */
package com.selvetro.openbank.opensdk.common.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvetro.openbank.opensdk.common.R;
import com.selvetro.openbank.opensdk.common.ui.autosize.Subunits;
import com.selvetro.openbank.opensdk.common.ui.autosize.TouTiaoAdapter;

/**
 * Intro : 自定义对话框
 */
public class CommonCustomDialog extends Dialog {

    /**
     * Set from the constructor's cast, so the context passed in must be an Activity. It is handed
     * to the screen adapter in onCreate.
     */
    public Activity mContext;
    public String title, message, positive, negative;
    /**
     * -1 means no image was chosen, and refreshView then leaves the layout's own image in place.
     */
    public int imageResId = -1;
    /**
     * When true, refreshView hides the negative button and the column line, leaving only the
     * positive button.
     */
    public boolean isSingle = false;
    public boolean isImageMode = false;
    /**
     * The two click listeners read this on each click, so it can be set or replaced even after the
     * dialog is shown. When it is null, clicks do nothing.
     */
    public OnClickBottomListener onClickBottomListener;

    /**
     * These stay null until onCreate runs initView.
     */
    public Button negtiveBn, positiveBn;
    public TextView titleTv;
    public TextView messageTv;
    public ImageView imageIv;
    public View columnLineView;

    public boolean isImageMode() {
        return isImageMode;
    }

    public CommonCustomDialog setImageMode(boolean imageMode) {
        isImageMode = imageMode;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public CommonCustomDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CommonCustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * The cast throws ClassCastException if the context is not an Activity.
     */
    public CommonCustomDialog(Context context) {
        super(context, R.style.FullHeightDialog);
        mContext = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is set to MM subunits with DP and SP support off, and density is converted
        // before setContentView, so both happen before the layout is inflated.
        TouTiaoAdapter.getInstance(mContext).getmUnitsManager().setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.MM);
        TouTiaoAdapter.getInstance(mContext).autoConvertDensity(mContext, 750.0F, true);

        setContentView(R.layout.common_dialog_custom);
        //点击外面不可关闭
        setCanceledOnTouchOutside(false);
        // initView must come first, because refreshView and initEvent both use the view fields it
        // fills.
        initView();
        refreshView();
        initEvent();
    }

    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        imageIv = findViewById(R.id.image);
        columnLineView = findViewById(R.id.column_line);
    }

    private void initEvent() {
        //按钮监听
        negtiveBn.setOnClickListener(new NegativeClickListener(this));
        positiveBn.setOnClickListener(new PositiveClickListener(this));
    }

    /**
     * Runs only from onCreate, which Dialog calls once. Setter calls made after the dialog is
     * first created therefore do not reach the views.
     */
    private void refreshView() {
        titleTv.setText(title);
        messageTv.setText(message);
        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
        }
        // A null or empty label falls back to a default text, and the negative label below follows
        // the same rule.
        positiveBn.setText(TextUtils.isEmpty(positive) ? "确定" : positive);
        if (isSingle) {//如果是单个按钮
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            columnLineView.setVisibility(View.VISIBLE);
            negtiveBn.setVisibility(View.VISIBLE);
            // In single mode the negative label is never set.
            negtiveBn.setText(TextUtils.isEmpty(negative) ? "取消" : negative);
        }
        // Image mode and message mode exclude each other, so exactly one of the image view and the
        // message view is visible.
        if (isImageMode) {
            imageIv.setVisibility(View.VISIBLE);
            messageTv.setVisibility(View.GONE);
        } else {
            imageIv.setVisibility(View.GONE);
            messageTv.setVisibility(View.VISIBLE);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * A String argument selects this overload over Dialog's setTitle(CharSequence). The text
     * therefore goes to the layout's title view rather than the window title, and only when
     * refreshView runs.
     */
    public CommonCustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public CommonCustomDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegative() {
        return negative;
    }

    public CommonCustomDialog setNegative(String negative) {
        this.negative = negative;
        return this;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public CommonCustomDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CommonCustomDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * Callbacks for the two buttons. The dialog does not close itself, so an implementation that
     * wants it closed must call dismiss.
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick();

        /**
         * 点击取消按钮事件
         */
        public void onNegativeClick();
    }

    /**
     * 取消按钮的点击监听
     */
    public static class NegativeClickListener implements View.OnClickListener {
        /**
         * The dialog whose listener field is looked up on every click.
         */
        public CommonCustomDialog dialog;

        public NegativeClickListener(CommonCustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the click is ignored.
            if (dialog.onClickBottomListener != null) {
                dialog.onClickBottomListener.onNegativeClick();
            }
        }
    }

    /**
     * 确定按钮的点击监听
     */
    public static class PositiveClickListener implements View.OnClickListener {
        public CommonCustomDialog dialog;

        public PositiveClickListener(CommonCustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Same lookup as the negative listener, but it calls onPositiveClick instead.
            if (dialog.onClickBottomListener != null) {
                dialog.onClickBottomListener.onPositiveClick();
            }
        }
    }
}
