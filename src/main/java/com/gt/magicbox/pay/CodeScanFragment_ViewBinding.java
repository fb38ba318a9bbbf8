/*
 * Finds the fragment's views by id, assigns them to its package-visible fields, and attaches
 * debounced click listeners that route four views to onViewClicked. The required lookups throw
 * when a view is absent or has the wrong type, so a layout mismatch fails when the fragment binds.
 * unbind reverses the work: it clears each field and listener, and it throws if called a second
 * time.
 */
package com.gt.magicbox.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.camera.CameraScanHwView;

public class CodeScanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private CodeScanFragment target;

  /**
   * These view references are kept only so that unbind can detach their click listeners.
   */
  private View recordView;

  private View mainMemberCardMainCbView;

  private View mainMemberCardSecondCbView;

  private View switchScanCodeView;

  @UiThread
  public CodeScanFragment_ViewBinding(CodeScanFragment target, View source) {
    this.target = target;

    // These fields are plain lookups with no listener; the cameraScanView assigned here is later
    // the source of mSwitchScanCode in the fragment.
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mButtonText = Utils.findRequiredViewAsType(source, R.id.buttonText, "field 'mButtonText'", TextView.class);
    target.cameraScanView = Utils.findRequiredViewAsType(source, R.id.cameraScanView, "field 'cameraScanView'", CameraScanHwView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_member_card_main_cb, "field 'mainMemberCardMainCb' and method 'onViewClicked'");
    target.mainMemberCardMainCb = Utils.castView(view, R.id.main_member_card_main_cb, "field 'mainMemberCardMainCb'", CheckBox.class);
    mainMemberCardMainCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainMemberCardMainLl = Utils.findRequiredViewAsType(source, R.id.main_member_card_main_ll, "field 'mainMemberCardMainLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_member_card_second_cb, "field 'mainMemberCardSecondCb' and method 'onViewClicked'");
    target.mainMemberCardSecondCb = Utils.castView(view, R.id.main_member_card_second_cb, "field 'mainMemberCardSecondCb'", CheckBox.class);
    mainMemberCardSecondCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainMemberCardSecondLl = Utils.findRequiredViewAsType(source, R.id.main_member_card_second_ll, "field 'mainMemberCardSecondLl'", LinearLayout.class);
    // switchScanCode gets a click listener but no field; the fragment takes that view from
    // cameraScanView instead.
    view = Utils.findRequiredView(source, R.id.switchScanCode, "method 'onViewClicked'");
    switchScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeScanFragment target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
    target.mButtonText = null;
    target.cameraScanView = null;
    target.ivIcon = null;
    target.record = null;
    target.mainMemberCardMainCb = null;
    target.mainMemberCardMainLl = null;
    target.mainMemberCardSecondCb = null;
    target.mainMemberCardSecondLl = null;

    // Detaching the listeners stops the views from holding a reference to the fragment through the
    // anonymous listener classes.
    recordView.setOnClickListener(null);
    recordView = null;
    mainMemberCardMainCbView.setOnClickListener(null);
    mainMemberCardMainCbView = null;
    mainMemberCardSecondCbView.setOnClickListener(null);
    mainMemberCardSecondCbView = null;
    switchScanCodeView.setOnClickListener(null);
    switchScanCodeView = null;
  }
}
