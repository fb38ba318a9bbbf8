/*
 * Gives activities a single loading dialog and a single toast, and either can be requested from
 * any thread. Work that starts off the main thread is posted through runOnUiThread, and nothing is
 * shown once the activity is finishing or destroyed. Helpers for the common title bar set its text
 * and make its back frame finish the activity.
 */
package com.app.jagles.sdk.activity.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.TextUtilsCompat;

import com.app.jagles.R;
import com.app.jagles.sdk.dialog.LoadingDialog;

import java.util.Locale;

/**
 * <p>
 * Base activity
 * </p>
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created the first time showLoading runs and reused after that. It stays null if loading was
     * never shown.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the last toast shown so the next call can cancel it, which keeps only the newest
     * message on screen.
     */
    private Toast mToast;

    protected final void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            // The listener is attached once, when the dialog is created. It calls the
            // onLoadingDismiss hook on every dismiss, including one triggered by dismissLoading.
            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onLoadingDismiss();
                }
            });
        }
        // Skips the show when the dialog is already visible, so repeated calls do not stack.
        if (!mLoadingDialog.isShowing()) {
            showDialog(mLoadingDialog);
        }
    }

    protected void onLoadingDismiss() {

    }

    protected final void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected final boolean isLoading() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    private void showDialog(Dialog mDialog) {
        if (mDialog == null) {
            return;
        }

        // The main thread is recognised by the name "main". On any other thread the show is
        // posted, and isFinishing is checked again when it runs because the activity may have
        // begun finishing in the meantime.
        if (Thread.currentThread().getName().equals("main")) {
            if (!isFinishing()) {
                mDialog.show();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        mDialog.show();
                    }
                }
            });
        }

    }

    protected void showToast(int resId) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        showToast(getSourceString(resId));
    }

    protected void showToast(final String text) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        showTextToast(text);
    }

    private void showTextToast(final String text) {
        if (Thread.currentThread().getName().equals("main")) {
            // The toast is created either here on the main thread or inside the posted runnable,
            // so mToast is only assigned on the UI thread.
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mToast = Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT);
                    mToast.show();
                }
            });
        }

    }

    protected final String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    protected void setBaseTitle(final String title) {
        // Does nothing when the layout has no common_title_tv.
        TextView mTvTitle = findViewById(R.id.common_title_tv);
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    protected void bindFinish() {
        // The content view must already contain common_title_back_fl before this is called.
        View mRightBottomBack = findViewById(R.id.common_title_back_fl);
        mRightBottomBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // In right-to-left locales the back frame is rotated 180 degrees so that its arrow is
        // mirrored.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            mRightBottomBack.setRotation(180f);
        }
    }
}
