/*
 * Connects the transfer scanner's layout to the activity. The constructor looks up three views,
 * assigns them to the activity's fields, and wires three clickable views to onViewClicked through
 * DebouncingOnClickListener. It keeps those clickable views so unbind can detach their listeners
 * and null every reference, and unbind may run only once.
 */
package com.gt.magicbox.scan.ims;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanImsTransferActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and nulled in unbind; a null target is how a second unbind is
	 * detected.
	 */
	private ScanImsTransferActivity target;

	private View view7f0a0511;
	private View view7f0a0509;
	private View view7f0a0505;

	public ScanImsTransferActivity_ViewBinding(ScanImsTransferActivity target) {
		// When only the activity is given, the window's decor view is used as the root for every
		// lookup.
		this(target, target.getWindow().getDecorView());
	}

	public ScanImsTransferActivity_ViewBinding(final ScanImsTransferActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup must find its id under source; the quoted text names the field or
		// method in the error raised when the view is missing.
		target.previewHwScanFl = Utils.findRequiredViewAsType(source, R.id.previewHwScanFl, "field 'previewHwScanFl'", FrameLayout.class);
		target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
		target.InventoryShopNum = Utils.findRequiredViewAsType(source, R.id.inventory_shop_num, "field 'InventoryShopNum'", TextView.class);
		// The view is kept in a field so unbind can clear its listener, and the debouncing
		// listener passes the clicked view on so onViewClicked can switch on its id.
		view = Utils.findRequiredView(source, R.id.ims_menu_layout, "method 'onViewClicked'");
		view7f0a0511 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ims_light, "method 'onViewClicked'");
		view7f0a0509 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ims_close_layout, "method 'onViewClicked'");
		view7f0a0505 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ScanImsTransferActivity target = this.target;
		// A second call throws here; target is nulled right after, so this check can only pass
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.previewHwScanFl = null;
		target.captureScanLine = null;
		target.InventoryShopNum = null;

		view7f0a0511.setOnClickListener(null);
		view7f0a0511 = null;
		view7f0a0509.setOnClickListener(null);
		view7f0a0509 = null;
		view7f0a0505.setOnClickListener(null);
		view7f0a0505 = null;
	}
}
