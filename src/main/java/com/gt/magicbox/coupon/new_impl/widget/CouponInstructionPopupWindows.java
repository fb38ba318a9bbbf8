/*
 * A full-screen popup that shows fixed coupon-redemption instructions. It closes on its close or
 * acknowledge button, and on a tap on the root contentView when outside-tap cancelling is enabled.
 * ButterKnife's binding class fills the two fields and sends all three clicks to onViewClicked,
 * and the constructor then writes the text.
 */
package com.gt.magicbox.coupon.new_impl.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;

public class CouponInstructionPopupWindows extends PopupWindow {

    RelativeLayout contentView;
    TextView pop_coupon_instruction_text;
    private boolean isOutSideTouchCancel;

    public CouponInstructionPopupWindows(Activity context, boolean isOutSideTouchCancel) {
        super(null, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = context.getLayoutInflater().inflate(R.layout.pop_coupon_instruction, null, false);

        setContentView(view);

        this.isOutSideTouchCancel = isOutSideTouchCancel;

        // Must come before initView, which dereferences the bound text field.
        ButterKnife.bind(this, view);

        //设置可以获得焦点
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        initView();
    }

    private void initView() {
        // The line breaks are written into the string as \n, so editing the text means placing
        // them again by hand.
        pop_coupon_instruction_text.setText("· 优惠券核销模块，仅支持【礼品兑换券】\n以及【自定义券】的核销\n\n·  仅支持【全场通用券】的核销，指定券\n请前往各自的指定使用场景中使用\n\n·  核销记录仅显示当前门店当天的礼品兑\n换券及自定义券的核销记录，如需查看\n更多请登录后台【营销-优惠券】模块进\n行查看");
    }

    //弹框消失的时候
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Set before calling super so adjust-resize applies to the window as it is added;
        // showAsDropDown does not set it.
        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public void onViewClicked(View view) {
        // When isOutSideTouchCancel is false, a tap on the root leaves the window; close and
        // acknowledge always dismiss it.
        if (isOutSideTouchCancel || view.getId() != R.id.contentView) {
            dismiss();
        }
    }

}
