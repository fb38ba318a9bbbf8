/*
 * Connects PreferentialPayBillActivity's view fields to the views in its layout and routes the
 * four clickable views to the activity's onClick. The constructor looks up each view by id,
 * assigns it to the target field and keeps each clickable view so unbind can detach its listener
 * later. unbind clears the target reference, every bound field and every listener, and may run
 * only once.
 */
package com.gt.magicbox.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class PreferentialPayBillActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private PreferentialPayBillActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View setMoneyView;
    private View backIvView;
    private View saveCodeTvView;
    private View introductionTvView;

    public PreferentialPayBillActivity_ViewBinding(PreferentialPayBillActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public PreferentialPayBillActivity_ViewBinding(final PreferentialPayBillActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, with
        // the quoted description naming the field in the message.
        target.mainPreferentialPayBillLl = Utils.findRequiredViewAsType(source, R.id.main_preferential_pay_bill_ll, "field 'mainPreferentialPayBillLl'", LinearLayout.class);
        target.mainPreferentialPayBillShopNameTv = Utils.findRequiredViewAsType(source, R.id.main_preferential_pay_bill_shop_name_tv, "field 'mainPreferentialPayBillShopNameTv'", TextView.class);
        target.mainPreferentialPayBillAliIv = Utils.findRequiredViewAsType(source, R.id.main_preferential_pay_bill_ali_iv, "field 'mainPreferentialPayBillAliIv'", ImageView.class);
        target.mainPreferentialPayBillWechatIv = Utils.findRequiredViewAsType(source, R.id.main_preferential_pay_bill_wechat_iv, "field 'mainPreferentialPayBillWechatIv'", ImageView.class);
        target.mainPreferentialPayBillCodeIv = Utils.findRequiredViewAsType(source, R.id.main_preferential_pay_bill_code_iv, "field 'mainPreferentialPayBillCodeIv'", ImageView.class);
        target.mainPreferentialPayBillCodePb = Utils.findRequiredViewAsType(source, R.id.main_preferential_pay_bill_code_pb, "field 'mainPreferentialPayBillCodePb'", ProgressBar.class);
        target.mainPreferentialPayBillSetLl = Utils.findRequiredViewAsType(source, R.id.main_preferential_pay_bill_set_ll, "field 'mainPreferentialPayBillSetLl'", LinearLayout.class);
        // This view is both a field and a click target, so it is looked up once and then cast, and
        // the one View is reused for the listener.
        view = Utils.findRequiredView(source, R.id.main_preferential_pay_bill_set_money_tv, "field 'mainPreferentialPayBillSetMoneyTv' and method 'onClick'");
        target.mainPreferentialPayBillSetMoneyTv = Utils.castView(view, R.id.main_preferential_pay_bill_set_money_tv, "field 'mainPreferentialPayBillSetMoneyTv'", TextView.class);
        setMoneyView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mainPreferentialPayBillMoneyTv = Utils.findRequiredViewAsType(source, R.id.main_preferential_pay_bill_money_tv, "field 'mainPreferentialPayBillMoneyTv'", TextView.class);

        // Back, save and introduction views have no field and are kept only for their listeners.
        view = Utils.findRequiredView(source, R.id.main_preferential_pay_bill_back_iv, "method 'onClick'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.main_preferential_pay_bill_save_code_tv, "method 'onClick'");
        saveCodeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.main_preferential_pay_bill_introduction_tv, "method 'onClick'");
        introductionTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PreferentialPayBillActivity target = this.target;
        // Runs once; the target is nulled first so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainPreferentialPayBillLl = null;
        target.mainPreferentialPayBillShopNameTv = null;
        target.mainPreferentialPayBillAliIv = null;
        target.mainPreferentialPayBillWechatIv = null;
        target.mainPreferentialPayBillCodeIv = null;
        target.mainPreferentialPayBillCodePb = null;
        target.mainPreferentialPayBillSetLl = null;
        target.mainPreferentialPayBillSetMoneyTv = null;
        target.mainPreferentialPayBillMoneyTv = null;

        // Removing the listeners drops their reference to the activity held through the captured
        // target.
        setMoneyView.setOnClickListener(null);
        setMoneyView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        saveCodeTvView.setOnClickListener(null);
        saveCodeTvView = null;
        introductionTvView.setOnClickListener(null);
        introductionTvView = null;
    }
}
