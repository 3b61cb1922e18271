/*
 * Defines both halves of the liveness screen. The presenter starts a session, receives camera
 * frames, resets, skips actions and closes. The view receives action, light, face, tip, attack and
 * verification callbacks, and answers presenter queries for the recognition rectangle and the
 * light-color mode.
 */
package cn.lansatec.liveness.live;

import android.content.Context;
import android.graphics.Rect;

import cn.lansatec.agr.ImageInfo;
import cn.lansatec.agr.base.CwBasePresenter;
import cn.lansatec.agr.base.CwBaseView;
import cn.lansatec.agr.config.CwLiveConfig;
import cn.lansatec.agr.entity.LiveInfo;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

import java.util.List;

/**
 * 活体检测的 Presenter 与 View 接口
 *
 */
public interface LiveContract {

    interface LivePresenter extends CwBasePresenter {

        /**
         * Starts the session from the package name and two licence strings and reports the outcome
         * as an int status.
         */
        int beginLive(Context context, String packageName, String licence, String newFlowEncLicence);


        String getActionName(int actionType);

        void reset();

        void setParam(String interfaceName, float value);

        /**
         * The arguments after the data land in FaceDetectFrame's width, height, format, angle,
         * mirror, r, g and b, in that order.
         */
        void processFrame(byte[] imageData, int width, int height, int format, int angle, int mirror, int r, int g, int b);

        /**
         * Checks a list of captured ImageInfo frames and reports the result as a boolean.
         */
        boolean verifyActions(List<ImageInfo> frameInfos);

        void closeLive();

        void skipAction(int actionType);
    }

    interface LiveView extends CwBaseView<LivePresenter> {

        void setLiveConfig(CwLiveConfig config);

        void onActionFinish(int actionState, FaceDetectFrame frame);

        void onLightFinish(int actionState, FaceDetectFrame frame);

        void onFaceInfo(FaceInfo[] faceInfos, int count);

        void onSwitchTips(int tipCode, int actionState);

        /**
         * 前端攻击回调
         *
         * @param errorCode 错误码
         */
        void onAttack(int errorCode);

        void onFrontVerifyStart();

        /**
         * Delivers the gathered LiveInfo together with the boolean result of the local
         * verification.
         */
        void onFrontVerifyEnd(LiveInfo liveInfo, boolean localVerifyOutcome);

        boolean isAllLightColor();

        Rect getRecogRect();

    }
}
