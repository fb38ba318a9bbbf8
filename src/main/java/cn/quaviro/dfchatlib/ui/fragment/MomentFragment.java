/*
 * Shows the moments feed as a web page inside a DfWebView and registers a JavaScript bridge, so
 * the page's script calls back into this fragment's DfMomentJsCallListener methods. The first time
 * the fragment becomes visible it loads the index URL built with the stored token. Later visits
 * ask the page to run its own handleRefresh function instead. Bus events and bridge calls trigger
 * reloads, image viewers, video playback and profile jumps. Links the page opens in a new window
 * are caught by a child WebView and sent to a separate moment screen, unless they match the stored
 * index URL.
 */
package cn.quaviro.dfchatlib.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatWebUrl;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.notice.MomentEventBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.VideoPlayActivity;
import cn.quaviro.dfchatlib.ui.activity.moment.impl.DfMomentAndroidInterface;
import cn.quaviro.dfchatlib.ui.activity.moment.impl.DfMomentJsCallListener;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.presenter.MomentFgPresenter;
import cn.quaviro.dfchatlib.ui.view.IMomentFgView;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.UIUtils;
import cn.quaviro.dfchatlib.util.VideoDownUtils;
import cn.quaviro.dfchatlib.widget.DfWebView;
import cn.quaviro.dfchatlib.widget.pop.CustomImageViewerPopup;

import com.alibaba.fastjson.JSON;
import com.gt.baselib.utils.PermissionHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MomentFragment extends BaseFragment<IMomentFgView, MomentFgPresenter> implements IMomentFgView, DfMomentJsCallListener {

    /**
     * True until the first onVisible; onDestroyView sets it back to true so a recreated view takes
     * the first-load path again.
     */
    private boolean isFirstInitData = true;
    /**
     * Set by the progress callback once a page reaches 100 percent, so onVisible's first-time path
     * skips loading the index when a page has already finished.
     */
    private boolean isLoadingMomentDataSuccess = false;

    private ImageView momentIv;
    private DfWebView momentWeb;
    private ProgressBar chatMomentWebPb;

    /**
     * Kept so the child window's URL check can tell the index page apart from other links.
     */
    private String mainMomentUrl;

    /**
     * Held so initListener does not subscribe twice and onDestroyView can dispose it.
     */
    private Disposable momentEventObservable;


    public static MomentFragment newInstance() {
        Bundle args = new Bundle();
        MomentFragment fragment = new MomentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MomentFgPresenter createPresenter() {
        return new MomentFgPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_moment;
    }

    @Override
    public void initView(View v) {
        super.initView(v);

        this.momentIv = v.findViewById(R.id.moment_root_iv);
        this.momentWeb = v.findViewById(R.id.moment_web);
        this.chatMomentWebPb = v.findViewById(R.id.chat_moment_web_pb);

        // The bridge receives this fragment as its listener, and page scripts reach it under the
        // name "dfAndroidApp".
        momentWeb.addJavascriptInterface(new DfMomentAndroidInterface(getContext(), this), "dfAndroidApp");

        // 需要webChromeClient
        momentWeb.setWebChromeClient(mWebChromeClient);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initListener() {
        super.initListener();

        // A new subscription is made only when none exists or the old one was disposed, so
        // repeated initListener calls do not stack reload handlers.
        if (momentEventObservable == null || momentEventObservable.isDisposed()){
            momentEventObservable = RxBusChat.get().toObservable(MomentEventBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MomentEventBean>() {
                        @Override
                        public void accept(MomentEventBean moment) {
                            // Events are dropped when isUiNotNull reports false or the event is
                            // null; only event code 1 leads to a reload, and any other code is
                            // ignored.
                            if (!isUiNotNull() || moment == null){
                                return;
                            }
                            if (moment.getEvent() == 1){
                                reload();
                            }
                        }
                    });
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // On the first visibility the index loads only if nothing has finished loading yet; every
        // later visibility calls the page's handleRefresh script rather than reloading. The
        // presenter is asked for menu permissions on every visibility either way.
        if (isFirstInitData){
            isFirstInitData = false;
            if (!isLoadingMomentDataSuccess){
                loginInterfaceSuccess();
            }
        } else {
            momentWeb.loadUrl("javascript:handleRefresh()");
        }
        mPresenter.getBusMenusPermission();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    public void loadUrl(String url) {
        // A detached fragment has no activity, and nothing is loaded then.
        if (getActivity() == null) return;
        if (momentWeb != null) {
            momentWeb.loadUrl(url);
        }
    }

    public void loginInterfaceSuccess() {
        if (momentWeb != null) {
            // The URL is derived from the context and the saved token, and is stored before
            // loading because the child window's link check compares against it.
            this.mainMomentUrl = ChatWebUrl.momentIndex(this.getContext(), SpChat.getToken());
            LogUtils.d(mainMomentUrl);
            momentWeb.loadUrl(mainMomentUrl);
        }
    }

    @Override
    public void onResume() {
        // The WebView is resumed and paused alongside the fragment so it follows the fragment's
        // lifecycle.
        if (momentWeb != null) {
            momentWeb.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (momentWeb != null){
            momentWeb.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Both flags are reset here and the subscription is disposed, so a new view starts again
        // from the first-load path and does not keep receiving bus events.
        if (momentWeb != null) {
            momentWeb.destroy();
        }
        isFirstInitData = true;
        isLoadingMomentDataSuccess = false;
        if (momentEventObservable != null){
            momentEventObservable.dispose();
        }
        dismissLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void refresh(String orderUrl){
        if (momentWeb != null) {
            // An empty orderUrl reloads the current page; anything else navigates the WebView to
            // that URL.
            if (StringUtils.isEmpty(orderUrl)){
                momentWeb.reload();
            } else {
                momentWeb.loadUrl(orderUrl);
            }
        }
    }

    @Override
    public void showMomentImage(String url) {
        if (StringUtils.isEmpty(url)) return;
        // momentIv serves as the anchor view for the single-image popup.
        CustomImageViewerPopup.showSingleView(getContext(), url, momentIv);

    }

    @Override
    public void showMomentImageJson(int position, String imgUrl) {
        if (StringUtils.isEmpty(imgUrl))
            return;
        // imgUrl carries a JSON array of image entries, which showList parses.
        showList(position, imgUrl);
    }

    @Override
    public void playVideo(String url) {
        // The player screen reads the address from the "video_url" extra.
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        intent.putExtra("video_url", url);
        startActivity(intent);
    }

    @Override
    public void goToPersonDetail(String account) {
        if (StringUtils.isEmpty(account)) {
            MToast.getInstance().showError("account为空~");
            return;
        }
        // Only accounts found in the local friend table open a profile; unknown accounts show the
        // not-friend message and go nowhere.
        Friend obj = DBManagerFriend.getInstance().getFriend(account);
        if (obj == null) {
            MToast.getInstance().showError(getString(R.string.not_friend_tip));
            return;
        }
        JumpHelper.toInfo(getContext(), false, 1, obj.getRelation(), account);
    }

    @Override
    public void setRefreshMode(int i) {
        reload();
    }

    private void reload() {
        LogUtils.d("reload moment");
        if (momentWeb != null){
            momentWeb.reload();
        }
    }


    @Override
    public void showLoadingView(String msg) {
        // A null or empty message is passed as an empty string.
        showLoadingDialog(StringUtils.isEmpty(msg) ? "" : msg);
    }

    @Override
    public void closeLoadingView() {
        dismissLoadingDialog();
    }

    @Override
    public void changeKeyboardSize(int size) {
        // 如果系统键盘消失 收起所有输入键盘
        if (momentWeb == null){
            return;
        }
        // A size of 0 hides the keyboard that is attached to the WebView; other sizes change
        // nothing.
        if (size == 0) {
            UIUtils.hideKeyboard(momentWeb);
        }
    }

    @Override
    public void finishLoad() {
        dismissLoadingDialog();
    }

    @Override
    public void doOnOpenDocumentViewer(String url, String fileName) {
        // Opening the document is left to the presenter.
        mPresenter.openTbsDocumentViewer(url, fileName);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void jsTitle(String title) {

    }

    @Override
    public void jsTitleRight(String title) {

    }

    @Override
    public void appUploadFile(String json) {

    }

    @Override
    public void getLocation() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void closeWebview() {

    }

    @Override
    public void multiUploadMedia(String json) {

    }

    @Override
    public void closeAndRefreshCircle() {

    }


    @Override
    public void downloadVideo(String videoUrl) {
        // The download starts only once storage permission is granted; if it is denied, a toast is
        // shown and nothing is downloaded.
        PermissionHelper.checkPermissionAndInit(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE",
                new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onGrantDo() {
                        VideoDownUtils.start(getContext(), videoUrl);
                    }
                    @Override
                    public void onDenied() {
                        MToast.getInstance().showToast("用户拒绝了存储权限");
                    }
                });
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            LogUtils.d("onCreateWindow isDialog = " + isDialog);
            if (view == null){
                LogUtils.e("onCreateWindow is null");
                return false;
            }
            WebView childWebView = new WebView(view.getContext());
            childWebView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtils.d("onCreateWindow is shouldOverrideUrlLoading url = " + url);

                    if (url == null){
                        return true;
                    }
                    // 非主页url 新开页面加载
                    if (!url.equals(mainMomentUrl)){
                        JumpHelper.toDfChatMoment(getContext(), url);
                        return true;
                    }
                    return true;
                }
            });
            // The engine passes a WebViewTransport in resultMsg.obj; setting the child on it and
            // sending the message hands the child back as the new window.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(childWebView);
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the page counts as loaded and the bar is hidden; any lower value shows the
            // bar again if it was hidden and sets it, so a value of 40 shows the bar at 40.
            if (newProgress == 100) {
                isLoadingMomentDataSuccess = true;
                chatMomentWebPb.setVisibility(View.GONE);
            } else {
                if (chatMomentWebPb.getVisibility() == View.GONE) {
                    chatMomentWebPb.setVisibility(View.VISIBLE);
                }
                chatMomentWebPb.setProgress(newProgress);
            }
        }
    };

    private void showList(int imgIndex, String imgUrl) {
        try{
            // The string is parsed as a JSON array, so a two-image array with imgIndex 1 opens the
            // viewer at the second image. Parse errors are caught and logged, and no viewer is
            // shown.
            List<Object> urlList = JSON.parseArray(imgUrl, Object.class);
            if (urlList == null){
                return;
            }
            LogUtils.i("size = " + urlList.size());
            for (int i=0; i<urlList.size(); i++){
                LogUtils.i("list = " + urlList.get(i));
            }
            CustomImageViewerPopup.showPopView(getContext(), urlList, momentIv, imgIndex);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

}
