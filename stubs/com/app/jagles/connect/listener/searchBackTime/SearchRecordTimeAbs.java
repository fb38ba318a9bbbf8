package com.app.jagles.connect.listener.searchBackTime;

/**
 * Stand-in for the camera SDK's record-search callback (native library JAVideo): one call per
 * record segment (begin, end in seconds, type), then one call with flag 1 when the day is done.
 */
public abstract class SearchRecordTimeAbs {

    public void onSearchRecordTimeCallBack(int beginTime, int endTime, int type, int channel, int flag) {
    }
}
