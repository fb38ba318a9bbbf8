package com.app.jagles.sdk.pojo;

/** Usage figures of one live-view session (times in ms, counts, states), kept for the session log. */
public class DisplayLogInfo {
    public String mDeviceId;
    public int mNetType;
    public long mDataTrafficInit;
    public long mLiveStartTime;
    public long mLiveEndTime;
    public long mLiveTime;
    public long mPlaybackStartTime;
    public long mPlaybackEndTime;
    public long mPlaybackTime;
    public long mConnectStartTime;
    public long mConnectEndTime;
    public long mFirstFrameStartTime;
    public long mFirstFrameEndTime;
    public int mScreenShotNums;
    public int mRecordNums;
    public int mTalkNums;
    public int mSoundOnState;
    public int mScreenSplit;
    public int mPTZCtrlNums;
    public int mLightCtrlNums;
    public int mInstallMode;
    public int mOOB;
    public boolean mFromGroup;

    /** Adds the live period just ended to the live total. */
    public void addLiveTime() {
        if (mLiveStartTime > 0 && mLiveEndTime >= mLiveStartTime) {
            mLiveTime += mLiveEndTime - mLiveStartTime;
        }
    }

    /** Adds the playback period just ended to the playback total. */
    public void addPlaybackTime() {
        if (mPlaybackStartTime > 0 && mPlaybackEndTime >= mPlaybackStartTime) {
            mPlaybackTime += mPlaybackEndTime - mPlaybackStartTime;
        }
    }
}
