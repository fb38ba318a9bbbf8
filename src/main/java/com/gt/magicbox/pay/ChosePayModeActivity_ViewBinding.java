/*
 * Binds the four RelativeLayout rows pay_member, pay_wechat, pay_zfb and pay_cash to fields of a
 * ChosePayModeActivity and sends every row's click to the activity's single onViewClicked handler.
 * The constructor finds each view under a source view, casts it, stores it in the activity and
 * keeps its own reference so unbind can later detach the listener. unbind may succeed only once;
 * it clears the activity's fields and the listeners.
 */
package com.gt.magicbox.pay;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ChosePayModeActivity_ViewBinding implements Unbinder {

	private ChosePayModeActivity target;
	private View             view7f090af5;
	private View             view7f090af6;
	private View             view7f090af7;
	private View             view7f090af4;

	/**
	 * The window's decor view is the search root, so the views are found only once the activity's
	 * layout is attached to its window.
	 */
	public ChosePayModeActivity_ViewBinding(ChosePayModeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ChosePayModeActivity_ViewBinding(final ChosePayModeActivity target, View source) {
		this. target = target;

		View view;
		// findRequiredView throws if the ID is absent under source, and the description string
		// names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.pay_member, "field 'payMember' and method 'onViewClicked'");
		target.payMember = Utils.castView(view, R.id.pay_member, "field 'payMember'", RelativeLayout.class);
		view7f090af5 = view;
		// The debouncing listener drops a click that comes right after another handled click, so a
		// quick double tap reaches onViewClicked once; the handler must tell the rows apart by the
		// ID of v.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.pay_wechat, "field 'payWechat' and method 'onViewClicked'");
		target.payWechat = Utils.castView(view, R.id.pay_wechat, "field 'payWechat'", RelativeLayout.class);
		view7f090af6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.pay_zfb, "field 'payZfb' and method 'onViewClicked'");
		target.payZfb = Utils.castView(view, R.id.pay_zfb, "field 'payZfb'", RelativeLayout.class);
		view7f090af7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.pay_cash, "field 'payCash' and method 'onViewClicked'");
		target.payCash = Utils.castView(view, R.id.pay_cash, "field 'payCash'", RelativeLayout.class);
		view7f090af4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		ChosePayModeActivity target = this. target;
		// A second unbind call throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this. target = null;

		target.payMember = null;
		target.payWechat = null;
		target.payZfb = null;
		target.payCash = null;

		// Clearing the listeners stops these views holding the anonymous listeners, which
		// reference the activity.
		view7f090af5.setOnClickListener(null);
		view7f090af5 = null;
		view7f090af6.setOnClickListener(null);
		view7f090af6 = null;
		view7f090af7.setOnClickListener(null);
		view7f090af7 = null;
		view7f090af4.setOnClickListener(null);
		view7f090af4 = null;
	}
}
