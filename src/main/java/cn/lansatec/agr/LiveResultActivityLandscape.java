package cn.lansatec.agr;

/**
 * 横屏LiveResultActivity
 */
public class LiveResultActivityLandscape extends LiveResultActivity {

}
