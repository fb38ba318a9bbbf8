/*
 * Runs each queued print job as an Android IntentService: the intent carries a device description
 * and a JSON print string, and onHandleIntent picks a transport from the device's connect type.
 * Every transport goes through pushPrintData, which parses the JSON, derives a paper type, has
 * fillPrintList build a list of ticket command objects for the scene, then sends them by USB bulk
 * transfer, a TCP socket thread, the built-in box printer API or the POS AIDL service. USB first
 * needs runtime permission: the worker thread registers mUsbReceiver, requests permission and
 * blocks on usbLatch until the receiver has opened the device and printed. Failures end the job by
 * setting printFinish, posting an RxBusBean with code 3 or updating the local record.
 */
package com.gt.printer.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.gprinter.command.EscCommand;
import com.gt.baselib.utils.AidlUtil;
import com.gt.printer.bean.DeviceBean;
import com.gt.printer.bean.NetPrinter;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.dao.LocalPrintDao;
import com.gt.printer.printer.PrinterV2;
import com.gt.printer.service.printUtils.RepastPrintUtils;
import com.gt.printer.service.printUtils.YilianyunPrintUtils;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.gt.printer.utils.RxBus;
import com.gt.printer.utils.ToastUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LocationPrintService extends IntentService {

	/**
	 * Static counter raised in each onCreate, so log lines from one service instance share one
	 * number.
	 */
	private static int tag;//用于log标识
	private DeviceBean deviceBean;
	/**
	 * Static so other classes can read it; this class only ever assigns true to it.
	 */
	public static boolean printFinish = true;//打印是否结束
	private String printStr;//打印内容
	//usb
	private UsbEndpoint mEndpointIntr;
	private UsbDeviceConnection mConnection;
	private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
	private static PendingIntent mPermissionIntent;
	/**
	 * Created fresh for each USB job and counted down once by mUsbReceiver on the main thread,
	 * which releases the worker thread waiting in onHandleIntent.
	 */
	private volatile CountDownLatch usbLatch;
	/**
	 * 打印小票的类型
	 */
	private int type;
	
	public LocationPrintService() {
		super("LocationPrintService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		tag++;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(final Intent intent) {

		// IntentService handles intents one at a time on its worker thread, so these fields hold
		// the current job until the next intent overwrites them.
		deviceBean = intent.getParcelableExtra("deviceBean");
		printStr = intent.getStringExtra("printStr");
		final String connectType = deviceBean.getConnectType();
		try {
			if ("usb".equals(connectType)) {
				//USB 打印
				mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
				Intent intent2 = new Intent();
				intent2.setAction(ACTION_USB_PERMISSION);
				// mUsbReceiver accepts the permission broadcast only when this "type" extra equals
				// "123".
				intent2.putExtra("type", "123");
				mPermissionIntent = PendingIntent.getBroadcast(this, 111, intent2, 0);
				// Must exist before requestPermission, because the receiver counts it down when
				// the result arrives.
				usbLatch = new CountDownLatch(1);

				IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
				//注册广播，只接受指定action的广播
				registerReceiver(mUsbReceiver, filter);

				Logger.log(tag, "usb打印");

				final  UsbDevice usbDevice = deviceBean.getUsbDevice();
				//为特定设备请求权限
				mUsbManager.requestPermission(usbDevice,mPermissionIntent);
				//等待授权结果处理完成，避免服务提前结束
				usbLatch.await();

			} else if ("network".equals(connectType)) {
				//局域网打印
				Logger.log(tag, "局域网打印");
				// Only the network branch of pushPrintData uses printAddress; here it is the
				// device IP.
				pushPrintData(connectType, deviceBean.getIp(), printStr);

			} else if ("usb1".equals(connectType)) {
				//自带打印（魔盒）
				Logger.log(tag, "魔盒自带打印");
				pushPrintData(connectType, null, printStr);

			} else if ("usb2".equals(connectType)) {
				//pos机自带
				Logger.log("", "pos自带打印");
				pushPrintData(connectType, deviceBean.getMac(), printStr);

			} else {
				Logger.log(tag, "未知连接方式：" + connectType);
				LogUtils.e("未知连接方式");
				printFinish = true;
				// Unknown connect types end the job at once and post the print string with code 3.
				RxBus.get().post(new RxBusBean(3, printStr));
			}
		} catch (Exception e) {
			// Catches failures before pushPrintData's own handling, such as an intent without a
			// deviceBean extra, where getParcelableExtra returns null.
			LogUtils.e("数据解析出错");
			Logger.log(tag,printStr);
			Logger.log(tag, "解析数据出错+" + Log.getStackTraceString(e));
			printFinish = true;
			e.printStackTrace();
		}
	}

	
	UsbManager mUsbManager;

	/**
	 * 获取usb并打开连接
	 * @param device
	 */
	private void openUsbDevice(UsbDevice device){
		UsbInterface intf = null;
		UsbEndpoint ep = null;
		UsbDeviceConnection connection;
		// Finds the first interface of printer class or class 255 that has a bulk OUT endpoint;
		// the inner break leaves j below the endpoint count, and the outer check uses that to
		// stop, so a matching interface lacking such an endpoint is skipped. Example: interface 0
		// is HID, interface 1 is printer class with endpoints [bulk IN, bulk OUT], giving i=1, j=1
		// and ep as the OUT endpoint.
		int i = 0, j = 0;
		int interfaceCounts = device.getInterfaceCount();
		for (i = 0; i < interfaceCounts; i++) {
			intf = device.getInterface(i);
			if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER
				|| intf.getInterfaceClass() == 255) {
				for (j = 0; j < intf.getEndpointCount(); j++) {
					ep = intf.getEndpoint(j);
					if (ep.getDirection() == UsbConstants.USB_DIR_OUT
						&& ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
						break;
					}
				}
				if (j != intf.getEndpointCount()) {
					break;
				}
			}
		}
		// i reaching the count means no usable interface was found, so the job ends with code 3.
		if (i == interfaceCounts) {
			printFinish = true;
			LogUtils.e("没有打印机接口");
			Logger.log(tag, "没有usb打印机接口");
			RxBus.get().post(new RxBusBean(3, printStr));
			return;
		}
		mEndpointIntr = ep;
		if (device != null) {
			connection = mUsbManager.openDevice(device);
			// Passing true to claimInterface lets Android detach a kernel driver that holds the
			// interface.
			if (connection != null && connection.claimInterface(intf, true)) {
				LogUtils.i("打开成功！ ");
				Logger.log(tag,"usb打开成功");
				mConnection = connection;
				// Printing runs here, inside the receiver callback, while onHandleIntent still
				// waits on usbLatch.
				pushPrintData("usb", null, printStr);

			} else {
				printFinish = true;
				LogUtils.e("打开失败！ ");
				Logger.log(tag,"usb打开失败");
				mConnection = null;
				ToastUtil.getInstance().showToast("USB串口打开失败");
				RxBus.get().post(new RxBusBean(3, printStr));
			}
		}
	}

	private void pushPrintData(String connectType, String printAddress, String printStr){
		// printStr must be an object whose "data" field is itself a JSON string with printContent,
		// redisKey and useSceneId, plus optional machineMac, fontSize (default 1) and paperSize.
		String redisKey = "";
		try {
			JSONObject jsonObject = new JSONObject(printStr);
			String data = jsonObject.getString("data");
			JSONObject object = new JSONObject(data);
			String machineMac = "";
			if(object.has("machineMac")) {
				machineMac = object.getString("machineMac");
			}
			String printContent = object.getString("printContent");
			redisKey = object.getString("redisKey");
			int scene = object.getInt("useSceneId");
			int fontSize = 1;
			if (object.has("fontSize")) {
				fontSize = object.getInt("fontSize");
			}
			// paperSize sets the type field used by every template: "80" gives 2, "58" gives 1,
			// "70" or "76" gives 3, and anything else or a missing key gives 1; "80mm" gives 1
			// because matching is exact.
			boolean isHaveWidth = object.has("paperSize");
			if (isHaveWidth) {
				String width = object.getString("paperSize");
				if ("80".equals(width)) {
					type = 2;
				} else if ("58".equals(width)) {
					type = 1;
				} else if ("70".equals(width) || "76".equals(width)) {
					type = 3;
				} else {
					type = 1;
				}
			} else {
				type = 1;
			}
			List<Object> esc = new ArrayList<>();
			Logger.log(tag, "整理模板，模板id：" + scene);
			fillPrintList(esc, object, connectType, printContent, scene, fontSize);
			//开始打印
			int k = esc.size();
			//usb打印
			if ("usb".equals(connectType)) {
				//执行打印命令
				for(int i = 0; i < k; i++){
					// Status 2 is pushed only once, when the first ticket's bulk transfer
					// succeeds; later tickets are not reported.
					boolean b = printUsbData(RepastPrintUtils.getByte(esc.get(i)));
					if (i == 0 && b) {
						FindPrinterListService.instance.pushPrintResult(redisKey,machineMac, 2, null);
					}
					// More than ten tickets adds a 2 s pause after each one, so 12 tickets add 24
					// s.
					if (k > 10) {
						Thread.sleep(2000);
					}
				}
			} else if ("network".equals(connectType)) {
				//局域网打印
				new NetPrintThread(tag, machineMac, redisKey, printAddress, esc).start();
			} else if ("usb1".equals(connectType)) {
				//自带打印（魔盒）
				for (int i = 0; i < k; i++) {
					// Each entry is cast to EscCommand here; its boxed byte vector is copied to a
					// primitive array for writeIO with a 2000 ms timeout.
					Vector<Byte> datas = ((EscCommand)esc.get(i)).getCommand();
					Byte[] Bytes = new Byte[datas.size()];
					datas.copyInto(Bytes);
					int result = PrinterV2.getPrinterAPI().writeIO(RepastPrintUtils.toPrimitives(Bytes),0, Bytes.length, 2000);
					if (i == 0 && result >= 0) {
						FindPrinterListService.instance.pushPrintResult(redisKey, machineMac, 2, null);
					}
					Logger.log(tag, "魔盒打印完成");
					Thread.sleep(4000);//魔盒都是四千延时
				}

			} else if ("usb2".equals(connectType)) {
				//pos机自带
				for (int i = 0; i < k; i++){
					// No send result is checked; status 2 is pushed after the first ticket is
					// handed over.
					AidlUtil.getInstance().sendRawData(RepastPrintUtils.getByte(esc.get(i)));
					if (i == 0) {
						FindPrinterListService.instance.pushPrintResult(redisKey, machineMac, 2, null);
					}
				}
			}
			// For the network branch this runs as soon as NetPrintThread starts, before any byte
			// is written.
			printFinish = true;
		} catch (JSONException e) {
			// Both handlers end the job, show a toast and update the local record by redisKey,
			// which keeps its initial value if parsing failed before it was read.
			onPrintParseError(e, printStr, redisKey);
		} catch (Exception e) {
			onPrintError(e, redisKey);
		}
	}

	/**
	 * 填充打印列表
	 */
	private void fillPrintList(List<Object> esc, JSONObject object, String connectType, String printText,
							   int scene, int fontSize) throws JSONException {
		// Appends one or more command objects to esc by scene; flags such as printUnit,
		// printPrice, printArea and printPractice default to 0 and count as on only when equal to
		// 1.
		int printUnit;
		switch (scene) {
			case 1:
				//消费
				printUnit = 0;
				if (object.has("printUnit")) {
					printUnit = object.getInt("printUnit");
				}
				esc.add(RepastPrintUtils.consume(type, printText, fontSize, 1 == printUnit));
				break;

			case 3:
				esc.add(RepastPrintUtils.takeOut(type, printText, fontSize));
				break;

			// Scene 4 adds nothing, so every send loop in pushPrintData runs zero times and no
			// result is pushed.
			case 4:
				break;

			case 5:
				esc.add(RepastPrintUtils.outOfStock(type, printText, fontSize));
				break;

			case 8:
				//预结算打印
				printUnit = 0;
				if (object.has("printUnit")) {
					printUnit = object.getInt("printUnit");
				}
				int printPrice = 0;
				if (object.has("printPrice")) {
					printPrice = object.getInt("printPrice");
				}

				esc.add(RepastPrintUtils.expected(type, printText, fontSize, 1 == printUnit, 1 == printPrice));
				break;

			case 9:
				//饿了么
				esc.add(RepastPrintUtils.eleme(type, printText, fontSize));
				break;

			case 10:
				//交班打印
				esc.add(RepastPrintUtils.handOrverTable(type, printText, fontSize));
				break;

			case 13:
				//电子标签打印
				boolean isHaveWidth = object.has("paperSize");
				int widthType = 40;
				if (isHaveWidth) {
					String paperSize = object.getString("paperSize");
					if (!TextUtils.isEmpty(paperSize)) {
						if (!paperSize.trim().endsWith("40")) {
							if (paperSize.trim().endsWith("70")) {
								widthType = 70;
							}
						}
					}
				}

				esc.addAll(RepastPrintUtils.getAdhesiveReceipt(type, printText, fontSize, widthType));
				LogUtils.e("加入列表：" + esc.size());
				break;

			case 2:
			case 6:
			case 7:
			case 15:
				//整单版本
				int printModelAll = object.getInt("printModelAll");
				//printModelAll 是否打开整单打印,0=关，1=开
				printUnit = 0;
				if (object.has("printUnit")) {
					printUnit = object.getInt("printUnit");
				}
				int printArea = 0;
				if (object.has("printArea")) {
					printArea = object.getInt("printArea");
				}
				
				printPrice = 0;
				if (object.has("printPrice")) {
					printPrice = object.getInt("printPrice");
				}

				int printModel = object.getInt("printModel");
				//printModel 是否打开分单打印（按单品分单, 0=关，1=开）
				if (printModel == 1) {
					//分单打印

					esc.addAll(RepastPrintUtils.chefAll(type, printText, scene, printModelAll, fontSize,
						1 == printUnit, 1 == printPrice, 1 == printArea));
				} else {

					int printPractice = 0;
					if (object.has("printPractice")) {
						printPractice = object.getInt("printPractice");
					}

					esc.addAll(RepastPrintUtils.chefAll2(type, printText, scene, printModelAll, fontSize,
						1 == printPractice, 1 == printArea));
				}
				break;

			case 1000:
				esc.addAll(RepastPrintUtils.testEsc(type, printText, fontSize));
				break;

			default://易联云打印
				LogUtils.i("无打印方案，走易联云解析");
				Logger.log(tag, "无打印方案：走易联云解析，场景id："+scene);
				try {
					JSONArray jsonArray;
					// A value parsed as a JSON string becomes one ticket; anything else is read as
					// an array, one ticket per element.
					Object json = new JSONTokener(printText).nextValue();
					if (json instanceof String) {
						//单张
						esc.add(YilianyunPrintUtils.print(printText, type, connectType));
					} else{
						//多张
						jsonArray = new JSONArray(printText);
						int length = jsonArray.length();
						for (int i = 0; i < length; i++) {
							esc.add(YilianyunPrintUtils.print(jsonArray.getString(i), type, connectType));
						}
					}
				} catch (IOException e) {
					// An IOException from building a ticket is only logged; tickets already added
					// stay in esc and are still printed.
					e.printStackTrace();
					Logger.log(tag, "报错" + Log.getStackTraceString(e));
				}
				break;
		}

	}
	
	/**
	 * 解析打印数据出错
	 */
	private void onPrintParseError(JSONException e, String printStr, String redisKey) {
		printFinish = true;
		e.printStackTrace();
		ToastUtil.getInstance().showToast("打印数据有误");
		LogUtils.e("解析出错" + printStr);
		LogUtils.e(Log.getStackTraceString(e));
		Logger.log(tag, "打印数据解析出错" + Log.getStackTraceString(e));
		LocalPrintDao.updateRecord(redisKey);
	}

	private void onPrintError(Exception e, String redisKey) {
		printFinish = true;
		ToastUtil.getInstance().showToast("打印数据有误");
		LogUtils.e(Log.getStackTraceString(e));
		Logger.log(tag, "打印数据解析出错" + Log.getStackTraceString(e));
		LocalPrintDao.updateRecord(redisKey);
	}
	
	private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			String type = intent.getStringExtra("type");
			LogUtils.e("type:" + type);
			// Both the action and the "type" extra must match before the latch is released.
			if (ACTION_USB_PERMISSION.equals(action) && "123".equals(type)) {
				try {
				synchronized (this) {

					// The device is taken from the broadcast, not from deviceBean.
					UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
					boolean isAllow = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);

					if (isAllow) {
						Logger.log(tag, "同意授权，获得USB权限");
						openUsbDevice(usbDevice);
					} else {
						printFinish = true;
						LogUtils.e("不同意授权");
						ToastUtil.getInstance().showToast("没有USB使用权限");
						Logger.log(tag, "不同意授权，无法获得USB权限");
						RxBus.get().post(new RxBusBean(3, printStr));
					}
				}
				} finally {
					// Runs even if openUsbDevice throws, so onHandleIntent never stays blocked
					// after a matching broadcast.
					usbLatch.countDown();
				}
			} else {
				// Broadcasts with this action but another type are only logged and leave the latch
				// untouched.
				Logger.log(tag, "获取的的type不对：" + type);
			}
		}
	};

	public boolean printUsbData(byte[] data) {
		// Locks on the service so concurrent callers don't interleave bulk transfers; count stays
		// -1 without an open connection, so the call returns false. The transfer timeout is 10 s.
		synchronized (this) {
			try {
				int count = -1;
				if (mConnection != null) {
					count = mConnection.bulkTransfer(mEndpointIntr, data, data.length, 10000);
				}

				if (count < 0) {
					LogUtils.i("发送失败！ " + count);
					Logger.log(tag, "usb打印失败");
					return false;
				} else {
					LogUtils.i("发送" + count + "字节数据");
					Logger.log(tag, "usb 打印成功");
					return true;
				}
			} catch (Exception e) {
				LogUtils.e(Log.getStackTraceString(e));
				Logger.log(tag, "usb打印报错" + Log.getStackTraceString(e));
				return false;
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public class NetPrintThread extends Thread {
		private String mac;
		private String redisKey;
		private String ip;
		private List<Object> esc;
		private int tag;
		/**
		 * Copied when the thread is built, so a later intent that overwrites the service field
		 * does not change what this thread posts on failure.
		 */
		private final String printStr = LocationPrintService.this.printStr;

		public NetPrintThread(int tag, String mac, String redisKey, String ip, List<Object> esc) {
			this.tag = tag;
			this.mac = mac;
			this.redisKey = redisKey;
			this.ip = ip;
			this.esc = esc;
		}

		@Override
		public void run() {
			// The socket work runs on a further thread started from run().
			new Thread() {
				@Override
				public void run() {
					super.run();
					Socket socket = null;
					try {
						DataOutputStream dataOutputStream;
						socket = new Socket();
						// Connects to the printer port with an 8000 ms connect timeout.
						socket.connect(new InetSocketAddress(NetPrintThread.this.ip, NetPrinter.POS_OPEN_NETPORT),
							8000);
						dataOutputStream = new DataOutputStream(socket.getOutputStream());
						int k = esc.size();
						Logger.log(tag, "小票数：" + k);
						for (int i = 0; i < k; i++) {
							dataOutputStream.write(RepastPrintUtils.getByte(esc.get(i)));
							if (k > 1) {
								Logger.log(tag, "第" + i + "个写入完成");
							}
							if (i == 0) {
								FindPrinterListService.instance.pushPrintResult(redisKey, mac, 2, null);
							}
							// With more than ten tickets, each write is followed by a 1 s pause.
							if (k > 10) {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}

						dataOutputStream.flush();
						socket.close();
						Logger.log(tag, "局域网打印完成");
					} catch (IOException e) {
						// On any socket error the socket is closed and code 3 is posted, even if
						// status 2 was already pushed after the first ticket.
						if (socket != null) {
							try {
								socket.close();
							} catch (IOException ignored) {
							}
						}
						e.printStackTrace();
						ToastUtil.getInstance().showToast("打印失败");
						Logger.log(tag, "局域网打印失败");
						LogUtils.e(Log.getStackTraceString(e));
						RxBus.get().post(new RxBusBean(3, printStr));
					}
				}
			}.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.e("打印服务结束");
		printFinish = true;
		stopSelf();
		// Releases the USB connection opened by openUsbDevice, if any.
		if (mConnection != null) {
			mConnection.close();
		}

		//注销USB权限广播
		try {
			// unregisterReceiver throws if the receiver was never registered, as after a non-USB
			// job; the empty catch absorbs that.
			if (mUsbReceiver != null) {
				unregisterReceiver(mUsbReceiver);
			}
		} catch (Exception e) {

		}

		stopSelf();
	}
}
