package com.app.jagles.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.StandInDevice;
import com.app.jagles.connect.listener.osd.FrameResultAbs;
import com.app.jagles.connect.listener.playback.FramePlaybackAbs;
import com.app.jagles.connect.listener.searchBackTime.SearchRecordTimeAbs;
import com.app.jagles.helper.voice.VoiceHelper;
import com.app.jagles.listener.AnimationEndListener;
import com.app.jagles.listener.CaptureImageListener;
import com.app.jagles.listener.GestureListener;
import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.video.GLVideoConnect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the camera SDK's GL video view (decoder and renderer of the native library JAVideo).
 * It draws no video: it keeps what is open on which render index (stream, frame size, live or
 * playback), lays channels out in split pages, and answers the way the renderer does: the surface
 * is "created" once attached, an opened stream delivers a first frame (connect state 15 and a
 * frame callback), screenshots and recordings are written as files of the frame size, record
 * searches return the device's card segments, and a call succeeds while video is open.
 */
public class JAGLDisplay extends View {
    private static final int[] PER_PAGE = {1, 4, 9, 16};

    public boolean isOpenAudio;
    public boolean isRecord;
    public AnimationEndListener mAnimationEndListener;
    public final Render mRender = new Render();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Stream> mStreams = new HashMap<>();
    private final GestureDetector mGestureDetector;
    private OnGLDisplayCreateListener mCreateListener;
    private GestureListener mGestureListener;
    private OnCaptureImageListener mCaptureListener;
    private CaptureImageListener mMonitorCaptureListener;
    private FrameResultAbs mFrameResultAbs;
    private FramePlaybackAbs mFramePlaybackAbs;
    private SearchRecordTimeAbs mSearchRecordTimeAbs;
    private ScreenRecordStateListener mScreenRecordStateListener;
    private boolean mCreated;
    private boolean mDestroyed;
    private boolean mCalling;
    private boolean mTalking;
    private boolean mDoubleClick = true;
    private boolean mScrollEnable = true;
    private int mSplitMode;
    private int mChannelTotal = 1;
    private int mPage;
    private int mSelectedIndex;
    private int mAudioIndex;
    private int mMode;
    private float mViewAspect = 16f / 9f;
    private String mScreenRecordPath;
    private final Map<Integer, String> mChannelRecordPaths = new HashMap<>();

    /** What one render index shows. */
    private static final class Stream {
        String connectKey;
        int stream;
        boolean playback;
        boolean loading;
        long frameSeq;
    }

    /** Receives the end of a whole-screen recording (state 0, file written). */
    public interface ScreenRecordStateListener {
        void stateChange(int videoState, String filePath);
    }

    /** The renderer behind the view. */
    public class Render {
        public long mParametricManager = 1;
        public boolean mHardwareDecoder;
        private final float[][] mPositions = {{0, 0, 1}, {0, 0, 0}, {0, 0, 0}};

        public boolean IsVideoLoadingShowing(int index) {
            Stream s = mStreams.get(index);
            return s != null && s.loading;
        }

        public void setConnectCtxs(List<Long> ctxs) {
        }

        public void CloseFilePlay(boolean close) {
        }

        public void LoadFileToPlay(boolean loop, String path, int count, int index) {
        }

        public void SetFishEyeParameters(int width, int height, float centerX, float centerY, float radius, float angleX,
                                         float angleY, float angleZ, int index, byte[] angleData, int length, boolean doubleFisheye) {
        }

        public int getFrameWidth(int index) {
            Stream s = mStreams.get(index);
            return s == null ? 0 : (s.stream == 0 ? 1280 : 640);
        }

        public int getFrameHeight(int index) {
            Stream s = mStreams.get(index);
            return s == null ? 0 : (s.stream == 0 ? 720 : 360);
        }

        public void KeepAspect(boolean keep, int index) {
        }

        public void ResetPosition(long parametricManager, boolean animate, int index) {
            mPositions[0] = new float[]{0, 0, 1};
            mPositions[1] = new float[]{0, 0, 0};
            mPositions[2] = new float[]{0, 0, 0};
        }

        public float[] GetObjectPosition(long parametricManager, int type, boolean animate, int index) {
            return mPositions[Math.max(0, Math.min(2, type))].clone();
        }

        public void destroy() {
            JAGLDisplay.this.directDestroy();
        }
    }

    public JAGLDisplay(Context context) {
        this(context, null);
    }

    public JAGLDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(24, 24, 28));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mSelectedIndex = indexAt(e.getX(), e.getY());
                if (mGestureListener != null) {
                    mGestureListener.onSingleClick(getPageCount(), mSplitMode, mPage, true, mSelectedIndex, mSelectedIndex);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mDoubleClick) {
                    return false;
                }
                mSelectedIndex = indexAt(e.getX(), e.getY());
                if (mGestureListener != null) {
                    mGestureListener.onDoubleClick(getPageCount(), mSplitMode, mPage, true, mSelectedIndex, mSelectedIndex);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!mScrollEnable || e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                int page = mPage + (velocityX < 0 ? 1 : -1);
                if (page < 0 || page >= getPageCount()) {
                    return false;
                }
                mPage = page;
                mSelectedIndex = mPage * PER_PAGE[mSplitMode];
                if (mGestureListener != null) {
                    mGestureListener.onPageChange(getPageCount(), mSplitMode, mPage, true, mSelectedIndex, mSelectedIndex);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mGestureListener != null) {
            mGestureListener.onUp();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                if (!mCreated && !mDestroyed && mCreateListener != null) {
                    mCreated = true;
                    mCreateListener.onGLDisplayCreateCallBack(null, 0, getWidth(), getHeight());
                }
            }
        });
    }

    private int indexAt(float x, float y) {
        int perPage = PER_PAGE[mSplitMode];
        int side = (int) Math.sqrt(perPage);
        int col = getWidth() <= 0 ? 0 : Math.min(side - 1, (int) (x * side / getWidth()));
        int row = getHeight() <= 0 ? 0 : Math.min(side - 1, (int) (y * side / getHeight()));
        return Math.min(mChannelTotal - 1, mPage * perPage + row * side + col);
    }

    // ---- listeners

    public void setGLDisplayCreateListener(OnGLDisplayCreateListener listener) {
        mCreateListener = listener;
    }

    public void setGestureListener(GestureListener listener) {
        mGestureListener = listener;
    }

    public void setCaptureResultListener(OnCaptureImageListener listener) {
        mCaptureListener = listener;
    }

    public void setCaptureByMonitorResultListener(CaptureImageListener listener) {
        mMonitorCaptureListener = listener;
    }

    public void setFrameResultAbs(FrameResultAbs frameResultAbs) {
        mFrameResultAbs = frameResultAbs;
    }

    public void setFramePlaybackAbs(FramePlaybackAbs framePlaybackAbs) {
        mFramePlaybackAbs = framePlaybackAbs;
    }

    public void setSearchRecordTimeAbs(SearchRecordTimeAbs searchRecordTimeAbs) {
        mSearchRecordTimeAbs = searchRecordTimeAbs;
    }

    public void setScreenRecordStateListener(ScreenRecordStateListener listener) {
        mScreenRecordStateListener = listener;
    }

    public void releaseListener() {
        mHandler.removeCallbacksAndMessages(null);
    }

    // ---- layout

    public Render getRender() {
        return mRender;
    }

    public void setSplit(int splitMode) {
        mSplitMode = Math.max(0, Math.min(PER_PAGE.length - 1, splitMode));
        mPage = Math.min(mPage, getPageCount() - 1);
        if (mSelectedIndex / PER_PAGE[mSplitMode] != mPage) {
            mPage = mSelectedIndex / PER_PAGE[mSplitMode];
        }
    }

    public int GetSplitMode() {
        return mSplitMode;
    }

    public int getCurrentSplitMode() {
        return mSplitMode;
    }

    public void setPageCount(int channelTotal) {
        mChannelTotal = Math.max(1, channelTotal);
    }

    public int getPageCount() {
        int perPage = PER_PAGE[mSplitMode];
        return (mChannelTotal + perPage - 1) / perPage;
    }

    public int getCurrentPageIndex() {
        return mPage;
    }

    public boolean getVideoVISIBLE(int index) {
        return index >= 0 && index < mChannelTotal && index / PER_PAGE[mSplitMode] == mPage;
    }

    public boolean isOnePlay() {
        return mSplitMode == 0;
    }

    public void SetVideoSelectIndex(int index) {
        mSelectedIndex = index;
        mPage = index / PER_PAGE[mSplitMode];
    }

    public void setDoDoubleClick(boolean enable) {
        mDoubleClick = enable;
    }

    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    public void setBorderColor(int color) {
    }

    public boolean setViewAspect(float aspect) {
        boolean changed = aspect != mViewAspect;
        mViewAspect = aspect;
        return changed;
    }

    public float getViewAspect() {
        return mViewAspect;
    }

    public void updateAspect(int width, int height) {
        if (height > 0) {
            mViewAspect = width * 1f / height;
        }
    }

    public void setSwitchPanoramaMode(int mode) {
        mMode = mode;
    }

    public int GetMode() {
        return mMode;
    }

    public void setConnectKey(String connectKey) {
    }

    public void setChannelConnectTip(int state, int content, int index) {
    }

    public void showRecordState(boolean recording, int index) {
    }

    public void enableHarWareDecoder(boolean enable, boolean force, int index) {
        mRender.mHardwareDecoder = enable;
    }

    public void scaleScreen(int direction) {
    }

    public void StartAnimation(float[] position, int step, int duration, boolean loop, int type, boolean relative,
                               int index, boolean notify, final int scene) {
        mRender.mPositions[Math.max(0, Math.min(2, type))] = position.clone();
        if (notify && mAnimationEndListener != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAnimationEndListener != null) {
                        mAnimationEndListener.OnAnimationEnd(scene);
                    }
                }
            }, Math.max(duration, 1));
        }
    }

    public void ClearAnimation() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void defaultDoubleClick(int position, int scene, int height, int index) {
    }

    // ---- video

    public void showLoading(int index) {
        Stream s = mStreams.get(index);
        if (s != null) {
            s.loading = true;
        }
    }

    public void hideLoading(int index) {
        Stream s = mStreams.get(index);
        if (s != null) {
            s.loading = false;
        }
    }

    private boolean mayPlay(String connectKey, int index) {
        return JAConnector.isConnected(connectKey, index) || StandInDevice.of(connectKey).acceptsPassword("");
    }

    public void openVideo(final String connectKey, int stream, int channel, final int index, boolean reopen) {
        if (mDestroyed) {
            return;
        }
        Stream s = mStreams.get(index);
        if (s != null && !reopen && !s.playback && connectKey.equals(s.connectKey) && s.stream == stream) {
            return;
        }
        s = new Stream();
        s.connectKey = connectKey;
        s.stream = stream;
        s.loading = true;
        mStreams.put(index, s);
        if (!mayPlay(connectKey, index)) {
            JAConnector.broadcastConnect(connectKey, JAConnector.STATE_LOGIN_FAILED, index, 0, 150);
            return;
        }
        deliverFrame(s, index, (int) (System.currentTimeMillis() / 1000L));
    }

    private void deliverFrame(final Stream s, final int index, final int time) {
        JAConnector.broadcastConnect(s.connectKey, JAConnector.STATE_FIRST_FRAME, index, 0, 150);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mStreams.get(index) != s) {
                    return;
                }
                s.frameSeq++;
                if (s.playback) {
                    if (mFramePlaybackAbs != null) {
                        mFramePlaybackAbs.onFramePlaybackCallBack(time, (int) s.frameSeq);
                    }
                } else if (mFrameResultAbs != null) {
                    mFrameResultAbs.onFrameResultCallBack(index, 1, s.frameSeq, time, 0, 0);
                }
            }
        }, 200);
    }

    public void closeVideo(String connectKey, int stream, int channel, int index) {
        Stream s = mStreams.get(index);
        if (s != null && !s.playback) {
            mStreams.remove(index);
        }
    }

    public int getAllNetworkSpeed(String connectKey) {
        int speed = 0;
        for (Stream s : mStreams.values()) {
            if (s.connectKey.equals(connectKey) && !s.loading) {
                speed += s.stream == 0 ? 256 * 1024 : 64 * 1024;
            }
        }
        return speed;
    }

    // ---- playback

    public void searchRecordTime(final String connectKey, final int start, final int end, int channel, final int index,
                                 final GLVideoConnect.OnCommandResultListener listener) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean ok = mayPlay(connectKey, index);
                if (listener != null) {
                    listener.onCommandResult(0, ok ? 0 : -1, 0, connectKey);
                }
                if (!ok || mSearchRecordTimeAbs == null) {
                    return;
                }
                for (int[] seg : StandInDevice.of(connectKey).recordsFor(start, end)) {
                    mSearchRecordTimeAbs.onSearchRecordTimeCallBack(seg[0], seg[1], seg[2], index, 0);
                }
                mSearchRecordTimeAbs.onSearchRecordTimeCallBack(0, 0, 0, index, 1);
            }
        }, 100);
    }

    public void startPlayback(String connectKey, int time, int channel, int index) {
        Stream s = new Stream();
        s.connectKey = connectKey;
        s.stream = 0;
        s.playback = true;
        s.loading = true;
        mStreams.put(index, s);
        deliverFrame(s, index, time);
    }

    public void stopPlayback(String connectKey, int channel, int index) {
        Stream s = mStreams.get(index);
        if (s != null && s.playback) {
            mStreams.remove(index);
        }
    }

    // ---- capture and record

    private boolean writeFrame(int index, String path) {
        Stream s = mStreams.get(index);
        if (s == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap bitmap = Bitmap.createBitmap(mRender.getFrameWidth(index), mRender.getFrameHeight(index), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 60, 90));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    public void screenshot(final String path, final int requestCode) {
        final int index = mSelectedIndex;
        final boolean ok = writeFrame(index, path);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCaptureListener != null) {
                    mCaptureListener.OnCaptureImage(ok ? 1 : 0, index, requestCode);
                }
            }
        }, 100);
    }

    public void screenshotByHWDecoder(String path, int requestCode) {
        screenshot(path, requestCode);
    }

    public void captureImageByIndex(String connectKey, String path, final int requestCode, int type, final int index) {
        final boolean ok = writeFrame(index, path);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMonitorCaptureListener != null) {
                    mMonitorCaptureListener.OnCaptureImage(ok ? 1 : 0, index, requestCode);
                }
            }
        }, 100);
    }

    public void cancelCaptureByIndex(String connectKey, int requestCode, int index) {
    }

    private static void writeRecord(String path, long startMillis) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("recorded " + (System.currentTimeMillis() - startMillis) + " ms").getBytes());
        } catch (IOException ignored) {
        }
    }

    private final Map<Integer, Long> mRecordStarts = new HashMap<>();

    public void startScreenChannelRecord(String connectKey, String path, int index) {
        mChannelRecordPaths.put(index, path);
        mRecordStarts.put(index, System.currentTimeMillis());
        isRecord = true;
    }

    public void stopScreenChannelRecord(String connectKey, int index) {
        String path = mChannelRecordPaths.remove(index);
        Long start = mRecordStarts.remove(index);
        writeRecord(path, start == null ? System.currentTimeMillis() : start);
        isRecord = !mChannelRecordPaths.isEmpty() || mScreenRecordPath != null;
    }

    public void startScreenRecord(String path) {
        mScreenRecordPath = path;
        mRecordStarts.put(-1, System.currentTimeMillis());
        isRecord = true;
    }

    public void stopScreenRecord() {
        final String path = mScreenRecordPath;
        mScreenRecordPath = null;
        Long start = mRecordStarts.remove(-1);
        writeRecord(path, start == null ? System.currentTimeMillis() : start);
        isRecord = !mChannelRecordPaths.isEmpty();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mScreenRecordStateListener != null) {
                    mScreenRecordStateListener.stateChange(0, path);
                }
            }
        });
    }

    // ---- audio and talk

    public void setAudioIndex(int index) {
        mAudioIndex = index;
    }

    public void setAudioIndex(String connectKey, int index) {
        mAudioIndex = index;
    }

    public void openAudio() {
        isOpenAudio = true;
    }

    public void stopAudio() {
        isOpenAudio = false;
    }

    public void enableAudio(boolean enable) {
        isOpenAudio = enable;
    }

    public void startCall(final String connectKey, int channel, final int index, final VoiceHelper.OnCallingResultListener listener) {
        final Stream s = mStreams.get(index);
        final boolean ok = s != null && connectKey.equals(s.connectKey);
        mCalling = ok;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCallingResult(ok ? 0 : -1);
                }
            }
        }, 100);
    }

    public void stopCall(String connectKey) {
        mCalling = false;
        mTalking = false;
    }

    public boolean isCalling() {
        return mCalling;
    }

    public void startTalking(String connectKey, int channel, int index) {
        mTalking = mCalling;
    }

    public void stopTalking(String connectKey, int channel, int index) {
        mTalking = false;
    }

    // ---- end

    public boolean isDestroy() {
        return mDestroyed;
    }

    public void directDestroy() {
        mDestroyed = true;
        mStreams.clear();
        mCalling = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
