package cn.quaviro.dfchatlib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes on a screen, from the change of the window's visible
 * height.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View mContentView;
    private int mLastVisibleHeight;
    private boolean mShowing;
    private KeyBoardListener mKeyBoardListener;

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        if (mContentView != null) {
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();
        if (mLastVisibleHeight == 0) {
            mLastVisibleHeight = visibleHeight;
            return;
        }
        int screenHeight = mContentView.getRootView().getHeight();
        int keyboardHeight = screenHeight - rect.bottom;
        // A keyboard takes more than a sixth of the screen; smaller changes are bars coming and going.
        boolean showing = keyboardHeight > screenHeight / 6;
        if (showing != mShowing && mKeyBoardListener != null) {
            mKeyBoardListener.onKeyboardChange(showing, showing ? keyboardHeight : 0);
        }
        mShowing = showing;
        mLastVisibleHeight = visibleHeight;
    }
}
