/*
 * Binds a RecordScheduleDialog's views from a source view and sends their taps to the dialog's
 * handlers, using ButterKnife's Unbinder contract. The constructor looks up each required view by
 * id and stores it in the dialog's fields. It attaches a DebouncingOnClickListener that forwards
 * each tap to a dialog method. Clickable views are also kept in this object's own fields so that
 * unbind can later detach their listeners. unbind works once: it nulls the dialog fields and every
 * listener, and a second call throws.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class RecordScheduleDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private RecordScheduleDialog target;

    /**
     * This and the other view fields hold clickable views only so unbind can remove their
     * listeners. The cancel, confirm and day rows have no dialog field through which they could be
     * reached.
     */
    private View view2131493258;

    private View view2131493680;

    private View view2131492914;

    private View view2131492944;

    private View view2131493641;

    private View view2131493456;

    private View view2131493686;

    private View view2131493697;

    private View view2131493656;

    private View view2131493254;

    private View view2131493582;

    public RecordScheduleDialog_ViewBinding(RecordScheduleDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the dialog's content view
        // must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is absent from source or has the
     * wrong type. The quoted description string goes into that error, so a binding that returns
     * has filled every field.
     */
    public RecordScheduleDialog_ViewBinding(final RecordScheduleDialog target, View source) {
        this.target = target;

        target.fromTitleTv = Utils.findRequiredViewAsType(source, R.id.from_title_tv, "field 'fromTitleTv'", TextView.class);
        target.toTitleTv = Utils.findRequiredViewAsType(source, R.id.to_title_tv, "field 'toTitleTv'", TextView.class);
        View view;
        // A single lookup serves as both the fromTv field and a click source. Both fromTv and toTv
        // call the same onFormOrToClicked and pass the tapped view, so the handler gets whichever
        // one was pressed.
        view = Utils.findRequiredView(source, R.id.from_tv, "field 'fromTv' and method 'onFormOrToClicked'");
        target.fromTv = Utils.castView(view, R.id.from_tv, "field 'fromTv'", TextView.class);
        view2131493258 = view;
        // The debouncing listener drops further taps that arrive before the current one has been
        // handled, so a rapid double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFormOrToClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_tv, "field 'toTv' and method 'onFormOrToClicked'");
        target.toTv = Utils.castView(view, R.id.to_tv, "field 'toTv'", TextView.class);
        view2131493680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFormOrToClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_iv, "method 'onCancelClicked'");
        view2131492914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_iv, "method 'onConfirmClicked'");
        view2131492944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked(p0);
            }
        });
        // The seven day rows, Sunday through Saturday, map in order to onOneClicked through
        // onSevenClicked. Unlike the other handlers, these take no view argument.
        view = Utils.findRequiredView(source, R.id.sun_ll, "method 'onOneClicked'");
        view2131493641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.mon_ll, "method 'onTwoClicked'");
        view2131493456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTwoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tue_ll, "method 'onThreeClicked'");
        view2131493686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onThreeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.wed_ll, "method 'onFourClicked'");
        view2131493697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFourClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.thu_ll, "method 'onFiveClicked'");
        view2131493656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFiveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fri_ll, "method 'onSixClicked'");
        view2131493254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSixClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sat_ll, "method 'onSevenClicked'");
        view2131493582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSevenClicked();
            }
        });
        // listFilteringNull leaves out null entries, but every lookup here is required, so the
        // list holds seven views. Index 0 is Sunday and index 6 is Saturday.
        target.viewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.sun_v, "field 'viewList'"), Utils.findRequiredView(source, R.id.mon_v, "field 'viewList'"),
                Utils.findRequiredView(source, R.id.tue_v, "field 'viewList'"), Utils.findRequiredView(source, R.id.wed_v, "field 'viewList'"),
                Utils.findRequiredView(source, R.id.thu_v, "field 'viewList'"), Utils.findRequiredView(source, R.id.fri_v, "field 'viewList'"),
                Utils.findRequiredView(source, R.id.sat_v, "field 'viewList'"));
        // Uses the same Sunday-to-Saturday order as viewList, so index i in both lists refers to
        // the same day.
        target.textViewList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.sun_tv, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.mon_tv, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tue_tv, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.wed_tv, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.thu_tv, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fri_tv, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.sat_tv, "field 'textViewList'", TextView.class));
    }

    @Override
    public void unbind() {
        // Copies the target into a local and clears the field first, so any later unbind call hits
        // the exception instead of clearing the bindings again.
        RecordScheduleDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fromTitleTv = null;
        target.toTitleTv = null;
        target.fromTv = null;
        target.toTv = null;
        target.viewList = null;
        target.textViewList = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // handlers that point back at the dialog.
        view2131493258.setOnClickListener(null);
        view2131493258 = null;
        view2131493680.setOnClickListener(null);
        view2131493680 = null;
        view2131492914.setOnClickListener(null);
        view2131492914 = null;
        view2131492944.setOnClickListener(null);
        view2131492944 = null;
        view2131493641.setOnClickListener(null);
        view2131493641 = null;
        view2131493456.setOnClickListener(null);
        view2131493456 = null;
        view2131493686.setOnClickListener(null);
        view2131493686 = null;
        view2131493697.setOnClickListener(null);
        view2131493697 = null;
        view2131493656.setOnClickListener(null);
        view2131493656 = null;
        view2131493254.setOnClickListener(null);
        view2131493254 = null;
        view2131493582.setOnClickListener(null);
        view2131493582 = null;
    }
}
