/*
 * Binds the alarm voice recording screen. It finds the tip text, recording icon, duration text and
 * recording container, stores them on the activity, and wires the play, done, local-audio and back
 * taps to the activity's handlers. unbind() reverses this exactly once, nulling the fields and
 * removing the four listeners.
 */
package com.app.jagles.sdk.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class RecordAlarmVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; nulled by unbind(), and a second call throws because of that.
   */
  private RecordAlarmVoiceActivity target;

  /**
   * Kept only so unbind() can remove this view's listener, like the other three view fields.
   */
  private View playBtnView;

  private View doneBtnView;

  private View selectLocalAudioTvView;

  private View commonTitleBackFlView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  public RecordAlarmVoiceActivity_ViewBinding(RecordAlarmVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException when its id is missing or the view has a
   * different type.
   */
  public RecordAlarmVoiceActivity_ViewBinding(final RecordAlarmVoiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecordTipTv = Utils.findRequiredViewAsType(source, R.id.record_tip_tv, "field 'mRecordTipTv'", TextView.class);
    target.mRecordIv = Utils.findRequiredViewAsType(source, R.id.record_iv, "field 'mRecordIv'", ImageView.class);
    target.mVoiceRecordFl = Utils.findRequiredViewAsType(source, R.id.voice_record_fl, "field 'mVoiceRecordFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayBtn' and method 'play'");
    target.mPlayBtn = Utils.castView(view, R.id.play_btn, "field 'mPlayBtn'", Button.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play();
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'mDoneBtn' and method 'complete'");
    target.mDoneBtn = Utils.castView(view, R.id.done_btn, "field 'mDoneBtn'", Button.class);
    doneBtnView = view;
    // The debouncing listener ignores a tap that quickly follows another, so a fast double tap
    // calls complete() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_local_audio_tv, "field 'mSelectLocalAudioTv' and method 'selectLocalAudio'");
    target.mSelectLocalAudioTv = Utils.castView(view, R.id.select_local_audio_tv, "field 'mSelectLocalAudioTv'", TextView.class);
    selectLocalAudioTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLocalAudio();
      }
    });
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.record_duration_tv, "field 'mDurationTv'", TextView.class);
    // Only the listener is needed for the back button, so the view is not cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    commonTitleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordAlarmVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordTipTv = null;
    target.mRecordIv = null;
    target.mVoiceRecordFl = null;
    target.mPlayBtn = null;
    target.mDoneBtn = null;
    target.mSelectLocalAudioTv = null;
    target.mDurationTv = null;

    // Removing the listeners lets these views stop referring to the activity through the anonymous
    // listener classes.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    selectLocalAudioTvView.setOnClickListener(null);
    selectLocalAudioTvView = null;
    commonTitleBackFlView.setOnClickListener(null);
    commonTitleBackFlView = null;
  }
}
