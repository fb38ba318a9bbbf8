/*
 * Base screen that puts every subclass layout beneath a shared toolbar with back, title, tip and
 * more controls, and offers a waiting dialog. onCreate installs the base layout and finds the
 * toolbar views. The overridden setContentView then adds the subclass layout beside the toolbar,
 * so subclasses must call super.onCreate before setContentView. The dialog methods share one
 * lazily created WaitDialog.
 */
package com.gt.electronic_scale.activity;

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

import com.gt.electronic_scale.R;
import com.gt.electronic_scale.utils.WaitDialog;

public class BaseActivity extends AppCompatActivity {

    private RelativeLayout mToolbar;
    private ImageView returnBtn, moreBtn;
    private TextView returnTv, titleTv, moreTipTv;

    private View activityView;
    private WaitDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.setContentView is called directly, because this class's override adds to the
        // toolbar's parent, which does not exist yet.
        super.setContentView(R.layout.activity_base_layout);
        initView();
        // 0xffffffff is -1 as an int, so this call takes the light status bar branch below.
        setStatusBar(0xffffffff);

    }

    private void initView() {
        mToolbar = findViewById(R.id.base_toolbar);
        returnBtn = findViewById(R.id.toolbar_back);
        moreBtn = findViewById(R.id.toolbar_more);
        returnTv = findViewById(R.id.toolbar_back_tv);
        titleTv = findViewById(R.id.toolbar_title_tv);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.onBackPressed();
            }
        });

        returnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.onBackPressed();
            }
        });

        moreTipTv = findViewById(R.id.toolbar_tip);

    }

    public void setStatusBar(int color) {
        //状态栏为白色(0xffffffff)时，使用深色状态栏图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && color != -1)) {
            if (color == -1) {
                getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // setStatusBarColor needs API 21 and dark icons API 23, hence the version check.
            getWindow().setStatusBarColor(color);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null, false);
        ViewGroup currentView = (ViewGroup) mToolbar.getParent();
        currentView.addView(view);
        activityView = view;
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) view
                .getLayoutParams();
        // The cast relies on the toolbar's parent being a FrameLayout. The margin, toolbar_height
        // in pixels, changes the params the view got from addView and pushes the content below the
        // toolbar.
        params2.setMargins(0, (int) getResources().getDimension(R.dimen.toolbar_height), 0, 0);

    }

    public void setToolBarTitle(String title) {
        titleTv.setText(title);
    }

    public void setReturnBtn(int visibility) {
        returnBtn.setVisibility(visibility);
    }

    public void setReturnTv(String text) {
        // null hides the return text; any other string, even an empty one, shows it.
        if (text == null) {
            returnTv.setVisibility(View.GONE);
        } else {
            returnTv.setVisibility(View.VISIBLE);
            returnTv.setText(text);
        }
    }

    public void setMoreBtnVisible(int visibly) {
        // GONE becomes INVISIBLE at a third of the width, so the button still holds space; 90 px
        // becomes 30, and a second call shrinks it to 10.
        if (visibly == View.GONE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) moreBtn.getLayoutParams();
            lp.width /= 3;
            moreBtn.setLayoutParams(lp);
            moreBtn.setVisibility(View.INVISIBLE);
        } else {
            moreBtn.setVisibility(visibly);
        }
    }

    public void setMoreBtnOnClickedListener(View.OnClickListener onClickedListener) {
        moreBtn.setOnClickListener(onClickedListener);
    }

    public void setMoreIco(int resourceID) {
        moreBtn.setImageResource(resourceID);
    }

    public void setToolbarTip(String text) {
        moreTipTv.setText(text);
    }

    public void setToolBarTipOnClickedListener(View.OnClickListener onClickedListener) {
        moreTipTv.setOnClickListener(onClickedListener);
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new WaitDialog(this, 2);
        }
        dialog.show();
    }

    public void showDialog(String text) {
        // A dialog that already exists is reused and this text is ignored; setDialogText changes
        // the text of a shown dialog.
        if (dialog == null) {
            dialog = new WaitDialog(this, 3, text);
        }
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes the next showDialog build a fresh dialog.
            dialog = null;
        }
    }

    public void setDialogText(String text) {
        if (dialog != null) {
            dialog.setText_msg(text);
        }
    }

}
