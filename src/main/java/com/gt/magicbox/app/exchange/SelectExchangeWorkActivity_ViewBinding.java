/*
 * Wires SelectExchangeWorkActivity to its layout in the ButterKnife style. The constructor looks
 * up six views by id, assigns five of them to the activity's fields, and gives all six a
 * debouncing click listener that forwards to onViewClicked. unbind clears those fields and
 * listeners, and may run only once.
 */
package com.gt.magicbox.app.exchange;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.UserItemView;

public class SelectExchangeWorkActivity_ViewBinding implements Unbinder {
	private SelectExchangeWorkActivity target;

	private View viewStoreName;
	private View viewStoreWorker;
	private View viewStoreStartTime;
	private View viewStoreEndTime;
	private View viewPrint;
	private View viewShowExp;

	public SelectExchangeWorkActivity_ViewBinding(SelectExchangeWorkActivity target) {
		// Uses the window's decor view as the search root, so any id in the content view is found.
		this(target, target.getWindow().getDecorView());
	}

	public SelectExchangeWorkActivity_ViewBinding(final SelectExchangeWorkActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is absent, using the description string to name the
		// field and method involved.
		view = Utils.findRequiredView(source, R.id.uv_store_name, "field 'uvStoreName' and method 'onViewClicked'");
		target.uvStoreName = Utils.castView(view, R.id.uv_store_name, "field 'uvStoreName'", UserItemView.class);
		viewStoreName = view;
		// The debouncing listener suppresses rapid repeated clicks before forwarding to the shared
		// handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.uv_store_worker, "field 'uvStoreWorker' and method 'onViewClicked'");
		target.uvStoreWorker = Utils.castView(view, R.id.uv_store_worker, "field 'uvStoreWorker'", UserItemView.class);
		viewStoreWorker = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.uv_store_start_time, "field 'uvStoreStartTime' and method 'onViewClicked'");
		target.uvStoreStartTime = Utils.castView(view, R.id.uv_store_start_time, "field 'uvStoreStartTime'", UserItemView.class);
		viewStoreStartTime = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.uv_store_end_time, "field 'uvStoreEndTime' and method 'onViewClicked'");
		target.uvStoreEndTime = Utils.castView(view, R.id.uv_store_end_time, "field 'uvStoreEndTime'", UserItemView.class);
		viewStoreEndTime = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_print, "field 'btPrint' and method 'onViewClicked'");
		target.btPrint = Utils.castView(view, R.id.bt_print, "field 'btPrint'", Button.class);
		viewPrint = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// tv_show_exp only receives a click listener; the activity has no field for it.
		view = Utils.findRequiredView(source, R.id.tv_show_exp, "method 'onViewClicked'");
		viewShowExp = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		SelectExchangeWorkActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared first so that any later call hits the guard above.
		this.target = null;

		// Nulling the activity's view fields makes any later use of them fail fast instead of
		// touching detached views.
		target.uvStoreName = null;
		target.uvStoreWorker = null;
		target.uvStoreStartTime = null;
		target.uvStoreEndTime = null;
		target.btPrint = null;

		// Removing the listeners drops the views' references back to the activity.
		viewStoreName.setOnClickListener(null);
		viewStoreName = null;
		viewStoreWorker.setOnClickListener(null);
		viewStoreWorker = null;
		viewStoreStartTime.setOnClickListener(null);
		viewStoreStartTime = null;
		viewStoreEndTime.setOnClickListener(null);
		viewStoreEndTime = null;
		viewPrint.setOnClickListener(null);
		viewPrint = null;
		viewShowExp.setOnClickListener(null);
		viewShowExp = null;
	}
}
