/*
 * Unlocks the screen with the account password instead of a gesture. Each time the fragment
 * resumes, it shows the stored user name, resets the error state and points the activity's back
 * click at the unlock step. On pause, the back click reverts to onBackPressed. Tapping the unlock
 * area sends the device ID, the stored user name and the typed password to the login API. A
 * successful login clears the isLockScreen flag in Hawk and finishes LockScreenActivity.
 */
package com.gt.magicbox.extension.lock_screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.LoginBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;

public class PswUnlockFragment extends Fragment {

    private View rootView;
    private LockScreenActivity mActivity;

    @BindView(R.id.pswUnlockFragment_editText_PSWUnlock_user)
    EditText pswUnlockFragment_editText_PSWUnlock_user;
    @BindView(R.id.pswUnlockFragment_editText_PSWUnlock_PSW)
    EditText pswUnlockFragment_editText_PSWUnlock_PSW;
    @BindView(R.id.pswUnlockFragment_textView_PSWUnlock_wrongToast)
    TextView pswUnlockFragment_textView_PSWUnlock_wrongToast;
    @BindView(R.id.pswUnlockFragment_relativeLayout_PSWUnlock_unlock)
    RelativeLayout pswUnlockFragment_relativeLayout_PSWUnlock_unlock;
    @BindView(R.id.pswUnlockFragment_relativeLayout_PSWUnlock)
    RelativeLayout pswUnlockFragment_relativeLayout_PSWUnlock;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_psw_unlock, container, false);
        // Assumes the host is LockScreenActivity; any other host throws ClassCastException here.
        mActivity = (LockScreenActivity) getActivity();
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the red border and message left by an earlier wrong attempt are
        // cleared each time this step reappears.
        initView();
    }

    private void initView() {
        // The Object cast selects String.valueOf(Object). A stored String is therefore not passed
        // to the char[] overload, and a missing name shows as "null".
        pswUnlockFragment_editText_PSWUnlock_user.setText("账户： " + String.valueOf((Object) Hawk.get("userName")));
        pswUnlockFragment_textView_PSWUnlock_wrongToast.setVisibility(View.GONE);
        pswUnlockFragment_editText_PSWUnlock_PSW.setBackground(getResources().getDrawable(R.drawable.shape_bg_gray_white_stroke));

        // While this step is showing, the back click returns to the gesture unlock step instead of
        // leaving.
        mActivity.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setViewVisibilityWithType(LockScreenActivity.UNLOCK_SCREEN);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the default back behaviour so the override does not outlast this step.
        mActivity.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick(R.id.pswUnlockFragment_relativeLayout_PSWUnlock_unlock)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pswUnlockFragment_relativeLayout_PSWUnlock_unlock:
                // The field text is sent exactly as typed, so an empty password still makes a
                // request.
                verifyUserPsw(pswUnlockFragment_editText_PSWUnlock_PSW.getText().toString());
                break;
        }
    }

    /**
     * The dialog is dismissed in the success, failure and error callbacks, and the callbacks
     * update this fragment's views directly.
     */
    public void verifyUserPsw(String psw) {
        LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(
                getActivity(), "正在验证中...");
        HttpCall.getApiService().userLogin(PhoneUtils.getDeviceUniqueID(), (String) Hawk.get("userName")
                , psw)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        if (loginBean != null) {
                            if (loadingProgressDialog != null) {
                                loadingProgressDialog.dismiss();
                            }
                            // Clearing the flag before finish records that the device is unlocked.
                            // Only a non-null login result reaches this line.
                            Hawk.put("isLockScreen", false);
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onFailure(int e, String msg) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        // Only codes 999 and 1 turn the password border red and show the message.
                        // Every failure still reaches the base handler afterwards.
                        if (e == 999 || e == 1) {//wrong password
                            pswUnlockFragment_editText_PSWUnlock_PSW.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_white_stroke));
                            pswUnlockFragment_textView_PSWUnlock_wrongToast.setVisibility(View.VISIBLE);
                        }
                        super.onFailure(e, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        super.onError(e);
                    }
                });
    }
}
