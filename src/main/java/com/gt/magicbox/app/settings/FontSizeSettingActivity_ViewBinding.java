/*
 * Looks up the activity's three sample text views and its font-size slider by id from a root view,
 * and assigns them to the activity's fields. unbind nulls those fields again and can be called
 * only once.
 */
package com.gt.magicbox.app.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.app.settings.widget.FontSizeView;

public class FontSizeSettingActivity_ViewBinding implements Unbinder {
  private FontSizeSettingActivity target;

  public FontSizeSettingActivity_ViewBinding(FontSizeSettingActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public FontSizeSettingActivity_ViewBinding(FontSizeSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.tvFontSize1 = Utils.findRequiredViewAsType(source, R.id.tv_font_size1, "field 'tvFontSize1'", TextView.class);
    target.tvFontSize2 = Utils.findRequiredViewAsType(source, R.id.tv_font_size2, "field 'tvFontSize2'", TextView.class);
    target.tvFontSize3 = Utils.findRequiredViewAsType(source, R.id.tv_font_size3, "field 'tvFontSize3'", TextView.class);
    target.fsvFontSize = Utils.findRequiredViewAsType(source, R.id.fsv_font_size, "field 'fsvFontSize'", FontSizeView.class);
  }

  @Override
  public void unbind() {
    FontSizeSettingActivity target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFontSize1 = null;
    target.tvFontSize2 = null;
    target.tvFontSize3 = null;
    target.fsvFontSize = null;
  }
}
