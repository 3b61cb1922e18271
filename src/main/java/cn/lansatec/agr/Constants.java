/*
 * Shared constants: the local broadcast actions Builder sends results and action sequences on,
 * default camera resolutions, and language keys.
 */
package cn.lansatec.agr;

import cn.lansatec.agr.camera.Size;

import java.util.Locale;

/**
 * 常量
 */
public interface Constants {
    // 关键字
    String KEY_LANGUAGE_CHO0SED = "language_choosed";

    // 语言
    String LANGUAGE_ENGLISH = Locale.ENGLISH.getLanguage() + "english";
    /**
     * Built as the locale's language code plus a suffix, so LANGUAGE_ENGLISH is "en" + "english",
     * giving "enenglish".
     */
    String LANGUAGE_TRADITIONAL_CHINESE = Locale.TRADITIONAL_CHINESE.getLanguage() + "fanti";
    String LANGUAGE_SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE.getLanguage() + "jianti";

    String ACTION_BROADCAST_LIVE = "action.broadcast.live";
    String ACTION_BROADCAST_LIVE_ANTI = "action.broadcast.live.anti";

    Size DEFAULT_PICTURE_RESOLUTION_SIZE = new Size(1920, 1080);
    Size DEFAULT_PREVIEW_RESOLUTION_SIZE = new Size(640, 480);
    int ACTIVITY_VIRTUAL_BOTTOM_BAR_MIN_HEIGHT = 5;

    int LIVE_CANCEL = 1;
    int LIVE_START_CANCEL = 0;

}
