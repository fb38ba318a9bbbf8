/*
 * Wraps one camera's MediaFetch stream fetcher to connect, show live video or recorded playback,
 * and control the camera while monitoring. connectCamera runs checkConnect on a thread pool;
 * checkConnect fetches the camera status, builds and opens a fetcher, then blocks until
 * signalOpenCamera reports the open result or 10 seconds pass. A write lock keeps checkConnect and
 * closeMediaFetch from running at the same time. Once connected, mMode records whether live
 * monitoring or playback is running, so closing stops the right stream. Camera movement, audio,
 * talk, recording and snapshots act only while monitoring and while mCanControl is true.
 */
package com.gt.lookstore.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.bean.CameraInfo;
import com.selvenex.ipcam.MediaFetch;
import com.selvenex.ipcam.MediaFetchFactory;
import com.selvenex.ipcam.VideoInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MediaFetchWrap {
	public static final String TAG = "MediaFetchWrap";
	private byte[] mIV;
	private byte[] mKey;

	/** 播放模式 */
	public enum Mode {
		NONE, MONITOR, PLAY
	}

	private Context context;
	private View mView;
	private String mUser;
	private String mPassword;
	private byte[] mEncUser;
	private byte[] mEncPassword;
	/**
	 * Passed into VideoInfo.setDecoderType on each fresh connect; it comes from the constructors'
	 * streamType argument.
	 */
	private int mDecodeType;
	private int mChannelID;
	private Handler mWorkHandler;
	private String mToken;
	private CameraInfo mCameraInfo;
	MediaFetch mMediaFetch;

	private boolean mIsAudio;
	private boolean mIsTalk;
	private boolean mIsRecording;
	/**
	 * Set only by signalOpenCamera and cleared by closeMediaFetch; checkConnect reads it to decide
	 * between reusing the fetcher, opening it and reporting a timeout.
	 */
	private boolean cameraOpen;
	/** 当前播放模式 */
	Mode mMode = Mode.NONE;

	private TaskManager taskManager = new TaskManager();
	private CameraTask mConnectTask;

	/**
	 * Only the write lock is used: checkConnect holds it for the whole connect, including the wait
	 * of up to 10 seconds, so closeMediaFetch(true) blocks until that connect ends.
	 */
	ReentrantReadWriteLock lockConnection = new ReentrantReadWriteLock();
	/**
	 * Guards cameraOpen and owns the condition that checkConnect waits on and signalOpenCamera
	 * signals.
	 */
	private Lock lockWaitConnectingResult = new ReentrantLock();
	private Condition conditionWaitConnectingResult = lockWaitConnectingResult
			.newCondition();

	/**
	 * Defaults to true; when false, camera movement, audio, talk, recording and snapshots are
	 * ignored, while monitoring and playback still run.
	 */
	private boolean mCanControl = true;
	private DelayStop mDelayStop;


	/** ---------初始化 ---------------- **/
	public MediaFetchWrap(Context context, CameraInfo cameraInfo, View view,
			String user, String password,  int streamType,int channelID) {
		super();
		this.context = context;
		mCameraInfo = cameraInfo;
		mView = view;
		mUser = user;
		mPassword = password;
		mDecodeType = streamType;
		this.mChannelID = channelID;
	}

	public MediaFetchWrap(Context context, CameraInfo cameraInfo, View view,
			String user, String password, String token, int streamType,
			int channelID) {
		super();
		this.context = context;
		mCameraInfo = cameraInfo;
		mView = view;
		mUser = user;
		mPassword = password;
		mToken = token;
		mDecodeType = streamType;
		this.mChannelID = channelID;
	}

	/**
	 * When both encrypted credentials are non-null, checkConnect opens the camera with them
	 * instead of the no-argument open.
	 */
	public MediaFetchWrap(Context context, CameraInfo cameraInfo, View view,
			String user, String password, byte[] encUser, byte[] encPassword,
			int streamType, int channelID) {
		super();
		this.context = context;
		mCameraInfo = cameraInfo;
		mView = view;
		mDecodeType = streamType;
		mChannelID = channelID;
		mUser = user;
		mPassword = password;
		mEncUser = encUser;
		mEncPassword = encPassword;

	}

	/**
	 * The key and IV are copied onto the VideoInfo only when checkConnect builds a new fetcher, so
	 * they must be set before connecting.
	 */
	public void setEncryptInfo(byte[] mKey, byte[] mIV) {
		this.mKey = mKey;
		this.mIV = mIV;
	}

	/** ----------初始化END-------------- **/

	public void setWorkHandler(Handler handler) {
		mWorkHandler = handler;
	}

	public CameraInfo getmCameraInfo() {
		return mCameraInfo;
	}

	/**
	 * Blocking, so it runs on CameraTask's background thread. It returns CONNECT_BUSY when another
	 * connect or close holds the lock, FAILED when the status lookup returns null, OK when the
	 * camera is already open or opens in time, OPENCAMERAOUTOFTIME when no success signal arrives
	 * within 10 seconds, and TASKINTERRUPTED when the wait is interrupted.
	 */
	TaskResult checkConnect() {
		TaskResult taskResult;
		// tryLock rather than lock, so a second connect request returns at once instead of
		// queueing behind the first.
		if (!lockConnection.writeLock().tryLock()) {
			// 繁忙
			return TaskResult.CONNECT_BUSY;
		}
		lockWaitConnectingResult.lock();
		try {
			// 初始化设备
			if (mMediaFetch == null || !cameraOpen) {
				// 预拉流
				String cameraServerUrl = mCameraInfo.getCameraserverurl();
				String cameraIn = mCameraInfo.getPureCamerain();
				VideoInfo videoInfo = CameraFun.getStatus(cameraServerUrl,
						cameraIn);
				if (videoInfo == null) {
					// 预拉流失败
					return TaskResult.FAILED;
				}
				mCameraInfo.setVideoInfo(videoInfo);
				// "P2P" sets the distribute type to false and "TCP" sets it to true; any other
				// link type leaves VideoInfo's default unchanged.
				if (mCameraInfo.getLinkedtype().equals("P2P")) {
					videoInfo.SetDistributeType(false);
				} else if (mCameraInfo.getLinkedtype().equals("TCP")) {
					videoInfo.SetDistributeType(true);
				}
				videoInfo.setLinkTypeId(2);

				videoInfo.setChannelId(mChannelID);
				videoInfo.setUsername(mUser);
				videoInfo.setPassword(mPassword);
				videoInfo.setDecoderType(mDecodeType);
				// A fetcher can exist while cameraOpen is false (an earlier open timed out or
				// failed), so it is closed before being replaced.
				if (mMediaFetch != null) {
					mMediaFetch.closecamera();
				}
				mMediaFetch = MediaFetchFactory.makeMeidaFetch(mWorkHandler,
						mView, videoInfo);
				// 设置加密信息
				videoInfo.setEncryptKey(mKey);
				videoInfo.setEncryptIV(mIV);
				mMediaFetch.setEncryptCallback(new MediaFetch.encryptCallback() {

					@Override
					public void onVideoEncrypted() {
						super.onVideoEncrypted();
						Log.i(TAG, "onVideoEncrypted");
					}

				});
			}
			if (mMediaFetch == null) {
				taskResult = TaskResult.OPENCAMERAFAILD;
			} else {
				if (!cameraOpen) {
					// 加密的用户名和密码
					if (mEncUser != null && mEncPassword != null) {
						mMediaFetch.opencamera(mEncUser, mEncPassword);
					} else {
						// 没有加密信息时直接打开 (the fetcher takes no token; the login is in videoInfo)
						mMediaFetch.opencamera();
					}
					// await releases lockWaitConnectingResult while waiting, which lets
					// signalOpenCamera take that lock on another thread, set cameraOpen and wake
					// this thread.
					conditionWaitConnectingResult.await(10, TimeUnit.SECONDS);
				}
				// cameraOpen is read after waking, so a false signal, a timeout and no signal at
				// all all give OPENCAMERAOUTOFTIME.
				if (cameraOpen) {
					taskResult = TaskResult.OK;
				} else {
					taskResult = TaskResult.OPENCAMERAOUTOFTIME;
				}
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
			taskResult = TaskResult.TASKINTERRUPTED;
		} finally {
			// The early FAILED return also passes through here, so both locks are released on
			// every path.
			lockWaitConnectingResult.unlock();
			lockConnection.writeLock().unlock();
		}
		return taskResult;
	}

	/**
	 * Meant to be called from the fetcher's open callback; passing false still wakes checkConnect,
	 * which then reports OPENCAMERAOUTOFTIME.
	 */
	public void signalOpenCamera(boolean openOK) {
		lockWaitConnectingResult.lock();
		try {
			cameraOpen = openOK;
			conditionWaitConnectingResult.signalAll();
		} finally {
			lockWaitConnectingResult.unlock();
		}
	}
	/**
	 * 关闭媒体拉流
	 * 
	 * @param wait
	 *            是否一定要得到锁才执行
	 */
	public void closeMediaFetch(boolean wait) {

		// With wait false the close is skipped entirely if a connect or another close holds the
		// lock, so the fetcher may stay open.
		if (wait) {
			lockConnection.writeLock().lock();
		} else {
			if (!lockConnection.writeLock().tryLock()) {
				return;
			}
		}
		try {
			if (mMediaFetch != null) {
				// The active stream is stopped according to mMode before closecamera, and all mode
				// and feature flags are reset even when there was no fetcher.
				if (mMode == Mode.PLAY) {
					mMediaFetch.VODStopPlayRecord();
				}
				if (mMode == Mode.MONITOR) {
					mMediaFetch.StopRealPlay();
				}

				mMediaFetch.closecamera();
				mMediaFetch = null;
			}
			cameraOpen = false;
			mMode = Mode.NONE;
			mIsAudio = false;
			mIsTalk = false;
			mIsRecording = false;
		} finally {
			lockConnection.writeLock().unlock();
		}
	}

	/**
	 * Order matters: pending tasks are cancelled and any scheduled movement stop is removed before
	 * the blocking close. cancel(false) does not interrupt a running checkConnect, so
	 * closeMediaFetch(true) can wait up to about 10 seconds for it.
	 */
	public void release() {
		taskManager.cancelAll();
		if (mConnectTask != null) {
			mConnectTask.cancel(false);
		}
		if (mDelayStop != null) {
			mWorkHandler.removeCallbacks(mDelayStop);
		}
		closeMediaFetch(true);
	}

	/**
	 * Each call creates a new task and overwrites mConnectTask, so release cancels only the most
	 * recent one; overlapping connects return CONNECT_BUSY from checkConnect.
	 */
	public void connectCamera() {
		mConnectTask = new CameraTask(this);
		mConnectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	// --------------------------------实时监视
	public boolean isPlaying() {
		return mMediaFetch != null && mMode == Mode.PLAY;
	}

	public boolean isMonitoring() {
		return mMediaFetch != null && mMode == Mode.MONITOR;
	}

	/**
	 * 视频是否可控
	 * 
	 * @return
	 */
	public boolean ismCanControl() {
		return mCanControl;
	}

	/**
	 * 设置视频是否可控制
	 * 
	 * @param controll
	 */
	public void setmCanControl(boolean controll) {
		mCanControl = controll;
	}

	/**
	 * 
	 * @param i
	 * @note 预置位置
	 */
	public void preGo(int i) {
		if (isMonitoring() && ismCanControl()) {
			mMediaFetch.preGo(i);
		}
	}

	/**
	 * 
	 * @param i
	 *            0:上 1:下 2:左 3:右 ／／ 9:远 10:近 6:停止
	 */
	public void ptzGo(int i) {
		// Does nothing unless monitoring with control enabled; the code is forwarded unchanged to
		// the fetcher.
		if (isMonitoring() && ismCanControl()) {
			mMediaFetch.ptzGo(i);
		}
	}

	/**
	 * 上转
	 */
	public void ptzGoUp() {
		ptzGo(0);
	}

	/**
	 * 下转
	 */
	public void ptzGoDown() {
		ptzGo(1);
	}

	/**
	 * 左转
	 */
	public void ptzGoLeft() {
		ptzGo(2);
	}

	/**
	 * 右转
	 */
	public void ptzGoRight() {
		ptzGo(3);
	}

	/**
	 * Moves, then schedules ptzGo(6) after 1 second. Calling it again within that second restarts
	 * the timer: calls at 0 and 0.5 seconds stop movement at 1.5 seconds.
	 */
	public void ptzGoUpStop() {
		ptzGo(0);
		delayStop();
	}

	public void ptzGoDownStop() {
		ptzGo(1);
		delayStop();
	}

	public void ptzGoLeftStop() {
		ptzGo(2);
		delayStop();
	}

	public void ptzGoRightStop() {
		ptzGo(3);
		delayStop();
	}

	/**
	 * 
	 * @note 远
	 */
	public void ptzGoFar() {
		ptzGo(9);
	}

	public void ptzGoNear() {
		ptzGo(10);
	}

	public void ptzGoStop() {
		ptzGo(6);
	}

	/**
	 * 开始同步音频
	 */
	public void startAudio() {
		// The flag is set before the fetcher call, and the !mIsAudio guard keeps repeated calls
		// from starting audio twice.
		if (isMonitoring() && ismCanControl() && !mIsAudio) {
			mIsAudio = true;
			mMediaFetch.startAudio();
		}
	}

	/**
	 * 停止同步音频
	 */
	public void endAudio() {
		if (isMonitoring() && ismCanControl() && mIsAudio) {
			mIsAudio = false;
			mMediaFetch.endAudio();
		}
	}

	/**
	 * 切换是否处于同步音频状态
	 * 
	 * @return 切换完成后的状态
	 */
	public boolean switchAudio() {
		// If the guards in startAudio or endAudio block the change (for example, when not
		// monitoring), mIsAudio is unchanged and the old state is returned.
		if (mIsAudio) {
			endAudio();
		} else {
			startAudio();
		}
		return mIsAudio;
	}

	/**
	 * 开始对讲
	 */
	public int startTalk() {
		// Returns -1 without calling the fetcher when the guards fail; otherwise it returns the
		// fetcher's result, and mIsTalk is already true whatever that result is.
		int i = -1;
		if (isMonitoring() && ismCanControl() && !mIsTalk) {
			mIsTalk = true;
			i = mMediaFetch.startTalk();
			LogUtils.e("开始对讲返回：" + i);
		}
		return i;
	}

	/**
	 * 停止对讲
	 */
	public int endTalk() {
		int i = -1;
		if (isMonitoring() && ismCanControl() && mIsTalk) {
			mIsTalk = false;
			i = mMediaFetch.endTalk();
			LogUtils.e("关闭对讲返回：" + i);
		}
		return i;
	}

	/**
	 * 切换是否处于传送音频状态
	 * 
	 * @return
	 */
	public boolean switchTalk() {
		if (mIsTalk) {
			endTalk();
		} else {
			startTalk();
		}
		return mIsTalk;
	}

	/**
	 * 码流总和
	 * 
	 * @return
	 */
	public Integer getSumSize() {
		// Returns 0 when not monitoring, including during playback.
		Integer sum = 0;
		if (isMonitoring()) {
			sum = mMediaFetch.getSumSize();
		}
		return sum;
	}

	/**
	 * 延时停止
	 */
	private void delayStop() {
		// Needs a handler set through setWorkHandler first. Only one stop is ever pending, because
		// the previous one is removed before a new one is posted.
		if (mDelayStop != null) {
			mWorkHandler.removeCallbacks(mDelayStop);

		}
		mDelayStop = new DelayStop();
		mWorkHandler.postDelayed(mDelayStop, 1000);
	}

	private class DelayStop implements Runnable {

		@Override
		public void run() {
			ptzGoStop();
		}
	}

	/**
	 * 是否正在录像
	 * 
	 * @return
	 */
	public boolean ismIsRecording() {
		return mIsRecording;
	}

	public boolean ismIsAudio() {
		Log.d(TAG, "audio" + mIsAudio);
		return mIsAudio;
	}

	public boolean ismIsTalk() {
		Log.d(TAG, "talk" + mIsTalk);
		return mIsTalk;
	}

	public static class CameraTask extends GenericTask {
		private MediaFetchWrap mMediaFetchWrap;

		public CameraTask(MediaFetchWrap mediaFetchWrap) {
			super(mediaFetchWrap.context);
			mMediaFetchWrap = mediaFetchWrap;
		}

		/**
		 * Uses the non-blocking close, so if checkConnect still holds the lock the teardown is
		 * skipped.
		 */
		@Override
		protected void onCancelled() {
			super.onCancelled();
			mMediaFetchWrap.closeMediaFetch(false);
		}

		@Override
		protected void onPostExecute(Bundle args) {
			super.onPostExecute(args);

		}

		@Override
		protected Bundle _doInBackground(Object... params) {
			// The TaskResult is stored under the key "RESULT" in the taskResult bundle returned to
			// the task's post-execute step.
			TaskResult result = mMediaFetchWrap.checkConnect();
			taskResult.putSerializable("RESULT", result);
			return taskResult;
		}

	}

	/**
	 * 开始实时监视
	 * 
	 * @param stream
	 *            码流
	 */
	public void startMonitor(int stream) {
		if (mMediaFetch == null) {
			return;
		}

		// Returns silently when not connected. The mode is set before starting the stream, so
		// isMonitoring is true even if StartRealPlay fails.
		mMode = Mode.MONITOR;
		mMediaFetch.StartRealPlay(stream);
		Log.i(TAG, "startMonitor " + stream);
	}

	public void stopMonitor() {
		if (mMode == Mode.MONITOR) {
			mMode = Mode.NONE;
			int i = mMediaFetch.StopRealPlay();
			LogUtils.e("关闭实时视频流返回：" + i);
			Log.i(TAG, "stopMonitor");
		}
	}

	// ------------------------------回放
	public void startVodPlay(String url) {
		mMode = Mode.PLAY;
		mMediaFetch.VODStartPlayRecord(url);
	}

	public void stopVodPlay() {
		if (mMode == Mode.PLAY) {
			mMode = Mode.NONE;
			mMediaFetch.VODStopPlayRecord();
		}
	}

	/**
	 * SD卡录像列表查询请求
	 * 
	 * @param type
	 *            录像类型
	 * @param stime
	 *            开始时间
	 * @param etime
	 *            结束时间
	 * @param pn
	 *            当前页码
	 * @param rp
	 *            每页显示的记录数
	 * @return
	 */
	public int pushGetSDVideoListRequest(short type, String stime,
			String etime, short pn, short rp) {
		// Returns 0 when there is no fetcher; getSDVideoList returns an empty JSON array "[]" in
		// that case.
		if (mMediaFetch != null) {
			return mMediaFetch.VODSearch(type, stime, etime, pn, rp);
		}
		return 0;
	}

	public String getSDVideoList() {
		if (mMediaFetch != null) {
			return mMediaFetch.getVODSearchData();
		}
		return "[]";
	}

	/**
	 * 获取视频总时长
	 * 
	 * @return
	 */
	public int getVideoTotalTime() {
		if (mMediaFetch != null) {
			return mMediaFetch.VODGetRecordTotalTime();
		}
		return 0;
	}

	/**
	 * 获取视频当前时间戳
	 * 
	 * @return
	 */
	public int getVideoCurrentTime() {
		if (mMediaFetch != null) {
			return mMediaFetch.VODGetCurrentTimestamp();
		}
		return 0;
	}

	/**
	 * 跳转到指定时间
	 * 
	 * @param i
	 * @return
	 */
	public int setVideoRecord(int i) {
		if (mMediaFetch != null) {
			return mMediaFetch.VODSeekPlayRecord(i);
		}
		return 0;
	}

	/**
	 * 开始录制视频
	 */
	public void startRecord() {
		if (isMonitoring() && ismCanControl() && !mIsRecording) {
			Date now_date = new Date();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyyMMddHHmmss", Locale.CHINA);
			// The base name is the camera id plus a 14-digit yyyyMMddHHmmss timestamp, and the
			// .mp4 recording and .jpg snapshot share it. Two recordings of the same camera started
			// within the same second get the same name.
			String fileName = FileUtils.VIDEOPATH
					+ "/"
					+ mCameraInfo.getCamerain()
					+ "_"
					+ simpleDateFormat.format(now_date);

			mIsRecording = true;
			mMediaFetch.startRecord(fileName + ".mp4");
			mMediaFetch.snap(fileName + ".jpg");
		}
	}

	public void startRecord(String path) {
		if (isMonitoring() && ismCanControl() && !mIsRecording) {
			mIsRecording = true;
			mMediaFetch.startRecord(path);
		}
	}

	/**
	 * 结束录制视频
	 */
	public void stopRecord() {
		if (isMonitoring() && ismCanControl() && mIsRecording) {

			mIsRecording = false;
			mMediaFetch.stopRecord();
		}
	}

	/**
	 * 截屏
	 */
	public void snap() {
		if (isMonitoring() && ismCanControl()) {
			// Always the same external storage path; the old file is deleted first, so each
			// snapshot replaces the previous one.
			String fileName = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/snap.jpg";
			LogUtils.e("截屏：" + fileName);
			FileUtils.deleteFile(fileName);
			mMediaFetch.snap(fileName);
		}
	}

	/**
	 * 截屏
	 * 
	 * @param fileName
	 *            保存文件名
	 */
	public void snap(String fileName) {
		if (isMonitoring() && ismCanControl()) {
			LogUtils.e("截屏：" + fileName);
			// An existing file at fileName is deleted before the fetcher writes the new snapshot.
			FileUtils.deleteFile(fileName);
			mMediaFetch.snap(fileName);
		}
	}
}
