/*
 * ButterKnife view binding for RecognitionActivity. The constructor looks up each view by id in
 * the source view, casts it to the declared type and stores it in the activity's package-visible
 * field. For the five clickable views it also installs a DebouncingOnClickListener that forwards
 * to onViewClicked. Those five views are kept here so unbind can remove their listeners after
 * nulling every bound field; a second unbind throws.
 */
package com.gt.magicbox.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class RecognitionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null state is how a repeated unbind is detected.
   */
  private RecognitionActivity target;

  /**
   * Kept only so unbind can detach the click listeners installed in the constructor.
   */
  private View confirmView;
  private View switchScanCodeView;
  private View toolbarMemberAddView;
  private View comsumeToolbarBackView;
  private View switchNfcView;

  /**
   * Binds against the window's decor view, so setContentView must already have run, as it does in
   * RecognitionActivity.onCreate.
   */
  public RecognitionActivity_ViewBinding(RecognitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description string passed to each lookup appears in the error thrown when an id is missing
   * or the view has the wrong type.
   */
  public RecognitionActivity_ViewBinding(final RecognitionActivity target, View source) {
    this.target = target;

    View view;
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.inputEditText, "field 'inputEditText'", EditText.class);
    // Looked up as a plain View first because the same reference is both cast into the field and
    // stored for unbinding.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    // Each listener captures target, so it stays reachable from the view until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchScanCode, "field 'switchScanCode' and method 'onViewClicked'");
    target.switchScanCode = Utils.castView(view, R.id.switchScanCode, "field 'switchScanCode'", RelativeLayout.class);
    switchScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_member_add, "field 'toolbarMemberAdd' and method 'onViewClicked'");
    target.toolbarMemberAdd = Utils.castView(view, R.id.toolbar_member_add, "field 'toolbarMemberAdd'", ImageView.class);
    toolbarMemberAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comsume_toolbar_back, "field 'comsumeToolbarBack' and method 'onViewClicked'");
    target.comsumeToolbarBack = Utils.castView(view, R.id.comsume_toolbar_back, "field 'comsumeToolbarBack'", ImageView.class);
    comsumeToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'baseToolbar'", RelativeLayout.class);
    target.scanCodeButtonLayout = Utils.findRequiredViewAsType(source, R.id.scanCodeButtonLayout, "field 'scanCodeButtonLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.switchNFC, "field 'switchNFC' and method 'onViewClicked'");
    target.switchNFC = Utils.castView(view, R.id.switchNFC, "field 'switchNFC'", RelativeLayout.class);
    switchNfcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nfcButtonLayout = Utils.findRequiredViewAsType(source, R.id.nfcButtonLayout, "field 'nfcButtonLayout'", RelativeLayout.class);
    target.couponToolbarTitle = Utils.findRequiredViewAsType(source, R.id.coupon_toolbar_title, "field 'couponToolbarTitle'", TextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecognitionActivity target = this.target;
    // Binding can be released once only; the second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEditText = null;
    target.confirm = null;
    target.switchScanCode = null;
    target.container = null;
    target.main = null;
    target.toolbarTitle = null;
    target.toolbarMemberAdd = null;
    target.comsumeToolbarBack = null;
    target.baseToolbar = null;
    target.scanCodeButtonLayout = null;
    target.switchNFC = null;
    target.nfcButtonLayout = null;
    target.couponToolbarTitle = null;
    target.buttonLayout = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    confirmView.setOnClickListener(null);
    confirmView = null;
    switchScanCodeView.setOnClickListener(null);
    switchScanCodeView = null;
    toolbarMemberAddView.setOnClickListener(null);
    toolbarMemberAddView = null;
    comsumeToolbarBackView.setOnClickListener(null);
    comsumeToolbarBackView = null;
    switchNfcView.setOnClickListener(null);
    switchNfcView = null;
  }
}
