/*
 * Wires PswUnlockFragment's five view fields to the inflated layout and sends clicks on the unlock
 * area to its onViewClicked. The unlock view is also kept in a field of this class, so unbind can
 * detach its listener after clearing the fragment's fields. Unbind must run at most once.
 */
package com.gt.magicbox.extension.lock_screen;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class PswUnlockFragment_ViewBinding implements Unbinder {
  private PswUnlockFragment target;

  private View view2131297322;

  @UiThread
  public PswUnlockFragment_ViewBinding(final PswUnlockFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the view is absent or of another type, so the layout must
    // contain all five IDs.
    target.pswUnlockFragment_editText_PSWUnlock_user = Utils.findRequiredViewAsType(source, R.id.pswUnlockFragment_editText_PSWUnlock_user, "field 'pswUnlockFragment_editText_PSWUnlock_user'", EditText.class);
    target.pswUnlockFragment_editText_PSWUnlock_PSW = Utils.findRequiredViewAsType(source, R.id.pswUnlockFragment_editText_PSWUnlock_PSW, "field 'pswUnlockFragment_editText_PSWUnlock_PSW'", EditText.class);
    target.pswUnlockFragment_textView_PSWUnlock_wrongToast = Utils.findRequiredViewAsType(source, R.id.pswUnlockFragment_textView_PSWUnlock_wrongToast, "field 'pswUnlockFragment_textView_PSWUnlock_wrongToast'", TextView.class);
    // The unlock area is looked up once and serves both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.pswUnlockFragment_relativeLayout_PSWUnlock_unlock, "field 'pswUnlockFragment_relativeLayout_PSWUnlock_unlock' and method 'onViewClicked'");
    target.pswUnlockFragment_relativeLayout_PSWUnlock_unlock = Utils.castView(view, R.id.pswUnlockFragment_relativeLayout_PSWUnlock_unlock, "field 'pswUnlockFragment_relativeLayout_PSWUnlock_unlock'", RelativeLayout.class);
    view2131297322 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous tap's
    // main-thread pass has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pswUnlockFragment_relativeLayout_PSWUnlock = Utils.findRequiredViewAsType(source, R.id.pswUnlockFragment_relativeLayout_PSWUnlock, "field 'pswUnlockFragment_relativeLayout_PSWUnlock'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PswUnlockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pswUnlockFragment_editText_PSWUnlock_user = null;
    target.pswUnlockFragment_editText_PSWUnlock_PSW = null;
    target.pswUnlockFragment_textView_PSWUnlock_wrongToast = null;
    target.pswUnlockFragment_relativeLayout_PSWUnlock_unlock = null;
    target.pswUnlockFragment_relativeLayout_PSWUnlock = null;

    // Removing the listener drops its reference to the fragment, which unbind has just detached.
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
  }
}
