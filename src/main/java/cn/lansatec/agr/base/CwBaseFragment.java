package cn.lansatec.agr.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the SDK's pages. The host activity hands its back press to the page; by default the page
 * closes its activity.
 */
public abstract class CwBaseFragment extends Fragment {

    public CwBaseFragment() {
    }

    public void onBackPressed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
