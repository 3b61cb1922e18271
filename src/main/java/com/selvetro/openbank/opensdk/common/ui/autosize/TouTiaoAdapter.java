/*
 * Rescales an Activity's DisplayMetrics so that designSize design units span the screen's width or
 * height, after which dp, sp and one optional subunit all resolve to that scale. One process-wide
 * instance holds the UnitsManager whose flags choose which metrics autoConvertDensity rewrites, so
 * set them before calling it. Only the Activity's own metrics change; the system metrics are read
 * but left alone.
 */
package com.selvetro.openbank.opensdk.common.ui.autosize;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 头条屏幕适配：改写 Activity 的 DisplayMetrics，使设计稿宽度（单位由 UnitsManager 选定）
 * 正好铺满屏幕宽度（或高度）
 */
public class TouTiaoAdapter {
    /**
     * Double-checked locking; volatile makes the fully constructed instance visible to other
     * threads that skip the lock.
     */
    public static volatile TouTiaoAdapter sInstance;

    public Context mContext;
    public UnitsManager mUnitsManager = new UnitsManager();

    public TouTiaoAdapter(Context context) {
        // Only the application context is kept, so the process-wide instance does not hold on to
        // an Activity.
        mContext = context.getApplicationContext();
    }

    public static TouTiaoAdapter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TouTiaoAdapter.class) {
                if (sInstance == null) {
                    sInstance = new TouTiaoAdapter(context);
                }
            }
        }
        return sInstance;
    }

    public UnitsManager getmUnitsManager() {
        return mUnitsManager;
    }

    /**
     * @param designSize    设计稿的宽（isBaseOnWidth 为 false 时为高）
     * @param isBaseOnWidth 以屏幕宽度为基准还是以高度为基准
     */
    public void autoConvertDensity(Activity activity, float designSize, boolean isBaseOnWidth) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float screenSize = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        // 每个设计单位对应的像素数
        float unit = screenSize / designSize;
        if (mUnitsManager.isSupportDP) {
            metrics.density = unit;
            metrics.densityDpi = (int) (unit * DisplayMetrics.DENSITY_DEFAULT);
        }
        if (mUnitsManager.isSupportSP) {
            // 保留用户的字体缩放比例
            metrics.scaledDensity = unit * (system.scaledDensity / system.density);
        }
        // TypedValue 按 xdpi 换算副单位：1pt = xdpi/72 px，1in = xdpi px，1mm = xdpi/25.4 px
        switch (mUnitsManager.mSupportSubunits) {
            case PT:
                // With unit 3, xdpi becomes 216, so 1pt = 216 / 72 = 3 px, exactly one design
                // unit; IN and MM follow the same rule.
                metrics.xdpi = unit * 72f;
                break;
            case IN:
                metrics.xdpi = unit;
                break;
            case MM:
                metrics.xdpi = unit * 25.4f;
                break;
            default:
                break;
        }
    }
}
