/*
 * Builds the result page from the fragment arguments. The result code picks the success or failure
 * layout, and the best-face bytes fill the picture. The live config decides whether the retry
 * button shows and whether a sound plays. The buttons and back lead to exit or retry, and each
 * first tells the config's result-page callback, if one is set, with the same code.
 */
package cn.lansatec.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.lansatec.agr.Builder;
import cn.lansatec.agr.LiveResultActivity;
import cn.lansatec.agr.R;
import cn.lansatec.agr.base.CwBaseFragment;
import cn.lansatec.agr.callback.NoDoubleClickListener;
import cn.lansatec.agr.callback.ResultPageCallback;
import cn.lansatec.agr.code.CwLiveCode;
import cn.lansatec.agr.config.CwLiveConfig;
import cn.lansatec.util.VoiceUtil;

/**
 * Result page: 618 shows the success form, any other code the failure form with the code's
 * message and, when the config allows it, a retry that opens the live screen again.
 */
public class CwLiveResultFragment extends CwBaseFragment {
    public View rootView;
    /**
     * Read in onCreateView; it is 706 when the arguments or the key are missing, which leads to
     * the failure form.
     */
    public int resultCode;
    /**
     * Image bytes from the arguments; when null or not decodable, showFace falls back to the
     * outcome's drawable.
     */
    public byte[] bestFace;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        resultCode = args == null ? 706 : args.getInt(LiveResultActivity.KEY_RESULT_CODE, 706);
        bestFace = args == null ? null : args.getByteArray(LiveResultActivity.KEY_BEST_FACE);
        CwLiveConfig config = Builder.getCwLiveConfig();
        // Only 618 counts as success, so any other code, including the 706 default, gets the
        // failure layout and message.
        boolean success = resultCode == 618;
        rootView = inflater.inflate(success ? R.layout.cw_fragment_live_result_success : R.layout.cw_fragment_live_result_fail, container, false);
        NoDoubleClickListener exitListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                exit();
            }
        };
        if (success) {
            showFace(rootView.findViewById(R.id.cw_live_success_imageview), R.drawable.cw_live_agr_success);
            rootView.findViewById(R.id.cw_live_result_pass).setOnClickListener(exitListener);
        } else {
            showFace(rootView.findViewById(R.id.cw_live_tips_imageview), R.drawable.cw_live_agr_fail);
            ((TextView) rootView.findViewById(R.id.cw_live_tips)).setText(CwLiveCode.getMessageByCode(resultCode));
            rootView.findViewById(R.id.cw_live_cancel).setOnClickListener(exitListener);
            View restart = rootView.findViewById(R.id.cw_live_restart);
            restart.setVisibility(config.isShowFailRestartButton() ? View.VISIBLE : View.GONE);
            restart.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    retry();
                }
            });
        }
        if (config.isPlaySound()) {
            VoiceUtil.playVoice(getContext(), success ? R.raw.lansatec_success : R.raw.lansatec_failed);
        }
        return rootView;
    }

    /**
     * The best face when it decodes, the outcome's picture otherwise.
     */
    private void showFace(ImageView imageView, int defaultRes) {
        // decodeByteArray returns null for bytes it cannot decode, which also sends the view to
        // the default drawable.
        Bitmap bitmap = bestFace == null ? null : BitmapFactory.decodeByteArray(bestFace, 0, bestFace.length);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(defaultRes);
        }
    }

    /**
     * Opens the live screen again with the caller's bundle, if the result page was given one.
     */
    private void retry() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ResultPageCallback callback = Builder.getCwLiveConfig().getResultPageCallback();
        if (callback != null) {
            callback.onResultPageRetry(resultCode);
        }
        // The callback hears of the retry first; then Builder's face info is cleared and the live
        // screen is relaunched.
        Builder.clearFaceInfo();
        Intent intent = new Intent(activity, Builder.getLiveActivityClass());
        // The bundle comes from this activity's own intent; if that intent carried none, the extra
        // is put as null.
        intent.putExtra(Builder.KEY_LIVE_PARAMS, activity.getIntent().getBundleExtra(Builder.KEY_LIVE_PARAMS));
        activity.startActivity(intent);
        // Finishing removes the result page from the back stack, so pressing back on the new live
        // screen does not return here.
        activity.finish();
    }

    private void exit() {
        ResultPageCallback callback = Builder.getCwLiveConfig().getResultPageCallback();
        if (callback != null) {
            callback.onResultPageExit(resultCode);
        }
        // The base class's handling is called directly, because this class's onBackPressed calls
        // exit and would loop.
        super.onBackPressed();
    }

    /**
     * LiveResultActivity has already closed itself; back counts as exit.
     */
    @Override
    public void onBackPressed() {
        exit();
    }
}
