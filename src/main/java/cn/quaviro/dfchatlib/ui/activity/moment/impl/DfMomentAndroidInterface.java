/*
 * Lets a web page shown in a WebView call into the app's moment screen through methods exposed
 * with JavascriptInterface. Most methods log the call, wrap it in a Runnable and post it to a
 * Handler on the main looper. That Runnable then passes the arguments unchanged to the
 * DfMomentJsCallListener given at construction, so the UI work runs on the UI thread. The rest act
 * at once on the calling thread. They read the token, copy text to the clipboard, open a moment
 * page, update the unread moment count and post a change event, or store, read and delete values
 * through SpChat. openMapNavigation is the one posted call that uses the stored Context instead of
 * the listener.
 */
package cn.quaviro.dfchatlib.ui.activity.moment.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.notice.DfChatEventBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.gt.baselib.widget.popup.BaseMapNavigationPopup;

/**
 * 朋友圈网页调用的 js 接口，回调转到主线程
 */
public class DfMomentAndroidInterface
{
    /**
     * Receives every posted page call. It is set only in the constructor. Each posted Runnable
     * checks it for null when it runs, so a null listener turns those calls into no-ops.
     */
    private DfMomentJsCallListener listener;
    /**
     * Used only by openMapNavigation, which shows the navigation popup against it.
     */
    private Context mContext;
    /**
     * Bound to the main looper because WebView invokes JavascriptInterface methods on its own
     * background thread, not the UI thread. Posting here moves the listener calls onto the UI
     * thread, in the order they were posted.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    public DfMomentAndroidInterface(Context context, DfMomentJsCallListener listener)
    {
        this.mContext = context;
        this.listener = listener;
    }

    @JavascriptInterface
    public void setTitleText(final String title)
    {
        // The arguments are captured as final locals so the Runnable can still read them after
        // this method has returned to the page.
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                LogUtils.i("AndroidInterface setTitleText = " + title);
                if (listener != null)
                {
                    listener.jsTitle(title);
                }
            }
        });
    }

    @JavascriptInterface
    public void setTitleRightText(final String json)
    {
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                LogUtils.i("AndroidInterface setTitleRightText = " + json);
                if (listener != null)
                {
                    // The JSON string is passed through unparsed; its format is left to the
                    // listener.
                    listener.jsTitleRight(json);
                }
            }
        });
    }

    /**
     * 关闭
     */
    @JavascriptInterface
    public void closeWebview()
    {
        LogUtils.i("closeWebview");
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.closeWebview();
                }
            }
        });
    }

    /**
     * 调用刷新方法
     */
    @JavascriptInterface
    public void refresh(final String url)
    {
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.refresh(url);
                }
            }
        });
    }

    /**
     * 图片浏览
     */
    @JavascriptInterface
    public void showMomentImage(final String url)
    {
        LogUtils.i("showMomentImage url = " + url);
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.showMomentImage(url);
                }
            }
        });
    }

    @JavascriptInterface
    public void showMomentImageJson(final int index, final String json)
    {
        LogUtils.i("showMomentImageJson json = " + json);
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    // The index and json are forwarded as received; neither is range-checked nor
                    // parsed here.
                    listener.showMomentImageJson(index, json);
                }
            }
        });
    }

    @JavascriptInterface
    public void playVideo(final String url)
    {
        LogUtils.i("showMomentImageJson json = " + url);
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.playVideo(url);
                }
            }
        });
    }

    /**
     * 获取位置信息
     */
    @JavascriptInterface
    public void getLocation()
    {
        LogUtils.i("getLocation");
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.getLocation();
                }
            }
        });
    }

    /**
     * 上传文件
     */
    @JavascriptInterface
    public void appUploadFile(final String limitFileTypes)
    {
        LogUtils.i("appUploadFile = " + limitFileTypes);
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.appUploadFile(limitFileTypes);
                }
            }
        });
    }

    /**
     * 上传多个媒体文件
     */
    @JavascriptInterface
    public void multiUploadMedia(final String json)
    {
        LogUtils.i("multiUploadMedia json = " + json);
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.multiUploadMedia(json);
                }
            }
        });
    }

    /**
     * 跳转用户详情页
     */
    @JavascriptInterface
    public void goToPersonDetail(final String account)
    {
        LogUtils.i("goToPersonDetail");
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.goToPersonDetail(account);
                }
            }
        });
    }

    /**
     * 设置刷新模式
     */
    @JavascriptInterface
    public void setRefreshMode(final int mode)
    {
        LogUtils.i("setRefreshMode");
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.setRefreshMode(mode);
                }
            }
        });
    }

    @JavascriptInterface
    public void showLoadingView(final String tip)
    {
        LogUtils.i("showLoadingView");
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.showLoadingView(tip);
                }
            }
        });
    }

    @JavascriptInterface
    public void closeLoadingView()
    {
        LogUtils.i("closeLoadingView");
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.closeLoadingView();
                }
            }
        });
    }

    @JavascriptInterface
    public void changeKeyboardSize(final int action)
    {
        LogUtils.d("bingo-->>changeKeyboardSize :" + action);
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.changeKeyboardSize(action);
                }
            }
        });
    }

    @JavascriptInterface
    public void finishLoad()
    {
        LogUtils.d("bingo-->>finishLoad");
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.finishLoad();
                }
            }
        });
    }

    /**
     * 获取 token
     *
     * @return token 返回
     */
    @JavascriptInterface
    public String getToken()
    {
        // Runs synchronously on the bridge thread because the page needs the return value. It is
        // not posted, so the page gets whatever SpChat holds at the moment of the call.
        return SpChat.getToken();
    }

    /**
     * 设置粘贴 copy
     */
    @JavascriptInterface
    public void setPasteboard(final String text)
    {
        // Null or empty text is ignored, leaving the clipboard unchanged. Copying uses the
        // application context, so it does not depend on mContext or the listener.
        if (!TextUtils.isEmpty(text))
        {
            StringUtils.copyText(DfChatLibApp.getInstance().getAppContext(), text);
        }
    }

    /**
     * 跳转到朋友圈相关页面
     */
    @JavascriptInterface
    public void jumpToUrl(final String url)
    {
        // Null or empty URLs are dropped. Otherwise the jump starts directly from the bridge
        // thread with the application context, not through the listener.
        if (!TextUtils.isEmpty(url))
        {
            JumpHelper.toDfChatMoment(DfChatLibApp.getInstance().getAppContext(), url);
        }
    }

    /**
     * 是否显示朋友圈 new 标志
     */
    @JavascriptInterface
    public void showCircleRed(int flag)
    {
        LogUtils.d("showCircleRed = " + flag);
        // Flag 1 adds one to the stored unread count; any other value, such as 0 or 2, clears it.
        // Example: a stored count of 2 becomes 3 for flag 1 and 0 for flag 0.
        if (flag == 1)
        {
            SpChat.setMomentUnreadCount(SpChat.getMomentUnreadCount() + 1);
        }
        else
        {
            SpChat.setMomentUnreadCount(0);
        }
        // Posted on every call, whether the count grew or was cleared, so subscribers learn of the
        // change either way.
        RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_MOMENT_CHANGE));
    }

    /**
     * 打开文档
     */
    @JavascriptInterface
    public void openDocumentViewer(final String fileName, final String fileUrl)
    {
        LogUtils.d("openDocumentViewer fileName = " + fileName + " ,fileUrl = " + fileUrl);
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.doOnOpenDocumentViewer(fileName, fileUrl);
                }
            }
        });
    }

    /**
     * 地图导航
     */
    @JavascriptInterface
    public void openMapNavigation(final String address, final double lat, final double lng)
    {
        // With a null context the call is dropped without any feedback to the page.
        if (deliver != null && mContext != null)
        {
            deliver.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // A new popup instance is created for each call, on the main thread.
                    new BaseMapNavigationPopup().show(mContext, address, lat, lng);
                }
            });
        }
    }

    @JavascriptInterface
    public void closeAndRefreshCircle()
    {
        if (deliver != null)
        {
            deliver.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (listener != null)
                    {
                        listener.closeAndRefreshCircle();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void downloadVideo(final String url)
    {
        if (deliver != null)
        {
            deliver.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (listener != null)
                    {
                        listener.downloadVideo(url);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void setValue(String key, String value)
    {
        // setValue, getValue and deleteValue pass the page's key strings to SpChat unchanged and
        // run on the bridge thread. getValue returns its result straight to the page.
        SpChat.setValue(key, value);
    }

    @JavascriptInterface
    public String getValue(String key)
    {
        return SpChat.getValue(key);
    }

    @JavascriptInterface
    public void deleteValue(String key)
    {
        SpChat.deleteValue(key);
    }

}
