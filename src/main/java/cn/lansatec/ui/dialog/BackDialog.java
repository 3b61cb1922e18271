/*
 * Shows a focusable popup over a root view with ok and cancel buttons, and sets the text only when
 * it is non-empty. The single popupWindow field is the shared state. show, both buttons and clear
 * all go through clear, so at most one popup is open and a second show replaces the first.
 */
package cn.lansatec.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lansatec.agr.R;

/**
 * Asks whether to leave the live screen, shown over anchorRoot.
 */
public class BackDialog {
    public PopupWindow popupWindow;

    public interface Callback {
        void onClickOk();

        void onClickCancel();
    }

    public void show(Context context, String text, Callback callback, View anchorRoot) {
        clear();
        // A throwaway FrameLayout parent lets inflate apply the root's layout params without
        // attaching the view, so getLayoutParams below is non-null.
        View view = LayoutInflater.from(context).inflate(R.layout.cw_dialog_back, new FrameLayout(context), false);
        if (!TextUtils.isEmpty(text)) {
            ((TextView) view.findViewById(R.id.cw_dialog_content)).setText(text);
        }
        popupWindow = new PopupWindow(view, view.getLayoutParams().width, view.getLayoutParams().height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.cw_dialog_anim_scale);
        view.findViewById(R.id.cw_dialog_ok).setOnClickListener(v -> {
            // The popup is dismissed before the callback runs, so a callback that calls show again
            // opens a fresh one.
            clear();
            if (callback != null) callback.onClickOk();
        });
        view.findViewById(R.id.cw_dialog_cancel).setOnClickListener(v -> {
            clear();
            if (callback != null) callback.onClickCancel();
        });
        popupWindow.showAtLocation(anchorRoot, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void clear() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
