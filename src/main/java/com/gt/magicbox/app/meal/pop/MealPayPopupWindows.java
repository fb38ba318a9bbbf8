/*
 * Builds a bottom payment popup that shows an amount, lets the user pick one of two payment
 * options and reports the choice through OnConfirmListener. The constructor inflates the layout
 * and wires every view at once, so setValue and setOnConfirmListener can be called at any point
 * after construction. The two option views act as a radio pair through their selected state, with
 * the first one selected at start. Showing the popup dims the host activity's window to 0.7 alpha,
 * and dismiss restores it to 1.0, so every show should be paired with a dismiss.
 */
package com.gt.magicbox.app.meal.pop;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.magicbox.R;

public class MealPayPopupWindows extends PopupWindow {

    /**
     * Used both to inflate the layout and to change the host window's alpha, so it must be the
     * activity the popup is shown over.
     */
    private Activity activity;
    private View popupView;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Optional; while it is null the confirm button only closes the popup.
     */
    private OnConfirmListener listener;

    public MealPayPopupWindows(Activity activity) {
        this.activity = activity;
        initPopupWindow();
    }

    /**
     * Sets up size, focus and animation before initView wires the inflated views. The transparent
     * background and outside-touchable flag let a tap outside the content close the popup.
     */
    private View initPopupWindow() {
        LayoutInflater lm = LayoutInflater.from(getActivity());
        popupView = lm.inflate(R.layout.pop_meal_pay_layout, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.popwindow_upload_anim_style);

        initView(popupView);

        return popupView;
    }

    private TextView popMealTvValue;
    private TextView popMealTvValueDesc;
    private View popMealCbWechat;
    private View popMealCbAli;
    private Button popMealBtPayConfirm;

    /**
     * Silently does nothing if either text view was not found in the layout. value must not be
     * null. For "128.50" the dot is at index 3, so "128" is drawn bold and ".50" normal at 70%
     * size. "128" has no dot and is set as plain text.
     */
    public void setValue(String value, String desc) {
        if(popMealTvValue!=null&&popMealTvValueDesc!=null){
            // Integer part bold, decimal part normal and smaller
            int index = value.lastIndexOf(".");
            if(index<0){
                popMealTvValue.setText(value);
            }else {
                SpannableString ss = new SpannableString(value);
                // The bold span covers only the characters before the dot, and the smaller normal
                // span covers the dot and everything after it.
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0 ,index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.NORMAL), index ,
                        value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(0.7F),index,value.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                popMealTvValue.setText(ss);
            }


            // The description is set whether or not the value has a decimal part.
            popMealTvValueDesc.setText(desc);
        }
    }

    private void initView(View view) {
        popMealTvValue = (TextView) view.findViewById(R.id.pop_meal_tv_value);
        popMealTvValueDesc = (TextView) view.findViewById(R.id.pop_meal_tv_value_desc);
        popMealCbWechat = view.findViewById(R.id.pop_meal_cb_wechat);
        // Preselecting this option means an untouched popup confirms with payWay 0.
        popMealCbWechat.setSelected(true);
        popMealCbAli = view.findViewById(R.id.pop_meal_cb_ali);
        popMealBtPayConfirm = (Button) view.findViewById(R.id.pop_meal_bt_pay_confirm);

        view.findViewById(R.id.pop_meal_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Selects this option and clears the other. Tapping an already selected row keeps it
        // selected, so at most one option is selected after any tap.
        view.findViewById(R.id.layoutCheckWeChat)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View wechat = popMealCbWechat;
                        View ali = popMealCbAli;

                        if (!wechat.isSelected()) {
                            wechat.setSelected(true);
                        }
                        if (wechat.isSelected()) {
                            ali.setSelected(false);
                        }
                    }
                });

        // Mirror of the handler above, for the second option.
        view.findViewById(R.id.layoutCheckAli)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View wechat = popMealCbWechat;
                        View ali = popMealCbAli;

                        if (!ali.isSelected()) {
                            ali.setSelected(true);
                        }
                        if (ali.isSelected()) {
                            wechat.setSelected(false);
                        }
                    }
                });

        // payWay is 0 for the first option, 1 for the second and -1 if neither is selected. These
        // values match PAY_WE_CHAT and PAY_ALI in MealConstant. When a listener is set, the popup
        // stays open unless the listener closes it.
        popMealBtPayConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int payWay = -1;
                    if (popMealCbWechat.isSelected()) {
                        payWay = 0;
                    } else if (popMealCbAli.isSelected()) {
                        payWay = 1;
                    }
                    listener.onConfirm(payWay);
                } else {
                    dismiss();
                }
            }
        });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The window is dimmed only after the popup has been shown.
        setWindowDarken(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setWindowDarken(true);
    }

    /**
     * On API level 24 only, the popup is sized to fill the screen below and to the right of the
     * anchor before it is shown. For example, a 1920-pixel-tall screen with the anchor's bottom at
     * 300 gives a height of 1620.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            setWidth(anchor.getResources().getDisplayMetrics().widthPixels - rect.left);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Closes the popup first, then restores full opacity on the host window.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setWindowDarken(false);
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * Writes the alpha into the activity window's attributes: 0.7 dims the window and 1.0 restores
     * it. The values are absolute, so repeated calls do not stack.
     */
    private void setWindowDarken(boolean darken) {
        if (darken) {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.alpha = 0.7f;
            getActivity().getWindow().setAttributes(layoutParams);
        } else {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.alpha = 1.0f;
            getActivity().getWindow().setAttributes(layoutParams);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Receives 0, 1 or -1, as chosen in the confirm handler.
     */
    public interface OnConfirmListener {
        void onConfirm(int payWay);
    }

}
