/*
 * A full-screen popup showing a title, an image and a tips line that the caller fills through
 * getters, with optional outside-tap cancelling. onViewClicked treats a view with id contentView
 * as an outside tap and forwards the cancel row to the listener's cancel. The listener interface
 * has no confirm callback, unlike the detail popup's.
 */
package com.gt.magicbox.coupon.new_impl.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;

public class CouponQRCodePopupWindow extends PopupWindow {

    RelativeLayout contentView;
    TextView pop_coupon_qrcode_textView_title;
    /**
     * Its id is the one onViewClicked matches for cancel, so the layout must use that same id.
     */
    LinearLayout pop_coupon_detail_linearLayout_cancel;
    ImageView pop_coupon_detail_imageView;
    TextView pop_coupon_detail_textView_tips;

    private boolean isOutSideTouchCancel;

    private doOnPopClickListener listener;

    public CouponQRCodePopupWindow(Activity context, boolean isOutSideTouchCancel) {
        super(null, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = context.getLayoutInflater().inflate(R.layout.pop_coupon_qrcode, null, false);

        setContentView(view);

        this.isOutSideTouchCancel = isOutSideTouchCancel;

        // The package-private fields stay null until this binds them, so getters called earlier
        // return null.
        ButterKnife.bind(this, view);

        //设置可以获得焦点
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

    }

    public void setListener(doOnPopClickListener listener) {
        this.listener = listener;
    }

    public TextView getPop_coupon_qrcode_textView_title() {
        return pop_coupon_qrcode_textView_title;
    }

    public LinearLayout getPop_coupon_detail_linearLayout_cancel() {
        return pop_coupon_detail_linearLayout_cancel;
    }

    public ImageView getPop_coupon_detail_imageView() {
        return pop_coupon_detail_imageView;
    }

    public TextView getPop_coupon_detail_textView_tips() {
        return pop_coupon_detail_textView_tips;
    }

    //弹框消失的时候
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Set before calling super so adjust-resize applies to the window as it is added.
        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Views with any other id fall through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contentView:
                if (isOutSideTouchCancel) {

                    if (listener != null) {
                        // A true result from outSideTouch keeps the window open and false
                        // dismisses it; with no listener, the second check dismisses it directly.
                        if (!listener.outSideTouch()) {
                            dismiss();
                        }
                    }

                    if (listener == null) {
                        dismiss();
                    }
                }
                break;

            case R.id.pop_coupon_detail_linearLayout_cancel:
                // Only the listener can close the window here, so without one the cancel tap has
                // no effect.
                if (listener != null) {
                    listener.cancel(this);
                }
                break;

        }
    }

    /**
     * Implementations receive the window in cancel so they can dismiss it themselves.
     */
    public interface doOnPopClickListener {

        void cancel(PopupWindow window);

        boolean outSideTouch();

    }


}
