package com.gt.magicbox.extension.lock_screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.orhanobut.hawk.Hawk;

/**
 * Shown on the lock-screen host once a gesture password is stored: lock the screen now, or turn the
 * gesture lock off (the stored gesture is removed).
 */
public class SetGestureSuccessFragment extends Fragment {
    RelativeLayout setGestureSuccessFragment_relativeLayout_setGesturePSWSuccess;

    private LockScreenActivity mActivity;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set_gesture_success, container, false);
        mActivity = (LockScreenActivity) getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setGestureSuccessFragment_relativeLayout_success_lockScreen:
                mActivity.setViewVisibilityWithType(LockScreenActivity.UNLOCK_SCREEN);
                break;
            case R.id.setGestureSuccessFragment_relativeLayout_success_close:
                Hawk.delete("gesturePSW");
                mActivity.setViewVisibilityWithType(LockScreenActivity.LOCK_SCREEN);
                break;
        }
    }
}
