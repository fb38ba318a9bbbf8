/*
 * Connects a MemberDoResultActivity's views to its fields and sends clicks on its confirm and
 * print buttons to the activity's onViewClicked. The constructor looks up each view by id under a
 * root view and fails if one is missing or of the wrong type. It also keeps both button views so
 * that unbind can later remove their listeners. unbind clears these fields and listeners, and it
 * may run only once.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MemberDoResultActivity_ViewBinding implements Unbinder {
	private MemberDoResultActivity target;

	private View view7f0902b8;
	private View view7f090b6f;

	public MemberDoResultActivity_ViewBinding(MemberDoResultActivity target) {
		// Uses the window's decor view as the root, so the activity's content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	public MemberDoResultActivity_ViewBinding(final MemberDoResultActivity target, View source) {
		this.target = target;

		View view;
		target.finishImg = Utils.findRequiredViewAsType(source, R.id.finishImg, "field 'finishImg'", ImageView.class);
		target.textPaySuccess = Utils.findRequiredViewAsType(source, R.id.text_pay_success, "field 'textPaySuccess'", TextView.class);
		target.payNumber = Utils.findRequiredViewAsType(source, R.id.payNumber, "field 'payNumber'", TextView.class);
		view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
		target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
		view7f0902b8 = view;
		// The debouncing listener ignores repeat clicks that arrive before the first click is
		// handled, so a double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.printButton, "field 'printButton' and method 'onViewClicked'");
		target.printButton = Utils.castView(view, R.id.printButton, "field 'printButton'", Button.class);
		view7f090b6f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		MemberDoResultActivity target = this.target;
		// A second call fails here because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.finishImg = null;
		target.textPaySuccess = null;
		target.payNumber = null;
		target.confirmButton = null;
		target.printButton = null;

		// Removing the listeners means the buttons no longer hold the activity through their
		// callbacks.
		view7f0902b8.setOnClickListener(null);
		view7f0902b8 = null;
		view7f090b6f.setOnClickListener(null);
		view7f090b6f = null;

	}
}
