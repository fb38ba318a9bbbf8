/*
 * Drop-down filter panel with six mutually exclusive option buttons plus left and right buttons.
 * onCreate gathers the six options into an array and selects the first. onViewClicked maps each
 * button id to an index, tells the OnItemClick listener only when that index differs from
 * curIndex, then stores it and redraws the selection. The left button returns to index 0. The
 * right button notifies the listener and closes the panel.
 */
package com.gt.magicbox.app.coupon.distribute.record.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class CustomPartShadowPopupView extends PartShadowPopupView {
    TextView title;
    Button item1;
    Button item2;
    Button item3;
    Button item4;
    Button item5;
    Button item6;

    Button leftButton;
    Button rightButton;
    TextView text;
    private OnItemClick onItemClick;

    /**
     * Ordered so array index i is item(i+1); onViewClicked's indexes depend on this order.
     */
    private Button[] buttons;
    /**
     * Index of the selected option; it starts at 0 to match the selection made in onCreate.
     */
    private int curIndex = 0;

    public CustomPartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before the array is built; otherwise the array would hold null
        // buttons.
        ButterKnife.bind(this);
        LogUtils.d("CustomPartShadowPopupView onCreate");

        buttons = new Button[]{item1, item2, item3, item4, item5, item6};
        setButtonSingleSelect(0);
    }

    private void setButtonSingleSelect(int pos) {
        // Before onCreate builds the array there is nothing to update.
        if (buttons == null || buttons.length <= 0) {
            return;
        }

        // The button at pos is marked selected with white text, and every other button gets grey
        // text; a pos outside 0..5 leaves all six unselected.
        for (int i = 0, count = buttons.length; i < count; i++) {
            Button bt = buttons[i];
            if (i == pos) {
                bt.setSelected(true);
                bt.setTextColor(0xFFFFFFFF);
            } else {
                bt.setSelected(false);
                bt.setTextColor(0xFF9A9AA8);
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_member_coupon_filter;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reset: reports index 0 if another option was selected, then selects the first
            // option.
            case R.id.leftButton:
                // setClick runs before curIndex is updated because it compares against the
                // previous value.
                setClick(0);
                curIndex = 0;
                setButtonSingleSelect(curIndex);
                break;
            case R.id.rightButton:
                if (onItemClick != null) {
                    onItemClick.onRightButtonClick();
                }
                // The listener is notified before the panel is dismissed.
                dismiss();
                break;
            case R.id.item1:
                setClick(0);
                curIndex = 0;
                setButtonSingleSelect(curIndex);
                break;
            case R.id.item2:
                setClick(1);
                curIndex = 1;
                setButtonSingleSelect(curIndex);
                break;
            case R.id.item3:
                setClick(2);
                curIndex = 2;
                setButtonSingleSelect(curIndex);
                break;
            case R.id.item4:
                setClick(3);
                curIndex = 3;
                setButtonSingleSelect(curIndex);
                break;
            case R.id.item5:
                setClick(4);
                curIndex = 4;
                setButtonSingleSelect(curIndex);
                break;
            case R.id.item6:
                setClick(5);
                curIndex = 5;
                setButtonSingleSelect(curIndex);
                break;
        }
    }

    private void setClick(int index) {
        // Clicking the option that is already selected, e.g. item2 while curIndex is 1, fires no
        // callback.
        if (onItemClick != null && curIndex != index) {
            onItemClick.onItemClick(index);
        }
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    /**
     * onViewClicked calls onItemClick and onRightButtonClick; the left button reports through
     * onItemClick(0).
     */
    public interface OnItemClick {
        void onItemClick(int index);

        void onLeftButtonClick();

        void onRightButtonClick();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
