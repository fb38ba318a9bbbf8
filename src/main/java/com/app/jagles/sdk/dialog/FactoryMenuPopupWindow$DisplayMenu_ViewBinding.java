/*
 * Binds the DisplayMenu inner class of FactoryMenuPopupWindow to its inflated menu layout. The two
 * item rows get clickable fields and the two labels get text fields. Both rows route their clicks
 * to the same onClickItem, and unbind() clears all fields and both listeners.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class FactoryMenuPopupWindow$DisplayMenu_ViewBinding implements Unbinder {
  private FactoryMenuPopupWindow.DisplayMenu target;

  private View menuBackupLlView;

  private View menuSettingsLlView;

  public FactoryMenuPopupWindow$DisplayMenu_ViewBinding(FactoryMenuPopupWindow.DisplayMenu target,
      View source) {
    // The source here is the contentView that DisplayMenu inflates itself, not a window decor
    // view.
    this.target = target;

    View view;
    // Both rows share onClickItem and pass their own view as p0. A listener tells the backup row
    // from the settings row by that view.
    view = Utils.findRequiredView(source, R.id.menu_backup_ll, "field 'mMenuBackupLl' and method 'onClickItem'");
    target.mMenuBackupLl = Utils.castView(view, R.id.menu_backup_ll, "field 'mMenuBackupLl'", LinearLayout.class);
    menuBackupLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_settings_ll, "field 'mSettingsLl' and method 'onClickItem'");
    target.mSettingsLl = Utils.castView(view, R.id.menu_settings_ll, "field 'mSettingsLl'", LinearLayout.class);
    menuSettingsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    // Assigning mBackupTv and mSettingTv here lets the DisplayMenu constructor set their text
    // right after ButterKnife.bind returns.
    target.mBackupTv = Utils.findRequiredViewAsType(source, R.id.menu_backup_tv, "field 'mBackupTv'", TextView.class);
    target.mSettingTv = Utils.findRequiredViewAsType(source, R.id.menu_settings_tv, "field 'mSettingTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FactoryMenuPopupWindow.DisplayMenu target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuBackupLl = null;
    target.mSettingsLl = null;
    target.mBackupTv = null;
    target.mSettingTv = null;

    // The listeners are removed before the view references are dropped, so the rows no longer keep
    // the menu instance reachable.
    menuBackupLlView.setOnClickListener(null);
    menuBackupLlView = null;
    menuSettingsLlView.setOnClickListener(null);
    menuSettingsLlView = null;
  }
}
