package cn.lansatec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.lansatec.agr.Builder;
import cn.lansatec.agr.Constants;
import cn.lansatec.agr.R;
import cn.lansatec.agr.base.CwBaseFragment;
import cn.lansatec.agr.callback.NoDoubleClickListener;

/**
 * Ready page: shows the tips for face, light and voice, and its start button opens the live
 * screen with the caller's bundle.
 */
public class CwLiveStartFragment extends CwBaseFragment {
    public View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cw_fragment_live_start, container, false);
        rootView.findViewById(R.id.cw_start_live_button).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startLive();
            }
        });
        rootView.findViewById(R.id.cw_agr_btn_back).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
        return rootView;
    }

    /**
     * The ready page does not come back: the live screen takes its place, with the bundle the
     * caller gave to the ready page (LiveStartActivity does not hand it on to the fragment).
     */
    private void startLive() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, Builder.getLiveActivityClass());
        intent.putExtra(Builder.KEY_LIVE_PARAMS, activity.getIntent().getBundleExtra(Builder.KEY_LIVE_PARAMS));
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        if (Builder.getCwLiveConfig().getFrontDetectCallback() != null) {
            Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessCancel(Constants.LIVE_START_CANCEL);
        }
        super.onBackPressed();
    }
}
