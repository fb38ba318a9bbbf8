/*
 * Butter Knife binding for EditViewHolder: it finds the title, edit field, edit icon, eye icon and
 * eye frame in the row view and stores them in the holder. It also wires click listeners on the
 * edit icon and the eye frame to the holder's onClickEditIv and onClickPwdEyeIv. The two clicked
 * views are kept in their own fields so unbind can detach their listeners after clearing the
 * holder's references.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter.EditViewHolder;

public class SettingItemRecyclerAdapter$EditViewHolder_ViewBinding implements Unbinder {
  private EditViewHolder target;

  /**
   * Held only so unbind can remove the click listener installed below, because the holder's own
   * field is nulled first.
   */
  private View editIvListenerView;

  private View passwordEyeFlListenerView;

  @UiThread
  public SettingItemRecyclerAdapter$EditViewHolder_ViewBinding(final EditViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemEditEdt = Utils.findRequiredViewAsType(source, R.id.item_edit_edt, "field 'itemEditEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_edit_iv, "field 'itemEdtIV' and method 'onClickEditIv'");
    target.itemEdtIV = Utils.castView(view, R.id.item_edit_iv, "field 'itemEdtIV'", ImageView.class);
    editIvListenerView = view;
    // Debounced: once a click is handled, further clicks are ignored until the view's message
    // queue re-enables it, so a double tap calls onClickEditIv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditIv(p0);
      }
    });
    // The eye icon gets no listener of its own; taps are taken by the surrounding eye frame bound
    // next.
    target.itemEdtEyeIv = Utils.findRequiredViewAsType(source, R.id.password_eye_iv, "field 'itemEdtEyeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.password_eye_fl, "field 'itemEdtEyeFl' and method 'onClickPwdEyeIv'");
    target.itemEdtEyeFl = Utils.castView(view, R.id.password_eye_fl, "field 'itemEdtEyeFl'", FrameLayout.class);
    passwordEyeFlListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPwdEyeIv(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemEditEdt = null;
    target.itemEdtIV = null;
    target.itemEdtEyeIv = null;
    target.itemEdtEyeFl = null;

    editIvListenerView.setOnClickListener(null);
    editIvListenerView = null;
    passwordEyeFlListenerView.setOnClickListener(null);
    passwordEyeFlListenerView = null;
  }
}
