/*
 * Runs one liveness-detection session between a camera view and an algorithm helper. The view
 * starts each action with skipAction and sends frames through processFrame. While detecting is
 * set, each frame goes to the helper tagged with the current actionState. The helper answers
 * through onFaceDetect, which turns each result into a face tip, an attack code or an action
 * finish on the view. Every finish lowers remainingSteps, and when it reaches zero the presenter
 * builds the best face image and a result string, encrypted with SM4/SM2 in one build variant, and
 * hands them to the view as a LiveInfo.
 */
package cn.lansatec.liveness.live;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import lansatec.live.define.CwFaceErrcode;

import cn.lansatec.agr.AlgorithmVersionHelper;
import cn.lansatec.agr.BooleanHolder;
import cn.lansatec.agr.ImageInfo;
import cn.lansatec.agr.LiveEngineCallback;
import cn.lansatec.agr.SdkStatusListener;
import cn.lansatec.agr.VersionUtil;
import cn.lansatec.agr.config.CwLiveConfig;
import cn.lansatec.agr.entity.LiveInfo;
import cn.lansatec.jni.WatermarkSdk;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;
import cn.lansatec.sdk.entity.live.FaceLivingImg;
import cn.lansatec.sdk.entity.live.FaceRect;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.RootUtil;
import cn.lansatec.util.Util;

import com.selvetro.uep.gm.sm4.SM4;
import com.sansec.engine.sm.SM2Utils;
import com.sansec.engine.sm.SM4Utils;

import org.bouncycastle.util.encoders.Hex;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Plays three roles: the presenter the view drives, the detect callback the helper reports frames
 * to, and the helper's status listener.
 */
public class LivePresenter implements LiveContract.LivePresenter,
        LiveEngineCallback, SdkStatusListener {

    public static final String TAG = "CwLivePresenter";
    /**
     * Frame type stamped on every FaceDetectFrame built in processFrame.
     */
    public static final int FRAME_TYPE = 2;
    /**
     * Sent to the helper as max_brightness in initSdk.
     */
    public static final float MAX_BRIGHTNESS = 0.95F;
    /**
     * Sent to the helper as flow_thres in initSdk.
     */
    public static final float FLOW_THRESHOLD = 0.6F;
    /**
     * Starting value of imageSize until setImageSize changes it.
     */
    public static final int DEFAULT_IMAGE_SIZE = 32;
    /**
     * Gates processFrame. skipAction sets it and closeLive clears it, and volatile makes each
     * write visible to the thread that delivers frames.
     */
    public volatile boolean detecting;
    /**
     * Code of the action in progress. It is stamped into each pushed frame and picks the branches
     * in onFaceDetect and handleActionFinish.
     */
    public volatile int actionState;
    /**
     * While true, onFaceDetect only forwards face info to the view. skipAction(-1) sets it and any
     * other skipAction clears it.
     */
    public volatile boolean paused;
    /**
     * One frame per action, keyed by actionState and kept in insertion order by the LinkedHashMap.
     * It holds the first callback frame after each action switch.
     */
    public final HashMap<Integer, FaceDetectFrame> frameCache = new LinkedHashMap<>(8);
    /**
     * Frame at which each action finished, keyed by actionState. A repeat finish in the same state
     * overwrites the entry.
     */
    public final HashMap<Integer, FaceDetectFrame> actionFrames = new LinkedHashMap<>(8);
    /**
     * Armed by skipAction and consumed with getAndSet in onFaceDetect, so at most one frame is
     * cached per switch.
     */
    public final AtomicBoolean pendingPic = new AtomicBoolean(false);
    public LiveContract.LiveView view;
    public CwLiveConfig config;
    public Context context;
    /**
     * Finishes still needed: action count plus one, plus one more when a flash type is set. For
     * example, 2 actions with flash need 4 finishes before the final verification runs.
     */
    public volatile int remainingSteps;
    public int imageSize = DEFAULT_IMAGE_SIZE;

    public AlgorithmVersionHelper algorithmHelper;

    public WatermarkSdk watermarkSdk;

    public int errorCount = 0;

    /**
     * The presenter and config reach the view before the null checks. The step count uses the same
     * formula as reset.
     */
    public LivePresenter(Context appContext,
                         CwLiveConfig config,
                         LiveContract.LiveView view) {
        view.setPresenter(this);
        view.setLiveConfig(config);
        this.config = Util.checkNotNull(config);
        this.view = Util.checkNotNull(view);
        this.context = Util.checkNotNull(appContext);
        this.algorithmHelper = new AlgorithmVersionHelper();
        this.remainingSteps = config.getActionCount() + 1;
        if (config.getFlashType() != 0) {
            remainingSteps++;
        }
    }

    @Override
    public int beginLive(Context context, String packageName, String licence, String newFlowEncLicence) {
        // The constructor's context is kept, and the argument is used only if that context is
        // null.
        if (this.context == null) {
            this.context = context;
        }
        // The licence is checked against this.context's package name together with the given
        // package name and both licence strings.
        return algorithmHelper.checkLicence(this.context.getPackageName(), packageName, licence, newFlowEncLicence);
    }

    @Override
    public String getActionName(int action) {
        // Builds the helper's result string, treating the given action as an error code together
        // with the encryption type, the device risk score and the biz params.
        if (algorithmHelper == null) return null;
        return algorithmHelper.buildResult(new CwFaceErrcode(action), config.getEncryptType(),
                RootUtil.getDeviceRiskScore(context, config.isCheckRuntimeEnvironment(), false),
                config.getBizParams(), 0);
    }


    @Override
    public synchronized void reset() {
        // Returns early once releaseSdk has nulled config. skipAction(1) calls this to restart the
        // step count and the native error count.
        if (config == null) return;
        if (algorithmHelper != null) algorithmHelper.reset();
        errorCount = 0;
        remainingSteps = config.getActionCount() + 1;
        if (config.getFlashType() != 0) {
            remainingSteps++;
        }
    }

    @Override
    public void onNativeError(int soType, int nativeMethodErrorCode, String jniMethodName, String soMethodName) {
        LoggerUtil.e(String.format(Locale.CHINA,
                "native error info: sdk type = %d,errorCode = %d,jniMethodName = %s, algoMethodName = %s",
                soType, nativeMethodErrorCode, jniMethodName, soMethodName));
        // The fifth native error and each one after it reports attack 716. The count resets only
        // in reset.
        if (++errorCount >= 5) {
            if (view != null)
                view.onAttack(716);
        }
    }


    @Override
    public void setParam(String interfaceName, float value) {
        algorithmHelper.setParam(interfaceName, value);
    }

    @Override
    public void processFrame(byte[] imageData, int width, int height, int format, int angle, int mirror, int r,
                             int g, int b) {
        // Frames that arrive before skipAction or after closeLive are dropped.
        if (!detecting) {
            return;
        }
        // Each frame carries the actionState and imageSize in force when it was pushed, not when
        // it is analysed.
        algorithmHelper.pushFrame(new FaceDetectFrame(imageData, imageData.length, width, height, mirror, format, angle, this.imageSize,
                actionState, FRAME_TYPE, r, g, b));
    }

    @Override
    public boolean verifyActions(List<ImageInfo> photos) {
        // A missing or empty photo list counts as a pass.
        if (photos == null || photos.isEmpty()) {
            return true;
        }
        // Only these two build variants run the screen check. It passes only if the helper returns
        // code 0 and sets the holder to true, and all other builds pass.
        if (VersionUtil.isFantifraudVersion() || VersionUtil.isShanDongVersion()) {
            LoggerUtil.e("screenImagesCheck: " + photos.size());
            BooleanHolder holder = new BooleanHolder();
            CwFaceErrcode errcode = algorithmHelper.screenImagesCheck(photos, holder);
            return errcode != null && errcode.getValue() == 0 && holder.value != null && holder.value;
        }
        return true;
    }

    @Override
    public synchronized void closeLive() {
        // The callback is detached and detection disabled before the state is cleared, so later
        // results are not handled.
        if (algorithmHelper != null) {
            algorithmHelper.setDetectCallback(null);
            algorithmHelper.setDetectEnabled(false);
        }
        detecting = false;
        actionState = 0;
    }

    @Override
    public synchronized void skipAction(int next) {
        // Action 1 starts a fresh sequence: it restores the step and error counts and empties both
        // frame maps.
        if (next == 1) {
            reset();
            frameCache.clear();
            actionFrames.clear();
        }
        // Arms a one-shot frame capture for the new action.
        pendingPic.set(true);
        detecting = true;
        // -1 finishes the action sequence
        if (next == -1) {
            // State 8 with paused set lets callbacks still report face info while skipping every
            // other branch.
            actionState = 8;
            paused = true;
        } else {
            actionState = next;
            paused = false;
        }
        // The state above is updated even after release, but detection is not re-enabled.
        if (algorithmHelper == null) {
            return;
        }
        // Registers the callback again, since closeLive cleared it.
        algorithmHelper.setDetectCallback(this);
        algorithmHelper.setDetectEnabled(true);
    }


    /**
     * Applies only to frames pushed after the call.
     */
    public void setImageSize(int size) {
        this.imageSize = size;
    }

    @Override
    public int initSdk() {
        LoggerUtil.d("============================================================================");
        // The listener is registered before init, so status callbacks raised during init reach
        // this presenter.
        algorithmHelper.setStatusListener(LivePresenter.this);
        int retVal = algorithmHelper.init(context,
                config.getLicence(),
                config.getPackageLicence(),
                config.getMultiPackages(),
                config.getMultiPackageLicence(),
                1,
                config.isOpenActionDetectConsistent());
        // A nonzero init code is returned unchanged, and none of the parameters below are set.
        if (retVal != 0) {
            LoggerUtil.e(TAG + ".initSdk：算法初始化失败，错误码：" + retVal);
            return retVal;
        } else {
            algorithmHelper.setParam("min_face", config.getMinFace());
            algorithmHelper.setParam("max_face", config.getMaxFace());
            algorithmHelper.setParam("maxFaceNumPerImg", 2);
            algorithmHelper.setParam("max_brightness", MAX_BRIGHTNESS);
            algorithmHelper.setParam("flow_thres", FLOW_THRESHOLD);
            algorithmHelper.setParam("face_missing_interval", config.getFaceMissingMillisecond());
            algorithmHelper.setParam("compress_level", config.getImageCompressionRatio());
            algorithmHelper.setParam("maximum_message_size", config.getMaxHackParamSize());
        }
        // Log path is set only when configured as non-empty.
        if (!TextUtils.isEmpty(config.getSaveLogoPath()))
            algorithmHelper.setLogPath(config.getSaveLogoPath());
        LoggerUtil.i(TAG + ".initSdk: SDK版本信息：" + algorithmHelper.getVersion());

        return 0;
    }


    /**
     * The checks run in a fixed order, and most branches return early. Multi-face, the light
     * checks in state 512, status 20002 and tips above 20000 all come before the success/attack
     * split.
     */
    @Override
    public void onFaceDetect(int tipCode, int cwStatus, int count, FaceInfo[] faceInfos, FaceDetectFrame frame) {
        if (view != null && config != null) {
            // Face info reaches the view even while paused.
            view.onFaceInfo(faceInfos, count);

            if (paused) {
                return;
            }
            // Attaches the first face's rect to the frame, so cached frames carry the face box.
            if (faceInfos != null && faceInfos[0] != null) {
                frame.setFaceRect(faceInfos[0].getRect());
            }
            // State 1 never gets a cached frame.
            if (config.isReturnActionPic() && actionState != 1) {
                if (pendingPic.getAndSet(false)) {
                    frameCache.put(actionState, frame);
                }
            }

            // More than one face reports tip 701 and stops. In state 512, a single face with tip 1
            // first clears the tip with 0 and then goes on.
            if (config.isCheckMultiFace()) {
                if (count > 1) {
                    view.onSwitchTips(701, actionState);
                    return;
                } else if (actionState == 512 && tipCode == 1 && count == 1) {
                    view.onSwitchTips(0, actionState);
                }
            }

            //置灯攻击
            if (actionState == 512 && (tipCode == -22
                    || tipCode == -21
                    || tipCode == -20)) {
                switch (tipCode) {
                    case -22:
                        if (config != null && config.isOpenLightInterrupt()) {
                            view.onAttack(731);
                        } else {
                            view.onSwitchTips(8, actionState);
                        }
                        break;
                    case -21:
                        if (config != null && config.isOpenLightInterrupt()) {
                            view.onAttack(732);
                        } else {
                            view.onSwitchTips(4, actionState);
                        }
                        break;
                    case -20:
                        if (config != null && config.isOpenLightInterrupt()) {
                            view.onAttack(723);
                        } else {
                            view.onSwitchTips(2, actionState);
                        }
                        break;
                }
                return;
            }

            // Status 20002 shows tip 9 in states 0 and 1, and attack 700 in any later state.
            if (cwStatus == 20002) {
                if (actionState == 0 || actionState == 1) {
                    view.onSwitchTips(9, actionState);
                } else {
                    view.onAttack(700);
                }
                return;
            }

            // Tips above 20000 pass straight to the view.
            if (tipCode > 20000) {
                view.onSwitchTips(tipCode, actionState);
                return;
            }

            // Tip 1 finishes the action, and other negative tips become attack codes, for example
            // -7 becomes 702. Unlisted negatives such as -3 become 708 and are logged, while 0 and
            // codes 2 to 20000 go to handleDetectResult.
            if (tipCode <= 1 && tipCode != 0) {
                // validate
                if (tipCode == 1) {
                    handleActionFinish(tipCode, cwStatus, count, faceInfos, frame);
                } else {
                    switch (tipCode) {
                        case -7:
                            view.onAttack(702);
                            break;
                        case -8:
                            view.onAttack(704);
                            break;
                        case -9:
                            view.onAttack(707);
                            break;
                        case -100:
                            view.onAttack(735);
                            break;
                        case -101:
                            view.onAttack(736);
                            break;
                        case -102:
                            view.onAttack(737);
                            break;
                        default:
                            view.onAttack(708);
                            LoggerUtil.e(TAG + ".onFaceDetect:其他攻击" + tipCode);
                            break;
                    }
                }
            } else {
                handleDetectResult(tipCode, cwStatus, count, faceInfos, frame);
            }
        }
    }



    /**
     * Edges are tested top, bottom, left, right, and the first one crossed wins. With rect top 100
     * and face y 80, the result is 726 even if the face also crosses the left edge, and a face
     * with no crossed edge gets 730.
     */
    private int getOutOfRectTip(Rect recogRect, FaceRect faceRect) {
        if (isFaceInRect(recogRect, faceRect)) {
            return 730;
        }
        int tip;
        if (faceRect.getY() < recogRect.top) {
            tip = 726;
        } else if (faceRect.getY() + faceRect.getHeight() > recogRect.bottom) {
            tip = 728;
        } else if (faceRect.getX() < recogRect.left) {
            tip = 725;
        } else if (faceRect.getX() + faceRect.getWidth() > recogRect.right) {
            tip = 727;
        } else {
            tip = 730;
        }
        return tip;
    }

    private void handleDetectResult(int tipCode, int cwStatus, int count, FaceInfo[] faceInfos, FaceDetectFrame image) {

        // For tips 8 and 4 with a non-empty rect, the tip becomes the first crossed edge's code in
        // the same order as getOutOfRectTip. The original tip stays if no edge is crossed.
        if ((tipCode == 8 || tipCode == 4) &&
                !view.getRecogRect().isEmpty() && faceInfos != null && faceInfos[0] != null) {
            Rect detectRect = view.getRecogRect();
            FaceRect faceRect = faceInfos[0].getRect();
            if (faceRect.getY() < detectRect.top) {
                tipCode = 726;
            } else if (faceRect.getY() + faceRect.getHeight() > detectRect.bottom) {
                tipCode = 728;
            } else if (faceRect.getX() < detectRect.left) {
                tipCode = 725;
            } else if (faceRect.getX() + faceRect.getWidth() > detectRect.right) {
                tipCode = 727;
            }
        }

        // Tip 0 with no face becomes 9. In states 1, 8 and 16, a face inside a non-empty rect
        // becomes 730 and otherwise stays 0. In states 2 and 4, getOutOfRectTip always returns a
        // nonzero edge code or 730.
        if (tipCode == 0) {
            if (count == 0) {
                tipCode = 9;
            } else if (count >= 1) {
                if (actionState == 1
                        || actionState == 8
                        || actionState == 16) {
                    if (!view.getRecogRect().isEmpty() && isFaceInRect(view.getRecogRect(), faceInfos[0].getRect())) {
                        tipCode = 730;
                    }
                } else if ((actionState == 2
                        || actionState == 4) && !view.getRecogRect().isEmpty()) {
                    tipCode = getOutOfRectTip(view.getRecogRect(), faceInfos[0].getRect());
                }
            }
        }

        // Every path, changed or not, ends with exactly one tip to the view.
        view.onSwitchTips(tipCode, actionState);
    }

    private void handleActionFinish(int validCode, int cwStatus, int count, FaceInfo[] faceInfos,
                                    FaceDetectFrame data) {
        // In states 2 and 4, a finish while the face is outside the rect is ignored and uses up no
        // step.
        if (faceInfos != null && faceInfos[0] != null && faceInfos[0].getRect() != null) {
            if (actionState == 2 || actionState == 4) {
                if (!isFaceInRect(view.getRecogRect(), faceInfos[0].getRect())) {
                    return;
                }
            }
        }

        if (view == null || config == null) return;

        // States 1 and 512 never store a finishing frame.
        if (config.isReturnActionPic() && actionState != 1 && actionState != 512) {
            actionFrames.put(actionState, data);
        }


        // Each light finish is reported, but it counts as an action finish only once the view
        // reports that all light colours are done.
        if (actionState == 512) {
            view.onLightFinish(actionState, data);
            if (!view.isAllLightColor()) {
                return;
            }
        }
        view.onActionFinish(actionState, data);

        // Only the finish that brings the count to zero goes on to build the result.
        remainingSteps--;
        if (remainingSteps != 0) {
            return;
        }

        view.onFrontVerifyStart();
        FaceLivingImg frontImg;
        String errorStr;

        // Best face image at index 0, using the configured compression and encryption type.
        frontImg = algorithmHelper.getBestFaceImage(0, config.getImageCompressionRatio(), config.getEncryptType());
        boolean safe = true;
        // A failed front-hack check does not stop delivery. It only marks the result as not safe.
        if (config.isFrontHack() && !algorithmHelper.checkFrontHack()) {
            safe = false;
        }
        boolean isNongHang = VersionUtil.isNongHangVersion();
        boolean isEnc = VersionUtil.isNongHangEncVersion();
        CwFaceErrcode livingStatus = new CwFaceErrcode(cwStatus);
        // The result string is built from the callback's status code.
        errorStr = algorithmHelper.buildResult(livingStatus, config.getEncryptType(),
                RootUtil.getDeviceRiskScore(context, config.isCheckRuntimeEnvironment(), false),
                config.getBizParams(), 0);

        String keyIndex = config.getPublicKeyIndex();
        int imageCompressionRatio = config.getImageCompressionRatio();

        LiveInfo info;
        String dndEnc = "";
        if (isNongHang && isEnc) {
            try {
                // SM4-encrypt the result with a fresh key, then wrap that key with the configured SM2 public key
                SM4 sm4 = new SM4();
                // A fresh 16-byte key is made on each run. The result is SM4-ECB encrypted with
                // padding, hex-encoded and prefixed with "enc_", and the key itself is hex-encoded
                // after SM2 encryption under the configured hex public key.
                byte[] keyByte = SM4Utils.generateKey(16);
                byte[] encBytes = sm4.encryptEcbWithPadding(errorStr.getBytes(), keyByte, true);
                String enc = Hex.toHexString(encBytes);
                errorStr = "enc_" + enc;
                LoggerUtil.e("sm4-enc :" + errorStr);

                String encrypt = Hex.toHexString(SM2Utils.encryptblock(
                        com.sansec.engine.util.Util.hexToByte(config.getPublicKey()), keyByte));
                LoggerUtil.e("encrypt-str : " + encrypt);
                dndEnc = encrypt;

            } catch (Exception e) {
                e.printStackTrace();
                view.onAttack(714);
                return;
            }
        }

        // Without a best image, the result is still delivered with the image fields left null.
        if (frontImg == null) {
            info = new LiveInfo(errorStr, "", null,
                    null, null, null,
                    frameCache, actionFrames, "", dndEnc, keyIndex, "");
        } else {
            if (view == null) return;
            if (config == null) return;

            // The clipped face is produced at the configured compression ratio.
            info = new LiveInfo(errorStr, "", frontImg.getEncData(),
                    frontImg.getData(), frontImg.getClipFaceData(imageCompressionRatio), null,
                    frameCache, actionFrames, "", dndEnc, keyIndex, "");

        }
        view.onFrontVerifyEnd(info, safe);
    }


    /**
     * Drops the helper, the watermark SDK, context, config and view. After this, onFaceDetect does
     * nothing, reset returns early, and skipAction changes state without enabling detection.
     */
    @Override
    public void releaseSdk() {
        LoggerUtil.e("--------releaseSDK--------");
        if (algorithmHelper != null) {
            algorithmHelper.release();
            algorithmHelper = null;
        }
        if (watermarkSdk != null) {
            watermarkSdk.cwUninit();
            watermarkSdk = null;
        }

        context = null;
        config = null;
        view = null;
    }

    // An empty or missing recognition rect accepts any face.
    private boolean isFaceInRect(Rect recogRect, FaceRect faceRect) {
        if (recogRect == null || faceRect == null || recogRect.isEmpty()) {
            return true;
        }
        // Rect.contains includes the edges, so a face box that touches the rect's border still
        // counts as inside.
        return recogRect.contains(faceRect.getX(), faceRect.getY(), faceRect.getX() + faceRect.getWidth(),
                faceRect.getY() + faceRect.getHeight());
    }

}
