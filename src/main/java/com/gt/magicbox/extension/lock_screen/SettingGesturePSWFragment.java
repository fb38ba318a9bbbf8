/*
 * Records a new gesture password by having the user draw the same pattern twice. The first valid
 * drawing is held in the GesturePointView, and the second is compared with it. On a match, the
 * pattern string is saved in Hawk under gesturePSW. What happens next depends on
 * LockScreenActivity's two setting flags: the unlock step, a return to settings with a result, or
 * the lock-screen step.
 */
package com.gt.magicbox.extension.lock_screen;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.gt.magicbox.R;
import com.gt.magicbox.setting.LockScreenSettingActivity;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.view.GesturePointView;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class SettingGesturePSWFragment extends Fragment {
    private LockScreenActivity mActivity;
    private View rootView;
    @BindView(R.id.settingGesturePSWFragment_gesturePointView)
    GesturePointView settingGesturePSWFragment_gesturePointView;
    @BindView(R.id.settingGesturePSWFragment_textView_settingGesturePSW)
    TextView settingGesturePSWFragment_textView_settingGesturePSW;
    @BindView(R.id.settingGesturePSWFragment_patternLockView_settingGesturePSW)
    PatternLockView settingGesturePSWFragment_patternLockView_settingGesturePSW;
    @BindView(R.id.settingGesturePSWFragment_relativeLayout_settingGesturePSW)
    RelativeLayout settingGesturePSWFragment_relativeLayout_settingGesturePSW;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting_gesture_psw, container, false);
        // Assumes the host is LockScreenActivity, because the listener calls its flow methods and
        // getters.
        mActivity = (LockScreenActivity) getActivity();
        ButterKnife.bind(this, rootView);

        // Must run after binding, since the listener is attached to a bound view.
        initView();
        return rootView;
    }

    private void initView() {
        settingGesturePSWFragment_patternLockView_settingGesturePSW.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // Patterns of three or fewer dots are rejected: three dots fail and four pass. A
                // rejected drawing leaves the held first pattern untouched.
                if (pattern.size() <= 3) {//光标不能够划过最小数量限制的点
                    settingGesturePSWFragment_patternLockView_settingGesturePSW.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    settingGesturePSWFragment_textView_settingGesturePSW.setTextColor(getResources().getColor(R.color.red_member));
                    settingGesturePSWFragment_textView_settingGesturePSW.setText("至少连续绘制4个点");
                    // The 400 ms delay keeps the red pattern on screen for a moment before it is
                    // cleared.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            settingGesturePSWFragment_patternLockView_settingGesturePSW.clearPattern();
                        }
                    }, 400);
                    return;
                }
                // The string reflects the drawn dots in order, so the same dots drawn in a
                // different order give a different password.
                final String curruntPassword = PatternLockUtils.patternToString(settingGesturePSWFragment_patternLockView_settingGesturePSW, pattern);//光标所点位置对应的密码
                // An empty held value means this is the first drawing. The held value is the only
                // state carried between the two drawings.
                if (TextUtils.isEmpty(settingGesturePSWFragment_gesturePointView.getGesturePsw())) {//first draw
                    settingGesturePSWFragment_patternLockView_settingGesturePSW.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                    settingGesturePSWFragment_textView_settingGesturePSW.setTextColor(getResources().getColor(R.color.black));
                    settingGesturePSWFragment_textView_settingGesturePSW.setText("再次确认手势密码");
                    settingGesturePSWFragment_gesturePointView.setGesturePsw(curruntPassword);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            settingGesturePSWFragment_patternLockView_settingGesturePSW.clearPattern();
                        }
                    }, 400);

                } else {//second draw
                    LogUtils.d("GesturePSW: confirm drawn");
                    if (curruntPassword.equals(settingGesturePSWFragment_gesturePointView.getGesturePsw())) {//两次密码一致
                        // Saved before navigating, so LOCK_SCREEN below finds a password and shows
                        // the success step (index 2) instead of the unset one.
                        Hawk.put("gesturePSW", curruntPassword);
                        if (mActivity.isFromSettingActivity()) {//from setting activity
                            // When the flow came from settings, a lock-screen request goes
                            // straight to the unlock step. Otherwise, settings receives
                            // UPDATE_SELF and this activity closes.
                            if (mActivity.isLockScreenFromSetting()) {//lock screen from setting
                                mActivity.setViewVisibilityWithType(LockScreenActivity.UNLOCK_SCREEN);
                            } else {
                                mActivity.setResult(LockScreenSettingActivity.UPDATE_SELF);
                                mActivity.finish();
                            }
                        } else {
                            mActivity.setViewVisibilityWithType(LockScreenActivity.LOCK_SCREEN);
                            // Emptying the held value lets a later visit to this step start again
                            // from a first drawing.
                            settingGesturePSWFragment_gesturePointView.setGesturePsw("");//clear gesture password
                        }
                    } else {//两次密码不一致
                        // A mismatch keeps the held first drawing, so only the confirmation has to
                        // be redrawn.
                        settingGesturePSWFragment_patternLockView_settingGesturePSW.setViewMode(PatternLockView.PatternViewMode.WRONG);
                        settingGesturePSWFragment_textView_settingGesturePSW.setTextColor(getResources().getColor(R.color.red_member));
                        settingGesturePSWFragment_textView_settingGesturePSW.setText("两次绘制的密码不一致，请再次绘制");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                settingGesturePSWFragment_patternLockView_settingGesturePSW.clearPattern();
                            }
                        }, 400);
                    }
                }
            }

            @Override
            public void onCleared() {
                // Resets the mode after each clear, so the red display from a rejected or
                // mismatched drawing does not carry into the next attempt.
                settingGesturePSWFragment_patternLockView_settingGesturePSW.setViewMode(PatternLockView.PatternViewMode.CORRECT);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
