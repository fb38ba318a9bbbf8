/*
 * Bridge object for exposing app actions to a WebView's JavaScript. Each @JavascriptInterface
 * method can be called by page scripts and forwards its arguments to the matching JsCallListener
 * method. WebView runs these calls on a background thread, so every method posts its work to a
 * Handler on the main looper, letting the listener touch views. Each call therefore returns to
 * JavaScript before the listener runs. With a null listener, each call does nothing beyond any
 * logging.
 */
package cn.quaviro.dfchatlib.ui.activity.moment;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import cn.quaviro.dfchatlib.util.LogUtils;

/**
 * 描述：与js交互的方法
 */

public class AndroidInterface {
    /**
     * Receiver of every forwarded call; it is read only inside runnables running on the main
     * thread.
     */
    private AndroidInterface.JsCallListener listener;
    /**
     * Bound to the main looper in the constructor, so the bridge can be built on any thread and
     * still deliver on the UI thread.
     */
    private Handler deliver;

    /**
     * Implemented by the hosting screen; each callback runs on the main thread, in the order
     * JavaScript made the calls, because all of them pass through one Handler queue.
     */
    public interface JsCallListener {
        /**
         * js设置标题
         *
         * @param title
         */
        void jsTitle(String title);

        /**
         * js设置标题右侧文字
         *
         * @param title
         */
        void jsTitleRight(String title);

        /**
         * 关闭当前页面
         */
        void closeWebview();

        /**
         * 刷新
         *
         * @param s
         */
        void refresh(String s);

        /**
         * 显示图片
         *
         * @param url
         */
        void showMomentImage(String url);

        /**
         * 显示图片，图片多张
         *
         * @param index 默认显示的图片下标（0,1,2,3,...)
         * @param json  图片json数组
         */
        void showMomentImageJson(int index, String json);


        /**
         * 播放视频
         *
         * @param url
         */
        void playVideo(String url);

        /**
         * 获取当前位置
         */
        void getLocation();

        /**
         * 上传文件
         *
         * @param s 限制的文件类型
         *
         */
        void appUploadFile(String s);


        /**
         * 多文件上传(单图片,视频上传)
         *
         * @param json json数组
         *
         */
        void multiUploadMedia(String json);


        /**
         * 进入用户信息
         *
         * @param account 用户帐号
         *
         */
        void goToPersonDetail(String account);


        /**
         * 设置刷新模式
         *
         * @param model 刷新模式
         *
         */
        void setRefreshMode(int model);

        /**
         * 显示加载View
         *
         * @param url
         */
        void showLoadingView(String url);

        /**
         * Receives the action integer from the page's changeKeyboardSize call, unchanged.
         */
        void changeKeyboardSize(int action);

        /**
         * Invoked when the page calls finishLoad; carries no data.
         */
        void finishLoad();
    }

    public AndroidInterface(JsCallListener listener) {
        this.listener = listener;
        deliver = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public void setTitleText(final String s) {
        // Parameters are final so the posted runnable can capture them; the title string reaches
        // the listener unchanged, and the log line is written on the main thread.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("AndroidInterface setTitleText = " + s);
                if (listener != null) {
                    listener.jsTitle(s);
                }
            }
        });
    }

    /**
     * Same hand-off as setTitleText, for the text shown at the right of the title.
     */
    @JavascriptInterface
    public void setTitleRightText(final String s) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("AndroidInterface setTitleRightText = " + s);
                if (listener != null) {
                    listener.jsTitleRight(s);
                }
            }
        });
    }

    @JavascriptInterface
    public void closeWebview() {
        // Logged on the JavaScript thread before posting, unlike setTitleText, which logs inside
        // the runnable.
        LogUtils.i("closeWebview");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.closeWebview();
                }
            }
        });
    }

    /**
     * Forwards the string as given and writes no log.
     */
    @JavascriptInterface
    public void refresh(final String s) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.refresh(s);
                }
            }
        });
    }


    @JavascriptInterface
    public void showMomentImage(final String url) {
        LogUtils.i("showMomentImage url = " + url);
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showMomentImage(url);
                }
            }
        });
    }

    /**
     * index picks the first image to show from the array in json, counting from 0; neither value
     * is checked here.
     */
    @JavascriptInterface
    public void showMomentImageJson(final int index, final String json) {
        LogUtils.i("showMomentImageJson json = " + json);
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showMomentImageJson(index, json);
                }
            }
        });
    }


    @JavascriptInterface
    public void playVideo(final String url) {
        LogUtils.i("showMomentImageJson json = " + url);
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.playVideo(url);
                }
            }
        });
    }

    @JavascriptInterface
    public void getLocation() {
        // Nothing is returned to JavaScript here; the bridge only notifies the listener.
        LogUtils.i("getLocation");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.getLocation();
                }
            }
        });
    }

    /**
     * 调用app上传文件
     *
     * @param s 限制的文件类型
     */
    @JavascriptInterface
    public void appUploadFile(final String s) {
        // s carries the allowed file types and is passed through without being parsed.
        LogUtils.i("appUploadFile = " + s);
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.appUploadFile(s);
                }
            }
        });
    }

    /**
     * 多文件上传(单图片,视频上传)
     *
     * @param json json数组
     */
    @JavascriptInterface
    public void multiUploadMedia(final String json) {
        // The JSON array is passed on as raw text; the listener does any parsing.
        LogUtils.i("multiUploadMedia json = " + json);
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.multiUploadMedia(json);
                }
            }
        });
    }

    /**
     * 跳转到别人信息页面
     *
     * @param account 帐号
     */
    @JavascriptInterface
    public void goToPersonDetail(final String account) {
        LogUtils.i("goToPersonDetail");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.goToPersonDetail(account);
                }
            }
        });
    }

    /**
     * 设置刷新模式
     *
     * @param model 刷新模式
     */
    @JavascriptInterface
    public void setRefreshMode(final int model) {
        // model is forwarded as an int with no range check; the log line does not include its
        // value.
        LogUtils.i("setRefreshMode");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.setRefreshMode(model);
                }
            }
        });
    }

    /**
     * 显示加载view
     *
     * @param title
     */
    @JavascriptInterface
    public void showLoadingView(final String title) {
        // The title argument becomes the listener's url parameter, unchanged.
        LogUtils.i("showLoadingView");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showLoadingView(title);
                }
            }
        });
    }




    @JavascriptInterface
    public void changeKeyboardSize(final int action){
        // action is forwarded as given; what each value means is up to the listener.
        LogUtils.d("bingo-->>changeKeyboardSize :" + action);
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.changeKeyboardSize(action);
                }
            }
        });
    }

    @JavascriptInterface
    public void finishLoad(){
        // Only signals the listener; the page passes no data with this call.
        LogUtils.d("bingo-->>finishLoad");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.finishLoad();
                }
            }
        });
    }
}
