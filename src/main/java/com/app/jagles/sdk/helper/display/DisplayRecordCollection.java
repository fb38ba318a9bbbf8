package com.app.jagles.sdk.helper.display;

import com.app.jagles.sdk.widget.DateTimeBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The record segments found by one day's search (seconds; type 1 timing, other types motion),
 * kept as time-bar blocks (ms), with the day's first and last starts, last end and total length.
 */
public class DisplayRecordCollection {
    public boolean endFlagReceived;
    public int searchStartTime;
    public int searchEndTime;
    public int minStartTime;
    public int maxStartTime;
    public int maxEndTime;
    public int recordTimeOfDay;
    private final List<DateTimeBarView.TimeBarInfo> mTimingRecordList = new ArrayList<>();
    private final List<DateTimeBarView.TimeBarInfo> mMotionRecordList = new ArrayList<>();

    public void clear() {
        endFlagReceived = false;
        minStartTime = 0;
        maxStartTime = 0;
        maxEndTime = 0;
        recordTimeOfDay = 0;
        mTimingRecordList.clear();
        mMotionRecordList.clear();
    }

    public void addRecordSeg(int beginTime, int endTime, int type) {
        DateTimeBarView.TimeBarInfo info = new DateTimeBarView.TimeBarInfo();
        info.setStartTime(beginTime * 1000L);
        info.setEndTime(endTime * 1000L);
        if (type == 1) {
            mTimingRecordList.add(info);
        } else {
            mMotionRecordList.add(info);
        }
        if (isOnly(info)) {
            minStartTime = beginTime;
            maxStartTime = beginTime;
            maxEndTime = endTime;
        } else {
            minStartTime = Math.min(minStartTime, beginTime);
            maxStartTime = Math.max(maxStartTime, beginTime);
            maxEndTime = Math.max(maxEndTime, endTime);
        }
        recordTimeOfDay += Math.max(0, endTime - beginTime);
    }

    private boolean isOnly(DateTimeBarView.TimeBarInfo info) {
        return mTimingRecordList.size() + mMotionRecordList.size() == 1;
    }

    public boolean isRecordEmpty() {
        return mTimingRecordList.isEmpty() && mMotionRecordList.isEmpty();
    }

    public List<DateTimeBarView.TimeBarInfo> getTimingRecordList() {
        return mTimingRecordList;
    }

    public List<DateTimeBarView.TimeBarInfo> getMotionRecordList() {
        return mMotionRecordList;
    }
}
