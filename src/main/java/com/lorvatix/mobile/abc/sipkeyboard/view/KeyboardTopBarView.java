package com.lorvatix.mobile.abc.sipkeyboard.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.abc.sipkeyboard.DisplayMode;

/**
 * The bar shown above the keys. A custom bar extends this and gives its height.
 */
public abstract class KeyboardTopBarView extends RelativeLayout {

    public KeyboardTopBarView(Context context) {
        super(context);
    }

    /**
     * @return the bar's height in pixels
     */
    public abstract int getDesignatedHeight();

    public abstract void updateWhenDisplayModeChange(DisplayMode displayMode);
}
