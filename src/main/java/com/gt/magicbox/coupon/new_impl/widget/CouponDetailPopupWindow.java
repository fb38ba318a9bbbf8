/*
 * A full-screen coupon detail popup whose child views are filled in by ButterKnife and exposed
 * through getters so the caller can populate them. Clicks reach onViewClicked through the binding
 * class: a tap on the root contentView stands for an outside tap, the cancel row calls the
 * listener's cancel, and the QR code area calls confirm. The listener is optional and set after
 * construction, and with none only the outside tap has an effect. Callers show the window with
 * showAtLocation or showAsDropDown.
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

public class CouponDetailPopupWindow extends PopupWindow {

    /**
     * Package-private so the generated binding in this package can assign these fields; they are
     * null before ButterKnife.bind runs and again after unbind.
     */
    RelativeLayout contentView;
    TextView pop_coupon_detail_textView_title;
    LinearLayout pop_coupon_detail_linearLayout_cancel;
    ImageView pop_coupon_detail_imageView;
    TextView pop_coupon_detail_textView_date;
    TextView pop_coupon_detail_textView_usage_scenario;
    TextView pop_coupon_detail_textView_use_time;
    TextView pop_coupon_detail_textView_offer_details;
    RelativeLayout pop_coupon_detail_relativeLayout_qrcode;
    TextView pop_coupon_detail_textView_image_detail;
    TextView pop_coupon_detail_textView_legal_holiday;
    TextView pop_coupon_detail_textView_week;
    TextView pop_coupon_detail_textView_other_time;
    TextView pop_coupon_detail_textView_available_hours;

    /**
     * Fixed at construction; when false, taps on contentView are ignored.
     */
    private boolean isOutSideTouchCancel;
    private doOnPopClickListener listener;

    public CouponDetailPopupWindow(Activity context, boolean isOutSideTouchCancel) {
        // MATCH_PARENT in both directions makes the popup cover its parent window, so taps within
        // that area reach the inflated views instead of counting as touches outside the popup.
        super(null, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = context.getLayoutInflater().inflate(R.layout.pop_coupon_detail, null, false);

        setContentView(view);

        this.isOutSideTouchCancel = isOutSideTouchCancel;

        // Must follow inflation: it creates the binding class, which fills the fields and wires
        // the three click listeners, and until then every getter returns null.
        ButterKnife.bind(this, view);

        //设置可以获得焦点
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
    }

    public TextView getPop_coupon_detail_textView_title() {
        return pop_coupon_detail_textView_title;
    }

    public LinearLayout getPop_coupon_detail_linearLayout_cancel() {
        return pop_coupon_detail_linearLayout_cancel;
    }

    public ImageView getPop_coupon_detail_imageView() {
        return pop_coupon_detail_imageView;
    }

    public TextView getPop_coupon_detail_textView_date() {
        return pop_coupon_detail_textView_date;
    }

    public TextView getPop_coupon_detail_textView_usage_scenario() {
        return pop_coupon_detail_textView_usage_scenario;
    }

    public TextView getPop_coupon_detail_textView_use_time() {
        return pop_coupon_detail_textView_use_time;
    }


    public TextView getPop_coupon_detail_textView_offer_details() {
        return pop_coupon_detail_textView_offer_details;
    }

    public RelativeLayout getPop_coupon_detail_relativeLayout_qrcode() {
        return pop_coupon_detail_relativeLayout_qrcode;
    }

    public TextView getPop_coupon_detail_textView_image_detail() {
        return pop_coupon_detail_textView_image_detail;
    }


    public TextView getPop_coupon_detail_textView_legal_holiday() {
        return pop_coupon_detail_textView_legal_holiday;
    }

    public TextView getPop_coupon_detail_textView_week() {
        return pop_coupon_detail_textView_week;
    }

    public TextView getPop_coupon_detail_textView_other_time() {
        return pop_coupon_detail_textView_other_time;
    }

    public TextView getPop_coupon_detail_textView_available_hours() {
        return pop_coupon_detail_textView_available_hours;
    }

    public void setListener(doOnPopClickListener listener) {
        this.listener = listener;
    }

    //弹框消失的时候
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Set before calling super so the mode is part of the window parameters when the popup is
        // added; showAsDropDown does not do this.
        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Invoked by the binding's listeners, so view is the root, the cancel row or the QR code area;
     * any other id falls through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contentView:
                if (isOutSideTouchCancel) {


                    if (listener != null) {
                        // A true result from outSideTouch means the listener handled the tap and
                        // the window stays open; false dismisses it.
                        if (!listener.outSideTouch()) {
                            dismiss();
                        }
                    }

                    // Checked separately so that a missing listener still closes the window.
                    if (listener == null) {
                        dismiss();
                    }
                }
                break;

            case R.id.pop_coupon_detail_linearLayout_cancel:
                if (listener != null) {
                    // The window is not dismissed here: the listener receives it and decides
                    // whether to close it, and with no listener the tap does nothing.
                    listener.cancel(this);
                }
                break;

            case R.id.pop_coupon_detail_relativeLayout_qrcode:
                if (listener != null) {
                    listener.confirm();
                }
                break;


        }
    }

    /**
     * Only 0 makes the use-time text visible; any other value leaves its current visibility as it
     * is.
     */
    public void setUseTime(int timeType) {

        if (timeType == 0) {
            pop_coupon_detail_textView_use_time.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Callbacks from onViewClicked; cancel receives this window so the listener can close it
     * itself.
     */
    public interface doOnPopClickListener {

        void cancel(PopupWindow window);

        void confirm();

        boolean outSideTouch();

    }

}
