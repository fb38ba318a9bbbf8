/*
 * Receives callbacks from the WeChat Open SDK and passes their results to the rest of the app over
 * RxBus. onCreate and onNewIntent hand each incoming intent to the shared IWXAPI, which calls back
 * onReq or onResp on this activity. onResp sorts responses by type: mini-program launch results
 * post an update event, and auth results go to doOnCommandSendAuth. That method posts a login or
 * bind event, or exchanges the code with the server in getWxOauth, depending on the returned
 * state. Most paths end with finish(), so the activity lives for about one callback.
 */
package com.gt.magicbox_114.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.bean.RxBusWeChatAuthorize;
import com.gt.magicbox.bean.RxBusWeChatAuthorizeBind;
import com.gt.magicbox.bean.RxH5UpdateBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{
	private static final String TAG = "WXEntryActivity";

	/**
	 * Static and replaced on every onCreate; onNewIntent uses whatever instance the last onCreate
	 * built.
	 */
	public static IWXAPI api;
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,"onCreate");
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		// Hands the SDK payload carried by the launching intent to this activity's onReq/onResp.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Stores the new intent so a later getIntent() returns it rather than the one the reused
		// activity was first started with.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	private void WxPayToUser() {
		if (api.isWXAppInstalled()){

			SendAuth.Req req = new SendAuth.Req();
			req.scope = "";
			api.sendReq(req);

		}else{
			BaseToast.getInstance().showToast("请下载并安装微信");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "result openId = " + resp.openId);
		Log.d(TAG, "result type = " + resp.getType());
		Log.d(TAG, "result errCode = " + resp.errCode  +  ",errStr" +  resp.errStr);
		if(resp.getType()==19){//小程序跳转回调
			// Type 19 responses are cast to WXLaunchMiniProgram.Resp. Whether parsing extMsg
			// succeeds or throws, the finally block still posts the update event and closes the
			// activity.
			try{
				WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
				String extraData =launchMiniProResp.extMsg;
				Log.d("resu6lt66677",extraData);
				JsonParser jsonParser = new JsonParser();
				jsonParser.parse(extraData).getAsJsonObject().get("status").getAsInt();
			}catch (Exception exception){
				exception.printStackTrace();
			}finally {
				RxBus.get().post(new RxH5UpdateBean("", 24));
				WXEntryActivity.this.finish();
			}
		}else {
			// Type 1 is handled as a SendAuth response; any other type just closes the activity
			// with nothing posted.
			if (resp.getType() == 1) {
				doOnCommandSendAuth(resp);
			} else {
				WXEntryActivity.this.finish();
			}
		}
	}

	/**
	 * Four failures end the same way, with the failure toast and finish(): a null response, a
	 * non-OK errCode, an empty state, or any exception such as a failed cast. With state "login",
	 * it posts RxBusWeChatAuthorize(0, code). With "bind", it posts
	 * RxBusWeChatAuthorizeBind(code). Any other non-empty state, for example "pay", sends the code
	 * to getWxOauth, and the activity stays open until that call answers.
	 */
	private void doOnCommandSendAuth(BaseResp resp){
		if (resp == null) {
			ToastUtil.getInstance().showNewShort("微信授权失败!");
			finish();
			return;
		}
		if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
			ToastUtil.getInstance().showNewShort("微信授权失败!");
			finish();
			return;
		}

		try {
			SendAuth.Resp respN = (SendAuth.Resp) resp;
			String code = respN.code;
			String state = respN.state;
			if (state == null || TextUtils.isEmpty(state)) {
				ToastUtil.getInstance().showNewShort("微信授权失败!");
				finish();
				return;
			}
			LogUtils.i("doOnCommandSendAuth state = " + state);

			if ("login".equals(state)) {
				RxBusWeChatAuthorize rxBusWeChatAuthorize = new RxBusWeChatAuthorize(0, code);
				RxBus.get().post(rxBusWeChatAuthorize);
				finish();
			} else if ("bind".equals(state)) {
				RxBusWeChatAuthorizeBind rxBusWeChatAuthorize = new RxBusWeChatAuthorizeBind(code);
				RxBus.get().post(rxBusWeChatAuthorize);
				finish();
			} else {
				getWxOauth(code);
			}

		} catch (Exception e) {
			LogUtils.e("doOnCommandSendAuth e = " + e);
			ToastUtil.getInstance().showNewShort("微信授权失败!");
			finish();
		}

	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG,"onReq");
	}

	/**
	 * 获取微信信息
	 *
	 * @param code
	 */
	private void getWxOauth(String code) {
		// The signature string is computed from the same map that is sent as request parameters;
		// TreeMap gives its keys a sorted order. The token comes from Hawk and defaults to "" when
		// none is stored.
		TreeMap<String, String> paramsLast = new TreeMap<String, String>();
		paramsLast.put("code", code);
		String md5String = GT_API_Utils.getYiJIanSign(paramsLast);
		HttpCall.getApiService().wxOauth(md5String, Hawk.get("token", ""), paramsLast)
				.compose(ResultTransformer.transformer())
				.subscribe(new BaseObserver<String>() {
					@Override
					public void onSuccess(String data) {
						// Only non-null data posts the result event and finishes; a null payload
						// leaves the activity open.
						if (data != null) {
							LogUtils.i("WXEntryActivity >>data = " + data);
							RxBus.get().post(new RxH5UpdateBean(data, 53));
							WXEntryActivity.this.finish();
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						// Failures and errors run the base observer handling and then close the
						// activity without posting any event.
						super.onFailure(code, msg);
						WXEntryActivity.this.finish();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						WXEntryActivity.this.finish();
					}

				});
	}

}
