/*
 * Connects PrinterMainActivity's view fields and its confirm-button click to the views under a
 * layout root, and clears them again on unbind. The constructor finds each field's view by id,
 * failing if one is missing or of the wrong type. It gives confirmButton a listener that calls
 * onViewClicked. unbind nulls every field and removes that listener, and it may be called only
 * once.
 */
package com.gt.magicbox.app.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrinterMainActivity_ViewBinding implements Unbinder {
  private PrinterMainActivity target;

  /**
   * Holds the confirm button so unbind can still remove its click listener after the target field
   * has been cleared.
   */
  private View view7f0902b8;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole activity window.
   */
  public PrinterMainActivity_ViewBinding(PrinterMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrinterMainActivity_ViewBinding(final PrinterMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has another type; the quoted text names the field
    // in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noDataImageView = Utils.findRequiredViewAsType(source, R.id.noDataImageView, "field 'noDataImageView'", ImageView.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
    // Found as a plain View first, so the same object can be both cast into the field and stored
    // for the listener.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    view7f0902b8 = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrinterMainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.noDataImageView = null;
    target.noDataTextView = null;
    target.noDataLayout = null;
    target.confirmButton = null;
    target.parentLayout = null;

    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
