/*
 * Shows a small popup with two image buttons next to an anchor view and reports touches on them
 * through OnClickListener, together with an increase flag and the key passed to show. The content
 * is measured once at construction, so show can centre the popup horizontally on the anchor
 * without waiting for layout. Touches reach ViewHolder.onBtnTouch through the generated binding,
 * which swaps each button's icon while it is pressed and forwards the raw event.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.app.jagles.R;

public class PTZFunctionAdjustWrapperWindow {

    private ViewHolder mViewHolder;
    private int        mWindowWidth;
    private OnClickListener        mOnClickListener;
    private PopupWindow            mPopupWindow;
    private int                    mKey;

    public PTZFunctionAdjustWrapperWindow(Context context) {
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_popup_window_ptz_adjust_layout, null);
        view.setFocusable(true);
        // UNSPECIFIED specs let the view take its natural size; the width is read once here and
        // reused by every show call.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        mWindowWidth = view.getMeasuredWidth();
        mViewHolder = new ViewHolder(context, view);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the popup a background that draws nothing.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void show(int key, View view, int x, int y) {
        mKey = key;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Centred on the anchor, then offset by x. Example: anchor left 300, anchor width 80,
        // popup width 200 gives 300 - (200 - 80) / 2 = 240. The top edge sits at the anchor's
        // vertical middle plus y.
        location[0] = location[0] - (mWindowWidth - view.getMeasuredWidth())/2 + x;
        location[1] = location[1] + view.getMeasuredHeight()/2 + y;
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public class ViewHolder {

        ImageView               decIv;
        ImageView               subIv;

        public ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            decIv.setImageResource(R.mipmap.reduce_focallength_icon);
            subIv.setImageResource(R.mipmap.increase_focallength_table_icon);
        }

        public boolean onBtnTouch(View v, MotionEvent event) {
            if (mOnClickListener != null) {
                boolean increase = true;
                // Any view other than the decrease one counts as increase.
                if (v.getId() == R.id.ptz_adjust_dec_iv) {
                    increase = false;
                }
                int action = event.getAction();
                switch (action){
                    // Pressed icons are set on down, and the icons from the constructor are
                    // restored on up or cancel; other actions, such as moves, are only forwarded.
                    case MotionEvent.ACTION_DOWN:
                        if (increase) {
                            ((ImageView)v).setImageResource(R.mipmap.increase_focallength_icon);
                        } else {
                            ((ImageView)v).setImageResource(R.mipmap.reduce_focallength_table_icon);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (increase) {
                            ((ImageView)v).setImageResource(R.mipmap.increase_focallength_table_icon);
                        } else {
                            ((ImageView)v).setImageResource(R.mipmap.reduce_focallength_icon);
                        }
                        break;
                }
                // The listener's answer becomes the touch listener's return value, so it decides
                // whether the event counts as consumed. Without a listener, the icons stay
                // unchanged and false is returned.
                return mOnClickListener.onButtonTouch(mKey, increase, v, event);
            }
            return false;
        }
    }

    public interface OnClickListener {
        void onButtonClicked(int key, boolean increase);

        boolean onButtonTouch(int key, boolean increase, View v, MotionEvent ev);
    }
}
