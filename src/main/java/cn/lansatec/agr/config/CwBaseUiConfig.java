package cn.lansatec.agr.config;

import cn.lansatec.ui.CwLiveUiConfig;

/**
 * Appearance of the live screen; the default is a CwLiveUiConfig.
 */
public abstract class CwBaseUiConfig {

    public static CwBaseUiConfig getDefaultUiConfig() {
        return new CwLiveUiConfig();
    }
}
