/*
 * Connects a GroupDisplayActivityV2 to its layout views with ButterKnife helpers. The parent
 * binding runs first; then each required view is found by resource id, stored in an activity
 * field, and, where the activity handles taps, given a debounced click listener that calls an
 * activity method. The light control panel exists in a portrait and a landscape copy, so most
 * fields come in pairs. Views that get a listener are also kept in private fields so unbind can
 * detach them. unbind may run only once: it clears this class's references and then hands off to
 * the parent.
 */
package com.app.jagles.sdk.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class GroupDisplayActivityV2_ViewBinding extends CommonDisplayActivityV2_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which treats null as proof that unbinding already
   * happened.
   */
  private GroupDisplayActivityV2 target;

  /**
   * Kept only so unbind can remove the listener; the other four View fields serve the same
   * purpose.
   */
  private View settingsFlClick;

  private View lightControlBackClick;

  private View lightControlSwitchOnClick;

  private View lightControlSwitchOffClick;

  private View lightControlAutoClick;

  public GroupDisplayActivityV2_ViewBinding(GroupDisplayActivityV2 target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // otherwise every required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDisplayActivityV2_ViewBinding(final GroupDisplayActivityV2 target, View source) {
    // The parent's views are bound before any listener below is attached.
    super(target, source);

    this.target = target;

    View view;
    // A single lookup feeds both the field and the click listener, so both use the same instance.
    // The quoted text only appears in the exception message when the id is missing. castView
    // throws if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSettingsFl' and method 'onClickMoreMenu'");
    target.mSettingsFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
    settingsFlClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them on
    // its next pass, and this applies across all such listeners, so a burst of taps reaches
    // onClickMoreMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreMenu(v);
      }
    });
    target.mLightControlLl = Utils.findRequiredViewAsType(source, R.id.display_light_control_fl, "field 'mLightControlLl'", NestedScrollView.class);
    target.mLightControlLandLl = Utils.findRequiredViewAsType(source, R.id.display_light_control_land_fl, "field 'mLightControlLandLl'", LinearLayout.class);
    target.mLightControlTitleTv = Utils.findRequiredViewAsType(source, R.id.light_control_title_tv, "field 'mLightControlTitleTv'", TextView.class);
    target.mLightControlTitleLandTv = Utils.findRequiredViewAsType(source, R.id.light_control_title_land_tv, "field 'mLightControlTitleLandTv'", TextView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_num_tv, "field 'mProgressTv'", TextView.class);
    target.mProgressLandTv = Utils.findRequiredViewAsType(source, R.id.progress_num_land_tv, "field 'mProgressLandTv'", TextView.class);
    target.mLightProgressBar = Utils.findRequiredViewAsType(source, R.id.light_progress_bar, "field 'mLightProgressBar'", SeekBar.class);
    target.mLightProgressBarLand = Utils.findRequiredViewAsType(source, R.id.light_progress_bar_land, "field 'mLightProgressBarLand'", SeekBar.class);
    target.mLightBottomFl = Utils.findRequiredViewAsType(source, R.id.light_control_bottom_fl, "field 'mLightBottomFl'", FrameLayout.class);
    target.mLightBottomLandFl = Utils.findRequiredViewAsType(source, R.id.light_control_bottom_land_fl, "field 'mLightBottomLandFl'", FrameLayout.class);
    target.mLightControlBrightTv = Utils.findRequiredViewAsType(source, R.id.light_control_bright_tv, "field 'mLightControlBrightTv'", TextView.class);
    target.mLightControlBrightLandTv = Utils.findRequiredViewAsType(source, R.id.light_control_bright_land_tv, "field 'mLightControlBrightLandTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.light_control_back_iv, "method 'onLightControlBack'");
    lightControlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLightControlBack();
      }
    });
    // The on, off and auto switches all call onClickLightControl with the tapped view, so that
    // method must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.light_control_switch_on, "method 'onClickLightControl'");
    lightControlSwitchOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLightControl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_switch_off, "method 'onClickLightControl'");
    lightControlSwitchOffClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLightControl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_auto, "method 'onClickLightControl'");
    lightControlAutoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLightControl(v);
      }
    });
    // The order sets the indexes: 0 on, 1 off, 2 auto, 3 intelligent. Every lookup is required and
    // so never null, which means the list always holds four views.
    target.mListTv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_on, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_off, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_auto, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_intelligent, "field 'mListTv'", TextView.class));
    // The landscape list uses the same order, so an index that works for mListTv (2 for auto, for
    // example) picks the matching landscape view.
    target.mListLandTv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_on_land, "field 'mListLandTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_off_land, "field 'mListLandTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_auto_land, "field 'mListLandTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_intelligent_land, "field 'mListLandTv'", TextView.class));
  }

  @Override
  public void unbind() {
    GroupDisplayActivityV2 target = this.target;
    // A second call fails here instead of running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingsFl = null;
    target.mLightControlLl = null;
    target.mLightControlLandLl = null;
    target.mLightControlTitleTv = null;
    target.mLightControlTitleLandTv = null;
    target.mProgressTv = null;
    target.mProgressLandTv = null;
    target.mLightProgressBar = null;
    target.mLightProgressBarLand = null;
    target.mLightBottomFl = null;
    target.mLightBottomLandFl = null;
    target.mLightControlBrightTv = null;
    target.mLightControlBrightLandTv = null;
    target.mListTv = null;
    target.mListLandTv = null;

    // Removing each listener drops the anonymous class, and with it the reference that listener
    // holds to the activity.
    settingsFlClick.setOnClickListener(null);
    settingsFlClick = null;
    lightControlBackClick.setOnClickListener(null);
    lightControlBackClick = null;
    lightControlSwitchOnClick.setOnClickListener(null);
    lightControlSwitchOnClick = null;
    lightControlSwitchOffClick.setOnClickListener(null);
    lightControlSwitchOffClick = null;
    lightControlAutoClick.setOnClickListener(null);
    lightControlAutoClick = null;

    // The parent clears its own bindings last, after this class has released all of its own.
    super.unbind();
  }
}
