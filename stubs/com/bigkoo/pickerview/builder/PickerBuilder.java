// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): the setters both picker builders share.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;

public abstract class PickerBuilder<B extends PickerBuilder<B>> {
    protected final Context context;
    protected final PickerOptions options = new PickerOptions();

    PickerBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setTitleText(String text) {
        options.titleText = text;
        return self();
    }

    public B setSubmitText(String text) {
        options.submitText = text;
        return self();
    }

    public B setTitleColor(int color) {
        options.titleColor = color;
        return self();
    }

    public B setSubmitColor(int color) {
        options.submitColor = color;
        return self();
    }

    public B setCancelColor(int color) {
        options.cancelColor = color;
        return self();
    }

    public B setTitleBgColor(int color) {
        options.titleBgColor = color;
        return self();
    }

    public B setBgColor(int color) {
        options.bgColor = color;
        return self();
    }

    /** 0 keeps the default background. */
    public B setBackgroundId(int color) {
        if (color != 0) {
            options.bgColor = color;
        }
        return self();
    }

    public B setOutSideColor(int color) {
        options.outSideColor = color;
        return self();
    }

    public B setTextColorCenter(int color) {
        options.textColorCenter = color;
        return self();
    }

    public B setDividerColor(int color) {
        options.dividerColor = color;
        return self();
    }

    public B setContentTextSize(int size) {
        options.contentTextSize = size;
        return self();
    }

    public B setLineSpacingMultiplier(float multiplier) {
        options.lineSpacingMultiplier = multiplier;
        return self();
    }

    public B setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return self();
    }

    public B isCenterLabel(boolean centerLabel) {
        options.centerLabel = centerLabel;
        return self();
    }

    public B setLayoutRes(int layoutRes, CustomListener listener) {
        options.layoutRes = layoutRes;
        options.customListener = listener;
        return self();
    }

    public B setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return self();
    }

    public B addOnCancelClickListener(View.OnClickListener listener) {
        options.cancelListener = listener;
        return self();
    }
}
