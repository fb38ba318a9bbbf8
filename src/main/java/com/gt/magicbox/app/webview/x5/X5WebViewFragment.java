/*
 * Hosts an X5 web view in a fragment: after a short delay it loads the stored url, then attaches
 * the JS bridges, navigation tracking, file choosers, microphone permission handling and console
 * logging. The host activity, cast in onViewCreated, holds the upload callbacks and, for the CRM
 * type, receives the web view. Callers set type and url before the delayed initView runs.
 * Permission requests go through permissionReq, which stores a pending Runnable that
 * onRequestPermissionsResult runs once. Location results reach the page as javascript: urls loaded
 * into the web view.
 */
package com.gt.magicbox.app.webview.x5;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.RecordAppJsBridge;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.app.webview.utils.CrmLocationHelper;
import com.gt.magicbox.bean.GpsBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.utils.NewGpsUtils;
import com.gt.magicbox.utils.commonutil.ClipboardUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewFragment extends BaseFragment {
	private X5WebViewActivity mainAppActivity;

	/**
	 * 订单中心
	 */
	public static final int TYPE_ORDER_CENTER = 0;
	/**
	 * CRM
	 */
	public static final int TYPE_ORDER_CRM = 1;
	/**
	 * 优惠券
	 */
	public static final int TYPE_COUPON = 2;

	/**
	 * On API 23 and up, runs ok at once if every permission is already granted. Otherwise it
	 * stores a callback that picks ok or not from HasPermission, and asks the system with ReqCode.
	 * Below API 23 it runs ok straight away. Only one pending callback is kept, so a second
	 * request before the result replaces the first.
	 */
	private RecordAppJsBridge.UsesPermission permissionReq = new RecordAppJsBridge.UsesPermission() {
		@Override
		public void Request(String[] requires, Runnable ok, Runnable not) {
			if(Build.VERSION.SDK_INT >= 23)
			{
				boolean success = true;
				// success stays true unless some entry is not granted, so an empty requires array
				// counts as granted.
				for (String require : requires)
					if (getContext().checkSelfPermission(require) != PackageManager.PERMISSION_GRANTED)
						success = false;
				if (success)
					ok.run();
				else {
					PermissionCall = new Runnable() {
						@Override
						public void run() {
							if (HasPermission)
								ok.run();
							else
								not.run();
						}
					};
					// The answer arrives in onRequestPermissionsResult, which sets HasPermission
					// before running PermissionCall.
					requestPermissions(requires, ReqCode);
				}
			}
			else ok.run();
		}
	};

	RelativeLayout parent;
    X5WebView mainAppWebView;
	/**
	 * loadingFinished is false from onPageStarted, or from a string-based override, until a finish
	 * that has no redirect pending. redirect marks a navigation that started before the current
	 * load finished.
	 */
	private boolean loadingFinished = true;
	private boolean redirect = false;
	/** 订单类型：0订单中心，1会员CRM，2优惠券 */
	private int type = 0;
	/**
	 * Written only in onRequestPermissionsResult and read by the stored PermissionCall.
	 */
	private boolean HasPermission;
	private Runnable PermissionCall;
	private static final int ReqCode = 123;
	/**
	 * Loaded by initView, compared by host in hasPageHost and copied by setCopyURL.
	 */
	private String url = "";//访问地址
	/**
	 * Every delayed initView is posted here, and onDestroyView clears it so no post runs after the
	 * view is gone.
	 */
	private Handler mHandler = new Handler();

    public static X5WebViewFragment newInstance() {
        Bundle args = new Bundle();
        X5WebViewFragment fragment = new X5WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

	/**
	 * Tags "crm" and "order-center" make onViewCreated skip the automatic load.
	 */
	public static X5WebViewFragment newInstance(String tag) {
		Bundle args = new Bundle();
		X5WebViewFragment fragment = new X5WebViewFragment();
		fragment.setFragmentTagName(tag);
		fragment.setArguments(args);
		return fragment;
	}

	Unbinder unbinder;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_x5_webview, null);
		// Fills parent and mainAppWebView from the layout. onDestroyView releases them through
		// unbinder.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The host must be an X5WebViewActivity, or this cast throws.
		mainAppActivity = (X5WebViewActivity) getActivity();
		String tag = getFragmentTagName();
		if(tag != null && (tag.equals("crm") || tag.equals("order-center"))){
			LogUtils.d("X5WebViewFragment 等于首页的这两个业务的逻辑，不需要执行加载 name = " + tag);
		}else{
			// The wait is 100 ms when the fragment is visible and 2000 ms otherwise. url is read
			// when the runnable runs, so setUrl may still come after onViewCreated, inside that
			// wait.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					LogUtils.i("X5WebViewFragment initView type = " + type);
					LogUtils.i("X5WebViewFragment initView url = " + url);
					if (url == null) {
						LogUtils.e("X5WebViewFragment initView url is null");
						return;
					}
					initView();
				}
			}, isFragmentVisible() ? 100 : 2000);
		}

	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results with other request codes, or with no pending callback, are ignored.
		if(requestCode == ReqCode) {
			if (PermissionCall != null) {
				StringBuilder list = new StringBuilder();
				// Collects the denied names, comma-separated. For example, permissions
				// {RECORD_AUDIO} with grantResults {DENIED} gives list
				// "android.permission.RECORD_AUDIO", so HasPermission is false, the toast appears
				// and the callback runs not.
				for (int i = 0; i < permissions.length; i++) {
					int result = grantResults[i];
					String per = permissions[i];
					if (result != PackageManager.PERMISSION_GRANTED) {
						if (list.length() > 0) list.append(",");
						list.append(per);
					}
				}
				// True only when results arrived and no permission in them was denied.
				HasPermission = grantResults.length > 0 && list.length() == 0;
				if (!HasPermission)
					BaseToast.getInstance().showToast("请给app权限:" + list);
				PermissionCall.run();
				// Cleared after running so a later result with the same code cannot run it twice.
				PermissionCall = null;
			}
		}
	}

	private void initView() {
		LogUtils.d("X5WebViewFragment url = " + url);
		// Returns when the binding has not set the web view, or after onDestroyView has unbound
		// it.
		if (mainAppWebView == null){
			return;
		}
        mainAppWebView.loadUrl(url);
		// For the CRM type the activity is given this web view.
		if(type == TYPE_ORDER_CRM) mainAppActivity.setWebView(mainAppWebView);

		new RecordAppJsBridge(getContext(), mainAppWebView, permissionReq, jsLog);
        // Page scripts reach this bridge as the global "dfAndroidApp".
        mainAppWebView.addJavascriptInterface(new X5H5JsBridge(getContext(), mainAppActivity,getmWebView()), "dfAndroidApp");
		mainAppWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Worked case: load A starts and sets loadingFinished to false, then a string
				// override for B during A sets redirect. A's finish leaves loadingFinished false
				// and clears redirect. B's finish then sets loadingFinished true.
				if(!redirect){
					loadingFinished = true;
				}
				if(!loadingFinished || redirect){
					redirect = false;
				}
				super.onPageFinished(view, url);
				LogUtils.d("X5WebViewFragment onPageFinished fragmentTagName = "+getFragmentTagName());
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadingFinished = false;
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				LogUtils.d("X5WebViewFragment shouldOverrideUrlLoading  url=" + view.getUrl() );
				// Returning true stops the view from loading the request. So once a page has
				// finished, this overload blocks navigation, and during a load it lets navigation
				// go on.
				return loadingFinished;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.d("X5WebViewFragment shouldOverrideUrlLoading  url=" + url );
				// A navigation during an unfinished load counts as a redirect. Returning false
				// lets the view load the url itself.
				if(!loadingFinished) redirect = true;
				loadingFinished = false;
				return false;
			}



			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				super.doUpdateVisitedHistory(view, url, isReload);
			}
		});
		mainAppWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {


			}

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				// A new window gets a throwaway web view whose client takes its url and never
				// loads it.
				WebView newWebView = new WebView(view.getContext());
				newWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						LogUtils.d("X5WebViewFragment shouldOverrideUrlLoading=" + url);
						// The activity is opened only for the coupon type once loading has
						// finished, with type 6. A link on the same host as url first goes through
						// urlLoginToken. The method returns true in every case, so the throwaway
						// view loads nothing.
						if (getActivity() != null && type == TYPE_COUPON && loadingFinished){
							Intent intent = new Intent(getActivity(), AppWebActivity.class);
							intent.putExtra("type", 6);
							intent.putExtra("title", "优惠券");
							String target = hasPageHost(url) ? WebJsUtils.getInstance().urlLoginToken(url) : url;
							intent.putExtra("url", target);
							getActivity().startActivity(intent);
						}
						return true;
					}
				});
				// resultMsg.obj must be a WebViewTransport. sendToTarget hands the new view back
				// to the engine.
				WebView.WebViewTransport transportMsg = (WebView.WebViewTransport) resultMsg.obj;
				//设置对象
				transportMsg.setWebView(newWebView);
				LogUtils.d("X5WebViewFragment newWebView=" + transportMsg.getWebView().getUrl());
				//通知对象已经创建成功
				resultMsg.sendToTarget();
				return true;

			}


			protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
				mainAppActivity.mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Browser"), 2);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
											 FileChooserParams fileChooserParams) {
				// A callback still pending is first completed with null so the earlier page
				// request is not left waiting. The new one expects its result in the activity
				// under code 100.
				if (mainAppActivity.uploadMessage != null) {
					mainAppActivity.uploadMessage.onReceiveValue(null);
					mainAppActivity.uploadMessage = null;
				}

				mainAppActivity.uploadMessage = filePathCallback;

				Intent intent = fileChooserParams.createIntent();
				try {
					mainAppActivity.startActivityForResult(intent, 100);
				} catch (ActivityNotFoundException e) {
					// With no app to pick a file, the callback is dropped and false is returned.
					mainAppActivity.uploadMessage = null;
					BaseToast.getInstance().showToast("Cannot Open File Chooser");
					return false;
				}
				return true;
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				mainAppActivity.mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				mainAppActivity.startActivityForResult(Intent.createChooser(i, "File Browser"), 2);
			}



			protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mainAppActivity.mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				mainAppActivity.startActivityForResult( Intent.createChooser( i, "File Chooser" ), 2 );
			}

			public void onPermissionRequest(final PermissionRequest request) {
				if (Build.VERSION.SDK_INT >= 21) {
					final String[] rs = request.getResources();
					String need = "";
					// Only audio capture maps to a system permission. When that permission is
					// granted, every resource in rs is granted, not just audio.
					for (String r : rs)
					{
						if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r))
						{
							need = Manifest.permission.RECORD_AUDIO;
						}
					}
					// An empty need means audio was not asked for, so the request is denied.
					if (need.length() == 0)
						request.deny();
					else
					{
						String[] requires = {need};
						permissionReq.Request(requires, new Runnable() {
							@Override
							public void run() {
								request.grant(rs);
							}
						}, new Runnable() {
							@Override
							public void run() {
								request.deny();
							}
						});
					}
				}
			}

			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

				// Error-level lines are logged with their source and line number. All other levels
				// log only the message.
				switch (consoleMessage.messageLevel())
				{
					case ERROR:
						jsLog.e("Console", consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + "\n" + consoleMessage.message());
						break;
					default:
						jsLog.i("Console", consoleMessage.message());
				}
				return super.onConsoleMessage(consoleMessage);
			}
		});
	}

	/**
	 * Forwards to android.util.Log. It is shared by RecordAppJsBridge and onConsoleMessage.
	 */
	private RecordAppJsBridge.ILog jsLog = new RecordAppJsBridge.ILog() {
		@Override
		public void i(String tag, String content)
		{
			Log.i(tag, content);
		};

		@Override
		public void e(String tag, String content)
		{
			Log.e(tag, content);
		};
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// unbind nulls mainAppWebView, so later initView, reloadUrl and location results find no
		// view. The line after it stops the location helper.
		unbinder.unbind();
		CrmLocationHelper.getHelper().stop();
		if(mHandler != null){
			mHandler.removeCallbacksAndMessages(null);
		}

	}

	public X5WebView getmWebView() {
		return mainAppWebView;
	}

	private boolean hasPageHost(String link) {
		if (link == null || url == null) {
			return false;
		}
		String pageHost = Uri.parse(url).getHost();
		String linkHost = Uri.parse(link).getHost();
		return pageHost != null && linkHost != null && pageHost.equalsIgnoreCase(linkHost);
	}

	/**
	 * Each rerun of initView attaches new clients and builds a new RecordAppJsBridge and
	 * X5H5JsBridge.
	 */
	public void reInitView() {
		if(url != null && mHandler != null){
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					initView();
				}
			}, 2000);
		}

	}

	/**
	 * Loads the given address, not the field. url keeps its old value for hasPageHost and
	 * setCopyURL.
	 */
	public void reloadUrl(String url) {
		if(type == TYPE_ORDER_CRM) mainAppActivity.setWebView(mainAppWebView);
        if(mainAppWebView != null){
            mainAppWebView.loadUrl(url);
        }
	}

	public void setCopyURL() {
		ClipboardUtils.justCopyText(url);
	}

	//获取定位上传
	public void startGetLocation() {
		LogUtils.d("startGetLocation 获取定位上传");
		// Stops when the host activity is gone or closing.
		if (mainAppActivity == null || mainAppActivity.isDestroyed() || mainAppActivity.isFinishing()) {
			LogUtils.e("mainAppActivity is null");
			return;
		}
		LogUtils.d("startGetLocation参数不为空");

		CrmLocationHelper.getHelper().startGetLocation(mainAppActivity, new CrmLocationHelper.LocationCallListener() {
			@Override
			public void call(int requestCode, final String loactionString) {
				// Checked again because the result can arrive after the activity has finished.
				if (mainAppActivity == null || mainAppActivity.isDestroyed() || mainAppActivity.isFinishing()) {
					return;
				}
				// An empty result with requestCode 2 also shows a dialog asking to turn on GPS.
				// Every empty result falls back to returnVoidLocation. A non-empty string is
				// loaded as a url, on the UI thread.
				if (StringUtils.isEmpty(loactionString)) {
					if (requestCode == 2 ) {
						mainAppActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								PayTimeoutDialog willOpenGpsDialog2 = new PayTimeoutDialog(mainAppActivity,
										"打开GPS定位服务", "需要打开GPS功能，开启精准定位", R.style.HttpRequestDialogStyle);
								NewGpsUtils.showOpenGpsDialog(willOpenGpsDialog2, mainAppActivity, "请授权定位功能用来获取当前位置");
							}
						});
					}
					returnVoidLocation();
				} else {
					mainAppActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mainAppWebView != null) {
								mainAppWebView.loadUrl(loactionString);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * 上传空位置或者历史定位
	 */
	private void returnVoidLocation() {
		if (mainAppActivity == null){
			return;
		}
		mainAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AMapLocationClient locationClient = CrmLocationHelper.getHelper().getLocationClient();
				// By default the page's locationCallback gets an empty string. When a last known
				// position exists, it gets that latitude and longitude as JSON instead. The
				// location client is stopped either way.
				String locationJs = "javascript:locationCallback('')";
				if (locationClient != null) {
					AMapLocation aMapLocation = CrmLocationHelper.getHelper().getLocationClient().getLastKnownLocation();
					if (aMapLocation != null) {
						GpsBean gpsBean = new GpsBean(aMapLocation.getLatitude(), aMapLocation.getLongitude());
						locationJs = "javascript:locationCallback('" + JSON.toJSONString(gpsBean) + "')";
					}
					CrmLocationHelper.getHelper().getLocationClient().stopLocation();
				}
				LogUtils.d("startAMapLocation returnVoidLocation 上传空位置或者历史定位 = " + locationJs);
				if(mainAppWebView != null){
					mainAppWebView.loadUrl(locationJs);
				}
			}
		});
	}

}
