/*
 * Connects a GroupDisplayActivity to its display screen views after the parent binding has bound
 * its own. The constructor resolves each required view by resource id into activity fields and
 * routes taps on twelve controls through debounced listeners to activity handlers. Every view that
 * gets a listener is also kept in a private field, which is the only way unbind can reach it to
 * detach the listener. unbind may run only once: it nulls the activity's fields, removes every
 * listener and then lets the parent clear its part.
 */
package com.app.jagles.sdk.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class GroupDisplayActivity_ViewBinding extends BaseDisplayActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to reject a repeated call.
   */
  private GroupDisplayActivity target;

  /**
   * This and the eleven View fields after it exist only so unbind can detach their click
   * listeners.
   */
  private View timeDateFlClick;

  private View modeSelectModeLlClick;

  private View actionScreenshotLlClick;

  private View actionRecordLlClick;

  private View actionPlaybackLlClick;

  private View dateIvClick;

  private View currentTimeTvClick;

  private View previousDayIvClick;

  private View nextDayIvClick;

  private View cloudFlClick;

  private View ptzBackFlClick;

  private View ptzPresetPositionFlClick;

  public GroupDisplayActivity_ViewBinding(GroupDisplayActivity target) {
    // The lookup root is the window's decor view, so the content view has to be set before this
    // runs, or the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDisplayActivity_ViewBinding(final GroupDisplayActivity target, View source) {
    // The parent's fields are bound before this class adds its own views and listeners.
    super(target, source);

    this.target = target;

    View view;
    // Bound as a field only; unlike in the V2 binding, this class attaches no click listener to
    // it.
    target.mSettingsFl = Utils.findRequiredViewAsType(source, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
    target.mSettingsIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSettingsIv'", ImageView.class);
    target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_iv, "field 'mTalkIv'", ImageView.class);
    // A view needed both as a field and as a click source is looked up once and then cast. That
    // way the same instance is stored in the activity, remembered for unbind and given the
    // listener. castView throws if the type is wrong.
    view = Utils.findRequiredView(source, R.id.time_line_seeker_fl, "field 'mTimeDateFl' and method 'onClickTimeLineSeek'");
    target.mTimeDateFl = Utils.castView(view, R.id.time_line_seeker_fl, "field 'mTimeDateFl'", FrameLayout.class);
    timeDateFlClick = view;
    // Debounced clicks are dropped until the main thread re-enables them, and this is shared by
    // every DebouncingOnClickListener, so a double tap runs onClickTimeLineSeek once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTimeLineSeek(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_one_ll, "field 'mModeSelectModeLl' and method 'onClickModeSelectSplit'");
    target.mModeSelectModeLl = Utils.castView(view, R.id.display_bottom_mode_one_ll, "field 'mModeSelectModeLl'", LinearLayout.class);
    modeSelectModeLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickModeSelectSplit(v);
      }
    });
    target.mModeSelectModeIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_one_iv, "field 'mModeSelectModeIv'", ImageView.class);
    target.mDisplayPageFl = Utils.findRequiredViewAsType(source, R.id.display_page_fl, "field 'mDisplayPageFl'", FrameLayout.class);
    target.mDisplayPageTv = Utils.findRequiredViewAsType(source, R.id.display_page_tv, "field 'mDisplayPageTv'", TextView.class);
    // Each of the three action rows forwards the tapped row to its own handler. The icon and label
    // inside each row are bound as plain fields right after it.
    view = Utils.findRequiredView(source, R.id.display_bottom_action_one_ll, "field 'mActionScreenshotLl' and method 'onClickOne'");
    target.mActionScreenshotLl = Utils.castView(view, R.id.display_bottom_action_one_ll, "field 'mActionScreenshotLl'", LinearLayout.class);
    actionScreenshotLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOne(v);
      }
    });
    target.mActionScreenshotIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_iv, "field 'mActionScreenshotIv'", ImageView.class);
    target.mActionScreenshotTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_tv, "field 'mActionScreenshotTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_bottom_action_two_ll, "field 'mActionRecordLl' and method 'onClickTwo'");
    target.mActionRecordLl = Utils.castView(view, R.id.display_bottom_action_two_ll, "field 'mActionRecordLl'", LinearLayout.class);
    actionRecordLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTwo(v);
      }
    });
    target.mActionRecordIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_two_iv, "field 'mActionRecordIv'", ImageView.class);
    target.mActionRecordTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_two_tv, "field 'mActionRecordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_bottom_action_three_ll, "field 'mActionPlaybackLl' and method 'onClickPlayBack'");
    target.mActionPlaybackLl = Utils.castView(view, R.id.display_bottom_action_three_ll, "field 'mActionPlaybackLl'", LinearLayout.class);
    actionPlaybackLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlayBack(v);
      }
    });
    target.mActionPlaybackIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_iv, "field 'mActionPlaybackIv'", ImageView.class);
    target.mActionPlaybackTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_tv, "field 'mActionPlaybackTv'", TextView.class);
    // The fourth action row is bound as a field only and gets no listener here.
    target.mActionFourLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_four_ll, "field 'mActionFourLl'", LinearLayout.class);
    // The date icon and the current time label both call onClickTimeBack with the tapped view as
    // the argument, so the handler receives whichever of the two was pressed.
    view = Utils.findRequiredView(source, R.id.display_date_iv, "method 'onClickTimeBack'");
    dateIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTimeBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_current_time_tv, "method 'onClickTimeBack'");
    currentTimeTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTimeBack(v);
      }
    });
    // The previous-day and next-day handlers take no argument, so the tapped view is not passed
    // on.
    view = Utils.findRequiredView(source, R.id.previous_day_iv, "method 'onClickPreviousDay'");
    previousDayIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPreviousDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_day_iv, "method 'onClickNextDay'");
    nextDayIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextDay();
      }
    });
    // This view has no activity field; cloudFlClick is its only reference, and it is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_three_fl, "method 'onClickCloud'");
    cloudFlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloud(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_back_fl, "method 'onClickCloudBack'");
    ptzBackFlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // This parameter hides the constructor's local of the same name only inside the listener; it
      // is still the tapped view.
      @Override
      public void doClick(View view) {
        target.onClickCloudBack(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_preset_position_fl, "method 'onClickPresetPosition'");
    ptzPresetPositionFlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPresetPosition(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDisplayActivity target = this.target;
    // A second unbind throws instead of silently running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor filled, so after unbind the activity holds none of
    // these views.
    target.mSettingsFl = null;
    target.mSettingsIv = null;
    target.mTalkIv = null;
    target.mTimeDateFl = null;
    target.mModeSelectModeLl = null;
    target.mModeSelectModeIv = null;
    target.mDisplayPageFl = null;
    target.mDisplayPageTv = null;
    target.mActionScreenshotLl = null;
    target.mActionScreenshotIv = null;
    target.mActionScreenshotTv = null;
    target.mActionRecordLl = null;
    target.mActionRecordIv = null;
    target.mActionRecordTv = null;
    target.mActionPlaybackLl = null;
    target.mActionPlaybackIv = null;
    target.mActionPlaybackTv = null;
    target.mActionFourLl = null;

    // Detaching each listener releases the anonymous class and the reference it holds to the
    // activity; the view fields are then nulled so this binding holds no views either.
    timeDateFlClick.setOnClickListener(null);
    timeDateFlClick = null;
    modeSelectModeLlClick.setOnClickListener(null);
    modeSelectModeLlClick = null;
    actionScreenshotLlClick.setOnClickListener(null);
    actionScreenshotLlClick = null;
    actionRecordLlClick.setOnClickListener(null);
    actionRecordLlClick = null;
    actionPlaybackLlClick.setOnClickListener(null);
    actionPlaybackLlClick = null;
    dateIvClick.setOnClickListener(null);
    dateIvClick = null;
    currentTimeTvClick.setOnClickListener(null);
    currentTimeTvClick = null;
    previousDayIvClick.setOnClickListener(null);
    previousDayIvClick = null;
    nextDayIvClick.setOnClickListener(null);
    nextDayIvClick = null;
    cloudFlClick.setOnClickListener(null);
    cloudFlClick = null;
    ptzBackFlClick.setOnClickListener(null);
    ptzBackFlClick = null;
    ptzPresetPositionFlClick.setOnClickListener(null);
    ptzPresetPositionFlClick = null;

    // Parent clearing comes last, after every field and listener owned by this class has been
    // released.
    super.unbind();
  }
}
