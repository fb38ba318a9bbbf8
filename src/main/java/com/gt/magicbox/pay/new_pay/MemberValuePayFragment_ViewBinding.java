/*
 * Connects MemberValuePayFragment's layout to its bound fields and sends confirmPay clicks to
 * onViewClicked through a debounced listener. ButterKnife.bind creates it in the fragment's
 * onCreateView, and the fragment calls unbind in onDestroyView. unbind clears the fields and the
 * listener, and it throws if called a second time.
 */
package com.gt.magicbox.pay.new_pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MemberValuePayFragment_ViewBinding implements Unbinder
{
    private MemberValuePayFragment target;

    private View view7f0902bc;

    @UiThread
    public MemberValuePayFragment_ViewBinding(MemberValuePayFragment target, View source)
    {
        this.target = target;

        View view;
        target.orderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
        // divideLine is declared as a plain View, so no type cast is checked for it.
        target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", CardView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        // The error text names both the field and the method, since a missing confirmPay view
        // breaks both of them.
        view = Utils.findRequiredView(source, R.id.confirmPay, "field 'confirmPay' and method 'onViewClicked'");
        target.confirmPay = Utils.castView(view, R.id.confirmPay, "field 'confirmPay'", Button.class);
        view7f0902bc = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // The click is forwarded without the view, to match the fragment's no-argument
                // onViewClicked.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        MemberValuePayFragment target = this.target;
        // A second unbind throws here rather than succeeding silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderMoney = null;
        target.divideLine = null;
        target.background = null;
        target.balance = null;
        target.confirmPay = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        view7f0902bc.setOnClickListener(null);
        view7f0902bc = null;
    }
}
