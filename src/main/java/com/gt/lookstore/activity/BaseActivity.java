/*
 * Wraps every screen in a shared toolbar frame. onCreate installs activity_base, and the
 * overridden setContentView places the subclass layout in the toolbar's parent, shifted down by
 * the toolbar height. Subclasses must therefore call super.onCreate before setContentView, and
 * must call it before any toolbar setter, because initView finds those views. The class also owns
 * one lazily created WaitDialog, which showDialog, hideDialog and setDialogText share.
 */
package com.gt.lookstore.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gt.lookstore.R;
import com.gt.lookstore.utils.WaitDialog;

public class BaseActivity extends AppCompatActivity {

    private ImageView returnBtn, moreBtn;
    private TextView titleTv, returnTv;
    private View activityView;
    private RelativeLayout mToolbar;
    private WaitDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The super call bypasses the override below, which depends on mToolbar and so cannot run
        // until initView has found it.
        super.setContentView(R.layout.activity_base);

        initView();
        setStatusBar(Color.WHITE);

    }

    private void initView() {
        mToolbar = findViewById(R.id.base_toolbar);
        returnBtn = findViewById(R.id.toolbar_back);
        moreBtn = findViewById(R.id.toolbar_more);
        returnTv = findViewById(R.id.toolbar_back_tv);
        titleTv = findViewById(R.id.toolbar_title_tv);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow and the return text both act as the system back action.
                onBackPressed();
            }
        });
        returnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * A white bar gets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so its icons draw dark; other colours keep
     * light icons. Below Lollipop, or below Marshmallow for a white bar, nothing is changed.
     */
    public void setStatusBar(int color) {
        // Traces: API 21 with white changes nothing; API 22 with red sets only LAYOUT_STABLE and
        // the colour; API 23 with white also adds the light-status-bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && color != Color.WHITE)) {
            View decorView = getWindow().getDecorView();
            int option;
            if (color == Color.WHITE) {
                option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else {
                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(color);
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated without a parent and then attached beside the toolbar, in the
        // toolbar's parent.
        activityView = LayoutInflater.from(this).inflate(layoutResID, null, false);
        ((ViewGroup) mToolbar.getParent()).addView(activityView);
        // The cast holds only if the parent hands out FrameLayout.LayoutParams, for example when
        // the parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activityView.getLayoutParams();
        // A top margin equal to toolbar_height starts the content just below the toolbar instead
        // of under it.
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.toolbar_height), 0, 0);
    }

    public void setToolBarTitle(String id) {
        titleTv.setText(id);
    }

    public void goneToolBar() {
        // activityView is null until setContentView has run, so this must be called after it.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activityView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        activityView.setLayoutParams(layoutParams);
        // The margin is removed first, so the content moves up into the space the toolbar leaves.
        mToolbar.setVisibility(View.GONE);
    }

    public void setReturnBtn(int visibility) {
        returnBtn.setVisibility(visibility);
    }

    public void setReturnTv(String returnTvStr) {
        // null hides the return text; any other string, including "", shows it with that text.
        if (returnTvStr == null) {
            returnTv.setVisibility(View.GONE);
        } else {
            returnTv.setVisibility(View.VISIBLE);
            returnTv.setText(returnTvStr);
        }

    }

    public void setMoreBtn(int visibility) {
        moreBtn.setVisibility(visibility);
    }
    public void setMoreBtnOnClickedListener(View.OnClickListener onClickedListener){
        moreBtn.setOnClickListener(onClickedListener);
    }

    public void showDialog() {
        // Created on first use and reused afterwards, so repeated calls show the same dialog.
        if (dialog == null) {
            dialog = new WaitDialog(this, 2);
        }
        dialog.show();
    }

    public void hideDialog() {
        // Calling this before any showDialog does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setDialogText(String s) {
        // Before the first showDialog there is no dialog, so the text is dropped rather than kept
        // for later.
        if (dialog != null) {
            dialog.setText_msg(s);
        }
    }


}
