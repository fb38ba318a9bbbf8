/*
 * Binds the five shortcut rows in a ShortcutMenuDialog's view tree to the dialog's LinearLayout
 * fields and sends clicks on each row to the dialog's single onViewClicked method, following the
 * ButterKnife Unbinder contract. The constructor looks up each row by id, casts it, stores it on
 * the target and keeps its own reference to it. unbind later uses those references to clear the
 * target's fields and detach every listener.
 */
package com.gt.magicbox.main.menu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ShortcutMenuDialog_ViewBinding implements Unbinder {

    private ShortcutMenuDialog target;
    /**
     * Private references to the bound rows, kept here so unbind can still remove their listeners
     * after the target's fields have been nulled.
     */
    private View viewShortcutWifi;
    private View viewShortcutPrinter;
    private View viewShortcutVolume;
    private View viewShortcutDevice;
    private View viewShortcutLockScreen;

    public ShortcutMenuDialog_ViewBinding(ShortcutMenuDialog target) {
        // Searches from the window's decor view, so the dialog's window and content view must
        // already exist when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShortcutMenuDialog_ViewBinding(final ShortcutMenuDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the source tree, and the description string
        // is used in that error message.
        view = Utils.findRequiredView(source, R.id.ll_shortcut_wifi, "field 'llShortcutWifi' and method 'onViewClicked'");
        target.llShortcutWifi = Utils.castView(view, R.id.ll_shortcut_wifi, "field 'llShortcutWifi'", LinearLayout.class);
        viewShortcutWifi = view;
        // The debouncing listener suppresses rapid repeat taps. All five rows call the same
        // onViewClicked, so that method must tell them apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shortcut_printer, "field 'llShortcutPrinter' and method 'onViewClicked'");
        target.llShortcutPrinter = Utils.castView(view, R.id.ll_shortcut_printer, "field 'llShortcutPrinter'", LinearLayout.class);
        viewShortcutPrinter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shortcut_volume, "field 'llShortcutVolume' and method 'onViewClicked'");
        target.llShortcutVolume = Utils.castView(view, R.id.ll_shortcut_volume, "field 'llShortcutVolume'", LinearLayout.class);
        viewShortcutVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shortcut_device, "field 'llShortcutDevice' and method 'onViewClicked'");
        target.llShortcutDevice = Utils.castView(view, R.id.ll_shortcut_device, "field 'llShortcutDevice'", LinearLayout.class);
        viewShortcutDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shortcut_lock_screen, "field 'll_shortcut_lock_screen' and method 'onViewClicked'");
        target.ll_shortcut_lock_screen = Utils.castView(view, R.id.ll_shortcut_lock_screen, "field 'll_shortcut_lock_screen'", LinearLayout.class);
        viewShortcutLockScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShortcutMenuDialog target = this.target;
        // A second call to unbind throws here, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later or re-entrant unbind hits the guard above.
        this.target = null;

        target.llShortcutWifi = null;
        target.llShortcutPrinter = null;
        target.llShortcutVolume = null;
        target.llShortcutDevice = null;
        target.ll_shortcut_lock_screen = null;

        // Removing each listener drops the anonymous listener's hold on the dialog, so the views
        // no longer keep the unbound target reachable.
        viewShortcutWifi.setOnClickListener(null);
        viewShortcutWifi = null;
        viewShortcutPrinter.setOnClickListener(null);
        viewShortcutPrinter = null;
        viewShortcutVolume.setOnClickListener(null);
        viewShortcutVolume = null;
        viewShortcutDevice.setOnClickListener(null);
        viewShortcutDevice = null;
        viewShortcutLockScreen.setOnClickListener(null);
        viewShortcutLockScreen = null;
    }
}
