/*
 * Connects a SupportPayChoseView to the icon and row views of the layout it inflated. It writes
 * three ImageViews and three LinearLayouts into the target's fields and sends each row's click to
 * the target's onViewClicked. SupportPayChoseView's two-argument constructor creates this through
 * ButterKnife.bind right after inflating. The row views are retained so that unbind can take their
 * listeners off again, and unbind is valid only once.
 */
package com.gt.magicbox.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class SupportPayChoseView_ViewBinding implements Unbinder {
    private SupportPayChoseView target;

    /**
     * The exact row instances are kept because unbind needs them to clear the listeners attached
     * below.
     */
    private View view7f090263;
    private View view7f090265;
    private View view7f090264;

    /**
     * This form uses the target as the search root, matching a layout inflated with this view as
     * parent.
     */
    public SupportPayChoseView_ViewBinding(SupportPayChoseView target) {
        this(target, target);
    }

    public SupportPayChoseView_ViewBinding(final SupportPayChoseView target, View source) {
        this.target = target;

        View view;
        target.wechatImageView = Utils.findRequiredViewAsType(source, R.id.wechatImageView, "field 'wechatImageView'", ImageView.class);
        // A missing row throws IllegalStateException now, naming the field and method in the
        // message, and a row of the wrong type fails in castView.
        view = Utils.findRequiredView(source, R.id.choseWeChat, "field 'choseWeChat' and method 'onViewClicked'");
        target.choseWeChat = Utils.castView(view, R.id.choseWeChat, "field 'choseWeChat'", LinearLayout.class);
        view7f090263 = view;
        // Rapid repeat taps are debounced. The clicked view is forwarded so that the shared
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zfbImageView = Utils.findRequiredViewAsType(source, R.id.zfbImageView, "field 'zfbImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.choseZFB, "field 'choseZFB' and method 'onViewClicked'");
        target.choseZFB = Utils.castView(view, R.id.choseZFB, "field 'choseZFB'", LinearLayout.class);
        view7f090265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.YiPayImageView = Utils.findRequiredViewAsType(source, R.id.YiPayImageView, "field 'YiPayImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.choseYiPay, "field 'choseYiPay' and method 'onViewClicked'");
        target.choseYiPay = Utils.castView(view, R.id.choseYiPay, "field 'choseYiPay'", LinearLayout.class);
        view7f090264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupportPayChoseView target = this.target;
        // This guards against a double unbind, which would otherwise fail on the already-null view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments null the target's fields; the views themselves are not changed.
        target.wechatImageView = null;
        target.choseWeChat = null;
        target.zfbImageView = null;
        target.choseZFB = null;
        target.YiPayImageView = null;
        target.choseYiPay = null;

        // Detaching the listeners drops their captured reference to the target.
        view7f090263.setOnClickListener(null);
        view7f090263 = null;
        view7f090265.setOnClickListener(null);
        view7f090265 = null;
        view7f090264.setOnClickListener(null);
        view7f090264 = null;
    }
}
