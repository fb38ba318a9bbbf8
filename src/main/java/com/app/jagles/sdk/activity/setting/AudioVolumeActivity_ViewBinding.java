/*
 * Connects an AudioVolumeActivity to its views. The constructor looks up six required views by
 * resource id and stores them in the activity's fields. It also gives the title back area a
 * debounced click listener that forwards to onClickBack. unbind undoes all of this in one pass. It
 * can run only once, because it clears the target first and a second call throws.
 */
package com.app.jagles.sdk.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class AudioVolumeActivity_ViewBinding implements Unbinder {
  private AudioVolumeActivity target;

  /**
   * Keeps the back view so unbind can detach its listener, since the activity has no field for
   * that view.
   */
  private View view2131492926;

  public AudioVolumeActivity_ViewBinding(AudioVolumeActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AudioVolumeActivity_ViewBinding(final AudioVolumeActivity target, View source) {
    this.target = target;

    View view;
    target.mInputTv = Utils.findRequiredViewAsType(source, R.id.item_input_tv, "field 'mInputTv'", TextView.class);
    target.mOutputTv = Utils.findRequiredViewAsType(source, R.id.item_output_tv, "field 'mOutputTv'", TextView.class);
    target.mInputBar = Utils.findRequiredViewAsType(source, R.id.input_seek_bar, "field 'mInputBar'", SeekBar.class);
    target.mOutputBar = Utils.findRequiredViewAsType(source, R.id.output_seek_bar, "field 'mOutputBar'", SeekBar.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayput, "field 'mInputLayout'", LinearLayout.class);
    target.mOutputLayout = Utils.findRequiredViewAsType(source, R.id.outputLayput, "field 'mOutputLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131492926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AudioVolumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what turns a repeated unbind into the
    // exception above.
    this.target = null;

    target.mInputTv = null;
    target.mOutputTv = null;
    target.mInputBar = null;
    target.mOutputBar = null;
    target.mInputLayout = null;
    target.mOutputLayout = null;

    view2131492926.setOnClickListener(null);
    view2131492926 = null;
  }
}
