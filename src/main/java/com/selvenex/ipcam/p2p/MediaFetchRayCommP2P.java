/*
 * Connects to an IP camera through one SocketClient and exposes it through the MediaFetch
 * operations: opening by one of four routes, live view, recorded-file playback and download, audio
 * listening and talk, PTZ and device settings. After a successful open, background threads poll
 * the socket. EventNtfThread turns notify codes into messages, MediaThread pulls video frames,
 * builds avPlayer lazily and pushes frames into it, and ListenThread pushes audio into the same
 * player. TalkThread captures microphone PCM and sends it back through the socket. The threads
 * share the inherited avPlayer, the socket's sumSize byte counter and the started/playing flags,
 * and close() stops recording, playback and talk before joining the threads, closing the socket
 * last.
 */
package com.selvenex.ipcam.p2p;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.View;

import com.selvenex.ipcam.MediaFetch;
import com.selvenex.ipcam.MyLog;
import com.selvenex.ipcam.VideoInfo;
import com.selvenex.ipcam.encrypt.IFrameHelper;
import com.selvenex.ipcam.mediaplayer.HH264Player;
import com.selvenex.ipcam.mediaplayer.RenderPlayer;
import com.selvenex.ipcam.mediaplayer.SH264Player;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class MediaFetchRayCommP2P extends MediaFetch {

	private static final String TAG = "MediaFetchRayCommP2P";
	/**
	 * Created once in the constructor and used by every command and every polling thread; it is
	 * closed only in close().
	 */
	private SocketClient socket;

	/**
	 * Non-null while a MediaThread runs; both play-start paths create one only when this is null,
	 * so a second start reuses the running thread.
	 */
	private MediaThread videoThread = null;
	private int mChannalID = 0;

	/**
	 * Besides being joined on stop, whether this is non-null decides if startRecord asks the
	 * player to record audio as well.
	 */
	private ListenThread audioThread = null;
	/**
	 * Set only by a successful startRecord and cleared by stopRecord; close() reads it to stop
	 * recording while the player still exists.
	 */
	private boolean bRecordStart = false;
	/**
	 * True while recorded playback is active; set before the socket request, cleared on its
	 * failure or in VODStopPlayRecord, and read by the event thread to decide how code 26 is
	 * reported.
	 */
	private boolean bRecordPlay = false;
	private String mRecordPathString = null;
	/**
	 * Created and started by each successful opencamera call; interrupted and joined in close().
	 */
	private EventNtfThread eventntfThread = null;

	private TalkThread tthread;
	/**
	 * Tracks whether talk is on, so close() and StopRealPlay know to call endTalk.
	 */
	private boolean bTalkStart = false;

	/**
	 * Filled from VODGetRecordTotalTime on the event thread when code 23 arrives.
	 */
	private int mRecordTotalTime = 0;
	/**
	 * Applied to every video frame by MediaThread; its isEncrypted flag is read after each
	 * CheckIFrame call.
	 */
	private IFrameHelper iFrameHelper = new IFrameHelper();

	/**
	 * Captures 16-bit mono PCM at 8000 Hz from the microphone and forwards each chunk through
	 * sendTalkData until close() clears the running flag. The recorder is built in the
	 * constructor, so a failed construction shows up in run() as a null recorder.
	 */
	private class TalkThread extends Thread {
		protected AudioRecord m_in_rec;
		private int m_in_size;
		private byte[] m_in_bytes;
		private volatile boolean m_keep_running;

		public TalkThread() {
			int m_in_buf_size = 1024;

			m_in_size = m_in_buf_size;

			// The 1024 default is replaced by the platform minimum buffer size for this format,
			// which then sizes the recorder buffer, the byte array and each read.
			m_in_size = AudioRecord.getMinBufferSize(8000,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);

			// If the parameters are rejected the exception is logged and m_in_rec stays null, so
			// run() returns at once and close() skips release().
			try {
				m_in_rec = new AudioRecord(
						MediaRecorder.AudioSource.MIC,
						8000,
						AudioFormat.CHANNEL_CONFIGURATION_MONO,
						AudioFormat.ENCODING_PCM_16BIT,
						m_in_size
						);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

			m_in_bytes = new byte[m_in_size];

			m_keep_running = true;
		}

		@Override
		public void run() {

			if (m_in_rec == null) {
				return;
			}

			try {
				m_in_rec.startRecording();

				while (m_keep_running) {
					// read() returns up to m_in_size bytes; only the n bytes read are copied into
					// a fresh array, so the chunk handed to sendTalkData is not overwritten by the
					// next read.
					int n = m_in_rec.read(m_in_bytes, 0, m_in_size);
					if (n > 0) {
						sendTalkData(Arrays.copyOf(m_in_bytes, n));
					}
				}

				// Reached only when the loop ends through close(); an exception during recording
				// skips stop() and is only logged.
				m_in_rec.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Order matters: clear the flag, join until the current read returns and run() exits, then
		 * release the recorder so it is not released while run() still uses it. The caller blocks
		 * until the thread ends.
		 */
		public void close() {
			m_keep_running = false;

			try {
				this.join();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (m_in_rec != null) {
				m_in_rec.release();
			}
		}
	}

	/**
	 * Only builds the SocketClient from the DDNS server, device name and credentials and keeps the
	 * channel id; no connection is made until an opencamera call.
	 */
	public MediaFetchRayCommP2P(Handler h, View v, VideoInfo vInfo) {
		super(h, v, vInfo);

		vInfo.getConnectMode();

		socket = new SocketClient(vInfo.getDdnsServer(), vInfo.getDdnsname(),
				vInfo.getUsername(), vInfo.getPassword());

		mChannalID = vInfo.getChannelId();
	}

	/**
	 * A speed of zero or below is logged and returns 0 without sending; otherwise 1 is returned
	 * whatever the socket does.
	 */
	@Override
	public int preGo(int speed) {
		if (speed > 0) {
			socket.ptzctrlControl(speed, 0);
		} else {
			MyLog.e(TAG, "Device ptz ctrl go failed.");
			return 0;
		}
		return 1;
	}

	/**
	 * Same check as preGo, but 1 is sent as the second argument.
	 */
	@Override
	public int preSet(int speed) {
		if (speed > 0) {
			socket.ptzctrlControl(speed, 1);
		} else {
			MyLog.e(TAG, "Device ptz ctrl go failed.");
			return 0;
		}
		return 1;
	}

	/**
	 * Action codes 0 to 3 and 6 go through ptzControl with the direction constants, and 9 and 10
	 * call setZoom(1) and setZoom(0). Any other value does nothing, and 1 is returned in every
	 * case.
	 */
	@Override
	public int ptzGo(int action) {
		switch (action) {
		case 0:
			ptzControl(SocketClient.COM_AVD_DEV_CTRL_PTZ_UP);
			break;
		case 1:
			ptzControl(SocketClient.COM_AVD_DEV_CTRL_PTZ_DOWN);
			break;
		case 2:
			ptzControl(SocketClient.COM_AVD_DEV_CTRL_PTZ_LEFT);
			break;
		case 3:
			ptzControl(SocketClient.COM_AVD_DEV_CTRL_PTZ_RIGHT);
			break;
		case 6:
			ptzControl(SocketClient.COM_AVD_DEV_CTRL_PTZ_STOP);
			break;
		case 9:
			socket.setZoom(1);
			break;
		case 10:
			socket.setZoom(0);
			break;
		default:
			break;
		}
		return 1;

	}

	private void ptzControl(int direction) {

		socket.ptzctrlstandard(direction, 0);
	}

	/**
	 * Tears down in dependency order: recording, recorded playback and talk first, then the
	 * listen, video, event and download threads, and the socket last so no running thread calls
	 * into a closed socket.
	 */
	@Override
	public void close() {
		// Recording stops before the video thread is joined because that thread closes and nulls
		// avPlayer on exit, after which stopRecord would find no player.
		if (bRecordStart) {
			MyLog.i(TAG, "Device record has opened, will be closed.");
			stopRecord();
			bRecordStart = false;
		}
		if (bRecordPlay) {
			MyLog.i(TAG, "Device record has play, will be closed.");
			// VODStopPlayRecord already joins the audio and video threads, so after playback the
			// joins below find null fields.
			VODStopPlayRecord();
			bRecordPlay = false;
		}

		// Talk ends while the socket is still open, because TalkThread sends each captured chunk
		// through it.
		if (bTalkStart) {
			MyLog.i(TAG, "Device talk has opened, will be closed.");
			endTalk();
			bTalkStart = false;
		}

		// Each thread is interrupted and then joined. Their loops check Thread.interrupted() and
		// exit on an interrupted sleep, so join returns once the current poll finishes. Separate
		// catch blocks keep one failure from skipping the rest of the teardown.
		try {
			if (audioThread != null) {
				audioThread.interrupt();
				audioThread.join();
				audioThread = null;
			}

			MyLog.i(TAG, "Stop play, audio thread exit.");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (videoThread != null) {
				videoThread.interrupt();
				videoThread.join();
				videoThread = null;
			}

			MyLog.i(TAG, "Stop play, video thread exit.");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (eventntfThread != null) {
				eventntfThread.interrupt();
				eventntfThread.join();
				eventntfThread = null;
			}

			MyLog.i(TAG, "Stop play, event thread exit.");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The download thread's own loop closes its output file when it ends.
			if (mVodDownloadThread != null) {
				mVodDownloadThread.interrupt();
				mVodDownloadThread.join();
				mVodDownloadThread = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		socket.closecamera();
		socket.close();

		MyLog.i(TAG, "Close process all resource has released.");
	}

	@Override
	public void sendTalkData(byte[] data) {
		socket.sendvoicedata(data);
	}

	/**
	 * A zero from startaudiolisten reports failure and returns 0 without a thread; otherwise at
	 * most one ListenThread is started, so repeated calls reuse it.
	 */
	@Override
	public int startAudio() {
		if (socket.startaudiolisten() == 0) {
			sendMessage(false, "打开摄像头监听失败......");
			return 0;
		}

		if (audioThread == null) {
			audioThread = new ListenThread(socket);
			audioThread.start();
		}

		return 1;
	}

	/**
	 * The listen thread is joined before the socket is told to stop; if the join throws, 0 is
	 * returned and stopaudiolisten is not sent.
	 */
	@Override
	public int endAudio() {
		try {
			if (audioThread != null) {
				audioThread.interrupt();
				audioThread.join();
				audioThread = null;
			}
		} catch (Exception e) {
			sendMessage(false, "关闭摄像头监听失败......");
			return 0;
		}
		if (socket.stopaudiolisten() == 0) {
			sendMessage(false, "关闭摄像头监听失败......");
			return 0;
		}

		return 1;
	}

	/**
	 * The talk thread is created only after the socket accepts startvoice; bTalkStart becomes true
	 * even when a thread already existed.
	 */
	@Override
	public int startTalk() {
		if (socket.startvoice() == 0) {
			sendMessage(false, "打开摄像头对讲失败......");
			return 0;
		}

		if (tthread == null) {
			tthread = new TalkThread();
			tthread.start();
		}
		bTalkStart = true;
		return 1;
	}

	/**
	 * Clears the flag, closes the talk thread (blocking until capture stops) and only then sends
	 * stopvoice; returns 0 if the socket reports failure.
	 */
	@Override
	public int endTalk() {
		bTalkStart = false;
		if (tthread != null) {
			tthread.close();
			tthread = null;
		}
		if (socket.stopvoice() == 0) {
			sendMessage(false, "关闭摄像头对讲失败......");
			return 0;
		}
		return 1;
	}

	/**
	 * Default path is under the DCIM folder: the current local time formatted as
	 * year-month-day_hour-minute-second, plus a .jpg suffix.
	 */
	@Override
	public void snap() {
		String filePath = "/mnt/sdcard/DCIM/"
				+ new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
						.format(new Date(System.currentTimeMillis()));
		filePath += ".jpg";
		snap(filePath);
	}

	/**
	 * A null or empty path is ignored. An existing file at the path is deleted first. The parent
	 * is taken as the text before the last '/', so the path must contain one, and mkdir creates
	 * only one missing level. With no player yet, nothing is captured and no message is sent.
	 */
	@Override
	public void snap(String path) {
		if (path == null || path.length() == 0) {
			return;
		}

		File file = new File(path);
		if (file.exists()) {
			if (!file.delete()) {
				sendMessage(false, "截图失败，该图片已存在");
				return;
			}
		}

		String pathString = path.substring(0, path.lastIndexOf("/"));
		file = new File(pathString);
		if (!file.exists()) {
			if (!file.mkdir()) {
				sendMessage(false, "截图失败");
				return;
			}
		}

		if (avPlayer == null) {
			return;
		}

		// snapShot returns 0 on success; any other value is reported as a failed capture.
		if (avPlayer.snapShot(path) != 0) {
			sendMessage(false, "截图失败");
		}
	}

	/**
	 * The counter lives on the socket, is raised by MediaThread, and is reset by StartRealPlay,
	 * VODStartPlayRecord and each new MediaThread.
	 */
	@Override
	public int getSumSize() {

		return socket.sumSize;
	}

	@Override
	public int setCameraDirection(int degrees) {
		socket.setImgFlip(degrees);
		return 1;
	}

	@Override
	public void light(boolean bLightOpen) {
		if (true == bLightOpen) {
			socket.ptzctrlstandard(SocketClient.COM_AVD_DEV_CTRL_PTZ_LIGHT_ON, 0);
		} else {
			socket.ptzctrlstandard(SocketClient.COM_AVD_DEV_CTRL_PTZ_LIGHT_OFF, 0);
		}
	}

	@Override
	public void aircondition(boolean action) {
		if (true == action) {
			socket.ptzctrlstandard(SocketClient.COM_AVD_DEV_CTRL_AIR_ON, 0);
		} else {
			socket.ptzctrlstandard(SocketClient.COM_AVD_DEV_CTRL_AIR_OFF, 0);
		}
	}

	/**
	 * Action 0 sends the close command, 1 sends open, and every other value sends stop.
	 */
	@Override
	public void curtain(int action) {
		if(action == 0){
		       socket.ptzctrlstandard(SocketClient.COM_AVD_DEV_CTRL_CURTAIN_CLOSE,0);
		}else if(action == 1){
		       socket.ptzctrlstandard(SocketClient.COM_AVD_DEV_CTRL_CURTAIN_OPEN,0);
		}else{
		       socket.ptzctrlstandard(SocketClient.COM_AVD_DEV_CTRL_CURTAIN_STOP,0);
		} 
	}

	/**
	 * Pulls one frame straight from the socket, for callers that use openRealStream without
	 * MediaThread; returns null when nothing is queued.
	 */
	@Override
	public byte[] getVideoData() {
		if (socket == null) {
			return null;
		}

		byte[] videoData = socket.getvideostream();
		if (null == videoData || videoData.length == 0) {
			return null;
		}

		// the last byte carries the codec type
		byte codec = videoData[videoData.length - 1];
		// The codec byte is dropped from the result, so a 1001-byte packet gives 1000 bytes of
		// payload.
		videoData = Arrays.copyOfRange(videoData, 0, videoData.length - 1);
		return videoData;
	}

	/**
	 * In connect mode, uses DDNS when TURN or STUN is missing, else the TURN/STUN fast route.
	 * Otherwise it uses the distribute route or a direct socket.opencamera on the client built in
	 * the constructor. Any failure logs, sends a connect error and returns 0; success starts a new
	 * EventNtfThread and returns 1.
	 */
	@Override
	public int opencamera() {
		MyLog.i("TAG",
				"opencamera ddns:" + mVideoInfo.getDdnsServer() + ",uid:"
						+ mVideoInfo.getDdnsname());

		if (mVideoInfo.getConnectMode()) // fastconnect
		{
			if (mVideoInfo.getTurn() == null || mVideoInfo.getStun() == null){
				if (1 == opencamerabyddns(mVideoInfo.getDdnsServer(),
						mVideoInfo.getDdnsname(), mVideoInfo.getUsername(),
						mVideoInfo.getPassword(), 1, mChannalID))
				{
					
				} else {
					MyLog.e(TAG,
							"opencamerabyddns Device init failed:"
									+ mVideoInfo.getDdnsname());
					sendConnectError();
					return 0;
				}
			}
			else
			{
			    // VideoInfo's port is passed as the fourth argument of opencamerafast.
			    if (1 == opencamerafast(mVideoInfo.getTurn(),
						mVideoInfo.getStun(), mVideoInfo.getDdnsname(),
						mVideoInfo.getPort(), mVideoInfo.getUsername(),
						mVideoInfo.getPassword(), 1, mChannalID))
				{
					
				} else {
					MyLog.e(TAG,
							"opencamerafast Device init failed:"
									+ mVideoInfo.getDdnsname());
					sendConnectError();
					return 0;
				}
			}
		} else {
			if (true == mVideoInfo.GetDistributeType()) // Distribute
			{
				if (1 == opencamerabyDistribute(mVideoInfo.getDdnsServer(),
						mVideoInfo.getDdnsname(), mVideoInfo.getUsername(),
						mVideoInfo.getPassword(), mChannalID))

				{
					
				} else {
					MyLog.e(TAG,
							"opencamerabyDistribute Device init failed:"
									+ mVideoInfo.getDdnsname());
					sendConnectError();
					return 0;
				}
			} else {
				if (1 == socket.opencamera(1, mChannalID)) {
					
				} else {
					MyLog.e(TAG, "opencamera Device init failed:"
							+ mVideoInfo.getDdnsname());
					sendConnectError();
					return 0;
				}
			}

		}

		eventntfThread = new EventNtfThread(socket, this);
		eventntfThread.start();

		return 1;
	}

	/**
	 * Same routing as opencamera() but passes the key and IV to the DDNS, fast and direct routes;
	 * the distribute route is opened without them.
	 */
	@Override
	public int opencamera(byte[] key, byte[] iv) {
		MyLog.i("TAG",
				"opencamera encmode ddns:" + mVideoInfo.getDdnsServer()
						+ ",uid:" + mVideoInfo.getDdnsname());

		if (mVideoInfo.getConnectMode()) // fastconnect
		{
			if (mVideoInfo.getTurn() == null || mVideoInfo.getStun() == null)
			{
				if (1 == opencamerabyddns(mVideoInfo.getDdnsServer(),
						mVideoInfo.getDdnsname(), mVideoInfo.getUsername(),
						mVideoInfo.getPassword(),  key, iv, 1, mChannalID))
				{
					
				} else {
					MyLog.e(TAG,
							"opencamerabyddns Device init failed:"
									+ mVideoInfo.getDdnsname());
					sendConnectError();
					return 0;
				}
			}
			else
			{
				if (1 == opencamerafast(mVideoInfo.getTurn(),
						mVideoInfo.getStun(), mVideoInfo.getDdnsname(),
						mVideoInfo.getPort(), mVideoInfo.getUsername(),
						mVideoInfo.getPassword(), key, iv, 1, mChannalID))
				{
					
				} else {
					MyLog.e(TAG,
							"opencamerafast Device init failed:"
									+ mVideoInfo.getDdnsname());
					sendConnectError();
					return 0;
				}
			}
		} else {
			if (true == mVideoInfo.GetDistributeType()) // Distribute
			{
				if (1 == opencamerabyDistribute(mVideoInfo.getDdnsServer(),
						mVideoInfo.getDdnsname(), mVideoInfo.getUsername(),
						mVideoInfo.getPassword(), mChannalID))

				{
					
				} else {
					MyLog.e(TAG,
							"opencamerabyDistribute Device init failed:"
									+ mVideoInfo.getDdnsname());
					sendConnectError();
					return 0;
				}
			} else {
				if (1 == socket.opencamera(1, mChannalID, key, iv)) {
					
				} else {
					MyLog.e(TAG, "opencamera Device init failed:"
							+ mVideoInfo.getDdnsname());
					sendConnectError();

					return 0;
				}
			}
		}

		eventntfThread = new EventNtfThread(socket, this);
		eventntfThread.start();

		return 1;
	}

	/**
	 * Runs the full close() teardown, socket included, and always returns 1.
	 */
	@Override
	public int closecamera() {

		close();

		return 1;
	}

	@Override
	public int setwifi(String ssid, String key, int enctype, int netenctype,
			int type, int useless) {
		return socket.setwifi(ssid, key, enctype, netenctype, type, useless);
	}

	/**
	 * An empty path or a missing player returns 0. The player records audio only when a listen
	 * thread is running. A result of -1 or -2 shows a message and posts handler message 0x1a; any
	 * other value counts as success, sets bRecordStart and posts 0x19.
	 */
	@Override
	public int startRecord(String path) {
		if (path == null || path.length() == 0) {
			return 0;
		}

		if (avPlayer == null) {
			return 0;
		}

		int ret = avPlayer.startRecord(path, audioThread != null);

		if (ret == -1) {
			sendMessage(false, "录像失败");

			handler.sendMessage(handler.obtainMessage(0x1a, null));
			return 0;
		} else if (ret == -2) {
			sendMessage(false, "抱歉，此款设备不支持手机录像，请使用其他方式录像");

			handler.sendMessage(handler.obtainMessage(0x1a, null));
			return 0;
		}

		bRecordStart = true;
		handler.sendMessage(handler.obtainMessage(0x19, null));
		MyLog.i(TAG, "startRecord " + path);
		return 1;
	}

	/**
	 * Does nothing unless recording was started and the player still exists; returns 1 either way.
	 */
	@Override
	public int stopRecord() {
		if (bRecordStart && avPlayer != null) {
			avPlayer.stopRecord();
			bRecordStart = false;
		}
		return 1;
	}

	@Override
	public int getWifiList() {
		return socket.getWifiList();
	}

	@Override
	public String getWifiInfoDatas() {

		return socket.getWifiInfoData();
	}

	/**
	 * Empty start or end times return 0 without a query. With a search callback set, a thread
	 * polls every 100 ms and calls the callback once: with the first non-null result, or with null
	 * after 10 seconds. The return value is the socket's immediate result.
	 */
	@Override
	public int VODSearch(short wChannel, String startTime, String endTime,
			short wRecordmode, short wRecordType) {
		if (startTime == null || startTime.length() == 0 || endTime == null
				|| endTime.length() == 0) {
			return 0;
		}

		int ret = socket.VODSearch(wChannel, startTime, endTime, wRecordmode,
				wRecordType);

		if (mVodSearchCallback != null) {
			new Thread() {

				@Override
				public void run() {

					long ts = System.currentTimeMillis();

					while (!Thread.interrupted()) {
						String data = socket.getVODSearchData();
						if (data != null) {
							mVodSearchCallback.onVODSearchData(data);
							break;
						}

						// Example: polls run at about 0, 100, 200 ms and so on; the first empty
						// poll with 10000 ms or more elapsed ends the loop with a null callback,
						// about 100 polls in.
						long cost = System.currentTimeMillis() - ts;

						if (cost < 10000) {
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
								break;
							}

							continue;
						}

						mVodSearchCallback.onVODSearchData(null);
						break;
					}

				}
			}.start();
		}

		return ret;
	}

	/**
	 * Returns data directly only when no callback is set; with a callback, the polling thread in
	 * VODSearch reads the search data instead.
	 */
	@Override
	public String getVODSearchData() {
		if (mVodSearchCallback == null) {
			return socket.getVODSearchData();
		}

		return null;
	}

	/**
	 * A positive socket result is the download handle. With a callback, a thread appends each
	 * received chunk to the file at exactSaveDirPath, sleeping 100 ms when none is waiting, and
	 * reports the running byte total. It stops only when interrupted, as VODStopDownload and
	 * close() do. Otherwise no thread starts and the handle is returned as is.
	 */
	@Override
	public long VODStartDownload(final String record,
			final int downloadChnNo, final String exactSaveDirPath,
			final vodDownloadCallback callback) {

		final long result = socket.VODStartDownload(record, downloadChnNo);

		if (callback != null && result > 0) {

			mVodDownloadThread = new Thread() {

				@Override
				public void run() {
					int cnt = 0;
					int size = 0;
					
					FileOutputStream outputStream = null;
					try {
						 // Append mode makes an existing file grow rather than be replaced.
						 outputStream = new FileOutputStream(exactSaveDirPath,true);

						while (!Thread.interrupted()) {
							// report progress about every 100 polls
							if (cnt > 100) {
								// cnt counts passes with or without data and reaches 101 after 101
								// passes, so the first report comes on pass 102 and then every
								// 102nd pass.
								cnt = 0;
								callback.onVODDownloadData(size);
							} else {
								cnt++;
							}

							byte[] data = socket.VODGetDownloadData(result);
							if (data != null && data.length > 0) {
								size += data.length;
								outputStream.write(data);
								continue;
							}

							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
								break;
							}
						}
						// Reached after an interrupt ends the loop; on an I/O error the catch
						// closes the stream instead.
						outputStream.close();
					} catch (Exception e1) {
						e1.printStackTrace();
						if (outputStream != null) {
							try {
								outputStream.close();
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					}

					
					MyLog.i(TAG, "download size " + size);
				}
			};

			mVodDownloadThread.start();
		}

		return result;
	}
	
	/**
	 * Same loop as the record-name form, started by video id and a start and end time. It also
	 * asks the socket for the total size on every pass and sends it with the byte count in each
	 * report.
	 */
	@Override 
	public long VODStartDownload(final int VideoID,
			final int StartTime, final int EndTime, final String exactSaveDirPath,
			final vodDownloadCallback callback){
		final long result = socket.VODStartDownload(VideoID, StartTime, EndTime);

		if (callback != null && result > 0) {

			mVodDownloadThread = new Thread() {

				@Override
				public void run() {
					int cnt = 0;
					int size = 0;
					
					FileOutputStream outputStream = null;
					try {
						 outputStream = new FileOutputStream(exactSaveDirPath,true);

						while (!Thread.interrupted()) {
						    int totalsize = socket.VODGetDownloadTotalSize(result);

							// report progress about every 100 polls
							if (cnt > 100) {
								cnt = 0;
								callback.onVODDownloadData(size,totalsize);
							} else {
								cnt++;
							}

							byte[] data = socket.VODGetDownloadData(result);
							if (data != null && data.length > 0) {
								size += data.length;
								outputStream.write(data);
								continue;
							}

							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
								break;
							}
						}
						outputStream.close();
					} catch (Exception e1) {
						e1.printStackTrace();
						if (outputStream != null) {
							try {
								outputStream.close();
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					}

					
					MyLog.i(TAG, "download size " + size);
				}
			};

			mVodDownloadThread.start();
		}

		return result;
	}
	
	/**
	 * Starts a download with no thread and does not use savePath; the caller pulls chunks through
	 * VODDownloadData.
	 */
	@Override 
	public long VODStartDownload(String recordName, int vN, String savePath)
	{
		return socket.VODStartDownload(recordName, vN);
	}

	/**
	 * The download thread is interrupted and joined before the socket download is stopped, so no
	 * further VODGetDownloadData call is made on the handle afterwards.
	 */
	@Override
	public int VODStopDownload(long result) {
		if (mVodDownloadThread != null) {
			try {
				mVodDownloadThread.interrupt();
				mVodDownloadThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mVodDownloadThread = null;
		}

		return socket.VODStopDownload(result);
	}

	/**
	 * Hands chunks to the caller only when no background thread owns the download; otherwise
	 * returns null, so each chunk is read by one party.
	 */
	@Override
	public byte[] VODDownloadData(long handle) {
		if (mVodDownloadThread == null) {
			return socket.VODGetDownloadData(handle);
		}

		return null;
	}

	/**
	 * Empty names return 0. The flag and byte counter are set before the request, and the flag is
	 * cleared if the socket returns 0. Video and audio threads start only if they are not already
	 * running, so threads from a live view are reused.
	 */
	@Override
	public int VODStartPlayRecord(String recordName) {
		if (recordName == null || recordName.length() == 0) {
			return 0;
		}
		
		mRecordPathString = recordName;
		bRecordPlay = true;
		socket.sumSize = 0;
		if (0 == socket.VODStartPlayRecord(mRecordPathString)) {
			bRecordPlay = false;
			MyLog.e(TAG, "VODStartPlayRecord " + recordName + " failed");
			return 0;
		}

		if (videoThread == null) {
			videoThread = new MediaThread(socket);
			videoThread.start();
		}
		if (audioThread == null) {
			audioThread = new ListenThread(socket);
			audioThread.start();
		}

		return 1;
	}

	/**
	 * Time-range form with the same flag, counter and thread handling; start and end are passed
	 * unchanged.
	 */
	@Override
	public int VODStartPlayRecord(int start, int end) {
		bRecordPlay = true;
		socket.sumSize = 0;
		if (0 == socket.VODStartPlayRecord(start, end)) {
			bRecordPlay = false;
			MyLog.e(TAG, "VODStartPlayRecord " + start + " to " + end + " failed");
			return 0;
		}
		if (videoThread == null) {
			videoThread = new MediaThread(socket);
			videoThread.start();
		}
		if (audioThread == null) {
			audioThread = new ListenThread(socket);
			audioThread.start();
		}
		return 1;
	}

	@Override
	public int VODPauseResumePlayRecord(int v) {
		return socket.VODPauseResumePlayRecord(v);
	}

	@Override
	public int VODSeekPlayRecord(double pos) {
		return socket.VODSeekPlayRecord(pos);
	}

	@Override
	public int VODSpeedPlayRecord(int sp) {
		return socket.VODSpeedPlayRecord(sp);
	}

	@Override
	public int VODSeekPlayRecord(int h264_index_in_segment) {
		return socket.VODSeekPlayRecord(h264_index_in_segment);
	}

	/**
	 * Joins the audio thread, then the video thread, which closes and clears the player on exit,
	 * so the next play creates a fresh player. Returns 1 whatever the socket reports.
	 */
	@Override
	public int VODStopPlayRecord() {

		try {
			if (audioThread != null) {
				audioThread.interrupt();
				audioThread.join();
				audioThread = null;
			}
			MyLog.i(TAG, "Stop play record, audio thread exit.");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (videoThread != null) {
				videoThread.interrupt();
				videoThread.join();
				videoThread = null;
			}

			MyLog.i(TAG, "Stop play record, video thread exit.");
		} catch (Exception e) {
			e.printStackTrace();
		}

		bRecordPlay = false;
		socket.VODStopPlayRecord();
		MyLog.i(TAG, "Stop play record, send VODStopPlayRecord().");
		return 1;
	}

	@Override
	public int VODGetRecordTotalTime() {
		return socket.VODGetRecordTotalTime();
	}

	@Override
	public int VODGetCurrentTimestamp() {
		return socket.VODGetCurrentTimestamp();
	}

	@Override
	public int ModifyPassword(String password) {

		return socket.ModifyPassword(password);
	}

	@Override
	public int GetModifyPasswordResult() {

		return socket.GetModifyPasswordResult();
	}

	/**
	 * TURN and STUN come as host:port strings split on ':'; "turnhost:3478" gives host "turnhost"
	 * and port 3478. Each needs a colon and a numeric part, or indexing or parseInt throws. A null
	 * server returns 0 without a connect error.
	 */
	public long opencamerafast(String turnserver, String stunserver,
			String strDDNSName, int open_flag, String username,
			String pass_word, int checkuserpass, int channelNum) {

		if (turnserver != null && stunserver != null) {
			MyLog.i(TAG, "opencamerafast turnserver:" + turnserver
					+ ",stunserver:" + stunserver + ",strDDNSName:"
					+ strDDNSName);
			String[] szTurnServer = turnserver.split(":");
			String[] szStunServer = stunserver.split(":");

			if (1 != socket.opencamerafast(szTurnServer[0], szStunServer[0],
					strDDNSName, Integer.parseInt(szTurnServer[1]),
					Integer.parseInt(szStunServer[1]), open_flag, username,
					pass_word, checkuserpass, channelNum)) {
				MyLog.e(TAG, "Device init failed.");
				sendConnectError();
				return 0;

			}
		} else {
			return 0;
		}
		return 1;

	}

	/**
	 * Same parsing and failure handling as the other opencamerafast, with the key and IV passed to
	 * the socket.
	 */
	public long opencamerafast(String turnserver, String stunserver,
			String strDDNSName, int open_flag, String username,
			String pass_word, byte[] key, byte[] iv, int checkuserpass,
			int channelNum) {

		if (turnserver != null && stunserver != null) {
			MyLog.i(TAG, "opencamerafast turnserver:" + turnserver
					+ ",stunserver:" + stunserver + ",strDDNSName:"
					+ strDDNSName);
			String[] szTurnServer = turnserver.split(":");
			String[] szStunServer = stunserver.split(":");

			if (1 != socket.opencamerafast(szTurnServer[0], szStunServer[0],
					strDDNSName, Integer.parseInt(szTurnServer[1]),
					Integer.parseInt(szStunServer[1]), open_flag, username,
					pass_word, key, iv, checkuserpass, channelNum)) {
				MyLog.e(TAG, "Device init failed.");
				sendConnectError();
				return 0;

			}
		} else {
			return 0;
		}
		return 1;

	}

	/**
	 * All four strings must be non-null, or 0 is returned after a log without a connect error; a
	 * socket result other than 1 sends a connect error and returns 0.
	 */
	@Override
	public long opencamerabyddns(String ddnsServer, String ddnsName,
			String username, String password, int checkuserpass, int channelNum) {

		if (ddnsServer != null && ddnsName != null && username != null
				&& password != null) {
			if (1 == socket.opencamerabyddns(ddnsServer, ddnsName, username,
					password, checkuserpass, channelNum)) {
			} else {
				MyLog.e(TAG, "Device init failed.");
				sendConnectError();
				return 0;
			}
		} else {
			MyLog.e(TAG, "Device params error.");
			return 0;
		}
		return 1;
	}

	/**
	 * This variant checks only the server and name for null; the username and password go to the
	 * socket as given.
	 */
	public long opencamerabyddns(String ddnsServer, String ddnsName,
			String username, String password, byte[] key, byte[] iv,
			int checkuserpass, int channelNum) {

		if (ddnsServer != null && ddnsName != null) {
			if (1 == socket.opencamerabyddns(ddnsServer, ddnsName, username,
					password, key, iv, checkuserpass, channelNum)) {
			} else {
				MyLog.e(TAG, "Device init failed.");
				sendConnectError();
				return 0;
			}
		} else {
			MyLog.e(TAG, "Device params error.");
			return 0;
		}
		return 1;
	}

	/**
	 * No argument checks; any socket result other than 1 logs, sends a connect error and returns
	 * 0.
	 */
	@Override
	public long opencamerabyDistribute(String ddnsServer, String ddnsName,
			String username, String password, int channelNum) {

		if (1 != socket.opencamerabydistribute(ddnsServer, ddnsName, username,
				password, channelNum)) {
			MyLog.e(TAG, "Device init failed.");
			sendConnectError();
			return 0;

		}

		return 1;
	}

	/**
	 * Returns 0 at once if the socket refuses the query. Otherwise a thread polls every 100 ms and
	 * calls the callback once, with the first non-null reply or with null after 10 seconds. The
	 * callback is called without a null check, so it must be supplied.
	 */
	@Override
	public int GetSDCardInfo(final sdCardInfoCallback callback) {
		int result = socket.QuerySDCardInfo();

		if (result == 0) {
			return 0;
		}

		new Thread() {

			@Override
			public void run() {

				long ts = System.currentTimeMillis();

				while (!Thread.interrupted()) {
					String data = socket.GetSDCardInfo();
					if (data != null) {
						callback.onSDCardInfo(data);
						break;
					}

					long cost = System.currentTimeMillis() - ts;

					if (cost < 10000) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
							break;
						}

						continue;
					}

					callback.onSDCardInfo(null);
					break;
				}

			}
		}.start();

		return result;
	}

	@Override
	public int QueryRecordStatus() {

		return socket.QueryRecordStatus();
	}

	@Override
	public String GetRecordStatus() {

		return socket.GetRecordStatus();
	}

	/**
	 * Resets the byte counter so the start-play threshold counts this stream, starts at most one
	 * video thread, then starts audio listening. A startAudio failure shows its own message but
	 * does not change the 1 returned here.
	 */
	@Override
	public int StartRealPlay(int chn) {
		socket.sumSize = 0;
		if (0 == socket.StartRealPlay(chn)) {
			sendMessage(false, "打开视频失败");
			return 0;
		}

		if (videoThread == null) {
			videoThread = new MediaThread(socket);
			videoThread.start();
		}

		startAudio();

		return 1;
	}

	/**
	 * Stops the audio and video threads, then talk, then the socket stream; only a failing socket
	 * StopRealPlay yields 0.
	 */
	@Override
	public int StopRealPlay() {

		try {
			if (audioThread != null) {
				audioThread.interrupt();
				audioThread.join();
				audioThread = null;
			}
			MyLog.i(TAG, "Stop play real, audio thread exit.");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (videoThread != null) {
				videoThread.interrupt();
				videoThread.join();
				videoThread = null;
			}

			MyLog.i(TAG, "Stop play real, video thread exit.");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (bTalkStart) {
			MyLog.i(TAG, "Device talk has opened, will be closed.");
			endTalk();
			bTalkStart = false;
		}

		if (0 == socket.StopRealPlay()) {
			sendMessage(false, "关闭视频失败");
			return 0;
		}

		return 1;
	}

	@Override
	public int QueryCameraStatus() {

		return socket.QueryCameraStatus();
	}

	@Override
	public int setRecordState(int state) {

		return socket.setRecordState(state);

	}

	@Override
	public int setAlarmStatus(int AlarmState) {

		return socket.setAlarmState(AlarmState);

	}

	@Override
	public int setCameraOSD(String strCameraName) {

		return socket.setCameraOSD(strCameraName);

	}

	@Override
	public int SetAlarmNoticeEmail(String email) {

		return socket.setAlarmNoticeEmail(email);
	}

	@Override
	public int SetAlarmSensitivity(int sens, int isMotionArea) {

		return socket.setAlarmSensitivity(sens, isMotionArea);
	}

	/**
	 * Always reports 0; the value given to setCameraDirection is not read back here.
	 */
	@Override
	public int getCameraDirection() {
		return 0;
	}

	/**
	 * Starts only the socket stream, with no video or audio thread; frames are then taken with
	 * getVideoData.
	 */
	@Override
	public int openRealStream(int chn) {
		if (0 == socket.StartRealPlay(chn)) {
			return 0;
		}

		return 1;
	}

	/**
	 * Stops only the socket stream; running threads are left alone.
	 */
	@Override
	public int closeRealStream() {
		if (0 == socket.StopRealPlay()) {
			return 0;
		}
		return 1;
	}

	/**
	 * Polls the socket for notify codes on its own thread and turns each one into a log line, a
	 * sendMessage call or a handler message. It runs until interrupted, which close() does.
	 */
	private class EventNtfThread extends Thread {

		private MediaFetch vMf = null;
		private SocketClient vSocket = null;

		public EventNtfThread(SocketClient tsocket, MediaFetch tMf) {

			vSocket = tsocket;
			vMf = tMf;
		}

		@Override
		public void run() {
			MyLog.i(TAG, "Event ntf thread has started.");

			while (!Thread.interrupted()) {
				int ntf = vSocket.geteventnotify();

				// no event pending
				if (ntf == -1) {
					// The 10 ms sleep between empty polls keeps the loop from spinning; an
					// interrupt during it ends the thread.
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
					continue;
				}

				// Codes 5, 9, 12 and 51 are only logged. Codes 61, 62, 63 and 23 are forwarded
				// with the same what value, and 2, 3 and 18 are posted as 20, 0x15 and 22.
				// Messages are posted from this thread and handled on the handler's thread.
				switch (ntf) {
				case 0:
					MyLog.i(TAG, "Receive session break event ntf.");
					sendMessage(true, "服务器错误，可能已断开......");
					break;

				case 5:
					MyLog.i(TAG, "Receive open camera success event ntf.");
					break;

				// During recorded playback this code posts handler message 0x18 instead of showing
				// a message.
				case 26:
					MyLog.i(TAG, "Receive open camera failed event ntf.");
					if (bRecordPlay) {
						handler.sendMessage(handler
								.obtainMessage(0x18, null));
					}else{
					    sendMessage(true, "摄像头错误，可能已断开......");
					}
					break;

				case 9:
					MyLog.i(TAG, "Receive open camera listen success event ntf.");
					break;

				case 27:
					MyLog.i(TAG, "Receive open camera listen failed event ntf.");
					sendMessage(false, "打开摄像头监听失败......");

					break;

				case 12:
					MyLog.i(TAG, "Receive open camera talk success event ntf.");
					break;

				case 28:
					MyLog.i(TAG, "Receive open camera talk failed event ntf.");
					sendMessage(false, "打开摄像头对讲失败......");
					break;

				case 51:
					MyLog.i(TAG, "Receive vodplay end event ntf.");

					break;

				case 29:
					sendMessage(false, "下载录像文件失败");

					break;
				case 3:
					MyLog.i(TAG, "Receive connect failed event ntf.");
					handler.sendMessage(handler
							.obtainMessage(0x15, null));
					break;
				case 36:
					// Both password outcomes fetch the result from the socket before showing their
					// message.
					GetModifyPasswordResult();
					sendMessage(false, "修改密码成功");
					break;
				case 37:
					GetModifyPasswordResult();
					sendMessage(false, "修改密码失败");
					break;
				case 18:
					handler.sendMessage(handler.obtainMessage(22, null));
					break;
				case 2:
					MyLog.i(TAG, "handler.obtainMessage(Code.MSG_OPENCAMERA_SUCCESS, null)");
					handler.sendMessage(handler.obtainMessage(
							20, null));
					break;

				case 61:
					MyLog.i(TAG, "Receive set alarm notice email success event ntf.");
					handler.sendMessage(handler.obtainMessage(
							61, null));
					break;

				case 62:
					MyLog.i(TAG, "Receive set alarm notice email failed event ntf.");
					handler.sendMessage(handler.obtainMessage(
							62, null));
					break;

				case 23:
					mRecordTotalTime = VODGetRecordTotalTime();
					handler.sendMessage(handler.obtainMessage(
							23, null));

					break;
				
				case 63:
					MyLog.i(TAG, "Receive user or password check failed event ntf.");
					handler.sendMessage(handler.obtainMessage(63, null));
					break;
					
				default:
					MyLog.i(TAG, "Receive Unknown event type " + ntf);
				}
			}

			MyLog.i(TAG, "Break ntf thread has exited.");
		}
	}

	/**
	 * Pulls video frames from the socket, creates or replaces avPlayer to match each frame's codec
	 * byte, pushes the frame, and sends start-play message 1 once enough bytes have arrived. On
	 * exit it closes the player and clears avPlayer.
	 */
	private class MediaThread extends Thread {

		private SocketClient vSocket = null;
      
		public MediaThread(SocketClient tsocket) {
			vSocket = tsocket;
			// Creating the thread resets the shared counter, so the start-play threshold counts
			// from zero.
			vSocket.sumSize = 0;
		}

		@Override
		public void run() {
			MyLog.i(TAG, "Media thread has started.");

			// Per-run latches: isencrypt lets the encryption callback fire at most once, and
			// isStart does the same for message 1.
			int isencrypt = 0;
			int isStart = 0;

			while (!Thread.interrupted()) {
				byte[] videoData = socket.getvideostream();

				if (videoData == null || videoData.length == 0) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
					continue;
				}

				// the last byte carries the codec type
				byte codec = videoData[videoData.length - 1];

				// Built on the first frame. Decoder types 0 and 1 choose HH264Player and
				// SH264Player when a view exists, and type 3 picks by codec byte (0 gives
				// HH264Player). Any other type uses RenderPlayer, whose frames go to
				// mYuvDataCallback as it stands at each frame, so that callback may be set later.
				if (avPlayer == null) {
					if (mVideoInfo.getDecoderType() == 0) {
						if (mView != null) {
							avPlayer = new HH264Player(mView);
						}

					} else if (mVideoInfo.getDecoderType() == 1) {
						if (mView != null) {
							avPlayer = new SH264Player(mView);
						}
					} else if (mVideoInfo.getDecoderType() == 3) {
						// auto select by codec

						if (codec == 0) {
							avPlayer = new HH264Player(mView);
						} else {
							avPlayer = new SH264Player(mView);
						}
					} else {
						// use render way
						avPlayer = new RenderPlayer(new RenderPlayer.yuvDataCallback(){

							@Override
							public void onData(int width, int height,
									byte[] yuvData) {
								if(mYuvDataCallback != null)
								{
									mYuvDataCallback.onData(width, height, yuvData);
								}
								
							}
							
						});
					}

					avPlayer.startAudio();
				} 
				else {

					// When the frame's codec byte differs from the player's, the player is closed
					// and replaced by a new one of the same class as before.
					if (avPlayer.getCodec() != codec) {
						avPlayer.close();

						if (avPlayer instanceof HH264Player) {
							avPlayer = new HH264Player(mView);
						}
						if (avPlayer instanceof SH264Player) {
							avPlayer = new SH264Player(mView);
						}
						if(avPlayer instanceof RenderPlayer){
							avPlayer = new RenderPlayer(new RenderPlayer.yuvDataCallback(){

								@Override
								public void onData(int width, int height,
										byte[] yuvData) {
									if(mYuvDataCallback != null)
									{
										mYuvDataCallback.onData(width, height, yuvData);
									}
									
								}
								
							});
						}

						avPlayer.startAudio();
					}
				}
				
				byte[] dataToBePlayed = Arrays.copyOfRange(videoData, 0,
						videoData.length - 1);

				// CheckIFrame gets the key and IV from VideoInfo and returns the data that is
				// pushed; isEncrypted is read right after.
				byte[] dataTmp = iFrameHelper.CheckIFrame(dataToBePlayed,
						mVideoInfo.getEncryptKey(), mVideoInfo.getEncryptIV());

				// Fires on the first encrypted frame seen while a callback is set; if it is null
				// then, later frames try again.
				if (iFrameHelper.isEncrypted && isencrypt == 0) {

					if (mEncryptCallback != null) {
						mEncryptCallback.onVideoEncrypted();
						isencrypt = 1;
					}
				}

				if (avPlayer != null) {

					// A failing push is logged, and the loop goes on to the next frame.
					try {
						avPlayer.push(0, codec, dataTmp,
								System.currentTimeMillis());
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// Uses the total before this frame is added, so message 1 goes out on the frame
				// after the total passes 4096: with 3000-byte frames the totals are 3000 and 6000,
				// and the third frame sends it.
				if (vSocket.sumSize > 1024 * 4) {
					if (isStart == 0) {
						handler.sendMessage(handler
								.obtainMessage(1));
						MyLog.i(TAG, "handler sendMessage MSG_START_PLAY");
						isStart = 1;
					}

				}
				vSocket.sumSize += dataTmp.length;

			}

			// The player is torn down here as the thread exits, so callers must join the thread
			// before expecting avPlayer to be null.
			if (avPlayer != null) {
				avPlayer.endAudio();
				avPlayer.close();
				avPlayer = null;
			}

			MyLog.i(TAG, "Video receive thread has exited.");
		}
	}

	/**
	 * Pulls audio chunks and pushes them to the shared player as type 1 with codec 0; chunks that
	 * arrive before MediaThread has built a player are dropped.
	 */
	private class ListenThread extends Thread {

		private SocketClient vSocket = null;

		public ListenThread(SocketClient tsocket) {

			vSocket = tsocket;
		}

		@Override
		public void run() {
			MyLog.i(TAG, "Listen thread has started.");

			while (!Thread.interrupted()) {
				byte[] audioData = vSocket.getaudiostream();
				if (audioData == null || audioData.length == 0) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
					continue;
				}

				if (avPlayer != null) {
					try {
						avPlayer.push(1, 0, audioData,
								System.currentTimeMillis());
					} catch (Exception exx) {
						exx.printStackTrace();
					}
				}
			}

			MyLog.i(TAG, "Audio receive thread has exited.");
		}
	}

}
