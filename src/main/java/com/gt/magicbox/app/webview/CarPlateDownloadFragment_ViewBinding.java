/*
 * Binds the download fragment's icon, text, button and cancel views, and routes clicks on the
 * button and the cancel text to onViewClicked. unbind reverses this. There is only a two-argument
 * constructor, so the caller supplies the root view, as ButterKnife.bind(this, view) does in the
 * fragment.
 */
package com.gt.magicbox.app.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CarPlateDownloadFragment_ViewBinding implements Unbinder {
  private CarPlateDownloadFragment target;

  private View downloadButtonView;
  private View cancelTextViewView;

  public CarPlateDownloadFragment_ViewBinding(final CarPlateDownloadFragment target, View source) {
    this.target = target;

    target.downloadIcon = Utils.findRequiredViewAsType(source, R.id.downloadIcon, "field 'downloadIcon'", ImageView.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.buttonText, "field 'buttonText'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener. castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.downloadButton, "field 'downloadButton' and method 'onViewClicked'");
    target.downloadButton = Utils.castView(view, R.id.downloadButton, "field 'downloadButton'", LinearLayout.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTextView, "field 'cancelTextView' and method 'onViewClicked'");
    target.cancelTextView = Utils.castView(view, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
    // This reference is kept so unbind can detach the listener.
    cancelTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarPlateDownloadFragment target = this.target;
    // A second unbind throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadIcon = null;
    target.buttonText = null;
    target.downloadButton = null;
    target.cancelTextView = null;

    // Detaching the listeners drops the views' references to the fragment.
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    cancelTextViewView.setOnClickListener(null);
    cancelTextViewView = null;
  }
}
