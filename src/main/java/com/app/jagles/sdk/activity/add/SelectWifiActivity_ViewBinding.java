/*
 * Connects SelectWifiActivity's view fields to layout views by id using ButterKnife helpers and
 * wires the Next container and the eye icon to onNextClicked and onEyeClicked through debouncing
 * click listeners. The constructor does every lookup and fails on any missing required view, while
 * unbind clears the same fields and listeners and may run only once.
 */
package com.app.jagles.sdk.activity.add;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.JARecyclerView;

public class SelectWifiActivity_ViewBinding implements Unbinder {
    private SelectWifiActivity target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the target
     * fields are cleared.
     */
    private View viewCommonTitleRightFl;
    private View viewEyeIv;

    public SelectWifiActivity_ViewBinding(SelectWifiActivity target) {
        // Looks views up in the window's decor view, which holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectWifiActivity_ViewBinding(final SelectWifiActivity target, View source) {
        this.target = target;

        View view;
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        // The same view fills the mCommonTitleRightFl field and receives the Next click listener.
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onNextClicked'");
        target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        viewCommonTitleRightFl = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap
        // starts setup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNextClicked();
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mSSIDEdt = Utils.findRequiredViewAsType(source, R.id.ssid_edt, "field 'mSSIDEdt'", EditText.class);
        target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.eye_iv, "field 'mEyeIv' and method 'onEyeClicked'");
        target.mEyeIv = Utils.castView(view, R.id.eye_iv, "field 'mEyeIv'", ImageView.class);
        viewEyeIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEyeClicked();
            }
        });
        target.mWifiListLl = Utils.findRequiredViewAsType(source, R.id.wifi_list_ll, "field 'mWifiListLl'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wifi_list_rv, "field 'mRecyclerView'", JARecyclerView.class);
        target.mWifiNoticeTv = Utils.findRequiredViewAsType(source, R.id.wifi_notice_tv, "field 'mWifiNoticeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectWifiActivity target = this.target;
        // A second call finds target already null and throws, so bindings are cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;
        target.mTitleTv = null;
        target.mSSIDEdt = null;
        target.mPasswordEdt = null;
        target.mEyeIv = null;
        target.mWifiListLl = null;
        target.mRecyclerView = null;
        target.mWifiNoticeTv = null;

        // Removing the listeners releases the anonymous classes that hold the activity, so the
        // views no longer reference it.
        viewCommonTitleRightFl.setOnClickListener(null);
        viewCommonTitleRightFl = null;
        viewEyeIv.setOnClickListener(null);
        viewEyeIv = null;
    }
}
