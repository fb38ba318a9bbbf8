/*
 * Looks up the PIR schedule screen's views inside a root view, assigns each one to a field of the
 * activity, and routes taps on three settings rows and on the title back button to the activity's
 * handlers. A binding is made once, after the activity's layout is in place. unbind() undoes it by
 * clearing the activity's view fields and detaching the four click listeners. The binder's only
 * state is the activity and the four clicked views, and the first unbind() call empties all of it.
 */
package com.app.jagles.sdk.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.DragRecyclerView;
import com.app.jagles.sdk.widget.SwitchButton;
import com.google.android.material.tabs.TabLayout;

public class PIRScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null once unbind() has run, which is how a
   * second unbind() is detected.
   */
  private PIRScheduleActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view; the same holds for the
   * other three view fields.
   */
  private View recordTimeRlView;

  private View recordDelayRlView;

  private View levelRlView;

  /**
   * The back button has no activity field, so this reference is the only handle unbind() has on
   * its listener.
   */
  private View commonTitleBackFlView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the first required lookup fails.
   */
  public PIRScheduleActivity_ViewBinding(PIRScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException when the id is missing from source or the
   * view has a different type. A layout change that drops or retypes one of these ids therefore
   * fails here, when the screen opens, rather than later.
   */
  public PIRScheduleActivity_ViewBinding(final PIRScheduleActivity target, View source) {
    this.target = target;

    // Reused for every view that both fills a field and gets a listener, so each such view is
    // found once and then cast.
    View view;
    // The quoted text on each lookup only names the field or method in the error message thrown
    // when the view is missing.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    target.mPrompt3Tv = Utils.findRequiredViewAsType(source, R.id.prompt3_tv, "field 'mPrompt3Tv'", TextView.class);
    target.mPrompt4Tv = Utils.findRequiredViewAsType(source, R.id.prompt4_tv, "field 'mPrompt4Tv'", TextView.class);
    target.mScheduleCv = Utils.findRequiredViewAsType(source, R.id.schedule_cv, "field 'mScheduleCv'", CardView.class);
    target.mHourRecyclerView = Utils.findRequiredViewAsType(source, R.id.hour_indicate_rv, "field 'mHourRecyclerView'", DragRecyclerView.class);
    target.mHourDicateLeftTv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_left_tv, "field 'mHourDicateLeftTv'", TextView.class);
    target.mHourDicateRightTv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_right_tv, "field 'mHourDicateRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_time_rl, "field 'mRecordTimeRl' and method 'onRecordTimeClicked'");
    target.mRecordTimeRl = Utils.castView(view, R.id.record_time_rl, "field 'mRecordTimeRl'", RelativeLayout.class);
    recordTimeRlView = view;
    // The debouncing listener ignores taps that follow another one too quickly, so a fast double
    // tap calls onRecordTimeClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordTimeClicked();
      }
    });
    target.mRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'mRecordTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_delay_rl, "field 'mRecordDelayRl' and method 'onRecordDelayClicked'");
    target.mRecordDelayRl = Utils.castView(view, R.id.record_delay_rl, "field 'mRecordDelayRl'", RelativeLayout.class);
    recordDelayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordDelayClicked();
      }
    });
    target.mRecordDelayTv = Utils.findRequiredViewAsType(source, R.id.record_delay_tv, "field 'mRecordDelayTv'", TextView.class);
    target.mDayTabTl = Utils.findRequiredViewAsType(source, R.id.day_tab_tl, "field 'mDayTabTl'", TabLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.anhong_checkbox_cb, "field 'switchButton'", SwitchButton.class);
    target.anhongLayout = Utils.findRequiredViewAsType(source, R.id.anhongLayout, "field 'anhongLayout'", LinearLayout.class);
    target.mContentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'mContentSv'", ScrollView.class);
    target.mPushCb = Utils.findRequiredViewAsType(source, R.id.push_cb, "field 'mPushCb'", SwitchButton.class);
    target.mPushRl = Utils.findRequiredViewAsType(source, R.id.push_rl, "field 'mPushRl'", RelativeLayout.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mLevelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.level_rl, "field 'mLevelRl' and method 'onLevelClicked'");
    target.mLevelRl = Utils.castView(view, R.id.level_rl, "field 'mLevelRl'", RelativeLayout.class);
    levelRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevelClicked();
      }
    });
    target.mArmingRl = Utils.findRequiredViewAsType(source, R.id.arming_rl, "field 'mArmingRl'", RelativeLayout.class);
    // Found without a cast because only the listener is needed here, not a field on the activity.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBackClicked'");
    commonTitleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PIRScheduleActivity target = this.target;
    // A second call fails here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder stops holding the activity even if a later step
    // throws.
    this.target = null;

    target.mCommonTitleTv = null;
    target.mPrompt1Tv = null;
    target.mPrompt2Tv = null;
    target.mPrompt3Tv = null;
    target.mPrompt4Tv = null;
    target.mScheduleCv = null;
    target.mHourRecyclerView = null;
    target.mHourDicateLeftTv = null;
    target.mHourDicateRightTv = null;
    target.mRecordTimeRl = null;
    target.mRecordTimeTv = null;
    target.mRecordDelayRl = null;
    target.mRecordDelayTv = null;
    target.mDayTabTl = null;
    target.switchButton = null;
    target.anhongLayout = null;
    target.mContentSv = null;
    target.mPushCb = null;
    target.mPushRl = null;
    target.mLevelTv = null;
    target.mLevelRl = null;
    target.mArmingRl = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    recordTimeRlView.setOnClickListener(null);
    recordTimeRlView = null;
    recordDelayRlView.setOnClickListener(null);
    recordDelayRlView = null;
    levelRlView.setOnClickListener(null);
    levelRlView = null;
    commonTitleBackFlView.setOnClickListener(null);
    commonTitleBackFlView = null;
  }
}
