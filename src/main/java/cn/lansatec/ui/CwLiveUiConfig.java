/*
 * Holds two appearance settings, with defaults of a black background and 20 sp tips; each setter
 * returns this so calls can be chained.
 */
package cn.lansatec.ui;

import android.graphics.Color;

import cn.lansatec.agr.config.CwBaseUiConfig;

/**
 * Appearance of CwLiveFragment: the page background and the action tip size (sp).
 */
public class CwLiveUiConfig extends CwBaseUiConfig {
    public int liveBackgroundColor = Color.BLACK;
    public int actionTipsTextSize = 20;

    public int getLiveBackgroundColor() {
        return liveBackgroundColor;
    }

    public CwLiveUiConfig liveBackgroundColor(int color) {
        this.liveBackgroundColor = color;
        return this;
    }

    public int getActionTipsTextSize() {
        return actionTipsTextSize;
    }

    /**
     * The size is stored in sp as given; no range is checked, so zero or negative values pass
     * through.
     */
    public CwLiveUiConfig actionTipsTextSize(int sizeSp) {
        this.actionTipsTextSize = sizeSp;
        return this;
    }
}
