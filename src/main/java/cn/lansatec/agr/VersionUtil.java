/*
 * Build-variant switches. Most methods return a fixed constant, while three decide at runtime by
 * asking Class.forName for a named class and answering true only when it loads. Those answers
 * therefore depend on which libraries are packaged with the app. Nothing is cached, so each call
 * repeats the lookup.
 */
package cn.lansatec.agr;

public class VersionUtil {

    /**
     * Constant answers are fixed at compile time; of the seventeen constant methods, two return
     * true.
     */
    public static boolean isHuaXiaVersion(){
        return false;
    }

    // 根据对应类是否存在来判断
    public static boolean isBeiJingZhongDunVersion(){
        try {
            // On success, Class.forName also initializes the class. Only ClassNotFoundException is
            // caught, so other linkage or initializer errors propagate to the caller. The same
            // holds for the other two probes.
            Class.forName("cn.wh.live.a.LiveSDKA");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }


    public static boolean isZhengZhouVersion(){
        return false;
    }


    public static boolean isFlivenessVersion(){
        return false;
    }

    public static boolean isNongHangVersion(){
        return true;
    }

    // 根据对应类是否存在来判断
    public static boolean isNongHangEncVersion(){
        try {
            Class.forName("com.selvetro.uep.gm.sm4.SM4");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isSupportMultilanguage() {
        return false;
    }


    public static boolean isFantifraudVersion(){
        return true;
    }

    public static boolean isLRCULVersion(){
        return false;
    }

    public static boolean isSZTWCXLVersion(){
        return false;
    }

    // 根据对应类是否存在来判断
    public static boolean isDYTVoiceprintVersion() {
        try {
            Class.forName("com.dear.audiotools.AudioRecorder");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isShanDongVersion(){
        return false;
    }

    public static boolean isGZFORCCL(){
        return false;
    }

    public static boolean isVideoVersion(){
        return false;
    }

    public static boolean isBOXALVersion(){
        return false;
    }

    public static boolean isBODLLVersion(){
        return false;
    }

    public static boolean isBOSZLVersion(){
        return false;
    }

    public static boolean isBODGLVersion(){
        return false;
    }

    public static boolean isBOCVersion(){
        return false;
    }

    public static boolean isCEBGVLVersion(){
        return false;
    }
}
