/*
 * Subclasses the Tencent X5 WebView so each instance carries page-level UI state next to its
 * content. That state covers the title, the menu items, the toolbar and back flags, a reload URL
 * and the customer-service settings. Only the single-argument constructor stores the context and
 * runs init. Instances built through the AttributeSet constructors keep the SDK's default settings
 * and a null context. getTitle is overridden to return the stored title, and fitSystemWindows
 * removes the top inset before passing the insets on.
 */
package com.gt.magicbox.app.webview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.gt.magicbox.bean.AppMoreMenuItemBean;
import com.gt.magicbox.csd.bean.ConfigAvatar;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

public class GlobalWebView extends WebView {

	private boolean isShowBack = false;
	private String title = "";
	private List<AppMoreMenuItemBean> menuData;
	private boolean isShowToolbar = true;
	private String reloadUrl = "";
	/**
	 * Set only by the single-argument constructor; init depends on it being non-null.
	 */
	private Context context;
	/** The customer-service page's agent settings (online state) and which input panel it shows (0 none, 1-3). */
	private ConfigAvatar configAvatar;
	private int showKeyBord;

	public GlobalWebView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public GlobalWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GlobalWebView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}

	public GlobalWebView(Context context, AttributeSet attrs, int style, int styleRes) {
		super(context, attrs, style);
	}

	/**
	 * Returns the value given to setTitle, which starts as an empty string, instead of the loaded
	 * page's document title.
	 */
	@Override
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<AppMoreMenuItemBean> getMenuData() {
		return menuData;
	}

	public void setMenuData(List<AppMoreMenuItemBean> menuData) {
		this.menuData = menuData;
	}

	public boolean isShowToolbar() {
		return isShowToolbar;
	}

	public void setShowToolbar(boolean showToolbar) {
		isShowToolbar = showToolbar;
	}

	public String getReloadUrl() {
		return reloadUrl;
	}

	public void setReloadUrl(String reloadUrl) {
		this.reloadUrl = reloadUrl;
	}

	/**
	 * Called only from the single-argument constructor, after context is assigned.
	 */
	private void init() {
		WebSettings webSettings = getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setGeolocationEnabled(true);
		// Long.MAX_VALUE leaves the app cache effectively unbounded.
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		// Mode 0 is Context.MODE_PRIVATE. getDir creates the directory if it does not exist.
		webSettings.setAppCachePath(context.getDir("appcache", 0).getPath());
		webSettings.setDatabasePath(context.getDir("databases", 0).getPath());
		webSettings.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());
		System.currentTimeMillis();
		// createInstance must run before getInstance, or getInstance has no manager to return.
		CookieSyncManager.createInstance(context);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	protected boolean fitSystemWindows(Rect insets) {
		// Changes the caller's Rect in place, so the view gets no top padding for the status bar.
		insets.top = 0;
		return super.fitSystemWindows(insets);
	}

	public ConfigAvatar getConfigAvatar() {
		return configAvatar;
	}

	public void setConfigAvatar(ConfigAvatar configAvatar) {
		this.configAvatar = configAvatar;
	}

	public int getShowKeyBord() {
		return showKeyBord;
	}

	public void setShowKeyBord(int showKeyBord) {
		this.showKeyBord = showKeyBord;
	}

	public boolean isShowBack() {
		return isShowBack;
	}

	public void setShowBack(boolean showBack) {
		isShowBack = showBack;
	}
	//滚动到底部
	public void scrollToBottom(){
		// Scrolls vertically to the full content height. For example, a scroll range of 3000 gives
		// scrollTo(0, 3000).
		this.scrollTo(0, this.computeVerticalScrollRange());
	}
}
