/*
 * Binds ScanSuperRetailActivity's views through ButterKnife: camera preview, scan line, flash
 * label, search field and button, product list, loading layout and totals views. It sends clicks
 * on the search text, flash area and commit button to the activity's onViewClicked. The activity's
 * initView and initListener read these fields, so binding must finish before they run. unbind
 * clears the fields and detaches the listeners, and may be called only once.
 */
package com.gt.magicbox.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;

public class ScanSuperRetailActivity_ViewBinding implements Unbinder {
  private ScanSuperRetailActivity target;

  private View superRetailSearchView;

  private View flashLayoutView;

  private View retailCommitView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public ScanSuperRetailActivity_ViewBinding(ScanSuperRetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanSuperRetailActivity_ViewBinding(final ScanSuperRetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the member in that error.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", SurfaceView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.flashTextView = Utils.findRequiredViewAsType(source, R.id.flashTextView, "field 'flashTextView'", TextView.class);
    target.superRetailEt = Utils.findRequiredViewAsType(source, R.id.super_retail_et, "field 'superRetailEt'", EditText.class);
    // The search text is both a field and a click target. It is found once as a plain view, cast
    // to TextView for the field, and the same view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.super_retail_search_tv, "field 'superRetailSearchTv' and method 'onViewClicked'");
    target.superRetailSearchTv = Utils.castView(view, R.id.super_retail_search_tv, "field 'superRetailSearchTv'", TextView.class);
    superRetailSearchView = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a fast double tap triggers one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.superRetailRv = Utils.findRequiredViewAsType(source, R.id.super_retail_rv, "field 'superRetailRv'", RecyclerView.class);
    target.superRetailLoading = Utils.findRequiredViewAsType(source, R.id.super_retail_loading, "field 'superRetailLoading'", LoadingLayout.class);
    target.retailTotalLayout = Utils.findRequiredViewAsType(source, R.id.retail_total_layout, "field 'retailTotalLayout'", LinearLayout.class);
    target.retailTotalCount = Utils.findRequiredViewAsType(source, R.id.retail_total_count, "field 'retailTotalCount'", TextView.class);
    target.retailTotalPrice = Utils.findRequiredViewAsType(source, R.id.retail_total_price, "field 'retailTotalPrice'", TextView.class);
    // The flash area and commit button have no activity field; only their listeners are set, and
    // the views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.flashLayout, "method 'onViewClicked'");
    flashLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retail_commit_bt, "method 'onViewClicked'");
    retailCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanSuperRetailActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.captureScanLine = null;
    target.flashTextView = null;
    target.superRetailEt = null;
    target.superRetailSearchTv = null;
    target.superRetailRv = null;
    target.superRetailLoading = null;
    target.retailTotalLayout = null;
    target.retailTotalCount = null;
    target.retailTotalPrice = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // activity.
    superRetailSearchView.setOnClickListener(null);
    superRetailSearchView = null;
    flashLayoutView.setOnClickListener(null);
    flashLayoutView = null;
    retailCommitView.setOnClickListener(null);
    retailCommitView = null;
  }
}
