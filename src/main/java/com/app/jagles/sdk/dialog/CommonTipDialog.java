/*
 * A modal two-button tip dialog with a title and content text, whose buttons, dim level and
 * margins callers can adjust. onCreate inflates the layout and routes both buttons to onClick,
 * which notifies the ClickListener, records that a button was pressed and dismisses. Back presses
 * are ignored and outside touches do not cancel, so only a button or a direct dismiss() call
 * closes it. The view fields are filled in onCreate, so hideCancelBtn and the margin setters
 * change nothing before the dialog is first created. setDim only stores a value, and onStart
 * applies it.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.utils.DisplayUtil;

import java.util.Locale;

public class CommonTipDialog extends CommonDialog implements View.OnClickListener {
    private static final String TAG = CommonTipDialog.class.getSimpleName();

    public TextView mTitleTv;
    public TextView mContentTv;
    public TextView mCancelBtn;
    public TextView mConfirmBtn;
    private View mDivider;
    private ClickListener mListener;

    /**
     * -1 means no custom dim has been set; any stored value is in the range 0 to 1.
     */
    private float mDim = -1;
    /**
     * Set once any button has been clicked, and passed to ClickListener.dismiss.
     */
    private boolean mClicked;

    public CommonTipDialog(Context context) {
        super(context);
    }

    public CommonTipDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_tip_dialog_layout);
        // Together with the empty onBackPressed, this means only the buttons or code can close the
        // dialog.
        setCanceledOnTouchOutside(false);
        intView();
    }

    private void intView() {
        mTitleTv = findViewById(R.id.title_tv);
        mContentTv = findViewById(R.id.content_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mDivider = findViewById(R.id.dialog_divider);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        // Direction comes from the default locale, not from the view's resolved layout direction.
        int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (directionality == View.LAYOUT_DIRECTION_RTL) {
            // 右到左的布局方向（如阿拉伯语和希伯来语）
            Drawable mCancelBtnBackground = mCancelBtn.getBackground();
            Drawable mConfirmBtnBackground = mConfirmBtn.getBackground();
            // Under a right-to-left locale the two buttons trade background drawables; in
            // left-to-right locales each keeps the one the layout gives it.
            mCancelBtn.setBackground(mConfirmBtnBackground);
            mConfirmBtn.setBackground(mCancelBtnBackground);
        }
    }

    public void hideCancelBtn() {
        if (mDivider != null) {
            mDivider.setVisibility(View.GONE);
        }
        if (mCancelBtn != null) {
            mCancelBtn.setVisibility(View.GONE);
        }
        if (mConfirmBtn != null) {
            // With the cancel button and divider gone, the confirm button takes a single drawable
            // for the whole button row.
            mConfirmBtn.setBackgroundResource(R.drawable.common_selector_corner_15);
        }

    }

    //单位dp
    public void setContentMargins(float left, float top, float right, float bottom) {
        if (mContentTv != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContentTv.getLayoutParams();
            if (layoutParams != null) {
                if (left >= 0) {
                    // Start and end margins are used, so they mirror under right-to-left layouts.
                    layoutParams.setMarginStart((int) DisplayUtil.dip2px(getContext(), left));
                }
                if (top >= 0) {
                    layoutParams.topMargin = (int) DisplayUtil.dip2px(getContext(), top);
                }
                if (right >= 0) {
                    layoutParams.setMarginEnd((int) DisplayUtil.dip2px(getContext(), right));
                }
                if (bottom >= 0) {
                    layoutParams.bottomMargin = (int) DisplayUtil.dip2px(getContext(), bottom);
                }
                mContentTv.setLayoutParams(layoutParams);
            }
        }
    }

    //单位dp
    public void setTitleTopMargin(float top) {
        if (mTitleTv != null && mTitleTv.getVisibility() != View.GONE) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
            if (layoutParams != null) {
                if (top >= 0) {
                    layoutParams.topMargin = (int) DisplayUtil.dip2px(getContext(), top);
                }
                mTitleTv.setLayoutParams(layoutParams);
            }
        }
    }

    public void setDim(float dim) {
        // Values outside 0..1 are ignored, e.g. setDim(1.5f) keeps the previous value, and it
        // takes effect only on the next onStart.
        if (dim >= 0 && dim <= 1) {
            this.mDim = dim;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDim != -1) {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = mDim;
                // FLAG_DIM_BEHIND is needed for dimAmount to darken the content behind the window.
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Intentionally empty, so Back neither cancels nor dismisses.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void dismiss() {
        // The listener is told on every dismiss, including calls from code, with true only if a
        // button was clicked beforehand.
        super.dismiss();
        if (mListener != null) {
            mListener.dismiss(mClicked);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        mListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        // The listener's cancel or confirm runs while the dialog is still showing, before
        // dismiss() reports to it again.
        if (mListener != null) {
            if (view.getId() == NEGATIVE_ID) {
                mListener.cancel(view);
            } else if (view.getId() == POSITIVE_ID) {
                mListener.confirm(view);
            }
        }
        // Any clicked view dismisses the dialog, even one whose id matches neither constant.
        mClicked = true;
        dismiss();
    }


    /**
     * Gets the button callbacks and then one dismiss callback carrying whether a button caused it.
     */
    public interface ClickListener {
        void dismiss(boolean canceledBtnClicked);

        void cancel(View view);

        void confirm(View view);
    }
}
