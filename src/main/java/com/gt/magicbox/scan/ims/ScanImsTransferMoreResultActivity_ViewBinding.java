/*
 * Binds the selection screen's RecyclerView to its field and routes clicks on the confirm button
 * to onViewClicked through a debouncing listener. It keeps the button so unbind can detach the
 * listener.
 */
package com.gt.magicbox.scan.ims;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanImsTransferMoreResultActivity_ViewBinding implements Unbinder {
	private ScanImsTransferMoreResultActivity target;

	private View view7f0a0445;

	public ScanImsTransferMoreResultActivity_ViewBinding(
			ScanImsTransferMoreResultActivity target) {
		// When only the activity is given, the window's decor view is used as the lookup root.
		this(target, target.getWindow().getDecorView());
	}

	public ScanImsTransferMoreResultActivity_ViewBinding(final ScanImsTransferMoreResultActivity target,
			View source) {
		this.target = target;

		View view;
		target.scanInventoryMoreResultRv = Utils.findRequiredViewAsType(source, R.id.scanInventoryMoreResultRv, "field 'scanInventoryMoreResultRv'", RecyclerView.class);
		// A missing button id makes this lookup fail, and the quoted text names onViewClicked in
		// that error.
		view = Utils.findRequiredView(source, R.id.scanInventoryMoreResultBt, "method 'onViewClicked'");
		view7f0a0445 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		ScanImsTransferMoreResultActivity target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.scanInventoryMoreResultRv = null;

		view7f0a0445.setOnClickListener(null);
		view7f0a0445 = null;
	}
}
