/*
 * Wires the views of a ConnectDeviceActivity layout into the activity's fields and sends clicks on
 * the third prompt text to its onPromptClicked handler. The constructor looks each view up under
 * the given root. It keeps the clickable view in view2131493550 so that unbind can detach its
 * listener later. unbind then clears every field and may run only once per binding.
 */
package com.app.jagles.sdk.activity.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.CircleProgressBar;

public class ConnectDeviceActivity_ViewBinding implements Unbinder {
  private ConnectDeviceActivity target;

  private View view2131493550;

  public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target) {
    // With no explicit root, the activity window's decor view is searched, so this form needs the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectDeviceActivity_ViewBinding(final ConnectDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    // The progress bar is the only optional view here. A layout without progress_cp leaves
    // mProgressCp null, while the required lookups throw when their view is missing.
    target.mProgressCp = Utils.findOptionalViewAsType(source, R.id.progress_cp, "field 'mProgressCp'", CircleProgressBar.class);
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prompt3_tv, "field 'mPrompt3Tv' and method 'onPromptClicked'");
    target.mPrompt3Tv = Utils.castView(view, R.id.prompt3_tv, "field 'mPrompt3Tv'", TextView.class);
    view2131493550 = view;
    // The debouncing listener filters out rapid repeated clicks, so onPromptClicked is not run
    // twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromptClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectDeviceActivity target = this.target;
    // Because the first call sets target to null, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mProgressCp = null;
    target.mPrompt1Tv = null;
    target.mPrompt2Tv = null;
    target.mPrompt3Tv = null;

    view2131493550.setOnClickListener(null);
    view2131493550 = null;
  }
}
