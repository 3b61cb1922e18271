/*
 * Runs the on-screen part of a face liveness check: it lays out the camera preview and its mask
 * images, turns detection callbacks from the base fragment into tip text, tip animations, voice
 * prompts and handler messages, and finally leaves for a result screen or finishes the activity.
 * The views bound in initView are sized in adjustPreviewView, which also fills previeRect; that
 * rectangle is later handed back through getRecogRect and turned into margin ratios in
 * initAlgorithmSuccess. Visibility changes are posted as handler messages and applied in
 * dispatchHandleMessage. A local broadcast carrying an action sequence resets the state through
 * tryAgain and starts a new round.
 */
package cn.lansatec.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.lansatec.agr.Builder;
import cn.lansatec.agr.LiveResultActivity;
import cn.lansatec.agr.R;
import cn.lansatec.agr.callback.NoDoubleClickListener;
import cn.lansatec.agr.camera.CwCameraView;
import cn.lansatec.agr.camera.Size;
import cn.lansatec.agr.config.CwLiveConfig;
import cn.lansatec.agr.entity.ColorInfo;
import cn.lansatec.liveness.live.CwBaseLiveFragment;
import cn.lansatec.agr.view.RoundMaskViewAgr;
import cn.lansatec.ui.dialog.BackDialog;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.VoiceUtil;

/**
 * Several fields are shared between callbacks: currenSecond, maxProjress and isPlayedAgainVoice
 * drive the reminder voice, and currentInfo is cleared on each step and set from each tips update.
 */
public class CwLiveFragment extends CwBaseLiveFragment{
    public RoundMaskViewAgr roundMaskView;
    /**
     * One-shot flag: startPreviewAnim clears it after starting mask animation 0, so that animation
     * plays at most once per true value.
     */
    public boolean showPrepareViewAnim;
    /**
     * Holds the animation started for the current action step so the next step or onDestroyView
     * can stop it.
     */
    public AnimationDrawable actionAnimation;
    public TextSwitcher tipsTextSwitcher;
    public ImageSwitcher tipsImageSwitcher;
    public TextView tvBottomTips;
    public BackDialog backDialog;
    public ImageView mIvMask;
    public CwLiveUiConfig cwLiveUiConfig;
    public Size previewSize;
    /**
     * Final and reused; stays empty until adjustPreviewView sets it, which is what
     * initAlgorithmSuccess checks before sending margins.
     */
    public final Rect previeRect = new Rect();
    public ImageView mIVMaskOutter;
    /**
     * Last percent given to updateProgressBar; tryAgain sets it to 0, and a negative value makes
     * updateTipsView return before posting any view change.
     */
    public int currenSecond;

    // whether the reminder voice has already been played for the current action
    public boolean isPlayedAgainVoice;

    /**
     * Handler what codes; dispatchHandleMessage switches over most of them after the base class
     * has handled the message.
     */
    public static final int MESSAGE_UPDATE_TIPS_TEXT = 3001;
    public static final int MESSAGE_SOHW_TIPS_DIALOG = 3002;
    public static final int MESSAGE_RESET_VIEW = 3003;
    public static final int MESSAGE_UPDATE_VIEW_DETECT_END = 3004;
    public static final int MESSAGE_UPDATE_VIEW_ACTION_BEGIN = 3005;
    public static final int MESSAGE_UPDATE_VIEW_LIGHT_BEGIN = 3006;
    public static final int MESSAGE_UPDATE_VIEW_SERVER_END = 3007;

    /**
     * Delay in milliseconds between the "processing" dot updates posted by
     * MESSAGE_UPDATE_TIPS_TEXT.
     */
    public static final int UPDATE_TIPS_PERIOD = 500;

    public LiveAntiBroadcastReceiver liveAntiBroadcastReceiver;
    public LocalBroadcastManager localBroadcastManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Taken here so the manager exists before onCreateView registers the receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cw_fragment_live,container,false);
        // initView runs before the base onCreateView, so rootView and the bound views are already
        // set when the base method runs.
        initView(rootView);
        super.onCreateView(inflater, container, savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.broadcast.live.anti");
        liveAntiBroadcastReceiver = new LiveAntiBroadcastReceiver();
        // Registered each time the view is created and unregistered in onDestroyView, keeping the
        // two calls paired per view lifetime.
        localBroadcastManager.registerReceiver(liveAntiBroadcastReceiver,filter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running step animation so it does not keep going after the view is torn down.
        if(actionAnimation!=null&&actionAnimation.isRunning()){
            actionAnimation.stop();
        }
        if(localBroadcastManager!=null&&liveAntiBroadcastReceiver!=null){
            localBroadcastManager.unregisterReceiver(liveAntiBroadcastReceiver);
        }
        if(backDialog!=null){
            backDialog.clear();
        }
    }

    private void initView(View rootView) {
        // The UI config is cast to CwLiveUiConfig, so the base config must return that type or
        // this line throws ClassCastException.
        cwLiveUiConfig = (CwLiveUiConfig) mConfig.getCwBaseUiConfig();
        rootView.setBackgroundColor(cwLiveUiConfig.getLiveBackgroundColor());
        roundMaskView = rootView.findViewById(R.id.cw_live_mask_view);
        cwCameraView = rootView.findViewById(R.id.cw_live_preview_view);
        tvBottomTips = rootView.findViewById(R.id.tvBottomTips);
        tvBottomTips.setText(mConfig.getBottomTipsString());
        mIvMask = rootView.findViewById(R.id.iv_mask);
        mIVMaskOutter = rootView.findViewById(R.id.iv_mask_outter);
        tipsImageSwitcher = rootView.findViewById(R.id.cw_live_tips_imageswitch);
        tipsTextSwitcher = rootView.findViewById(R.id.cw_live_tips_textswitcher);
        tipsImageSwitcher.setVisibility(View.GONE);
        roundMaskView.setRoundColor(cwLiveUiConfig.getLiveBackgroundColor());
        // Each tip text view fills the switcher, is white, centred and on one line, and its size
        // comes from the UI config.
        tipsTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, cwLiveUiConfig.getActionTipsTextSize());
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                tv.setLayoutParams(lp);
                return tv;
            }
        });
        tipsImageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView img = new ImageView(getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                img.setLayoutParams(lp);
                return img;
            }
        });

        // The camera facing is set only when the config asks for the back camera; otherwise the
        // preview view keeps its own facing.
        if(Builder.getCwLiveConfig().getFacing()==CwCameraView.FACING_BACK){
            cwCameraView.setFacing(Builder.getCwLiveConfig().getFacing());
        }
        // NoDoubleClickListener filters rapid repeated taps before onBackPressed runs.
        rootView.findViewById(R.id.cw_live_back).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
        initMaskView();
    }

    private void initMaskView() {
        // mask background from the config, transparent otherwise
        if(mConfig!=null&&mConfig.getMaskBgRes()!=-1){
            try {
                roundMaskView.setBackgroundColor(getContext().getResources().getColor(mConfig.getMaskBgRes()));
            } catch (Resources.NotFoundException notFoundException) {
                roundMaskView.setBackgroundColor(Color.TRANSPARENT);

            }
        }else{
            roundMaskView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void adjustPreviewView(Size previewSize,Point point,int screenDisplay) {
        super.adjustPreviewView(previewSize,point,screenDisplay);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cwCameraView.getLayoutParams();
        double multiply = point.x;
        LoggerUtil.e("CwBaseLiveFragment.----screenX,screenY:"+point.x+","+point.y);
        // In landscape the usable height is either the screen height divided by 1.5 or the
        // configured page width; e.g. 2340x1080 gives y 720, side 504, and with a 640x480 preview
        // a 672x504 box.
        if(screenDisplay == Configuration.ORIENTATION_LANDSCAPE){
            if (mConfig.getPageWidth()==0){
                point.y =(int) (point.y/1.5);
            }else {
                point.y = mConfig.getPageWidth();
            }
            int preLenth = Math.min(point.x,point.y);
            preLenth = preLenth*7/10;
            layoutParams.width = (int)(1.0 * preLenth * previewSize.getWidth() /previewSize.getHeight());
            layoutParams.height = preLenth;
        }else{
            // In portrait with no page width, wide screens are narrowed: a ratio above 0.8 halves
            // x (1600x1920 gives 800) and one above 0.6 divides it by 1.1; narrower screens keep x
            // as is.
            if (mConfig.getPageWidth()==0){
                if (multiply*1.0/point.y>0.8){
                    point.x = (int) (multiply/2);
                }else if (multiply*1.0/point.y>0.6){
                    point.x = (int) (multiply/1.1);
                }
            }else {
                point.x = mConfig.getPageWidth();
            }
            int preLenth = Math.min(point.x,point.y);
            preLenth = preLenth*7/10;
            layoutParams.width = preLenth;
            // E.g. a 1080x2340 portrait screen and a 640x480 preview give side 756 and height
            // 756*640/480 = 1008.
            layoutParams.height = (int)(1.0 * preLenth * previewSize.getWidth() / previewSize.getHeight());
        }


        cwCameraView.setLayoutParams(layoutParams);
        // The camera view and the round mask share the same LayoutParams instance, so both get the
        // same size.
        roundMaskView.setLayoutParams(layoutParams);
        cwCameraView.roundPreview(R.drawable.cw_live_agr_camera_background,R.color.cw_white,null);
        View tipsLayout = rootView.findViewById(R.id.cw_tips_layout);
        RelativeLayout.LayoutParams tipsLayoutParams ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, a copy is made so the tips layout's original params object is left
            // untouched; older versions mutate it directly.
            tipsLayoutParams = new RelativeLayout.LayoutParams(tipsLayout.getLayoutParams());
        } else {
            tipsLayoutParams = (RelativeLayout.LayoutParams) tipsLayout.getLayoutParams();
        }
        tipsLayoutParams.addRule(RelativeLayout.BELOW,cwCameraView.getId());
        // The negative top margin pulls the tips up by 15 px so they overlap the bottom of the
        // preview.
        tipsLayoutParams.topMargin = -15;
        tipsLayout.setLayoutParams(tipsLayoutParams);



        RelativeLayout.LayoutParams maskLayoutParams = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            maskLayoutParams = new RelativeLayout.LayoutParams(layoutParams);
        } else {
            maskLayoutParams = (RelativeLayout.LayoutParams) mIvMask.getLayoutParams();
        }

        RelativeLayout.LayoutParams outterLayout = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            outterLayout = new RelativeLayout.LayoutParams(layoutParams);
        } else {
            outterLayout = (RelativeLayout.LayoutParams) mIVMaskOutter.getLayoutParams();
        }

        int width = layoutParams.width;
        int height = layoutParams.height;
        int l;
        int t;
        int r;
        int b;
        int heightNew;

        // Tall box: a square of side width centred vertically, radius width/2. For 756x1008 this
        // gives t = 126, b = 882 and heightNew = 378.
        if(height>=width){
            l = 0;
            t = (height - width)/2;
            r = width;
            b =  height - t;

            heightNew = width/2;//去半径
        }else{
            // Wide box: a square of the height is centred horizontally and then inset by a fixed
            // 20 and 40 px; the bottom is 92% of the height. For 672x504: l = 104, t = 40, r =
            // 548, b = 463, heightNew = 211.
            LoggerUtil.e("-------width > height");
            int top = (width-height)/2;
            int bottom = (int)(height*9.2/10.0);
            int outterFect = 20;
            l = top + outterFect;
            t = outterFect*2;
            r = width - top - outterFect*2;
            b = bottom;

            heightNew = (bottom - outterFect*2)/2;//去半径
        }

        // The inner mask is 25 px smaller than the radius and sits half a radius below t; for
        // 756x1008 that is a 353 px square at top 315, left 0.
        maskLayoutParams.height = maskLayoutParams.width = heightNew - 25;
        maskLayoutParams.topMargin = heightNew/2 + t;
        maskLayoutParams.leftMargin = l * 7/10;
        mIvMask.setLayoutParams(maskLayoutParams);

        // The outer ring spans the full diameter plus 25 px and is shifted 12 px up and left so it
        // surrounds the inner mask.
        outterLayout.height =outterLayout.width =  (int)(heightNew*2.0 + 25);
        outterLayout.topMargin = t - 12;
        outterLayout.leftMargin = maskLayoutParams.leftMargin - 12;
        mIVMaskOutter.setLayoutParams(outterLayout);

        // previewSize now holds the on-screen box size, not the camera frame size, and the margin
        // ratios in initAlgorithmSuccess are taken against it.
        this.previewSize = new Size(layoutParams.width,layoutParams.height);
        // The recognition rectangle is the circle's box inset by 20 px per side, e.g. (20, 146,
        // 736, 862) for the 756x1008 case.
        previeRect.set(l + 20,t + 20,r - 20,b - 20);
        roundMaskView.drawRect(previeRect);
    }

    /**
     * 识别框
     */
    @Override
    public Rect getRecogRect() {
        // Returns the shared rectangle itself, so callers see later changes made by
        // adjustPreviewView.
        return previeRect;
    }

    @Override
    public void initAlgorithmSuccess() {
        super.initAlgorithmSuccess();
        // recognition area margins as fractions of the preview size
        if (previewSize != null && !previeRect.isEmpty()) {
            // The left and top insets are turned into fractions; e.g. 20/756 ≈ 0.026 and 146/1008
            // ≈ 0.145. The left fraction is sent for both the left and right margins, and the top
            // fraction for both the top and bottom.
            float horizontalMargin = previeRect.left * 1.0F / previewSize.getWidth();
            float verticalMargin = previeRect.top * 1.0F / previewSize.getHeight();
            mPresenter.setParam("left_margin", horizontalMargin);
            mPresenter.setParam("right_margin", horizontalMargin);
            mPresenter.setParam("top_margin", verticalMargin);
            mPresenter.setParam("bottom_margin", verticalMargin);
        }
    }

    @Override
    public void tryAgain() {
        // Pending dot updates are removed first, because that message reposts itself and would
        // otherwise keep overwriting the tip text after the reset.
        handler.removeMessages(MESSAGE_UPDATE_TIPS_TEXT);
        handler.obtainMessage(CwLiveFragment.MESSAGE_RESET_VIEW).sendToTarget();
        currenSecond = 0;
        Builder.clearFaceInfo();
        // Detection flags are cleared before restartActionDetect so the new round starts with no
        // result recorded and no reminder played.
        lastNoZeroTipsInfo = 730;
        isPlayedAgainVoice = false;
        isSetResult=false;
        isStartActivity = false;
        restartActionDetect();
        isInterruptedLive = false;
    }

    private void onSuperBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void onBackPressed(){
        // With the back dialog enabled, the dialog is created once and reused; OK runs the base
        // back handling and Cancel leaves detection running.
        if(Builder.getCwLiveConfig().isEnableBackDialog()){
            if(backDialog==null)
                backDialog = new BackDialog();
            backDialog.show(getContext(), Builder.getCwLiveConfig().getBackDialogText(), new BackDialog.Callback() {
                @Override
                public void onClickOk() {
                    onSuperBackPressed();
                }

                @Override
                public void onClickCancel() {}
            },rootView);
        }else{
            onSuperBackPressed();
        }
    }

    @Override
    public void dismissProgress(int percent) {
        super.dismissProgress(percent);
    }

    @Override
    public void showHackDialog() {
        super.showHackDialog();
        roundMaskView.startAnim(1);
        roundMaskView.setTimeout(0, 0, 0, 0);
        roundMaskView.setTipsMessage("");
        Message msg = handler.obtainMessage(CwLiveFragment.MESSAGE_UPDATE_TIPS_TEXT, 0, 0);
        handler.sendMessageDelayed(msg, 0);
        handler.obtainMessage(CwLiveFragment.MESSAGE_UPDATE_VIEW_DETECT_END, 0, 0).sendToTarget();
    }

    @Override
    public void onActionFinish(int actionType) {
        super.onActionFinish(actionType);
        // Action type 1 does not start mask animation 1 when it finishes; every other action type
        // does.
        if(actionType!=1){
            roundMaskView.startAnim(1);
        }
    }

    @Override
    public void onActivityRestart() {
        super.onActivityRestart();
        // After an activity restart the base callback is reported with code 705 and a first flag
        // of true.
        doCallback(true, false, false, 705, null);
    }

    @Override
    public void dismissHackDialog() {
        // Stops the mask animation, hides the inner mask image and ends the dot loop started by
        // showHackDialog.
        super.dismissHackDialog();
        roundMaskView.stopAnim();
        mIvMask.setVisibility(View.GONE);
        handler.removeMessages(MESSAGE_UPDATE_TIPS_TEXT);
    }

    @Override
    public ColorInfo getDefaultColor() {
                // Default colour is black at alpha 0xCC (about 80% opaque) with zero low-version
                // colour components and the black round mask drawable.
                return new ColorInfo(Color.parseColor("#CC000000"), new int[]{0, 0, 0},R.drawable.cw_live_round_mask_black);

    }

    @Override
    public void setBgcColor(int colorType) {
        super.setBgcColor(colorType);
        // The colour entry chosen by colorType is applied both to the round mask and to the camera
        // view's mask for low Android versions.
        roundMaskView.setRoundColor(colorInfos.get(colorType).getDefaultColor());
        cwCameraView.setLowAndroidVersionMask(colorInfos.get(colorType).getLowVersionColor(),colorInfos.get(colorType).getDefaultColor());
    }

    public int maxProjress = 0;
    @Override
    public void setMaxProgress(int percent) {
        super.setMaxProgress(percent);
        // Kept as the total for the mask timer and as the base for the half-way check in
        // updateProgressBar.
        maxProjress = percent;
    }

    @Override
    public void updateProgressBar(int percent) {
        super.updateProgressBar(percent);
        this.currenSecond = percent;
        // A negative percent leaves the timer drawing as it was, but the voice check below still
        // runs.
        if(percent>-1)
        roundMaskView.setTimeout(maxProjress, percent, R.color.cw_green_time_txt_color,20);
        boolean isFirstHalf = false;
        // The flag is true only above half of the maximum; e.g. with maximum 10, percent 5 gives
        // false, so the reminder can play.
        if(percent > (maxProjress/2))
            isFirstHalf = true;
        int now_action = getCurrentAction();
        // The reminder plays at most once per step (updateStepView clears the flag), never for
        // action 1 or the light step, and only when sound is on; action 16 gets its own clip.
        if(now_action!=1  && isFirstHalf==false&&now_action!= ACTION_LIGHT && !isPlayedAgainVoice && mConfig.isPlaySound()){
            isPlayedAgainVoice = true;
            if(now_action==16) {
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_open_widely);
            } else {
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_again);
            }

        }
    }

    @Override
    public void start2ResultPage(int code) {
        // The base result handling always runs, even when the fragment no longer has an activity.
        super.start2ResultPage(code);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        handler.removeMessages(MESSAGE_UPDATE_TIPS_TEXT);
        // For code 618 the view switches to its end state at once and the green circle appears
        // after 1 s.
        if(code==618) {
            handler.obtainMessage(CwLiveFragment.MESSAGE_UPDATE_VIEW_SERVER_END).sendToTarget();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    roundMaskView.showGreenCircle(true);
                }
            }, 1000);
        }
        // With code 618, a face track class takes priority: it is started with the server's best
        // face and the activity finishes at once. Without one, a disabled success page means
        // finishing after 1 s.
        if(code == 618&&mConfig.getFaceTrackClass()!=null){
            Intent intent = new Intent(activity,mConfig.getFaceTrackClass()).putExtra("baseFace", Builder.serverBestFace);
            activity.startActivity(intent);
            activity.finish();
            return;
        }else if(code == 618 && !mConfig.isShowSuccessResultPage()){
            // 不显示成功结果界面，直接返回
            handler.postDelayed(() -> activity.finish(), 1000);
            return;
        }
        // Any other code finishes at once when the fail result page is off; otherwise the result
        // activity opens, right away for non-618 codes and after 1 s for 618.
        if(code!=618&& !mConfig.isShowFailResultPage()){
            activity.finish();
            return;
        }
        if(code==618){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveResultActivity.start2LiveFrontResultActivity(activity, code, mConfig.isFrontHack(), getBestFace());
                    activity.finish();
                }
            }, 1000);
        } else {
            LiveResultActivity.start2LiveFrontResultActivity(activity, code, mConfig.isFrontHack(), getBestFace());
            activity.finish();
        }
    }

    @Override
    public void startPreviewAnim() {
        super.startPreviewAnim();
        if(showPrepareViewAnim){
            showPrepareViewAnim = false;
            roundMaskView.startAnim(0);
        }
    }

    @Override
    public void updateStepView(int actionStep) {
        // Each step resets the reminder flag and currentInfo and swaps in that step's text and,
        // for head, eye and mouth steps, an animated image.
        super.updateStepView(actionStep);
        //活体判定阶段不显示背景
        if (actionStep == ACTION_LIGHT) {
            handler.obtainMessage(MESSAGE_UPDATE_VIEW_LIGHT_BEGIN).sendToTarget();
        }
        isPlayedAgainVoice = false;
        // 更新终端提示
        if(!mConfig.isShowArrow())
            roundMaskView.setTipsMessage("");
        // 默认展示
        currentInfo = 0;
        boolean isShowAction = true;
        // the view that receives the next image resource
        ImageView imageView = (ImageView) tipsImageSwitcher.getNextView();
        switch (actionStep) {
            case 1:
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_ready));
                isShowAction = false;
                break;
            case 2:
                tipsImageSwitcher.setImageResource(R.drawable.cw_live_agr_head_left_anim);
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_head_left));
                break;
            case 4:
                tipsImageSwitcher.setImageResource(R.drawable.cw_live_agr_head_right_anim);
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_head_right));
                break;
            case 8:
                tipsImageSwitcher.setImageResource(R.drawable.cw_live_agr_eye_anim);
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_blink_eye));
                break;
            case 16:
                tipsImageSwitcher.setImageResource(R.drawable.cw_live_agr_mouth_anim);
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_open_mouth));
                break;
            case ACTION_LIGHT:
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_ready));
                isShowAction = false;
                break;
        }
        // Any previous step animation is stopped; a new one starts only for steps that set an
        // image. A drawable that is not an AnimationDrawable throws, which is caught, so no
        // animation starts.
        try {
            if(actionAnimation!=null&&actionAnimation.isRunning()){
                actionAnimation.stop();
            }
            if (actionStep != 1 && actionStep != ACTION_LIGHT) {
                actionAnimation = (AnimationDrawable) imageView.getDrawable();
                actionAnimation.start();
            }
        } catch (Exception e) {
        }
        // The action image row is shown only during the action step, and never for the ready or
        // light steps.
        if (getCurrentStep() == STEP_ACTION && isShowAction) {
            handler.obtainMessage(MESSAGE_UPDATE_VIEW_ACTION_BEGIN).sendToTarget();
        }
    }


    @Override
    public void updateTipsView(String tips) {
        // A plain string bypasses the code-to-text lookup and goes straight to the mask.
        roundMaskView.setTipsMessage(tips);
    }
    public int currentInfo;

    @Override
    public void updateTipsView(int infoCode, int actionType) {
        super.updateTipsView(infoCode, actionType);
        currentInfo = infoCode;
        // 更新文字
        String tips = getTipsByAction(infoCode,getCurrentAction());
        roundMaskView.setTipsMessage(tips);

        // During the light step, info codes 2, 4 and 8 update only the text and post nothing.
        if(actionType==ACTION_LIGHT&&(infoCode==2||infoCode==4||infoCode==8)){
            return;
        }
        if(currenSecond<0){
            return;
        }
        if (actionType==ACTION_LIGHT) {
            handler.obtainMessage(MESSAGE_UPDATE_VIEW_LIGHT_BEGIN).sendToTarget();
        }
    }

    @Override
    public void startTipsVoice(int now_action){
        super.startTipsVoice(now_action);
        if(!mConfig.isPlaySound())
            return;

        // 正式开始进行交互，播放相关提示语
        switch (now_action) {
            case 8:
                // 请眨眨眼
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_live_eye);
                break;
            case 16:
                // 请张张嘴
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_live_mouth);
                break;
            case 2:
                // 请缓慢转头
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_live_left);
                break;
            case 4:
                // 请缓慢转头
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_live_right);
                break;
            case 1:
                // 请正视屏幕
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_main);
                break;
            case TIPS_ACTION_DONE:
                // The action-done clip is skipped for action 1 and when the config turns it off.
                if(getCurrentAction()!=1){
                    if(mConfig.isActionDonePlayVoice()){
                        VoiceUtil.playVoice(getContext(), R.raw.lansatec_good);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void stopTipsVoice() {
        super.stopTipsVoice();
        // The base handling runs first, then any clip VoiceUtil is playing is stopped.
        VoiceUtil.stopVoice();
    }

    /**
     * Maps a detection info code to tip text and records a code in lastNoZeroTipsInfo. Any
     * non-zero code is stored first, and most cases then replace it with their own value; code 0
     * leaves the stored value and returns "".
     */
    private String getTipsByAction(int infoCode,int action) {
            int txtId = 0;
            if (infoCode != 0) {
                lastNoZeroTipsInfo = infoCode;
            }
            switch (infoCode) {
                case 4:
                    txtId = R.string.cw_live_tips_not_center;
                    lastNoZeroTipsInfo = 732;
                    break;
                case 725:
                // These codes reuse the not-centred text but keep the raw code as the stored
                // value.
                case 726:
                case 727:
                case 728:
                    txtId = R.string.cw_live_tips_not_center;
                    break;
                case 5:
                    // 请保持脸部平稳
                    txtId = R.string.cw_live_tips_not_stable;
                    lastNoZeroTipsInfo = 729;
                    break;
                case 6:
                    // 请避免光线不足
                    txtId = R.string.cw_live_tips_too_dark;
                    lastNoZeroTipsInfo = 741;
                    break;
                case 7:
                    // 请避免光线过强
                    txtId = R.string.cw_live_tips_too_bright;
                    lastNoZeroTipsInfo = 740;
                    break;
                case 2:
                    // 请靠近一点
                    txtId = R.string.cw_live_tips_too_far;
                    lastNoZeroTipsInfo = 723;
                    break;
                case 3:
                    // 请离远一点
                    txtId = R.string.cw_live_tips_too_close;

                    lastNoZeroTipsInfo = 724;
                    break;
                case 8:
                    txtId = R.string.cw_live_tips_not_center;

                    lastNoZeroTipsInfo = 731;
                    break;
                case 10:
                    // 遮挡五官
                    txtId = R.string.cw_live_tips_occlusion;
                    lastNoZeroTipsInfo = 742;
                    break;
                case 9:
                    txtId = R.string.cw_live_tips_no_face;
                    lastNoZeroTipsInfo = 700;
                    break;
                case 16:
                    txtId = R.string.cw_live_tips_mask;
                    lastNoZeroTipsInfo = 742;
                    break;
                case 15:
                    txtId = R.string.cw_live_tips_balck_glass;
                    lastNoZeroTipsInfo = 742;
                    break;
                case 701:
                    // Code 701 keeps its own value as the stored code.
                    txtId = R.string.cw_live_tips_muliple_face;
                    break;
                default:
                    break;
            }


        // Codes with no case, and 0, produce an empty string, which clears the mask text.
        if (txtId != 0) {
            return getString(txtId);
        } else {
            return "";
        }
    }

    /**
     * Inner class, so it reads the fragment's config and calls tryAgain on the fragment that
     * registered it.
     */
    public class LiveAntiBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if("action.broadcast.live.anti".equals(intent.getAction())){
                String actionStr = intent.getStringExtra("actions");
                LoggerUtil.d("CwLiveFragment.onReceive 接收到广播结果：  "+actionStr);
                // The "actions" extra becomes the new action sequence before tryAgain resets the
                // state and restarts detection.
                mConfig.platformActionSequence(actionStr);
                // 开始活体检测
                tryAgain();
            }
        }
    }

    @Override
    public void dispatchHandleMessage(Message msg) {
        // The base class sees each message first; the cases below only change views owned by this
        // fragment.
        super.dispatchHandleMessage(msg);
        switch (msg.what){
            case MESSAGE_UPDATE_TIPS_TEXT:
                // The count decides the dots: arg1 0, 1 and 2 give one, two and three dots, and 3
                // starts over at one.
                int count = msg.arg1 % 3;
                String s;
                if(count == 0)
                    s = getString(R.string.cw_live_tips_process_1_dot);
                else if(count == 1)
                    s = getString(R.string.cw_live_tips_process_2_dot);
                else
                    s = getString(R.string.cw_live_tips_process_3_dot);
                tipsTextSwitcher.setCurrentText(getString(R.string.cw_live_tips_server_live) + s);
                // The message reposts itself every 500 ms with arg1 increased, and stops only when
                // removeMessages is called for this code.
                Message message = handler.obtainMessage(CwLiveFragment.MESSAGE_UPDATE_TIPS_TEXT, ++msg.arg1, 0);
                handler.sendMessageDelayed(message, UPDATE_TIPS_PERIOD);
                break;
            case MESSAGE_RESET_VIEW:
                // Puts the views back to their pre-detection state: no mask shading, timer or
                // tips, and the tip image cleared and hidden.
                roundMaskView.setShowMasked(false);
                roundMaskView.setTimeout(0,0,0,0);
                roundMaskView.setTipsMessage("");
                mIvMask.setVisibility(View.INVISIBLE);
                tipsImageSwitcher.setImageResource(0);
                tipsImageSwitcher.setVisibility(View.GONE);
                tvBottomTips.setVisibility(View.VISIBLE);
                break;
            case MESSAGE_UPDATE_VIEW_LIGHT_BEGIN:
                // 判定阶段不显示背景
                tipsImageSwitcher.setVisibility(View.GONE);
                tvBottomTips.setVisibility(View.GONE);
                break;
            case MESSAGE_UPDATE_VIEW_DETECT_END:
                tipsTextSwitcher.setText(getString(R.string.cw_live_tips_server_live));
                tipsImageSwitcher.setVisibility(View.GONE);
                mIvMask.setVisibility(View.VISIBLE);
                tvBottomTips.setVisibility(View.VISIBLE);
                // Shading the mask and showing the inner mask image mark the end of local
                // detection while the server result is pending.
                roundMaskView.setShowMasked(true);
                break;
            case MESSAGE_UPDATE_VIEW_ACTION_BEGIN:
                tipsImageSwitcher.setVisibility(View.VISIBLE);
                tvBottomTips.setVisibility(View.GONE);
                break;
            case MESSAGE_UPDATE_VIEW_SERVER_END:
                tipsTextSwitcher.setText(getString(R.string.cw_live_tips_live_success));
                // The inner mask image switches to the success drawable while mask animation 1
                // runs.
                mIvMask.setImageResource(R.drawable.cw_live_agr_success);
                roundMaskView.startAnim(1);
                break;
        }
    }
}
