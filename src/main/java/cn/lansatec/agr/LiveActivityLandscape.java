package cn.lansatec.agr;

/**
 * 横屏LiveActivity
 */
public class LiveActivityLandscape extends LiveActivity {

}
