/*
 * Binds CodeScanV2Activity's package-visible view fields to the views of a root view and wires the
 * click and touch handlers, after the parent binding has done the same for the capture screen's
 * fields. The three views that receive listeners are kept so that unbind can detach them. unbind
 * then nulls the activity's fields, clears those listeners and finally lets the parent unbind.
 */
package com.app.jagles.sdk.activity.add;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.zxing.android.CaptureActivity_ViewBinding;

public class CodeScanV2Activity_ViewBinding extends CaptureActivity_ViewBinding {

  private CodeScanV2Activity target;

  private View albumLlView;
  private View lightLlView;
  private View notFoundTvView;

  public CodeScanV2Activity_ViewBinding(CodeScanV2Activity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CodeScanV2Activity_ViewBinding(final CodeScanV2Activity target, View source) {
    // Parent fields are bound first; unbind releases them last.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type; the quoted text only
    // names the field in that error.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);

    View view;
    // Looked up once as a plain View, then cast, because the same view also receives two
    // listeners.
    view = Utils.findRequiredView(source, R.id.album_ll, "field 'mAlbumLl', method 'onAlbumClicked', and method 'onTouchAlbum'");
    target.mAlbumLl = Utils.castView(view, R.id.album_ll, "field 'mAlbumLl'", LinearLayout.class);
    // Kept only so that unbind can remove the listeners.
    albumLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumClicked();
      }
    });
    // The activity's return value is passed straight back; returning true consumes the touch, so
    // the click listener above does not fire for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchAlbum(p1);
      }
    });

    target.mAlbumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'mAlbumTv'", TextView.class);
    target.mAlbumIv = Utils.findRequiredViewAsType(source, R.id.album_iv, "field 'mAlbumIv'", ImageView.class);
    target.mFlashlightIv = Utils.findRequiredViewAsType(source, R.id.flashlight_iv, "field 'mFlashlightIv'", ImageView.class);

    // Only the click handler is attached to the flashlight row; the icon and text inside it are
    // bound separately.
    view = Utils.findRequiredView(source, R.id.light_ll, "field 'mFlashlightLl' and method 'onLightClicked'");
    target.mFlashlightLl = Utils.castView(view, R.id.light_ll, "field 'mFlashlightLl'", LinearLayout.class);
    lightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLightClicked();
      }
    });

    target.mAddManualLl = Utils.findRequiredViewAsType(source, R.id.add_manual_ll, "field 'mAddManualLl'", LinearLayout.class);
    target.mAddManualTv = Utils.findRequiredViewAsType(source, R.id.add_manual_tv, "field 'mAddManualTv'", TextView.class);

    // The not-found text is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.not_found_tv, "field 'mNotFoundTv' and method 'onQRCodeNotFound'");
    target.mNotFoundTv = Utils.castView(view, R.id.not_found_tv, "field 'mNotFoundTv'", TextView.class);
    notFoundTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRCodeNotFound();
      }
    });

    target.mLightTv = Utils.findRequiredViewAsType(source, R.id.light_tv, "field 'mLightTv'", TextView.class);
    target.mPromptLl = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPromptLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CodeScanV2Activity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mPromptTv = null;
    target.mAlbumLl = null;
    target.mAlbumTv = null;
    target.mAlbumIv = null;
    target.mFlashlightIv = null;
    target.mFlashlightLl = null;
    target.mAddManualLl = null;
    target.mAddManualTv = null;
    target.mNotFoundTv = null;
    target.mLightTv = null;
    target.mPromptLl = null;

    // Detaching the listeners drops the view-side references to the activity.
    albumLlView.setOnClickListener(null);
    albumLlView.setOnTouchListener(null);
    albumLlView = null;
    lightLlView.setOnClickListener(null);
    lightLlView = null;
    notFoundTvView.setOnClickListener(null);
    notFoundTvView = null;

    // The parent's fields and listeners are cleared after this class's own.
    super.unbind();
  }
}
