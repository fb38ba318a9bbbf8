// Stand-in for Fragmentation (me.yokeyword:fragmentationx) SupportFragment: loads several child fragments into one container, shows one of them at a time, and reports visibility changes.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {

    /** Adds the children to containerId, leaving only the one at showPosition visible. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment, fragment.getClass().getName());
            }
            if (i == showPosition) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows showFragment and hides the other child fragments. */
    public void showHideFragment(ISupportFragment showFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child != showFragment) {
                transaction.hide(child);
            }
        }
        Fragment show = (Fragment) showFragment;
        if (show.isAdded()) {
            transaction.show(show);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onSupportInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            if (hidden) {
                onSupportInvisible();
            } else {
                onSupportVisible();
            }
        }
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }
}
