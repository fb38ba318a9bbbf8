/*
 * Runs the lock-screen flow in one container, switching among five fragment instances that are
 * created once. The intent's type extra (default LOCK_SCREEN) and two setting flags are read once
 * at creation. The type then picks the toolbar title, the back button and the fragment through
 * setViewVisibilityWithType, which the fragments also call to move from step to step. The stored
 * gesture password and the isLockScreen flag in Hawk are shared with those fragments.
 */
package com.gt.magicbox.extension.lock_screen;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class LockScreenActivity extends BaseActivity {
    @BindView(R.id.LockScreenActivity_relativeLayout_container)
    RelativeLayout LockScreenActivity_relativeLayout_container;
    /**
     * Flow types passed as the intent's type extra. They are not fragment list indexes;
     * setViewVisibilityWithType maps each type to a fragment.
     */
    public static final int LOCK_SCREEN = 0;
    public static final int SET_GESTURE_PSW = 1;
    public static final int UPDATE_GESTURE_PSW = 2;
    public static final int UNLOCK_SCREEN = 3;
    public static final int PSW_UNLOCK = 4;


    /**
     * Exposed through the getters below. The gesture-setting fragment uses them to choose where to
     * go after a new password is saved.
     */
    private boolean isFromSettingActivity = false;
    private boolean isLockScreenFromSetting;
    /**
     * Current flow type, kept up to date by setViewVisibilityWithType so onKeyDown can tell when
     * the password-unlock step is showing.
     */
    private int type;

    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Order matters because changeCurrentFragment indexes this list. Reordering the adds in
     * iniData changes which screen each type shows.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private int lastIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            isFromSettingActivity = getIntent().getBooleanExtra("isFromSettingActivity", false);
            isLockScreenFromSetting = getIntent().getBooleanExtra("isLockScreenFromSetting", false);
        }
        // The fragment list must be filled before setViewVisibilityWithType indexes into it.
        iniData();
        initView();
        setViewVisibilityWithType(type);
    }

    private void iniData() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        PswUnlockFragment pswUnlockFragment = new PswUnlockFragment();
        SetGestureSuccessFragment setGestureSuccessFragment = new SetGestureSuccessFragment();
        SettingGesturePSWFragment settingGesturePSWFragment = new SettingGesturePSWFragment();
        UnlockScreenFragment unlockScreenFragment = new UnlockScreenFragment();
        UnSetGesturePSWFragment unSetGesturePSWFragment = new UnSetGesturePSWFragment();
        // Resulting indexes: 0 unset, 1 setting, 2 success, 3 unlock, 4 password unlock. Only
        // types 3 and 4 equal their index.
        fragmentList.add(unSetGesturePSWFragment);
        fragmentList.add(settingGesturePSWFragment);
        fragmentList.add(setGestureSuccessFragment);
        fragmentList.add(unlockScreenFragment);
        fragmentList.add(pswUnlockFragment);
    }

    private void initView() {
    }

    /**
     * A new transaction is begun on each call because a committed transaction cannot be committed
     * again. The replace removes whatever fragment the container held, so only one step shows at a
     * time.
     */
    private void changeCurrentFragment(int index) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        lastIndex = index;
        transaction.replace(R.id.LockScreenActivity_relativeLayout_container, fragmentList.get(index));
        transaction.commit();
    }

    public void setViewVisibilityWithType(int type) {
        this.type = type;
        // The stored flag is only logged here. Of the cases below, only UNLOCK_SCREEN writes it,
        // and it sets it to true.
        if (Hawk.get("isLockScreen", false)) {
            LogUtils.d("isLockScreen:true");
        } else {
            LogUtils.d("isLockScreen:false");
        }
        // A type outside 0–4 matches no case, so the title, the back button and the fragment stay
        // unchanged.
        switch (type) {
            case LOCK_SCREEN:
                makeBackVisible();
                setToolBarTitle("锁屏");
                // Example: a first-time user with no stored gesture gets fragment 0. Once a
                // gesture has been saved, the same type shows fragment 2.
                if (Hawk.get("gesturePSW") != null) {//gesture password already set
                    changeCurrentFragment(2);
                } else {//no gesture password set yet
                    changeCurrentFragment(0);
                }
                break;
            case SET_GESTURE_PSW:
                setToolBarTitle("设置手势密码");
                makeBackVisible();
                changeCurrentFragment(1);
                break;
            case UPDATE_GESTURE_PSW:
                setToolBarTitle("修改手势密码");
                makeBackVisible();
                changeCurrentFragment(1);
                break;
            case UNLOCK_SCREEN:
                // Marks the device as locked before showing the unlock step. The password fragment
                // sets the flag back to false after a successful login.
                Hawk.put("isLockScreen", true);
                setToolBarTitle("解锁");
                goneBack();
                changeCurrentFragment(3);
                break;
            case PSW_UNLOCK:
                setToolBarTitle("密码解锁");
                makeBackVisible();
                changeCurrentFragment(4);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here, so the key never finishes the activity. Only from
        // PSW_UNLOCK does it step back to the unlock screen; other keys go to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && isGoneBack()) {
            return true;//do nothing
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == PSW_UNLOCK) {//back to UNLOCK_SCREEN
                setViewVisibilityWithType(UNLOCK_SCREEN);
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


    public int getType() {
        return type;
    }

    public boolean isFromSettingActivity() {
        return isFromSettingActivity;
    }

    public boolean isLockScreenFromSetting() {
        return isLockScreenFromSetting;
    }
}
