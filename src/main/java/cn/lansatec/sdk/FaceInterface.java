/*
 * Gathers the SDK's integer codes into nested interfaces and re-exports the image format, angle,
 * mirror and error types under this interface's names through thin abstract subclasses. Nothing
 * here runs logic; a class implementing a nested interface sees its constants, including those
 * that interface inherits.
 */
package cn.lansatec.sdk;

import lansatec.live.define.CwFaceErrcode;
import lansatec.live.define.CwImageAngle;
import lansatec.live.define.CwImageFormat;
import lansatec.live.define.CwImageMirror;
import lansatec.live.define.IFaceAction;
import lansatec.live.define.IFaceSwich;

/**
 * Constant groups and thin wrappers around the lansatec.live.define types.
 */
public interface FaceInterface {

    /**
     * Adds FACE_FRAME_DETECT = -1 to the constants inherited from IFaceAction.
     */
    interface LivessFlag extends IFaceAction {
        int FACE_FRAME_DETECT = -1;//人脸框检测
    }

    /**
     * Declares nothing of its own; it only exposes the IFaceSwich constants under this name.
     */
    interface SwitchCode extends IFaceSwich {
    }

    /**
     * Every value in this group is distinct, so a returned code matches at most one name here.
     */
    interface CW_LivenessCode {
        int CW_FACE_INFO_ALGORITHM_OK = 1;//操作成功
        int CW_FACE_INFO_ALGORITHM_PICTURE_ATTACK = -4;
        int CW_FACE_INFO_BORDER_ATTACK = -5;
        int CW_FACE_INFO_PAPER_ATTACK = -6;
        int CW_FACE_INFO_PEOPLECHANGED_ATTACK = -7; // 换人
        int CW_FACE_INFO_EYES_DEDUCTION = -3;
        int CW_FACE_INFO_MOUTH_DEDUCTION = -2;
        int CW_FACE_INFO_FACECHANGE_ATTACK = -1;
        int CW_FACE_INFO_WAIT_NEXT_FRAME = 0;
        int CW_FACE_INFO_TOO_FAR = 2;
        int CW_FACE_INFO_TOO_CLOSE = 3;
        int CW_FACE_INFO_NOT_FRONTAL = 4;
        int CW_FACE_INFO_NOT_STABLE = 5;
        int CW_FACE_INFO_TOO_DARK = 6;
        int CW_FACE_INFO_TOO_BRIGHT = 7;
        int CW_FACE_INFO_NOT_CENTER = 8;
        int CW_FACE_INFO_NO_FACE = 9;
        int CW_FACE_INFO_FACE_SHIELD = 10;
        int CW_FACE_INFO_MOUTH = 13;
        int CW_FACE_ACTION_NOT_STANDARD = -8;//不规范动作：未知动作/（张嘴状态下）摇头/漏检张嘴
        int CW_FACE_ACTION_NOT_STANDARD_MOUTH = -100;//（张嘴动作）漏检张嘴
        int CW_FACE_ACTION_NOT_STANDARD_HEAD_LEFT = -101;//(摇头动作）左转摇头
        int CW_FACE_ACTION_NOT_STANDARD_HEAD_RIGHT = -102;//(摇头动作）右转摇头
        int CW_FACE_LIVENESS_ATTACK_PICTURE = 704;
        int CW_FACE_LIVENESS_AUTH_ERROR = 720;
        int CW_FACE_LIVENESS_FACEDEC_ERR = 706;
        int CW_FACE_LIVENESS_FACEDEC_OK = 618;
        int CW_FACE_LIVENESS_MULTIPEOPLE = 701;
        int CW_FACE_LIVENESS_NOPEOPLE = 700;
        int CW_FACE_LIVENESS_NOT_CAMERA_PERMISSION = 30002;
        int CW_FACE_LIVENESS_OCK_AND_TOBACK = 705;
        int CW_FACE_LIVENESS_OVERTIME = 703;
        int CW_FACE_LIVENESS_PEOPLECHANGED = 702;
        int CW_FACE_LIVENESS_PACKAGE_NAME_ERR = -704;
        int CW_FACE_LIVENESS_ROOT_DEVICE = 30000;
        int CW_FACE_LIVENESS_UI_NOT_SUPPORT = 30001;
        int CW_FACE_NETWORK_ERR = 708;
        int CW_FACE_INFO_GLASS = 15;
        int CW_FACE_INFO_MASK = 16;
        int CW_FACE_INFO_EYE = 14;
        int CW_FACE_INFO_ALGORITHM_FRONT = 20000;
    }

    /**
     * 防脱conns 识别标致
     */
    interface HackMode {
        // 前端防脱
        int CW_LIVE_FRONT_HACK = 1;
        //服务器端防脱
        int CW_LIVE_SERVER_HACK = 2;
    }

    interface StageCode {
        int STAGE_0 = 0;
        int STAGE_1 = 1;
        int STAGE_2 = 2;
        int STAGE_3 = 3;
        int STAGE_4 = 4;
        int STAGE_5 = 5;
        int STAGE_6 = 6;
    }

    /**
     * Each flag is a single bit, so flags combine with | and are tested with &: FLAG_2 | FLAG_8 is
     * 10, and 10 & FLAG_4 is 0.
     */
    interface FlagValues {
        int FLAG_2 = 1 << 1;
        int FLAG_4 = 1 << 2;
        int FLAG_8 = 1 << 3;
        int FLAG_16 = 1 << 4;
    }

    /**
     * Being abstract, this class and the two below cannot be created directly; a subclass passes
     * its code through the constructor to the superclass.
     */
    abstract class FormatMode extends CwImageFormat {
        public FormatMode(int formatCode) {
            super(formatCode);
        }
    }

    abstract class AngleMode extends CwImageAngle {
        public AngleMode(int angleCode) {
            super(angleCode);
        }
    }

    abstract class MirrorMode extends CwImageMirror {
        public MirrorMode(int opsCode) {
            super(opsCode);
        }
    }

    /**
     * Adds no members; it only makes CwFaceErrcode reachable as FaceInterface.FaceErrorCode.
     */
    abstract class FaceErrorCode extends CwFaceErrcode {

    }

}
