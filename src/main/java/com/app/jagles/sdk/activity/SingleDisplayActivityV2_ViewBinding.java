/*
 * Binds the views and click handlers of SingleDisplayActivityV2 on top of the bindings its parent
 * binding class sets up, and releases them again in unbind. The constructor finds each required
 * view by resource id under one source view and stores it in a field of the activity. Clickable
 * views get a DebouncingOnClickListener that forwards to a handler method on the activity, and the
 * view itself is kept in a field here so its listener can be detached later. unbind clears the
 * activity's fields, removes every listener set here, and then runs the parent's unbind; a second
 * call throws.
 */
package com.app.jagles.sdk.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

/**
 * Adds light-control, battery, signal and network-flow bindings to those of
 * CommonDisplayActivityV2_ViewBinding, in matched portrait and landscape sets.
 */
public class SingleDisplayActivityV2_ViewBinding extends CommonDisplayActivityV2_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that bindings were
   * already cleared.
   */
  private SingleDisplayActivityV2 target;

  /**
   * Each View field below is kept only so unbind can remove the click listener that the
   * constructor attached to that view.
   */
  private View settingsFlView;

  private View lightControlBackIv;

  /**
   * Portrait mode buttons; the fields ending in Land hold the landscape twins.
   */
  private View lightControlSwitchOn;

  private View lightControlSwitchOff;

  private View lightControlAuto;

  private View lightControlIntelligent;

  private View lightControlSwitchOnLand;

  private View lightControlSwitchOffLand;

  private View lightControlAutoLand;

  private View lightControlIntelligentLand;

  private View displayFloatSignalCancelIv;

  /**
   * Uses the window's decor view as the root, so every id is searched in the activity's whole
   * window hierarchy; the window must already have its content.
   */
  public SingleDisplayActivityV2_ViewBinding(SingleDisplayActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleDisplayActivityV2_ViewBinding(final SingleDisplayActivityV2 target, View source) {
    // The parent binds its own views first, so they are already set on the activity when this
    // class's bindings run.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each view that needs a click listener.
    View view;
    // The required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text names the field in that error message.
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
    // Lookup and cast are split so the same uncast view can be stored for listener removal and
    // also cast into mSettingsFl.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSettingsFl' and method 'onClickMoreMenu'");
    target.mSettingsFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
    settingsFlView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so a double tap opens
    // the menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed so the handler can read it.
        target.onClickMoreMenu(p0);
      }
    });
    target.mBatteryFl = Utils.findRequiredViewAsType(source, R.id.display_float_battery_fv, "field 'mBatteryFl'", LinearLayout.class);
    target.mBatteryIv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_iv, "field 'mBatteryIv'", ImageView.class);
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_tv, "field 'mBatteryTv'", TextView.class);
    target.mSignalLl = Utils.findRequiredViewAsType(source, R.id.display_float_signal_ll, "field 'mSignalLl'", LinearLayout.class);
    target.mFloatNetworkFlow = Utils.findRequiredViewAsType(source, R.id.display_float_network_flow_ll, "field 'mFloatNetworkFlow'", LinearLayout.class);
    target.mNetworkFlowTv = Utils.findRequiredViewAsType(source, R.id.display_float_network_flow_tv, "field 'mNetworkFlowTv'", TextView.class);
    // The back icon's handler takes no argument, so the clicked view is not forwarded.
    view = Utils.findRequiredView(source, R.id.light_control_back_iv, "method 'onLightControlBack'");
    lightControlBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLightControlBack();
      }
    });
    // All four portrait mode buttons share onClickLightControl, which must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.light_control_switch_on, "method 'onClickLightControl'");
    lightControlSwitchOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_switch_off, "method 'onClickLightControl'");
    lightControlSwitchOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_auto, "method 'onClickLightControl'");
    lightControlAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_intelligent, "method 'onClickLightControl'");
    lightControlIntelligent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    // The landscape buttons reach the same handler as the portrait ones, so one handler serves
    // both orientations.
    view = Utils.findRequiredView(source, R.id.light_control_switch_on_land, "method 'onClickLightControl'");
    lightControlSwitchOnLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_switch_off_land, "method 'onClickLightControl'");
    lightControlSwitchOffLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_auto_land, "method 'onClickLightControl'");
    lightControlAutoLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_intelligent_land, "method 'onClickLightControl'");
    lightControlIntelligentLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    // Only a click listener is bound here; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.display_float_signal_cancel_iv, "method 'clickSignalCancel'");
    displayFloatSignalCancelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignalCancel(p0);
      }
    });
    // Reuses the four ids already bound for clicks; the argument order fixes list indices, e.g.
    // index 0 is switch-on and index 2 is auto. Required lookups throw instead of returning null,
    // so after filtering the list still holds four views.
    target.mListTv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_on, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_off, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_auto, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_intelligent, "field 'mListTv'", TextView.class));
    // Same order as mListTv, so index i names the same mode in both orientations and the two lists
    // can be updated in step.
    target.mListLandTv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_on_land, "field 'mListLandTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_off_land, "field 'mListLandTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_auto_land, "field 'mListLandTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_intelligent_land, "field 'mListLandTv'", TextView.class));
  }

  /**
   * Breaks the links between the activity, its views and the listeners set here, and then runs the
   * parent's unbind.
   */
  @Override
  public void unbind() {
    SingleDisplayActivityV2 target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields and call
    // setOnClickListener on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above.
    this.target = null;

    // Drops the activity's references to the bound views so they are not reachable through the
    // activity after unbind.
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
    target.mSettingsFl = null;
    target.mBatteryFl = null;
    target.mBatteryIv = null;
    target.mBatteryTv = null;
    target.mSignalLl = null;
    target.mFloatNetworkFlow = null;
    target.mNetworkFlowTv = null;
    target.mListTv = null;
    target.mListLandTv = null;

    // Each listener is removed before the reference is dropped; the anonymous listeners capture
    // the activity, so views left holding them would keep it reachable.
    settingsFlView.setOnClickListener(null);
    settingsFlView = null;
    lightControlBackIv.setOnClickListener(null);
    lightControlBackIv = null;
    lightControlSwitchOn.setOnClickListener(null);
    lightControlSwitchOn = null;
    lightControlSwitchOff.setOnClickListener(null);
    lightControlSwitchOff = null;
    lightControlAuto.setOnClickListener(null);
    lightControlAuto = null;
    lightControlIntelligent.setOnClickListener(null);
    lightControlIntelligent = null;
    lightControlSwitchOnLand.setOnClickListener(null);
    lightControlSwitchOnLand = null;
    lightControlSwitchOffLand.setOnClickListener(null);
    lightControlSwitchOffLand = null;
    lightControlAutoLand.setOnClickListener(null);
    lightControlAutoLand = null;
    lightControlIntelligentLand.setOnClickListener(null);
    lightControlIntelligentLand = null;
    displayFloatSignalCancelIv.setOnClickListener(null);
    displayFloatSignalCancelIv = null;

    // The parent clears its own bindings last, reversing the order used in the constructor.
    super.unbind();
  }
}
