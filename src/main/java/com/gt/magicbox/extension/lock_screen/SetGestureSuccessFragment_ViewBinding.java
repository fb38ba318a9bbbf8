/*
 * Binds SetGestureSuccessFragment's success layout field and sends clicks on two areas, a
 * lock-screen one and a close one, to the same onViewClicked. That method receives the clicked
 * view, which is how the two are told apart. Both click views are kept in fields so unbind can
 * remove their listeners.
 */
package com.gt.magicbox.extension.lock_screen;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class SetGestureSuccessFragment_ViewBinding implements Unbinder {
  private SetGestureSuccessFragment target;

  private View view2131297316;

  private View view2131297312;

  @UiThread
  public SetGestureSuccessFragment_ViewBinding(final SetGestureSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.setGestureSuccessFragment_relativeLayout_setGesturePSWSuccess = Utils.findRequiredViewAsType(source, R.id.setGestureSuccessFragment_relativeLayout_setGesturePSWSuccess, "field 'setGestureSuccessFragment_relativeLayout_setGesturePSWSuccess'", RelativeLayout.class);
    // This view has no field in the fragment. It is located only to attach the click handler, and
    // binding fails if it is missing.
    view = Utils.findRequiredView(source, R.id.setGestureSuccessFragment_relativeLayout_success_lockScreen, "method 'onViewClicked'");
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setGestureSuccessFragment_relativeLayout_success_close, "method 'onViewClicked'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetGestureSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setGestureSuccessFragment_relativeLayout_setGesturePSWSuccess = null;

    // Unbind clears the one field and both listeners. A second call throws because target is
    // already null.
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
  }
}
