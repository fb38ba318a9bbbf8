package com.app.jagles.sdk.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.JARecyclerView;

/**
 * ButterKnife binding of the preset panel: its @BindView fields, and the mode switch and the
 * shortcut buttons wired to their handlers.
 */
public class PTZPresetFragment_ViewBinding implements Unbinder {
  private PTZPresetFragment target;
  private View modeTvView;
  private View modeIvView;
  private View callView;
  private View settingView;
  private View deleteView;

  @UiThread
  public PTZPresetFragment_ViewBinding(final PTZPresetFragment target, View source) {
    this.target = target;

    target.mDisplayPtzPresetModeTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_mode_tv, "field 'mDisplayPtzPresetModeTv'", TextView.class);
    target.mDisplayPtzPresetModeIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_mode_iv, "field 'mDisplayPtzPresetModeIv'", ImageView.class);
    target.mDisplayPtzNormalPresetRv = Utils.findRequiredViewAsType(source, R.id.display_ptz_normal_preset_rv, "field 'mDisplayPtzNormalPresetRv'", JARecyclerView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDisplayPtzConvenientPresetSv = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_sv, "field 'mDisplayPtzConvenientPresetSv'", ScrollView.class);
    target.mDisplayPtzConvenientPresetNumEdt = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_num_edt, "field 'mDisplayPtzConvenientPresetNumEdt'", EditText.class);
    target.mDisplayPtzConvenientPresetCallTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_call_tv, "field 'mDisplayPtzConvenientPresetCallTv'", TextView.class);
    target.mDisplayPtzConvenientPresetSettingTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_setting_tv, "field 'mDisplayPtzConvenientPresetSettingTv'", TextView.class);
    target.mDisplayPtzConvenientPresetDeleteTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_delete_tv, "field 'mDisplayPtzConvenientPresetDeleteTv'", TextView.class);
    target.mCurrentModeTv = Utils.findRequiredViewAsType(source, R.id.current_mode_tv, "field 'mCurrentModeTv'", TextView.class);

    DebouncingOnClickListener modeClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClicked();
      }
    };
    modeTvView = target.mDisplayPtzPresetModeTv;
    modeTvView.setOnClickListener(modeClick);
    modeIvView = target.mDisplayPtzPresetModeIv;
    modeIvView.setOnClickListener(modeClick);
    callView = target.mDisplayPtzConvenientPresetCallTv;
    callView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvenientCallClicked();
      }
    });
    settingView = target.mDisplayPtzConvenientPresetSettingTv;
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvenientSettingClicked();
      }
    });
    deleteView = target.mDisplayPtzConvenientPresetDeleteTv;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvenientDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PTZPresetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayPtzPresetModeTv = null;
    target.mDisplayPtzPresetModeIv = null;
    target.mDisplayPtzNormalPresetRv = null;
    target.mDivider = null;
    target.mDisplayPtzConvenientPresetSv = null;
    target.mDisplayPtzConvenientPresetNumEdt = null;
    target.mDisplayPtzConvenientPresetCallTv = null;
    target.mDisplayPtzConvenientPresetSettingTv = null;
    target.mDisplayPtzConvenientPresetDeleteTv = null;
    target.mCurrentModeTv = null;

    modeTvView.setOnClickListener(null);
    modeIvView.setOnClickListener(null);
    callView.setOnClickListener(null);
    settingView.setOnClickListener(null);
    deleteView.setOnClickListener(null);
    modeTvView = null;
    modeIvView = null;
    callView = null;
    settingView = null;
    deleteView = null;
  }
}
