/*
 * Shows a small popup menu under an anchor view, right-aligned to it, and reports item taps
 * through OnMenuItemClickListener together with the menu type. The constructor builds the menu
 * content for the given INIT_TYPE. That step also measures the content and computes both the
 * screen position and an exclusion box around the anchor, and then the constructor creates the
 * PopupWindow. A touch interceptor uses that box so that touches on the anchor's area are consumed
 * instead of counting as outside touches. show() and dismiss() only act when the window's showing
 * state calls for it.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;

public class FactoryMenuPopupWindow {
    /**
     * 当前popupwindow实例
     */
    private PopupWindow mPopupWindow;
    /**
     * 回调接口对象
     */
    private OnMenuItemClickListener mListener;

    private Context mContext;

    /**
     * 当前要展示的popupwindow的类型
     */
    private INIT_TYPE mCurrentType;

    /**
     * 绑定popupwindow的view
     */
    private View mAnchorView;

    /**
     * 边界
     */
    private int[] mBorder;

    /**
     * Screen position for showAtLocation, computed once in calcLocation during construction. The
     * anchor must already be laid out at that point, because a width or height of 0 shifts the
     * popup.
     */
    private Point mLocation;

    /**
     * Holds the content built by init(). For DisplaySetting this is a DisplayMenu.
     */
    public BaseMenu mBaseMenu;

    /**
     * 初始化popupwindow的枚举
     */
    public enum INIT_TYPE {
        /** 工程机出图设置 */
        DisplaySetting
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, INIT_TYPE currentType);
    }

    public FactoryMenuPopupWindow(Context context, View anchorView, INIT_TYPE currentType) {
        mContext = context;
        mAnchorView = anchorView;
        mCurrentType = currentType;
        init();
    }

    /**
     * Order matters here: constructing DisplayMenu sets mBorder and mLocation through
     * calcLocation, and initPopupWindow then uses its contentView. The interceptor later reads
     * mBorder.
     */
    private void init () {
        switch (mCurrentType) {
            case DisplaySetting:
                mBaseMenu = new DisplayMenu(mContext);
                break;
            default:
                break;
        }
        initPopupWindow(mBaseMenu.contentView);
    }

    /**
     * 初始化popupwindow对象，同时设置点击PopupWindow外部关闭此window
     */
    private void initPopupWindow(View contentView) {
        // Outside touch and focus are enabled so that a tap outside the popup reaches the
        // interceptor below as ACTION_OUTSIDE.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int act = event.getAction();
                switch (act) {
                    // Returning true for an outside touch inside the mBorder box consumes it. Any
                    // other touch returns false and keeps the PopupWindow's default handling.
                    case MotionEvent.ACTION_OUTSIDE:
                        float x = event.getX();
                        float y = event.getY();
                        if (x >= mBorder[0] && x <= mBorder[1] && y >= mBorder[2]
                                && y <= mBorder[3]) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * popupwindow是否正在显示
     */
    public boolean isShowing() {
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        }
        return false;
    }

    /**
     * 展示popupwindow
     */
    public void show() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // Gravity 0 means mLocation is used as absolute screen coordinates, matching
            // getLocationOnScreen in calcLocation.
            mPopupWindow.showAtLocation(mAnchorView, 0, mLocation.x, mLocation.y);
        }
    }

    /**
     * 关闭popupwindow
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 设置菜单点击事件回调
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 计算边界
     * 为了点击PopupWindow外部,关闭此PopupWindow
     */
    private int[] calcLocation(View contentView) {
        // The anchor's width and height give the sides of the border box.
        int windowWidth = mAnchorView.getWidth();

        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);

        // An UNSPECIFIED spec lets the content report its natural size before it has been attached
        // to any window.
        int pMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(pMeasureSpec, pMeasureSpec);

        // Example: a menu 300 wide and an anchor 100 wide give xOffset -200. The popup then starts
        // 200 left of the anchor and sits at the anchor's bottom edge.
        int xOffset = -(contentView.getMeasuredWidth() - windowWidth);
        mLocation = new Point(location[0] + xOffset, location[1] + mAnchorView.getHeight());

        // The offset's sign is flipped so the box is measured from the popup's left edge toward
        // the anchor instead of from the anchor.
        xOffset = - xOffset;
        int yOffset = -mAnchorView.getHeight();
        // Box relative to the popup, as {left, right, top, bottom}. The same example with an anchor
        // 40 high gives {200, 300, -40, 0}, the anchor's area just above the popup's right end. The
        // last value is always 0 because yOffset plus the anchor's height is 0.
        return new int[] { xOffset, xOffset + windowWidth, yOffset, yOffset + mAnchorView.getHeight() > 0 ? 0 : yOffset + mAnchorView.getHeight()};
    }

    /**
     * 父类view
     */
    public class BaseMenu {
        public View contentView;
    }

    public class DisplayMenu extends BaseMenu{

        public LinearLayout mMenuBackupLl;
        public LinearLayout mSettingsLl;

        TextView mBackupTv;
        TextView mSettingTv;

        public DisplayMenu(Context cx) {
            // With a null parent, layout params come from the popup's WRAP_CONTENT size rather
            // than from a container.
            contentView = LayoutInflater.from(cx).inflate(R.layout.main_display_menu_layout, null);
            contentView.setFocusable(true);
            ButterKnife.bind(this, contentView);
            // Runs before initPopupWindow, so mBorder and mLocation exist before the touch
            // interceptor or show() can read them.
            mBorder = calcLocation(contentView);

            mBackupTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup));
            mSettingTv.setText(mContext.getResources().getString(SrcStringManager.SRC_device_setting));
        }

        /**
         * Invoked by the generated binding for either row, with the tapped row's view and the type
         * fixed at construction.
         */
        void onClickItem(View v) {
            if (mListener != null) {
                mListener.onMenuItemClick(v, mCurrentType);
            }
        }

    }
}
