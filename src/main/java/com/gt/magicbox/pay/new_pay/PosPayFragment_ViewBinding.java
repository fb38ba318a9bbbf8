/*
 * Connects PosPayFragment's layout to its bound fields and routes both confirmPay and authButton
 * to the one onViewClicked(View). That method tells the buttons apart by the id of the view passed
 * in. unbind clears the fields and both listeners, and it throws if called a second time.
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

public class PosPayFragment_ViewBinding implements Unbinder
{
    private PosPayFragment target;

    private View view7f0902bc;
    private View view7f09013d;

    @UiThread
    public PosPayFragment_ViewBinding(PosPayFragment target, View source)
    {
        this.target = target;

        View view;
        // orderMoney and background are only looked up and cast; they get no listener.
        target.orderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", CardView.class);
        // Looked up as a plain view so one reference serves both the typed field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.confirmPay, "field 'confirmPay' and method 'onViewClicked'");
        target.confirmPay = Utils.castView(view, R.id.confirmPay, "field 'confirmPay'", Button.class);
        view7f0902bc = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // The clicked view is passed on, because the fragment switches on its id.
                target.onViewClicked(clickedView);
            }
        });
        // A missing authButton fails the whole binding, even on builds where the fragment later
        // hides the button.
        view = Utils.findRequiredView(source, R.id.authButton, "field 'authButton' and method 'onViewClicked'");
        target.authButton = Utils.castView(view, R.id.authButton, "field 'authButton'", Button.class);
        view7f09013d = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        PosPayFragment target = this.target;
        // A second unbind throws here instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderMoney = null;
        target.background = null;
        target.confirmPay = null;
        target.authButton = null;

        // Clearing both listeners drops the anonymous classes' references to the fragment.
        view7f0902bc.setOnClickListener(null);
        view7f0902bc = null;
        view7f09013d.setOnClickListener(null);
        view7f09013d = null;
    }
}
