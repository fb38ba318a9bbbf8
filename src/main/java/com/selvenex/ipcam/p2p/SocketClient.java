/*
 * Wraps the native camera library, the `dev` class, for one camera connection. It keeps connection
 * settings, opens a native device handle through one of several open calls, and then forwards live
 * video, audio, talk, PTZ, Wi-Fi, playback, download and settings calls with that handle. The
 * `dev` object is a single static field shared by every instance, while the handle belongs to each
 * instance. Every open method replaces the shared `dev` with a fresh object before opening. Most
 * operations first check that the handle is non-zero, and often that `devJNI` is non-null, and
 * return 0 or null if not, so a 0 result can mean either "not open" or a native failure. The open
 * methods return a 1/0 success flag, not the handle itself.
 */
package com.selvenex.ipcam.p2p;

import com.avd.dev;
import com.selvenex.ipcam.MyLog;

public class SocketClient {

	// PTZ控制指令定义
	public static int COM_AVD_DEV_CTRL_PTZ_STOP = 0xffffffff; // PTZ停止
	public static int COM_AVD_DEV_CTRL_PTZ_UP = 2; // PTZ上
	/**
	 * Has no initializer, so Java gives it 0, the default value for a static `int` field.
	 */
	public static int COM_AVD_DEV_CTRL_PTZ_DOWN; // PTZ下
	public static int COM_AVD_DEV_CTRL_PTZ_LEFT = 6; // PTZ左
	public static int COM_AVD_DEV_CTRL_PTZ_RIGHT = 4; // PTZ右

	public static int COM_AVD_DEV_CTRL_PTZ_LIGHT_ON = 64; // 打开PTZ灯光
	public static int COM_AVD_DEV_CTRL_PTZ_LIGHT_OFF = 65; // 关闭PTZ灯光
	public static int COM_AVD_DEV_CTRL_AIR_ON = 66; // 打开空调
	public static int COM_AVD_DEV_CTRL_AIR_OFF = 67; // 关闭空调
	public static int COM_AVD_DEV_CTRL_CURTAIN_OPEN = 68; // 打开窗帘
	public static int COM_AVD_DEV_CTRL_CURTAIN_CLOSE = 69; // 关闭窗帘
	public static int COM_AVD_DEV_CTRL_CURTAIN_STOP = 70; // 暂停窗帘

	public static int COM_AVD_DEV_DIRECTON_ON = 10; // 翻转图像
	public static int COM_AVD_DEV_DIRECTON_OFF = 11; // 取消翻转
	public static int ERR_NO_CAMERA = 9999; // 未发现对应的camera
	public static int ERR_NO_SERVER = 9998; // 未发现对应的服务器

	private static final String TAG = "SocketClient";
	/**
	 * Static, so every `SocketClient` shares it. `init` or `GetDevList` create it when it is null,
	 * and each open call replaces it with a new `dev` object, so all instances then route their
	 * native calls through whichever object was set last.
	 */
	public static dev devJNI = null;
	private String ddnsServer = null;
	private String deviceUid = null;
	private String strUsername = null;
	private String strPassword = null;
	/**
	 * Native handle of the opened camera, where 0 means no camera is open. The open methods set
	 * it, and it is cleared only when `closecamera` succeeds. Every device call passes it as the
	 * first native argument.
	 */
	public long iDeviceHandle = 0;

	/**
	 * In this class only `close()` touches this counter, and only to reset it to 0.
	 */
	public int sumSize = 0;

	/**
	 * Only stores settings and makes no native call. The two `opencamera` overloads read these
	 * fields, while the other open methods take their server, UID and credentials as arguments and
	 * leave these fields unchanged.
	 */
	public SocketClient(String ddnsServer, String deviceUid, String strUsername,
			String strPassword) {
		this.ddnsServer = ddnsServer;
		this.deviceUid = deviceUid;
		this.strUsername = strUsername;
		this.strPassword = strPassword;
	}

	/**
	 * Resets only `sumSize`. It leaves `iDeviceHandle` and the native object alone, so
	 * `closecamera` is still needed to release the camera.
	 */
	public void close() {
		sumSize = 0;
	}

	/**
	 * 初始化设备JNI wrapper库
	 * 
	 * @return 返回初始化是否成功
	 */
	public int init() {
		if (null == SocketClient.devJNI) {
			SocketClient.devJNI = new dev();
			if (1 != devJNI.Init(4)) {
				MyLog.e(TAG, "Device JNI wrapper call init failed.");
				return 0;
			} else {
				MyLog.i(TAG, "Device JNI wrapper call init success.");
			}
		}
		return 1;
	}

	/**
	 * 销毁设备JNI wrapper库
	 * 
	 * @return 返回销毁是否成功
	 */
	public int uninit() {
		// `devJNI` is dereferenced directly, so it must already exist from `init`, `GetDevList` or
		// an open call. The method reports 1 only when `Uninit` returns exactly 1.
		if (1 != devJNI.Uninit()) {
			MyLog.e(TAG, "Device JNI wrapper call Uninit failed.");
			return 0;
		} else {
			MyLog.i(TAG, "Device JNI wrapper call Uninit success.");
			return 1;
		}
	}

	/**
	 * 创建设备对象
	 * 
	 * @param channel
	 *            设备频道号
	 * @param binocular
	 *            摄像机类型(是否带鱼眼)
	 * @return 返回摄像机对象是否创建成功
	 */
	public long opencamera(int channel, int binocular) {
		// A fresh `dev` object replaces the shared one before each open, and `Init` is not called
		// on it here.
		SocketClient.devJNI = new dev();
		this.iDeviceHandle = SocketClient.devJNI.OpenCamera(ddnsServer, 0,
				null, 0, null, 0, deviceUid, 0, strUsername, strPassword,
				channel, 0, binocular);
		if (0 == this.iDeviceHandle) {
			MyLog.e(TAG, "JNI wrapper call OpenCamera failed.");
			return 0;
		} else {
			MyLog.i(TAG, "JNI wrapper call OpenCamera success.");
			return 1;
		}
	}

	/**
	 * 创建设备对象
	 * 
	 * @param channel
	 *            设备频道号
	 * @param binocular
	 *            摄像机类型(是否带鱼眼)
	 * @param keys
	 *            密钥
	 * @param params
	 *            参数
	 * @return 返回摄像机对象是否创建成功
	 */
	public long opencamera(int channel, int binocular, byte[] keys,
			byte[] params) {
		SocketClient.devJNI = new dev();
		this.iDeviceHandle = SocketClient.devJNI.OpenCameraEnc(
				this.ddnsServer, 0, null, 0, null, 0, this.deviceUid, 0,
				this.strUsername, this.strPassword, keys, keys.length, params,
				params.length, channel, 0, binocular);
		if (0 == this.iDeviceHandle) {
			MyLog.e(TAG, "JNI wrapper call OpenCamera failed.");
			return 0;
		} else {
			MyLog.i(TAG, "JNI wrapper call OpenCamera success.");
			return 1;
		}
	}

	/**
	 * 创建设备对象
	 * 
	 * @param ddnsServer
	 *            DDNS服务器的地址
	 * @param deviceUid
	 *            摄像机UID号
	 * @param strUsername
	 *            摄像机用户名
	 * @param strPassword
	 *            摄像机密码
	 * @param channel
	 *            频道号
	 * @param binocular
	 *            摄像机类型(是否带鱼眼)
	 * @return 返回摄像机对象是否创建成功
	 */
	public long opencamerabyddns(String ddnsServer, String deviceUid,
			String strUsername, String strPassword, int channel, int binocular) {
		SocketClient.devJNI = new dev();
		// Uses `OpenCameraV2` with the server, UID and credentials passed to this method rather
		// than the constructor's fields, which are not updated.
		this.iDeviceHandle = SocketClient.devJNI.OpenCameraV2(ddnsServer,
				deviceUid, strUsername, strPassword, channel, binocular);
		if (0 == this.iDeviceHandle) {
			MyLog.e(TAG, "JNI wrapper call OpenCameraV2 failed.");
			return 0;
		} else {
			MyLog.i(TAG, "JNI wrapper call OpenCameraV2 success.");
			return 1;
		}
	}

	/**
	 * 创建设备对象
	 * 
	 * @param ddnsServer
	 *            DDNS服务器的地址
	 * @param deviceUid
	 *            摄像机UID号
	 * @param strUsername
	 *            摄像机用户名
	 * @param strPassword
	 *            摄像机密码
	 * @param keys
	 *            密钥
	 * @param params
	 *            参数
	 * @param channel
	 *            频道号
	 * @param binocular
	 *            摄像机类型(是否带鱼眼)
	 * @return 返回摄像机对象是否创建成功
	 */
	public long opencamerabyddns(String ddnsServer, String deviceUid,
			String strUsername, String strPassword, byte[] keys, byte[] params,
			int channel, int binocular) {
		SocketClient.devJNI = new dev();
		// Encrypted form of the overload above, through `OpenCameraEncV2`. `keys` and `params`
		// must be non-null, since their lengths are passed alongside them.
		this.iDeviceHandle = SocketClient.devJNI.OpenCameraEncV2(ddnsServer,
				deviceUid, strUsername, strPassword, keys, keys.length, params,
				params.length, channel, binocular);
		if (0 == this.iDeviceHandle) {
			MyLog.e(TAG, "JNI wrapper call OpenCameraEncV2 failed.");
			return 0;
		} else {
			MyLog.i(TAG, "JNI wrapper call OpenCameraEncV2 success.");
			return 1;
		}
	}

	/**
	 * 直接使用IP和端口号创建设备对象.
	 * 
	 * @param ip
	 *            摄像机IP地址,两种方式(IP、和UID)二取一
	 * @param ddns 服务器的地址,两种方式(UID、和IP)二取一
	 * @param uuid
	 *            摄像机UID序列号
	 * @param localPort
	 *            设备端口(局域网内链接传入,两种方式(IP、和UID)二取一)
	 * @param remotePort
	 *            服务器端口(UID链接传入)
	 * @param audioPort 音视频发送端口号，传局域网端口(传入局域网端口进行局域网尝试直连，直连失败后再尝试UID直连,UID链接传0)
	 * @param strUsername
	 *            设备用户名
	 * @param strPassword
	 *            设备密码
	 * @param channel
	 *            频道号
	 * @param binocular
	 *            摄像机类型(是否带鱼眼)
	 * @return 返回摄像机对象是否创建成功
	 */
	public long opencamerafast(String ip, String ddns, String uuid,
			int localPort, int remotePort, int audioPort, String strUsername,
			String strPassword, int channel, int binocular) {
		// Uses the same `OpenCamera` call as `opencamera(int, int)` but fills the slots that
		// overload leaves empty: `ddns` with `remotePort` first, then `ip` with `localPort`, and
		// `audioPort` in the slot right after the UID.
		SocketClient.devJNI = new dev();
		this.iDeviceHandle = SocketClient.devJNI.OpenCamera(ddns, remotePort,
				ip, localPort, null, 0, uuid, audioPort, strUsername,
				strPassword, channel, 0, binocular);
		if (0 == this.iDeviceHandle) {
			MyLog.e(TAG, "JNI wrapper call OpenCamera failed.");
			return 0;
		} else {
			MyLog.i(TAG, "JNI wrapper call OpenCamera success.");
			return 1;
		}
	}

	/**
	 * 
	 * @param ip
	 *            摄像机IP地址,两种方式(IP、和UID)二取一
	 * @param ddns 服务器的地址,两种方式(UID、和IP)二取一
	 * @param uuid
	 *            摄像机UID序列号
	 * @param localPort
	 *            设备端口(局域网内链接传入,两种方式(IP、和UID)二取一)
	 * @param remotePort
	 *            服务器端口(UID链接传入)
	 * @param audioPort 音视频发送端口号，传局域网端口(传入局域网端口进行局域网尝试直连，直连失败后再尝试UID直连,UID链接传0)
	 * @param strUsername
	 *            设备用户名
	 * @param strPassword
	 *            设备密码
	 * @param keys
	 *            密钥
	 * @param params
	 *            参数
	 * @param channel
	 *            频道号
	 * @param binocular
	 *            摄像机类型(是否带鱼眼)
	 * @return 返回摄像机对象是否创建成功
	 */
	public long opencamerafast(String ip, String ddns, String uuid,
			int localPort, int remotePort, int audioPort, String strUsername,
			String strPassword, byte[] keys, byte[] params, int channel,
			int binocular) {
		SocketClient.devJNI = new dev();
		// Encrypted form of the method above through `OpenCameraEnc`, with the same argument order
		// plus `keys` and `params` and their lengths. Neither array may be null.
		this.iDeviceHandle = SocketClient.devJNI.OpenCameraEnc(ddns,
				remotePort, ip, localPort, null, 0, uuid, audioPort,
				strUsername, strPassword, keys, keys.length, params,
				params.length, channel, 0, binocular);
		if (0 == this.iDeviceHandle) {
			MyLog.e(TAG, "JNI wrapper call OpenCamera failed.");
			return 0;
		} else {
			MyLog.i(TAG, "JNI wrapper call OpenCamera success.");
			return 1;
		}
	}

	/**
	 * 创建设备对象
	 * 
	 * @param url
	 *            分发服务器的地址
	 * @param uuid
	 *            摄像机UID序列号
	 * @param strUsername
	 *            设备用户名
	 * @param strPassword
	 *            设备密码
	 * @param channel
	 *            频道号
	 * @return 返回摄像机对象是否创建成功
	 */
	public long opencamerabydistribute(String url, String uuid,
			String strUsername, String strPassword, int channel) {
		SocketClient.devJNI = new dev();
		// Opens through the distribution server URL. This path has no `binocular` argument.
		this.iDeviceHandle = SocketClient.devJNI.OpenCameraByDistribute(url,
				uuid, strUsername, strPassword, channel);
		if (0 == this.iDeviceHandle) {
			MyLog.e(TAG, "JNI wrapper call OpenCameraByDistribute failed.");
			return 0;
		} else {
			MyLog.i(TAG, "JNI wrapper call OpenCameraByDistribute success.");
			return 1;
		}
	}

	/**
	 * 销毁摄像机对象
	 * 
	 * @return 返回销毁摄像机对象是否成功
	 */
	public int closecamera() {
		// Returns 0 without a native call when nothing is open. If `CloseCamera` returns 0 the
		// handle is kept, so the camera still counts as open and a retry passes the same handle;
		// any non-zero result clears it. The native result is returned unchanged.
		if (0 == iDeviceHandle) {
			MyLog.e(TAG, "The devcie what will be closed has not opened.");
			return 0;
		}
		int ret = 0;
		ret = SocketClient.devJNI.CloseCamera(iDeviceHandle);
		if (0 == ret) {
			MyLog.e(TAG, "JNI wrapper call CloseCamera failed.");
		} else {
			MyLog.i(TAG, "JNI wrapper call CloseCamera success.");
			iDeviceHandle = 0;
		}

		return ret;
	}

	/**
	 * 获取视频流
	 * 
	 * @return 返回视频流
	 */
	public byte[] getvideostream() {
		byte[] data = null;
		// Pulls video data for the current handle straight from native code without checking
		// `iDeviceHandle`, so it should only be polled after a successful open.
		data = SocketClient.devJNI.GetVideoData(iDeviceHandle);
		return data;
	}

	/**
	 * 启动摄像机音频监听
	 * 
	 * @return 返回音频监听是否成功启动
	 */
	public int startaudiolisten() {
		// The `StartListenIn` result is returned as is; a 0 covers both the not-open case and a
		// native failure.
		if (0 == iDeviceHandle) {
			MyLog.e(TAG, "Device handle does not init.");
			return 0;
		}

		int ret = 0;
		ret = SocketClient.devJNI.StartListenIn(iDeviceHandle);
		if (0 == ret) {
			MyLog.e(TAG, "JNI wrapper call StartListenIn failed.");
		} else {
			MyLog.i(TAG, "JNI wrapper call StartListenIn success.");
		}

		return ret;
	}

	/**
	 * 停止摄像机音频监听
	 * 
	 * @return 返回音频监听是否成功停止
	 */
	public int stopaudiolisten() {
		// Same guard and result handling as `startaudiolisten`, but calls `StopListenIn`.
		if (0 == iDeviceHandle) {
			MyLog.e(TAG, "Device handle does not init.");
			return 0;
		}

		int ret = 0;
		ret = SocketClient.devJNI.StopListenIn(iDeviceHandle);
		if (0 == ret) {
			MyLog.e(TAG, "JNI wrapper call StartListen failed.");
		} else {
			MyLog.i(TAG, "JNI wrapper call StartListen success.");
		}

		return ret;
	}

	/**
	 * 获取音频数据
	 * 
	 * @return 返回音频数据
	 */
	public byte[] getaudiostream() {
		byte[] data = null;
		// Passes 640 as the second native argument, as given. Like `getvideostream`, this method
		// does not check the handle.
		data = SocketClient.devJNI.GetAudioData(iDeviceHandle, 640);
		return data;
	}

	/**
	 * 从设备上获取事件
	 * 
	 * @return 返回事件描述码
	 */
	public int geteventnotify() {
		// Returns whatever event code the native layer reports for the handle, with no handle
		// check and no logging.
		int eventid = SocketClient.devJNI.GetEventNotify(iDeviceHandle);

		return eventid;
	}

	/**
	 * 启动摄像机对讲
	 * 
	 * @return 返回对讲是否成功启动
	 */
	public int startvoice() {
		if (0 == iDeviceHandle) {
			MyLog.e(TAG, "Device handle does not init.");
			return 0;
		}

		// The `StartTalk` result is returned unchanged; a 0 also comes back when no camera is
		// open.
		int ret = SocketClient.devJNI.StartTalk(iDeviceHandle);
		if (0 == ret) {
			MyLog.e(TAG, "Device process start voice failed.");
		} else {
			MyLog.i(TAG, "Device process start voice success.");
		}

		return ret;
	}

	/**
	 * 停止摄像机对讲
	 * 
	 * @return 返回对讲是否成功停止
	 */
	public int stopvoice() {
		if (0 == iDeviceHandle) {
			MyLog.e(TAG, "Device handle does not init.");
			return 0;
		}

		int ret = SocketClient.devJNI.StopTalk(iDeviceHandle);
		if (0 == ret) {
			MyLog.e(TAG, "Device process stop voice failed.");
		} else {
			MyLog.i(TAG, "Device process stop voice success.");
		}

		return ret;
	}

	/**
	 * 向摄像机发送音频数据
	 * 
	 * @param fromWhom
	 *            要发送的音频数据
	 * @return 返回发送是否成功
	 */
	public int sendvoicedata(byte[] fromWhom) {
		// `fromWhom` must be non-null, because its length is sent as the data size and the whole
		// array is sent. A native 0 is returned as 0, and any other value is returned unchanged: a
		// native 320 reaches the caller as 320.
		if (0 == iDeviceHandle) {
			MyLog.e(TAG, "Device handle does not init.");
			return 0;
		}

		int ret = SocketClient.devJNI.SendVoiceData(iDeviceHandle, fromWhom,
				fromWhom.length);
		if (0 == ret) {
			MyLog.e(TAG, "Device process send voice data failed.");
			return 0;
		}

		return ret;
	}

	/**
	 * 摄像机PTZ控制
	 * 
	 * @param cmdType
	 *            控制指令
	 * @param sendTime
	 *            发送控制命令码
	 * @return 返回PTZ控制是否成功发送
	 */
	public int ptzctrlstandard(int cmdType, int sendTime) {
		if (0 == iDeviceHandle) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// Routes to `PTZCtrlStandard`, while `ptzctrlControl` sends the same two arguments to
		// `PTZCtrlPreset`. Both return the native result and log 0 as a failure.
		int ret = SocketClient.devJNI.PTZCtrlStandard(iDeviceHandle, cmdType,
				sendTime);
		if (0 == ret) {
			MyLog.e(TAG, "Device JNI wrapper call PTZCtrlStandard failed.");
		}

		return ret;
	}

	/**
	 * 向摄像机发送PTZ控制指令
	 * 
	 * @param cmdType
	 *            PTZ控制指令
	 * @param sendTime
	 *            发送时间
	 * @return 返回PTZ控制是否发送成功
	 */
	public int ptzctrlControl(int cmdType, int sendTime) {
		if (0 == iDeviceHandle) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}
		int ret = SocketClient.devJNI.PTZCtrlPreset(iDeviceHandle, cmdType,
				sendTime);
		if (0 == ret) {
			MyLog.e(TAG, "Device JNI wrapper call PTZCtrlPreset failed.");
		}

		return ret;
	}

	/**
	 * 向摄像机发送设置WIFI的指令
	 * 
	 * @param ssix
	 *            WIFI名称
	 * @param key
	 *            WIFI密钥
	 * @param authtype
	 *            认证类型
	 * @param enctype
	 *            加密类型
	 * @param keyindex
	 *            密钥编号
	 * @param timeout
	 *            超时时间
	 * @return 返回设置WIFI的指令是否发送成功
	 */
	public int setwifi(String ssix, String key, int authtype, int enctype,
			int keyindex, int timeout) {
		if (0 == iDeviceHandle) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// All Wi-Fi fields are forwarded unchanged; `ssix` and `key` are not validated here.
		int ret = SocketClient.devJNI.SetWifi(iDeviceHandle, ssix, key,
				authtype, enctype, keyindex, timeout);
		if (0 == ret) {
			MyLog.e(TAG, "Device JNI wrapper call SetWifi failed.");
		}

		return ret;
	}

	/**
	 * 向摄像机发送翻转图像的指令
	 * 
	 * @param val
	 *            翻转的方向
	 * @return 返回翻转指令是否发送成功
	 */
	public int setImgFlip(int val) {

		// Like most methods below, this also checks that `devJNI` is non-null and returns 0 if
		// either check fails.
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		int ret = SocketClient.devJNI.setImgFlip(iDeviceHandle, val);
		if (0 == ret) {
			MyLog.e(TAG, "Device JNI wrapper call setImgFlip failed.");
		}

		return ret;
	}

	/**
	 * 向摄像机发送调节ZOOM值的指令
	 * 
	 * @param val
	 *            ZOOM值
	 * @return 返回调节ZOOM值的指令是否发送成功
	 */
	public int setZoom(int val) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		int ret = SocketClient.devJNI.PTZZoom(iDeviceHandle, val);
		if (0 == ret) {
			MyLog.e(TAG, "Device JNI wrapper call PTZZoom failed.");
		}

		return ret;
	}

	/**
	 * 请求摄像机的WIFI列表
	 * 
	 * @return 返回获取WIFI列表的指令是否发送成功
	 */
	public int getWifiList() {

		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// Any non-zero native result is normalized to 1, so callers only ever see 0 or 1.
		if (SocketClient.devJNI.GetWifiList(iDeviceHandle) == 0) {
			MyLog.e(TAG, "Device JNI wrapper call GetWifiList failed.");
			return 0;
		}

		return 1;
	}

	public String getWifiInfoData() {

		// Returns null rather than 0 when not open, so callers must null-check the string.
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return null;
		}

		return SocketClient.devJNI.GetWifiInfoData(iDeviceHandle);
	}

	/**
	 * 遍查指定类别的看录像文件列表
	 * 
	 * @param type
	 *            录像文件类型, // 0 无录像 1 半小时录像 2 时间录像 3 报警录像 4 S42
	 *            42帧录像 7 文件名录像 8 时间录像(按照时间进行搜索查寻)
	 * @param startTime
	 *            指定查寻的开始时间 20140101T080000
	 * @param endTime
	 *            指定查寻的结束时间 20140101T080000
	 * @param index
	 *            开始的录像索引
	 * @param maxcount
	 *            每次要搜索的录像列表
	 * @return 返回录像列表类型是否存在
	 */
	int VODSearch(short type, String startTime, String endTime, short index,
			short maxcount) {

		// Package-private. A null or empty start or end time returns 0 without reaching the native
		// layer. For example, `VODSearch((short) 3, null, end, (short) 0, (short) 20)` returns 0
		// at once; otherwise the native result is returned.
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		if (null == startTime || startTime.length() == 0 || null == endTime
				|| endTime.length() == 0) {
			return 0;
		}

		return SocketClient.devJNI.VODSearch(iDeviceHandle, type,
				startTime, endTime, index, maxcount);
	}

	/**
	 * 获取录像搜索的结果
	 * 
	 * @return 返回录像搜索的结果集合
	 */
	String getVODSearchData() {

		// Returns null when no camera is open, in addition to whatever the native layer returns.
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return null;
		}

		return SocketClient.devJNI.GetSearchData(iDeviceHandle);
	}

	/**
	 * 启动摄像机录像回放
	 * 
	 * @param recordName
	 *            要回放的录像文件名
	 * @return 返回摄像机录像回放是否成功启动
	 */
	int VODStartPlayRecord(String recordName) {

		// Two overloads start playback: this one by file name through `VODStartPlayRecord`, the
		// next one by an `int` time range through `VODStartPlayRecordByTime`.
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		return SocketClient.devJNI.VODStartPlayRecord(iDeviceHandle,
				recordName);
	}

	/**
	 * 启动摄像机录像回放
	 * 
	 * @param startTime
	 *            要回放的录像事件，起始时间
	 * @param endTime
	 *            要回放的录像事件，结束时间
	 * @return 返回摄像机录像回放是否成功启动
	 */
	int VODStartPlayRecord(int startTime, int endTime) {

		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		return SocketClient.devJNI.VODStartPlayRecordByTime(iDeviceHandle,
				startTime, endTime);
	}

	/**
	 * 摄像机录像回放暂停/恢复
	 * 
	 * @param isPause
	 *            设置暂停或恢复 1 暂停,0 恢复
	 * @return 返回摄像机录像回放是否成功暂停/恢复
	 */
	public int VODPauseResumePlayRecord(int isPause) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// `isPause` is passed to the native call unchanged.
		return SocketClient.devJNI.VODPauseResumePlayRecord(iDeviceHandle,
				isPause);
	}

	/**
	 * 根据播放进度调节播放录像的位置
	 * 
	 * @param progress
	 *            要调节到的播放进度
	 * @return 返回根据播放录像是否调节成功
	 */
	public int VODSeekPlayRecord(double progress) {
		// The argument type picks the native call. This public `double` overload uses
		// `VODSeekPlayRecordDouble`, while the package-private `int` overload below uses
		// `VODSeekPlayRecord`, so `VODSeekPlayRecord(50)` takes the `int` path and `50.0` takes
		// the `double` one.
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		return SocketClient.devJNI
				.VODSeekPlayRecordDouble(iDeviceHandle, progress);
	}

	/**
	 * 根据播放进度调节播放录像的位置
	 * 
	 * @param progress
	 *            要调节到的播放进度
	 * @return 返回根据播放录像是否调节成功
	 */
	int VODSeekPlayRecord(int progress) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		return SocketClient.devJNI.VODSeekPlayRecord(iDeviceHandle, progress);
	}

	/**
	 * 摄像机快进快退回放录像
	 * 
	 * @param fowardOrBack
	 *            0 快进 1 慢进 2 正常 3 快退
	 * @return 返回摄像机快进快退回放录像是否控制成功
	 */
	int VODSpeedPlayRecord(int fowardOrBack) {
		// Forwards without the handle and `devJNI` checks the other playback methods make, so
		// `devJNI` must already exist when this is called.
		return SocketClient.devJNI.VODSpeedPlayRecord(iDeviceHandle,
				fowardOrBack);
	}

	/**
	 * 停止回放录像
	 * 
	 * @return 返回回放录像是否成功停止
	 */
	int VODStopPlayRecord() {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		return SocketClient.devJNI.VODStopPlayRecord(iDeviceHandle);
	}

	/**
	 * 获取录像播放的总时长
	 * 
	 * @return 返回录像播放的总时长
	 */
	int VODGetRecordTotalTime() {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// A 0 from this method can mean either no open camera or a native total of 0.
		return SocketClient.devJNI.VODGetRecordTotalTime(iDeviceHandle);
	}

	/**
	 * 获取录像播放的当前位置
	 * 
	 * @return 返回录像播放的当前位置
	 */
	int VODGetCurrentTimestamp() {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		return SocketClient.devJNI.VODGetCurrentTimestamp(iDeviceHandle);
	}

	/**
	 * 修改摄像机的密码
	 * 
	 * @param password
	 *            摄像机的新密码
	 * @return 返回发送修改密码的指令是否成功
	 */
	int ModifyPassword(String password) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// Sends the new password through `VODModifyPassword`; `GetModifyPasswordResult` reads a
		// separate native value through `VODGetModifyPasswordResult`.
		return SocketClient.devJNI.VODModifyPassword(iDeviceHandle, password);
	}

	/**
	 * 获取修改密码返回的值
	 * 
	 * @return 返回修改密码返回的值
	 */
	int GetModifyPasswordResult() {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		return SocketClient.devJNI.VODGetModifyPasswordResult(iDeviceHandle);
	}

	/**
	 * 下载录像文件
	 * 
	 * @param fileName
	 *            录像文件
	 * @param isSmallStream
	 *            是否下载的是小码流
	 * @return 返回下载录像文件句柄的ID值
	 */
	long VODStartDownload(String fileName, int isSmallStream) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// Returns the native download handle, or 0 when not open. That handle is the second
		// argument for `VODGetDownloadData`, `VODGetDownloadTotalSize` and `VODStopDownload`,
		// which also pass the camera handle.
		return SocketClient.devJNI.VODStartDownload(iDeviceHandle, fileName,
				isSmallStream, "");
	}

	/**
	 * 下载指定时间范围内的小码流录像
	 * 
	 * @param isSmallStream
	 *            是否下载的是小码流
	 * @param startTime
	 *            录像的开始时间
	 * @param endTime
	 *            录像的结束时间
	 * @return 返回下载录像文件句柄的ID值
	 */
	long VODStartDownload(int isSmallStream, int startTime, int endTime) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// Time-range variant. Here `isSmallStream` comes first, while the file-name overload takes
		// it second.
		return SocketClient.devJNI.VODStartDownloadByTime(iDeviceHandle,
				isSmallStream, startTime, endTime, "");
	}

	/**
	 * 停止下载录像文件
	 * 
	 * @param downloadhandle
	 *            录像文件句柄的ID值
	 * @return 返回停止下载录像文件是否成功
	 */
	int VODStopDownload(long downloadhandle) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		return SocketClient.devJNI.VODStopDownload(iDeviceHandle, downloadhandle);
	}

	/**
	 * 获取下载录像文件的数据
	 * 
	 * @param downloadhandle
	 *            录像文件句柄的ID值
	 * @return 返回下载录像文件的数据
	 */
	byte[] VODGetDownloadData(long downloadhandle) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return null;
		}

		// Returns null when not open, so a null here does not always come from the native layer.
		return SocketClient.devJNI.GetVODDownloadData(iDeviceHandle, downloadhandle);
	}

	/**
	 * 获取正在下载文件的总大小
	 * 
	 * @param downloadhandle
	 *            录像文件句柄的ID值
	 * @return 返回正在下载文件的总大小
	 */
	int VODGetDownloadTotalSize(long downloadhandle) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// Returns 0 when not open, so a total of 0 does not by itself mean an empty download.
		return SocketClient.devJNI.GetVODDownloadTotalSize(iDeviceHandle,
				downloadhandle);
	}

	/**
	 * 获取摄像机录像状态
	 * 
	 * @return 返回摄像机录像状态
	 */
	int QueryRecordStatus() {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		return SocketClient.devJNI.QueryRecordStatus(iDeviceHandle);
	}

	/**
	 * 获取摄像机SDCard信息
	 * 
	 * @return 返回摄像机SDCard信息
	 */
	String GetSDCardInfo() {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return null;
		}

		// Returns null when not open.
		return SocketClient.devJNI.GetSDCardInfo(iDeviceHandle);
	}

	/**
	 * 发送查询摄像机SDCard信息指令
	 * 
	 * @return 返回发送查询摄像机SDCard信息指令是否成功
	 */
	int QuerySDCardInfo() {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// Returns the `QuerySDCardInfo` result unchanged, or 0 when not open.
		return SocketClient.devJNI.QuerySDCardInfo(iDeviceHandle);
	}

	/**
	 * 获取摄像机录像相关定义
	 * 
	 * @return 返回摄像机录像相关定义
	 */
	String GetRecordStatus() {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return null;
		}

		return SocketClient.devJNI.GetRecrodStatus(iDeviceHandle);
	}

	/**
	 * 获取摄像机列表
	 * 
	 * @return 返回摄像机列表
	 */
	String GetDevList() {
		// Needs no open camera. It creates and initializes `devJNI` with `Init(4)` the same way
		// `init()` does when it is null, returns null if that fails, and then calls the static
		// `dev.GetDevList`.
		if (null == SocketClient.devJNI) {
			SocketClient.devJNI = new dev();
			if (1 != devJNI.Init(4)) {
				MyLog.e(TAG, "Device JNI wrapper call init failed.");
				return null;
			} else {
				MyLog.e(TAG, "Device JNI wrapper call init success.");
			}
		}
		return dev.GetDevList();
	}

	/**
	 * 开始实时预览
	 * 
	 * @param channelId
	 *            预览的频道号
	 * @return 返回是否成功开始摄像机实时预览
	 */
	public int StartRealPlay(int channelId) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// The native call reports success as 0, so the result is inverted into this class's 1/0
		// convention: a native 0 gives 1, and a native -1 or 5 gives 0.
		if (SocketClient.devJNI.start_real_play(iDeviceHandle, channelId) != 0) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * 停止实时预览
	 * 
	 * @return 返回是否成功停止摄像机实时预览
	 */
	public int StopRealPlay() {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// Same inversion as `StartRealPlay`: only a native 0 from `stop_real_play` yields 1.
		if (SocketClient.devJNI.stop_real_play(iDeviceHandle) != 0) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * 发送查询摄像机状态指令
	 * 
	 * @return 返回发送查询摄像机状态指令是否成功
	 */
	public int QueryCameraStatus() {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}

		// Returns the `query_camera_status` result unchanged, or 0 when not open.
		return SocketClient.devJNI.query_camera_status(iDeviceHandle);
	}

	/**
	 * 设置摄像机录像类型
	 * 
	 * @param setState
	 *            设置录像类型
	 * @return 返回是否设置成功
	 */
	public int setRecordState(int setState) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}
		// `setState` is passed through without a range check.
		return SocketClient.devJNI.setRecordState(iDeviceHandle, setState);
	}

	/**
	 * 设置摄像机报警类型
	 * 
	 * @param setState
	 *            设置报警类型
	 * @return 返回是否设置成功
	 */
	public int setAlarmState(int setState) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}
		return SocketClient.devJNI.set_alarm_status(iDeviceHandle, setState);
	}

	/**
	 * 设置摄像机OSD
	 * 
	 * @param text
	 *            设置OSD类型
	 * @return 返回是否设置成功
	 */
	public int setCameraOSD(String text) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}
		// `text` is passed to `set_camera_osd` unchanged; no length or null check is made here.
		return SocketClient.devJNI.set_camera_osd(iDeviceHandle, text);
	}

	/**
	 * 设置摄像机报警邮件
	 * 
	 * @param emailAddr
	 *            邮箱地址
	 * @return 返回是否设置成功
	 */
	public int setAlarmNoticeEmail(String emailAddr) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}
		// The address is forwarded unchanged and is not validated here.
		return SocketClient.devJNI.set_alarm_notice_email(iDeviceHandle, emailAddr);
	}

	/**
	 * 设置摄像机报警灵敏度
	 * 
	 * @param type
	 *            0 移动侦测灵敏度 1 音频侦测音量调节
	 * @param val
	 *            灵敏度(1-8)
	 * @return 返回是否设置成功
	 */
	public int setAlarmSensitivity(int type, int val) {
		if (0 == iDeviceHandle || SocketClient.devJNI == null) {
			MyLog.e(TAG, "Device handle or stream handle do not init.");
			return 0;
		}
		// Neither `type` nor `val` is range-checked here, so a value outside 1 to 8 reaches the
		// native call as given.
		return SocketClient.devJNI.set_alarm_sensitivity(iDeviceHandle, type, val);
	}

}
