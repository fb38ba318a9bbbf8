/*
 * Connects a SmallScreenSupportPayChoseView to the views of its inflated layout. The constructor
 * looks up three icon ImageViews and three LinearLayout rows by resource id and stores them in the
 * target's fields. It also routes each row's click to the target's onViewClicked. The row views
 * are kept here as well, so that unbind can later detach the listeners it set. Construction comes
 * first; unbind can then be called once, and afterwards the target's view fields are null.
 */
package com.gt.magicbox.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class SmallScreenSupportPayChoseView_ViewBinding implements Unbinder {
    private SmallScreenSupportPayChoseView target;

    /**
     * Each row view gets its own field because unbind needs the exact instances to remove the
     * click listeners set on them.
     */
    private View view7f090263;
    private View view7f090265;
    private View view7f090264;

    /**
     * The single-argument form searches the target itself for the ids, which fits when the layout
     * was inflated into the target.
     */
    public SmallScreenSupportPayChoseView_ViewBinding(SmallScreenSupportPayChoseView target) {
        this(target, target);
    }

    public SmallScreenSupportPayChoseView_ViewBinding(final SmallScreenSupportPayChoseView target, View source) {
        this.target = target;

        View view;
        target.wechatImageView = Utils.findRequiredViewAsType(source, R.id.wechatImageView, "field 'wechatImageView'", ImageView.class);
        // findRequiredView throws IllegalStateException if the id is absent, so a layout without
        // this row fails at bind time. castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.choseWeChat, "field 'choseWeChat' and method 'onViewClicked'");
        target.choseWeChat = Utils.castView(view, R.id.choseWeChat, "field 'choseWeChat'", LinearLayout.class);
        view7f090263 = view;
        // The debouncing listener drops repeated clicks that arrive before the first is handled.
        // All three rows share onViewClicked, which tells them apart by the view passed in.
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
        SmallScreenSupportPayChoseView target = this.target;
        // A second unbind throws here rather than calling setOnClickListener on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that this check catches any later call.
        this.target = null;

        target.wechatImageView = null;
        target.choseWeChat = null;
        target.zfbImageView = null;
        target.choseZFB = null;
        target.YiPayImageView = null;
        target.choseYiPay = null;

        // Removing each listener breaks the reference from the row back to the target through the
        // anonymous listener.
        view7f090263.setOnClickListener(null);
        view7f090263 = null;
        view7f090265.setOnClickListener(null);
        view7f090265 = null;
        view7f090264.setOnClickListener(null);
        view7f090264 = null;
    }
}
