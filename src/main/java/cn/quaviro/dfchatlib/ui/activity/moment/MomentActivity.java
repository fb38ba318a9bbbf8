/*
 * Hosts a web page in a DfWebView and bridges it to native features. Page scripts reach this
 * activity through the "dfAndroidApp" JavaScript interface, which calls the DfMomentJsCallListener
 * methods. Those calls set the title and right-side buttons, take or pick media, preview images,
 * play or download video, and hand uploads to the presenter. Results go back to the page by
 * evaluating JavaScript: a MomentEventBean with event 2 on RxBusChat is forwarded to
 * didFinishUploadMedias. The URL comes from the LOAD_URL extra read in init(). Back navigation
 * first asks the page's goBack() and falls back to web history or finishing only when the page
 * returns nothing.
 */
package cn.quaviro.dfchatlib.ui.activity.moment;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.model.UploadMediaJsonBean;
import cn.quaviro.dfchatlib.notice.MomentEventBean;
import cn.quaviro.dfchatlib.ui.activity.TakePhotoActivity;
import cn.quaviro.dfchatlib.ui.activity.VideoPlayActivity;
import cn.quaviro.dfchatlib.ui.activity.moment.bean.TitleRightBean;
import cn.quaviro.dfchatlib.ui.activity.moment.impl.DfMomentAndroidInterface;
import cn.quaviro.dfchatlib.ui.activity.moment.impl.DfMomentJsCallListener;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.MomentViewPresenter;
import cn.quaviro.dfchatlib.ui.view.IMomentView;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.UIUtils;
import cn.quaviro.dfchatlib.util.VideoDownUtils;
import cn.quaviro.dfchatlib.util.image.GlideLoaderDfChat;
import cn.quaviro.dfchatlib.util.web.WebCameraHelper;
import cn.quaviro.dfchatlib.util.web.WebChromeClientHelper;
import cn.quaviro.dfchatlib.util.web.impl.OnWebReceivedTitleListener;
import cn.quaviro.dfchatlib.widget.DfWebView;
import cn.quaviro.dfchatlib.widget.dialog.ProgressDialog;
import cn.quaviro.dfchatlib.widget.pop.CustomImageViewerPopup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.gt.baselib.utils.PermissionHelper;
import com.lcw.library.imagepicker.ImagePicker;
import com.tencent.smtt.sdk.ValueCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈页
 */
public class MomentActivity extends BaseActivity<IMomentView, MomentViewPresenter> implements IMomentView,
		View.OnClickListener, DfMomentJsCallListener {
	/**
	 * Intent extra key for the page URL; read in init() and set by UrlInputConfirmListener when it
	 * reopens this activity.
	 */
	public static final String LOAD_URL = "load_url";
	/**
	 * Request codes passed to startActivityForResult and ImagePicker.start and matched in
	 * onActivityResult, so the two must stay distinct.
	 */
	private final int MOMENT_REQUEST_TAKE_PHOTO = 123;
	private final int MOMENT_REQUEST_ALBUM = 124;

	private TextView tvTitle;
	private ImageView ivRightIcon;
	private ImageView ivRightIconMost;
	private TextView tvRightTitle;
	private TextView tvRightTitleMost;
	private DfWebView momentWeb;
	private ProgressBar chatMomentWebPb;
	private ProgressDialog progressDialog;
	private Disposable momentEventObservable;
	private ImageView momentIv;
	/**
	 * JavaScript function names run when the right or right-most button is tapped; they stay null
	 * until jsTitleRight supplies them, and doOnJsFunc ignores a tap while they are null.
	 */
	private String functionRight;
	private String functionRightMost;

	private String url;

	@Override
	protected MomentViewPresenter createPresenter() {
		return new MomentViewPresenter(this);
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_moment;
	}

	@Override
	public void init() {
		super.init();
		// May be null or empty; initData() checks for that before it loads anything.
		url = this.getIntent().getStringExtra(LOAD_URL);
	}

	@Override
	public void initView() {
		super.initView();
		mPresenter.setActivity(this);
		momentWeb = findViewById(R.id.moment_web);
		chatMomentWebPb = findViewById(R.id.chat_moment_web_pb);
		momentIv = findViewById(R.id.moment_root_iv);
		findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// momentWeb is null here only if the layout has no moment_web view; otherwise the
				// page gets the first say through goBack().
				if (null == momentWeb) {
					finish();
					return;
				}
				goBack();
			}
		});
		tvTitle = findViewById(R.id.tvTitle);
		ivRightIcon = findViewById(R.id.ivRightIcon);
		ivRightIconMost = findViewById(R.id.ivRightIconMost);
		tvRightTitle = findViewById(R.id.tvRightTitle);
		tvRightTitleMost = findViewById(R.id.tvRightTitleMost);
	}

	@Override
	public void initData() {
		super.initData();
		// With no URL, neither the JS interface nor the chrome client is installed, nothing loads,
		// and progressDialog stays null, which showUpgradeProgress tolerates.
		if (StringUtils.isEmpty(url)) {
			return;
		}
		LogUtils.d(">>> " + url);

		// Registered before loadUrl so the object exists when the page's scripts first run.
		momentWeb.addJavascriptInterface(new DfMomentAndroidInterface(this, this), "dfAndroidApp");
		momentWeb.setWebChromeClient(new WebChromeClientHelper(this, new OnWebReceivedTitleListener() {
			@Override
			public void onTitle(String momentUrl) {
				// The page title fills the bar only while it is empty, so a title already set by
				// jsTitle is not overwritten.
				if (null != tvTitle
						&& StringUtils.isEmpty(tvTitle.getText().toString())
						&& momentUrl != null) {
					tvTitle.setText(momentUrl);
				}
			}

			@Override
			public void onProgressChanged(int newProgress) {
				// The bar hides at 100 and reappears for any lower value, so a later reload shows
				// progress again.
				if (newProgress == 100) {
					chatMomentWebPb.setVisibility(View.GONE);
				} else {
					if (chatMomentWebPb.getVisibility() == View.GONE)
						chatMomentWebPb.setVisibility(View.VISIBLE);
					chatMomentWebPb.setProgress(newProgress);
				}

			}
		}));
		momentWeb.loadUrl(url);
		progressDialog = new ProgressDialog();
		progressDialog.createProgressLoadingDialog(this);
	}

	/**
	 * An icon takes precedence over text: a non-empty icon URL shows the image and hides the text,
	 * otherwise the title text is shown. The function name is stored in either case, even when it
	 * is null.
	 */
	private void setRightTitle(TitleRightBean titleRightBean) {
		if (!StringUtils.isEmpty(titleRightBean.getIcon())) {
			ivRightIcon.setVisibility(View.VISIBLE);
			tvRightTitle.setVisibility(View.GONE);
			Glide.with(getApplicationContext()).load(titleRightBean.getIcon()).into(ivRightIcon);
		} else {
			ivRightIcon.setVisibility(View.GONE);
			tvRightTitle.setVisibility(View.VISIBLE);
			tvRightTitle.setText(titleRightBean.getTitle());
		}
		this.functionRight = titleRightBean.getFunctionName();
	}

	/**
	 * Same rule as setRightTitle, applied to the right-most slot.
	 */
	private void setRightTitleMost(TitleRightBean titleRightBean) {
		if (!StringUtils.isEmpty(titleRightBean.getIcon())) {
			ivRightIconMost.setVisibility(View.VISIBLE);
			tvRightTitleMost.setVisibility(View.GONE);
			Glide.with(getApplicationContext()).load(titleRightBean.getIcon()).into(ivRightIconMost);
		} else {
			ivRightIconMost.setVisibility(View.GONE);
			tvRightTitleMost.setVisibility(View.VISIBLE);
			tvRightTitleMost.setText(titleRightBean.getTitle());
		}
		this.functionRightMost = titleRightBean.getFunctionName();
	}

	/**
	 * Hides only the inner slot; jsTitleRight calls this when the page supplies a single button,
	 * so only the right-most slot stays visible.
	 */
	private void goneRightLayout() {
		ivRightIcon.setVisibility(View.GONE);
		tvRightTitle.setVisibility(View.GONE);
	}

	@Override
	public void initListener() {
		super.initListener();
		ivRightIcon.setOnClickListener(this);
		ivRightIconMost.setOnClickListener(this);
		tvRightTitle.setOnClickListener(this);
		tvRightTitleMost.setOnClickListener(this);
		// Returning true consumes long presses on the top bar.
		findViewById(R.id.webViewTopLayout).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				return true;
			}
		});
		// Avoids a second subscription if initListener runs again while the current one is still
		// live.
		if ((momentEventObservable != null) && !momentEventObservable.isDisposed()) {
			return;
		}
		momentEventObservable = RxBusChat.get().toObservable(MomentEventBean.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<MomentEventBean>() {
					@Override
					public void accept(MomentEventBean bean) {
						// Drops events once the views are gone.
						if (!isUiNotNull() || bean == null) return;
						// 2: media upload finished
						if (bean.getEvent() == 2) {
							LogUtils.d("-----" + bean.getUploadMediaJson());
							// The upload JSON is passed as a quoted JavaScript string literal, so
							// the page receives one string argument that it must parse itself.
							momentWeb.evaluateJavascript("didFinishUploadMedias(" + toJsString(bean.getUploadMediaJson()) + ")", null);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The text and icon views of a slot run the same function.
		if (v.getId() == R.id.tvRightTitle) {
			this.doOnJsFunc(this.functionRight);
		} else if (v.getId() == R.id.tvRightTitleMost) {
			this.doOnJsFunc(this.functionRightMost);
		} else if (v.getId() == R.id.ivRightIcon) {
			this.doOnJsFunc(this.functionRight);
		} else if (v.getId() == R.id.ivRightIconMost) {
			this.doOnJsFunc(this.functionRightMost);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is offered to WebCameraHelper before this activity's own request codes are
		// checked.
		WebCameraHelper.getInstance().onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case MOMENT_REQUEST_TAKE_PHOTO:
				// Width and height default to 200 when the camera result omits them.
				if (resultCode == RESULT_OK && data != null) {
					String path = data.getStringExtra("path");
					int width = data.getIntExtra("width", 200);
					int height = data.getIntExtra("height", 200);
					mPresenter.doOnUploadSelectImage(path, width, height);
				}
				break;
			case MOMENT_REQUEST_ALBUM:
				// Album results are accepted whenever data is present; resultCode is not checked.
				if (data != null) {
					ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
					if (selectItems == null) {
						LogUtils.e("send images == null");
						return;
					}
					mPresenter.doOnUploadSelectImageList(selectItems);
				}
				break;
			default:
				break;
		}
	}

	private void doOnJsFunc(String functionName) {
		if (momentWeb == null || functionName == null) {
			LogUtils.e("momentWeb == null or funcName == null.");
			return;
		}
		String function = functionName;
		callJs(function);
	}

	private void callJs(String functionName) {
		if (momentWeb != null) {
			// Sent as a javascript: URL, so the function runs with no arguments and its return
			// value is discarded. functionName is inserted as is.
			momentWeb.loadUrl("javascript:" + functionName + "()");
		}
	}

	@Override
	public void onResume() {
		// The web view's lifecycle follows the activity's.
		if (momentWeb != null)
			momentWeb.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		if (momentWeb != null)
			momentWeb.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed and the subscription disposed, so no later upload event
		// reaches a destroyed view.
		if (momentWeb != null) {
			momentWeb.destroy();
		}
		super.onDestroy();
		if (momentEventObservable != null) {
			momentEventObservable.dispose();
		}
		webLoadingFinish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the web view exists, the back key is always handled by goBack() and never reaches
		// super.
		if (momentWeb != null && keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void goBack() {
		if (momentWeb == null) return;
		// Any non-empty result other than "null" means the page handled back itself, and nothing
		// more happens. Null, empty or "null" (the case when goBack returns nothing) falls back to
		// web history, then to finish().
		momentWeb.evaluateJavascript("javascript:goBack()", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String data) {
				LogUtils.d("evaluateJavascript = " + data);
				if (data == null || TextUtils.isEmpty(data) || data.equals("null")) {
					if (momentWeb.canGoBack()) {
						LogUtils.d("执行webView的返回事件");
						momentWeb.goBack();
					} else {
						LogUtils.d("执行客户端的返回");
						finish();
					}
				}

			}
		});
	}

	@Override
	public void showLoading(String msg) {
		showLoadingDialog(msg);
	}

	@Override
	public void dismissLoading() {
		dismissLoadingDialog();
	}

	@Override
	public DfWebView getWb() {
		return this.momentWeb;
	}

	@Override
	public void takePhoto(UploadMediaJsonBean mediaJsonBean) {
		// The camera mode is passed through unchanged; the result comes back under
		// MOMENT_REQUEST_TAKE_PHOTO.
		Intent intent = new Intent(this, TakePhotoActivity.class);
		intent.putExtra("take_photo_mode", mediaJsonBean.getCameraMode());
		startActivityForResult(intent, MOMENT_REQUEST_TAKE_PHOTO);
	}

	@Override
	public void showAlbum(UploadMediaJsonBean mediaJsonBean) {
		if (mediaJsonBean == null) {
			LogUtils.e("mediaJsonBean == null");
			return;
		}
		// albumMode 0 shows images and videos, 1 only images, 2 only videos, and any other value
		// shows neither. GIFs are filtered unless the page allows them. The selection returns as
		// "selectItems" under MOMENT_REQUEST_ALBUM.
		ImagePicker.getInstance()
				.setTitle("")
				.showCamera(mediaJsonBean.isAllowTakePictureWhenPickPhoto())
				.showImage(mediaJsonBean.getAlbumMode() == 0 || mediaJsonBean.getAlbumMode() == 1)
				.showVideo(mediaJsonBean.getAlbumMode() == 0 || mediaJsonBean.getAlbumMode() == 2)
				.filterGif(!mediaJsonBean.isAllowPickGif())
				.setMaxCount(mediaJsonBean.getMaxImagesCount())
				.setSingleType(true)
				// 设置数据读取器
				.setImageLoader(new GlideLoaderDfChat())
				.start(this, MOMENT_REQUEST_ALBUM);
	}

	@Override
	public void callJs(String funcName, String funcParams) {
		if (momentWeb == null) return;
		LogUtils.d("callJs = " + funcParams);
		// funcParams is wrapped as a JSON string literal; for example {"a":1} is sent as
		// "{\"a\":1}", so the page gets one string argument.
		momentWeb.evaluateJavascript(funcName + "(" + toJsString(funcParams) + ")", null);
	}

	private static String toJsString(String value) {
		// String.valueOf turns null into the text "null", so a null value reaches the page as the
		// string "null", not as JavaScript null.
		return JSON.toJSONString(String.valueOf(value));
	}

	@Override
	public void showUpgradeProgress(final int progress) {
		// Posted to the UI thread so progress can be reported from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// -1 means failure (dismiss and warn), 0 to 99 updates the dialog, and 100 or more
				// dismisses it.
				if (progress == -1) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					MToast.getInstance().showWarn("上传失败了");
				} else if (progress < 100) {
					if (progressDialog != null) {
						progressDialog.showUpgradeProgress(progress);
					}
				} else {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				}
			}
		});
	}

	@Override
	public void showUploadLimitError() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
				MToast.getInstance().showError("暂不支持大于300M的视频上传");
			}
		});
	}

	@Override
	public void jsTitle(String title) {
		this.tvTitle.setText(title);
	}

	@Override
	public void jsTitleRight(String titleRightJson) {
		if (StringUtils.isEmpty(titleRightJson)) {
			return;
		}
		try {
			// Expects a JSON array of TitleRightBean. With exactly two items, the first goes
			// right-most if it is flagged isRightmost; otherwise the second goes right-most
			// whatever its own flag. With any other count, the inner slot is hidden, only the
			// first item is shown right-most and the rest are ignored. Parse errors are only
			// logged.
			List<TitleRightBean> titleRightBeans = JSON.parseObject(titleRightJson, new TypeReference<List<TitleRightBean>>() {
			});
			if (titleRightBeans != null && titleRightBeans.size() > 0) {
				if (titleRightBeans.size() == 2) {
					if (titleRightBeans.get(0).getIsRightmost()) {
						setRightTitleMost(titleRightBeans.get(0));
						setRightTitle(titleRightBeans.get(1));
					} else {
						setRightTitleMost(titleRightBeans.get(1));
						setRightTitle(titleRightBeans.get(0));
					}
				} else {
					goneRightLayout();
					setRightTitleMost(titleRightBeans.get(0));
				}
			}
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}

	@Override
	public void closeWebview() {
		finish();
	}

	@Override
	public void refresh(String url) {
		if (momentWeb != null)
			momentWeb.loadUrl(url);
	}

	@Override
	public void showMomentImage(String url) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		CustomImageViewerPopup.showSingleView(this, url, momentIv);
	}

	@Override
	public void showMomentImageJson(int position, String urlJson) {
		if (StringUtils.isEmpty(urlJson)) return;
		this.showList(position, urlJson);
	}

	@Override
	public void playVideo(String url) {
		Intent intent = new Intent(this, VideoPlayActivity.class);
		intent.putExtra("video_url", url);
		startActivity(intent);
	}

	private void showList(int position, String jsonList) {
		try {
			// Elements are passed untyped to the viewer, which opens at position; for example,
			// position 2 starts on the third entry.
			List<Object> list = JSON.parseArray(jsonList, Object.class);
			if (list != null) {
				LogUtils.i("size = " + list.size());
				for (int i = 0; i < list.size(); i++) {
					LogUtils.i("list = " + list.get(i));
				}
				CustomImageViewerPopup.showPopView(this, list, momentIv, position);
			}
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}

	@Override
	public void getLocation() {
		mPresenter.getLocation();
	}

	@Override
	public void appUploadFile(String json) {
		mPresenter.appUploadFile(json);
	}

	@Override
	public void multiUploadMedia(String json) {
		mPresenter.doOnParseMultiUploadMedia(json);
	}

	@Override
	public void goToPersonDetail(String account) {
		if (StringUtils.isEmpty(account)) {
			MToast.getInstance().showError("account为空~");
			return;
		}
		// Only accounts found in the local friend table open the info page; anyone else gets the
		// not-friend toast.
		Friend friend = DBManagerFriend.getInstance().getFriend(account);
		if (friend == null) {
			MToast.getInstance().showError(getString(R.string.not_friend_tip));
			return;
		}
		JumpHelper.toInfo(this, false, 1, friend.getRelation(),
				account);
	}

	@Override
	public void setRefreshMode(int model) {
		if (momentWeb != null) {
			// 1: refresh from the root page
			if (model == 1) {
				RxBusChat.get().post(new MomentEventBean(1));
				finish();
			} else {
				momentWeb.reload();
			}
		}
	}

	@Override
	public void showLoadingView(String msg) {
		showLoadingDialog(StringUtils.isEmpty(msg) ? "" : msg);
	}

	@Override
	public void closeLoadingView() {
		dismissLoadingDialog();
	}

	@Override
	public void changeKeyboardSize(int keyboardHeight) {
		if (null == momentWeb) return;
		// Only a zero height acts, by hiding the keyboard; other heights are ignored.
		if (keyboardHeight == 0) {
			UIUtils.hideKeyboard(momentWeb);
		}
	}

	@Override
	public void finishLoad() {
		webLoadingFinish();
	}

	@Override
	public void doOnOpenDocumentViewer(String path, String displayName) {
		mPresenter.openTbsDocumentViewer(path, displayName);
	}

	@Override
	public void closeAndRefreshCircle() {
		finish();
	}

	@Override
	public void downloadVideo(String url) {
		// The storage permission must be granted before VideoDownUtils starts; on denial only a
		// toast is shown.
		PermissionHelper.checkPermissionAndInit(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.OnPermissionGrantedListener() {
			@Override
			public void onGrantDo() {
				VideoDownUtils.start(MomentActivity.this, url);
			}

			@Override
			public void onDenied() {
				MToast.getInstance().showToast("用户拒绝了存储权限");
			}
		});
	}

	/**
	 * Shared by finishLoad() and onDestroy(), so the loading dialog is dismissed in both cases.
	 */
	private void webLoadingFinish() {
		dismissLoadingDialog();
	}
}
