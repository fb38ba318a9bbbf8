/*
 * Binds the privacy mask screen. It finds the display area, the mask list, the add controls and
 * three colour swatches inside a root view, stores them on the activity, and sends taps to its
 * handlers. Two add controls both call add(), and all three swatches call onChangeColor with the
 * tapped view, so that handler must tell the colours apart by the view it receives. unbind()
 * clears the activity's fields and the six listeners, and it may be called only once per binding.
 */
package com.app.jagles.sdk.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.JARecyclerView;
import com.app.jagles.view.JAGLDisplay;

public class PrivacyMaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind() so that a repeated call can be detected.
   */
  private PrivacyMaskActivity target;

  /**
   * Held only so unbind() can detach the listener; the same applies to the other five view fields.
   */
  private View maskBottomAddLlView;

  private View addPrivacyMaskTvView;

  private View colorOneIvView;

  private View colorTwoIvView;

  private View colorThreeIvView;

  /**
   * The back button is bound for its click handler alone and has no matching activity field.
   */
  private View commonTitleBackFlView;

  /**
   * Searches the window's decor view, so this must run after the activity's content view is set.
   */
  public PrivacyMaskActivity_ViewBinding(PrivacyMaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException if its id is absent or the view has a
   * different type, so every view listed here must exist in the layout.
   */
  public PrivacyMaskActivity_ViewBinding(final PrivacyMaskActivity target, View source) {
    this.target = target;

    View view;
    target.mDisplayFl = Utils.findRequiredViewAsType(source, R.id.display_container_fl, "field 'mDisplayFl'", FrameLayout.class);
    target.mJAGLDisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mJAGLDisplay'", JAGLDisplay.class);
    target.mPrivacyMaskRv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_rv, "field 'mPrivacyMaskRv'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_bottom_add_ll, "field 'mMaskBottomAddLl' and method 'add'");
    target.mMaskBottomAddLl = Utils.castView(view, R.id.privacy_mask_bottom_add_ll, "field 'mMaskBottomAddLl'", LinearLayout.class);
    maskBottomAddLlView = view;
    // The debouncing listener drops taps that come too quickly after a previous one, so a double
    // tap does not call add() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_privacy_mask_tv, "field 'mAddPrivacyMask' and method 'add'");
    target.mAddPrivacyMask = Utils.castView(view, R.id.add_privacy_mask_tv, "field 'mAddPrivacyMask'", TextView.class);
    addPrivacyMaskTvView = view;
    // A second entry point to add(); tapping either the bottom bar or this text view has the same
    // effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    target.mPrivacyDescriptionTv = Utils.findRequiredViewAsType(source, R.id.privacy_description_tv, "field 'mPrivacyDescriptionTv'", TextView.class);
    target.mPrivacyAddTv = Utils.findRequiredViewAsType(source, R.id.privacy_add_tv, "field 'mPrivacyAddTv'", TextView.class);
    target.mPrivacyMaskLl = Utils.findRequiredViewAsType(source, R.id.privacy_mask_ll, "field 'mPrivacyMaskLl'", LinearLayout.class);
    target.mPrivacyMaskColorOneBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_one_bg_iv, "field 'mPrivacyMaskColorOneBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_one_iv, "field 'mPrivacyMaskColorOneIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorOneIv = Utils.castView(view, R.id.privacy_mask_color_one_iv, "field 'mPrivacyMaskColorOneIv'", ImageView.class);
    colorOneIvView = view;
    // Passes the tapped view so that one handler can serve all three swatches; each swatch's
    // background image is bound above without a listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeColor(v);
      }
    });
    target.mPrivacyMaskColorTwoBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_two_bg_iv, "field 'mPrivacyMaskColorTwoBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_two_iv, "field 'mPrivacyMaskColorTwoIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorTwoIv = Utils.castView(view, R.id.privacy_mask_color_two_iv, "field 'mPrivacyMaskColorTwoIv'", ImageView.class);
    colorTwoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeColor(v);
      }
    });
    target.mPrivacyMaskColorThreeBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_three_bg_iv, "field 'mPrivacyMaskColorThreeBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_three_iv, "field 'mPrivacyMaskColorThreeIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorThreeIv = Utils.castView(view, R.id.privacy_mask_color_three_iv, "field 'mPrivacyMaskColorThreeIv'", ImageView.class);
    colorThreeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeColor(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    commonTitleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers here, onClickBack receives the tapped view.
        target.onClickBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyMaskActivity target = this.target;
    // Throws on a second call because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayFl = null;
    target.mJAGLDisplay = null;
    target.mPrivacyMaskRv = null;
    target.mMaskBottomAddLl = null;
    target.mAddPrivacyMask = null;
    target.mPrivacyDescriptionTv = null;
    target.mPrivacyAddTv = null;
    target.mPrivacyMaskLl = null;
    target.mPrivacyMaskColorOneBgIv = null;
    target.mPrivacyMaskColorOneIv = null;
    target.mPrivacyMaskColorTwoBgIv = null;
    target.mPrivacyMaskColorTwoIv = null;
    target.mPrivacyMaskColorThreeBgIv = null;
    target.mPrivacyMaskColorThreeIv = null;

    // Detaching the listeners releases the anonymous classes that refer to the activity.
    maskBottomAddLlView.setOnClickListener(null);
    maskBottomAddLlView = null;
    addPrivacyMaskTvView.setOnClickListener(null);
    addPrivacyMaskTvView = null;
    colorOneIvView.setOnClickListener(null);
    colorOneIvView = null;
    colorTwoIvView.setOnClickListener(null);
    colorTwoIvView = null;
    colorThreeIvView.setOnClickListener(null);
    colorThreeIvView = null;
    commonTitleBackFlView.setOnClickListener(null);
    commonTitleBackFlView = null;
  }
}
