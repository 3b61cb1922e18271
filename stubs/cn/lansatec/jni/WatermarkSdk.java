// Stand-in for the face engine's native watermark library. Watermarking is off in this build
// (BuildConfig.SUPPORT_WATERMARK is false) and nothing creates one; only the release call exists.
package cn.lansatec.jni;

public class WatermarkSdk {
    public void cwUninit() {
    }
}
