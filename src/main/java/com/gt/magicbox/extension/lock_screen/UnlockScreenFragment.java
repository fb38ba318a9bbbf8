/*
 * Unlocks the screen with a drawn pattern, checked against the gesture string kept in Hawk. A
 * match clears the lock flag and finishes LockScreenActivity. When the host came from the settings
 * screen, it first sets the CLOSE_SELF result. A mismatch shows the pattern as wrong with a red
 * message and clears it 400 ms later. Clearing the pattern resets the view mode. The fields are
 * filled by the generated binding, and the "forgot" text switches the activity to password unlock.
 */
package com.gt.magicbox.extension.lock_screen;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.gt.magicbox.R;
import com.gt.magicbox.setting.LockScreenSettingActivity;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class UnlockScreenFragment extends Fragment {

    /**
     * These four views are set by UnlockScreenFragment_ViewBinding and nulled again on unbind.
     */
    TextView unlockScreenFragment_textView_unLockScreen;

    PatternLockView unlockScreenFragment_patternLockView_unLockScreen;

    TextView unlockScreenFragment_textView_forgotGesturePSW;

    RelativeLayout unlockScreenFragment_relativeLayout_unLockScreen;

    private LockScreenActivity mActivity;

    private View rootView;

    /**
     * Kept so onDestroyView can release the bindings; it is nulled there so unbind runs once per
     * view.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_unlock_screen, container, false);
        mActivity = (LockScreenActivity) getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        unlockScreenFragment_patternLockView_unLockScreen.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The drawn dots are turned into a string by PatternLockUtils and compared with
                // the saved gesture string.
                if (Hawk.get("gesturePSW", "").equals(PatternLockUtils.patternToString(unlockScreenFragment_patternLockView_unLockScreen, pattern))) {
                    // The CLOSE_SELF result is only set when the host reports it was opened from
                    // the settings screen.
                    if (mActivity.isFromSettingActivity()) {
                        mActivity.setResult(LockScreenSettingActivity.CLOSE_SELF);
                    }
                    // Hawk persists the unlocked state before the activity closes.
                    Hawk.put("isLockScreen", false);
                    mActivity.finish();
                } else {
                    unlockScreenFragment_patternLockView_unLockScreen.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    unlockScreenFragment_textView_unLockScreen.setTextColor(getResources().getColor(R.color.red_member));
                    unlockScreenFragment_textView_unLockScreen.setText("图案错误");
                    // After 400 ms the wrong pattern is cleared, which triggers onCleared below.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been destroyed during the delay; unbind then nulls
                            // this field, so the check avoids a NullPointerException.
                            if (unlockScreenFragment_patternLockView_unLockScreen != null) {
                                unlockScreenFragment_patternLockView_unLockScreen.clearPattern();
                            }
                        }
                    }, 400);
                }
            }

            @Override
            public void onCleared() {
                // Returns the dots to normal styling, so the next attempt is not drawn in the
                // wrong state.
                unlockScreenFragment_patternLockView_unLockScreen.setViewMode(PatternLockView.PatternViewMode.CORRECT);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Reached from the "forgot gesture" text; it asks the activity for the password unlock view.
     */
    public void onViewClicked() {
        mActivity.setViewVisibilityWithType(LockScreenActivity.PSW_UNLOCK);
    }
}
