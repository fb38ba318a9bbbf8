/*
 * Looks up RemarkEditActivity's title, text field and save button in its window and assigns them
 * to its fields, sending save-button clicks to onViewClicked. unbind clears those fields and
 * detaches the click listener.
 */
package com.gt.magicbox.app.coupon.distribute.record;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class RemarkEditActivity_ViewBinding implements Unbinder {
  private RemarkEditActivity target;

  private View viewSaveButton;

  @UiThread
  public RemarkEditActivity_ViewBinding(RemarkEditActivity target) {
    // The window's decor view is the search root, so the content view must already be set;
    // RemarkEditActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkEditActivity_ViewBinding(final RemarkEditActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
    // The lookup is required: if the layout lacks the id, it throws with the quoted field and
    // method description.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    // Kept only so unbind can remove the click listener.
    viewSaveButton = view;
    // The debouncing listener filters out clicks that arrive in rapid succession, so a double tap
    // does not run the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkEditActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.remarkEditText = null;
    target.saveButton = null;

    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
  }
}
