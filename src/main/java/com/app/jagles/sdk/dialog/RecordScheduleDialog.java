/*
 * Edits one recording schedule: a from time, a to time and seven weekday toggles, Sunday first.
 * show() starts a blank schedule, and show(info) edits a new instance built from an existing one.
 * Weekday taps toggle entries and redraw the highlights, while time taps and confirm are handed to
 * an OnScheduleChangedListener. The listener picks the times, writes them into the schedule and
 * calls updateView. Only the cancel handler dismisses.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.RecordScheduleRecyclerAdapter.RecordScheduleInfo;
import com.app.jagles.sdk.constant.SrcStringManager;

import java.util.List;

public class RecordScheduleDialog extends CommonDialog {
    private OnScheduleChangedListener mListener;
    private RecordScheduleInfo mInfo;
    private RecordScheduleInfo mCompareInfo;
    private boolean mIsNew;


    List<TextView> textViewList;
    List<View> viewList;
    TextView fromTitleTv;
    TextView toTitleTv;
    TextView fromTv;
    TextView toTv;

    public RecordScheduleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_setting_schedule_layout);
        ButterKnife.bind(this);
        // Back presses and outside touches do not close the dialog; only the cancel handler does.
        setCancelable(false);
        // This first schedule is a placeholder; both show methods replace it.
        initData();
        initView();
    }

    private void initData() {
        mInfo = new RecordScheduleInfo();
    }

    private void initView() {
        fromTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_from));
        toTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_to));
        // Index 0 is Sunday and 6 is Saturday, matching the dayChecked order that updateView uses
        // for viewList.
        textViewList.get(0).setText(mContext.getResources().getString(SrcStringManager.SRC_Sunday));
        textViewList.get(1).setText(mContext.getResources().getString(SrcStringManager.SRC_Monday));
        textViewList.get(2).setText(mContext.getResources().getString(SrcStringManager.SRC_Tuesday));
        textViewList.get(3).setText(mContext.getResources().getString(SrcStringManager.SRC_Wednesday));
        textViewList.get(4).setText(mContext.getResources().getString(SrcStringManager.SRC_Thursday));
        textViewList.get(5).setText(mContext.getResources().getString(SrcStringManager.SRC_Friday));
        textViewList.get(6).setText(mContext.getResources().getString(SrcStringManager.SRC_Saturday));
    }

    @Override
    public void show() {
        // super.show() runs first because on the first show it triggers onCreate, which binds the
        // views that updateView writes to.
        super.show();
        mIsNew = true;
        mInfo = new RecordScheduleInfo();
        mCompareInfo = new RecordScheduleInfo();
        updateView();
    }

    public void show(RecordScheduleInfo info) {
        if (info == null) {
            show();
        } else {
            super.show();
            mIsNew = false;
            // The dialog edits a new instance built from info rather than info itself, and mIsNew
            // false tells the listener this is an edit.
            mInfo = new RecordScheduleInfo(info);
            mCompareInfo = new RecordScheduleInfo(info);
            updateView();
        }

    }

    public void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Confirm does not dismiss; the listener gets the schedule, whether it is new, and the
     * empty-check result, and it decides what happens next.
     */
    public void onConfirmClicked(View view) {
        if (mListener != null) {
            mListener.onScheduleConfirm(mInfo, mIsNew, mInfo.isEmptyChecked());
        }
    }

    public void onOneClicked() {
        handleWeekClicked(0);
    }

    public void onTwoClicked() {
        handleWeekClicked(1);
    }

    public void onThreeClicked() {
        handleWeekClicked(2);
    }

    public void onFourClicked() {
        handleWeekClicked(3);
    }

    public void onFiveClicked() {
        handleWeekClicked(4);
    }

    public void onSixClicked() {
        handleWeekClicked(5);
    }

    public void onSevenClicked() {
        handleWeekClicked(6);
    }

    public void onFormOrToClicked(View view) {

        if (mListener != null) {
            // The boolean is true only when the tapped view is from_tv; any other view counts as
            // the to time.
            mListener.onScheduleTimeClicked(mInfo, view.getId() == R.id.from_tv);
        }
    }

    private void handleWeekClicked(int position) {
        boolean[] dayChecked = mInfo.getDayChecked();
        // Flips the chosen day in the array returned by getDayChecked, then redraws from mInfo.
        dayChecked[position] = !dayChecked[position];
        updateView();
    }


    public void updateView() {
        fromTv.setText(mInfo.getFromTime());
        toTv.setText(mInfo.getToTime());

        boolean[] dayChecked = mInfo.getDayChecked();
        // viewList needs at least as many entries as dayChecked, since each index selects the
        // matching weekday view.
        for (int i = 0; i < dayChecked.length; i++) {
            boolean isChecked = dayChecked[i];
            viewList.get(i).setBackgroundResource(isChecked ? R.drawable.main_shape_item_schedule_week_selected : R.drawable.main_shape_item_schedule_week_normal);

        }
    }

    public void setOnScheduleChangedListener(OnScheduleChangedListener listener) {
        this.mListener = listener;
    }


    public interface OnScheduleChangedListener {
        void onScheduleTimeClicked(RecordScheduleInfo info, boolean form);

        void onScheduleConfirm(RecordScheduleInfo info, boolean isNew, boolean isEmptyChecked);

    }
}
