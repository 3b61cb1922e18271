package cn.lansatec.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 1;
    public static final String VERSION_NAME = "SDK-Example-liveness-Android-M1.7.6.20241105-platform-no_deepNetV2";
    public static final int OPTION_0 = 0;
    public static final int OPTION_3 = 2;
    public static final int OPTION_4 = 4;
    public static final String PACKAGE_NAME = "cn.lansatec.sdk";
    public static final int OPTION_5 = 3;
}
