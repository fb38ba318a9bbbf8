/*
 * Shows the screen for when no gesture password is set, and hands control back to the hosting
 * LockScreenActivity once the user taps the "go set" layout. The click reaches onViewClicked
 * through the ButterKnife binding created in onCreateView.
 */
package com.gt.magicbox.extension.lock_screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gt.magicbox.R;

public class UnSetGesturePSWFragment extends Fragment {

    private LockScreenActivity mActivity;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_unset_gesture_psw, container, false);
        // The cast requires the host to be LockScreenActivity; any other host throws
        // ClassCastException here.
        mActivity = (LockScreenActivity) getActivity();
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unSetScreenPSWFragment_relativeLayout_goSetGesturePSW:
                // The activity decides what to show next; this fragment only requests the
                // set-gesture view.
                mActivity.setViewVisibilityWithType(LockScreenActivity.SET_GESTURE_PSW);
                break;
        }
    }
}
