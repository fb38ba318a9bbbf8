/*
 * Connects MainOtherCashierMethodActivity's layout to the activity's fields. The constructor looks
 * up each required view under the source view and stores it in the matching field. It also hooks
 * the button and the back view to the activity's onViewClicked through debounced listeners. unbind
 * reverses this by clearing the fields and the listeners, and it may run only once per binding
 * because it nulls its own target reference first.
 */
package com.gt.magicbox.pay.new_pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.gt.magicbox.R;

public class MainOtherCashierMethodActivity_ViewBinding implements Unbinder
{
    /**
     * Held only until unbind; a null value here marks the binding as already cleared.
     */
    private MainOtherCashierMethodActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners later.
     */
    private View view7f0907e1;
    private View view7f090953;

    @UiThread
    public MainOtherCashierMethodActivity_ViewBinding(MainOtherCashierMethodActivity target)
    {
        // Binds against the activity window's decor view, so the lookups search the whole window
        // content; the content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainOtherCashierMethodActivity_ViewBinding(final MainOtherCashierMethodActivity target, View source)
    {
        this.target = target;

        View view;
        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", TextView.class);
        target.mainOtherCashierMethodMoneyTv = Utils.findRequiredViewAsType(source, R.id.main_other_cashier_method_money_tv, "field 'mainOtherCashierMethodMoneyTv'", TextView.class);
        target.mainOtherCashierMethodNoneTv = Utils.findRequiredViewAsType(source, R.id.main_other_cashier_method_none_tv, "field 'mainOtherCashierMethodNoneTv'", TextView.class);
        target.mainOtherCashierMethodRv = Utils.findRequiredViewAsType(source, R.id.main_other_cashier_method_rv, "field 'mainOtherCashierMethodRv'", LQRRecyclerView.class);
        // Looked up as a plain view first, so one reference serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.main_other_cashier_method_bt, "field 'mainOtherCashierMethodBt' and method 'onViewClicked'");
        target.mainOtherCashierMethodBt = Utils.castView(view, R.id.main_other_cashier_method_bt, "field 'mainOtherCashierMethodBt'", Button.class);
        view7f090953 = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        // ivBack has no field, only a listener; both listeners pass the clicked view, so
        // onViewClicked can tell them apart by id.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view7f0907e1 = view;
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
        MainOtherCashierMethodActivity target = this.target;
        // A second unbind throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftTitle = null;
        target.mainOtherCashierMethodMoneyTv = null;
        target.mainOtherCashierMethodNoneTv = null;
        target.mainOtherCashierMethodRv = null;
        target.mainOtherCashierMethodBt = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // classes hold.
        view7f090953.setOnClickListener(null);
        view7f090953 = null;
        view7f0907e1.setOnClickListener(null);
        view7f0907e1 = null;
    }
}
