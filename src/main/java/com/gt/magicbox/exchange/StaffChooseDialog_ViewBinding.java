/*
 * Connects a dialog's views to its fields and click handling. The constructor looks up each
 * required view by id and stores typed references on the dialog. Clicks from cancel, confirm, the
 * name row and the start view go through debounced listeners to one onViewClicked, which must tell
 * them apart by the clicked view. These four clickable views are also held here so unbind can
 * detach their listeners. unbind may run only once and nulls every field it set.
 */
package com.gt.magicbox.exchange;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cncoderx.wheelview.WheelView;
import com.gt.magicbox.R;

public class StaffChooseDialog_ViewBinding implements Unbinder {
    private StaffChooseDialog target;
    private View view7f0901d4;
    private View view7f0902b6;
    private View view7f090dac;
    private View view7f090daa;

    public StaffChooseDialog_ViewBinding(StaffChooseDialog target) {
        // Binding against the dialog window's decor view means the dialog's layout must already be
        // in place, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public StaffChooseDialog_ViewBinding(final StaffChooseDialog target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click source, so it is looked up once, then cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        view7f0901d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Each anonymous listener captures the final target, so the dialog stays reachable
                // from the view until the listener is removed in unbind.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        view7f0902b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // wheelView, statffVs and staffName get no listeners, so unbind only has to null them.
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheelView'", WheelView.class);
        target.statffVs = Utils.findRequiredViewAsType(source, R.id.staff_dialog_viewswitch, "field 'statffVs'", ViewSwitcher.class);
        view = Utils.findRequiredView(source, R.id.staff_name_ll, "field 'nameLl' and method 'onViewClicked'");
        target.nameLl = Utils.castView(view, R.id.staff_name_ll, "field 'nameLl'", LinearLayout.class);
        view7f090dac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_dialog_choose_name, "field 'staffName'", TextView.class);
        // staff_dialog_start has no field on the dialog; its only reference lives in view7f090daa
        // for later listener removal.
        view = Utils.findRequiredView(source, R.id.staff_dialog_start, "method 'onViewClicked'");
        view7f090daa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        StaffChooseDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are nulled, so any repeat call hits the exception
        // above.
        this.target = null;

        target.cancel = null;
        target.confirm = null;
        target.wheelView = null;
        target.statffVs = null;
        target.nameLl = null;
        target.staffName = null;

        // Detaching each listener breaks the link from the views back to the dialog held by the
        // anonymous listeners.
        view7f0901d4.setOnClickListener(null);
        view7f0901d4 = null;
        view7f0902b6.setOnClickListener(null);
        view7f0902b6 = null;
        view7f090dac.setOnClickListener(null);
        view7f090dac = null;
        view7f090daa.setOnClickListener(null);
        view7f090daa = null;
    }
}
