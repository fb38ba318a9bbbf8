/*
 * Connects a TimePickerPopupWindows to its popup layout. The constructor binds a divider, two
 * layouts, a label TextView and five NumberPickerViews into the target's fields. It also attaches
 * debounced click handlers for the content area, cancel and confirm, and keeps those three views
 * so that unbind can detach them. Any id missing from the layout makes construction throw
 * IllegalStateException. After one unbind all bound fields are null, and a second call throws.
 */
package com.gt.magicbox.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.gt.magicbox.R;

public class TimePickerPopupWindows_ViewBinding implements Unbinder {
    private TimePickerPopupWindows target;

    /**
     * One field per clickable view, kept only so that unbind can remove the listeners it set.
     */
    private View view7f0902e3;
    private View view7f090b57;
    private View view7f090b58;

    /**
     * Only a two-argument constructor exists, so the caller must pass the view tree that holds the
     * popup layout.
     */
    public TimePickerPopupWindows_ViewBinding(final TimePickerPopupWindows target, View source) {
        this.target = target;

        View view;
        // centerDivideLine is bound as a plain View, so no type check is made for it.
        target.centerDivideLine = Utils.findRequiredView(source, R.id.centerDivideLine, "field 'centerDivideLine'");
        target.hourAndMinuteLayout = Utils.findRequiredViewAsType(source, R.id.hourAndMinuteLayout, "field 'hourAndMinuteLayout'", LinearLayout.class);
        target.dateSelectLayout = Utils.findRequiredViewAsType(source, R.id.dateSelectLayout, "field 'dateSelectLayout'", LinearLayout.class);
        target.pop_time_picker_textView_pickTime = Utils.findRequiredViewAsType(source, R.id.pop_time_picker_textView_pickTime, "field 'pop_time_picker_textView_pickTime'", TextView.class);
        // The year, month, day, hour and minute pickers are each found and checked as
        // NumberPickerView; a missing or mistyped one throws.
        target.pop_time_picker_numberPickerView_year = Utils.findRequiredViewAsType(source, R.id.pop_time_picker_numberPickerView_year, "field 'pop_time_picker_numberPickerView_year'", NumberPickerView.class);
        target.pop_time_picker_numberPickerView_month = Utils.findRequiredViewAsType(source, R.id.pop_time_picker_numberPickerView_month, "field 'pop_time_picker_numberPickerView_month'", NumberPickerView.class);
        target.pop_time_picker_numberPickerView_day = Utils.findRequiredViewAsType(source, R.id.pop_time_picker_numberPickerView_day, "field 'pop_time_picker_numberPickerView_day'", NumberPickerView.class);
        target.pop_time_picker_numberPickerView_hour = Utils.findRequiredViewAsType(source, R.id.pop_time_picker_numberPickerView_hour, "field 'pop_time_picker_numberPickerView_hour'", NumberPickerView.class);
        target.pop_time_picker_numberPickerView_minute = Utils.findRequiredViewAsType(source, R.id.pop_time_picker_numberPickerView_minute, "field 'pop_time_picker_numberPickerView_minute'", NumberPickerView.class);
        // contentView is bound for clicks only, not to a field. It calls the no-argument
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.contentView, "method 'onViewClicked'");
        view7f0902e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Cancel and confirm both pass the clicked view into onViewClicked(View), which can tell
        // them apart by id.
        view = Utils.findRequiredView(source, R.id.pop_time_picker_textView_cancel, "method 'onViewClicked'");
        view7f090b57 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_time_picker_textView_confirm, "method 'onViewClicked'");
        view7f090b58 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TimePickerPopupWindows target = this.target;
        // A repeated unbind throws here before touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields covers all nine bound views, including the layouts and the
        // label.
        target.centerDivideLine = null;
        target.hourAndMinuteLayout = null;
        target.dateSelectLayout = null;
        target.pop_time_picker_textView_pickTime = null;
        target.pop_time_picker_numberPickerView_year = null;
        target.pop_time_picker_numberPickerView_month = null;
        target.pop_time_picker_numberPickerView_day = null;
        target.pop_time_picker_numberPickerView_hour = null;
        target.pop_time_picker_numberPickerView_minute = null;

        // Taking each listener off drops the anonymous listener's captured reference to the
        // target.
        view7f0902e3.setOnClickListener(null);
        view7f0902e3 = null;
        view7f090b57.setOnClickListener(null);
        view7f090b57 = null;
        view7f090b58.setOnClickListener(null);
        view7f090b58 = null;
    }
}
