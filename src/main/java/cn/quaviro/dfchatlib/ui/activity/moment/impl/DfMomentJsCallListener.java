/*
 * Callbacks that DfMomentAndroidInterface forwards from the web page, each invoked on the main
 * thread with the page's arguments unchanged. String parameters named json are raw text, and any
 * parsing is up to the implementation.
 */
package cn.quaviro.dfchatlib.ui.activity.moment.impl;

public interface DfMomentJsCallListener
{
    void jsTitle(String title);

    void jsTitleRight(String json);

    //关闭
    void closeWebview();

    //刷新
    void refresh(String url);

    //点击图片浏览
    void showMomentImage(String url);

    //点击图片浏览 多张图片
    void showMomentImageJson(int index, String json);

    //播放视频
    void playVideo(String url);

    //获取位置信息
    void getLocation();

    //上传文件
    void appUploadFile(String limitFileTypes);

    //上传多个媒体文件
    void multiUploadMedia(String json);

    //跳转用户信息
    void goToPersonDetail(String account);

    //设置刷新方式
    void setRefreshMode(int mode);

    //显示 loading
    void showLoadingView(String tip);

    //关闭 loading
    void closeLoadingView();

    void changeKeyboardSize(int action);

    void finishLoad();

    /**
     * Receives the file name and URL from openDocumentViewer exactly as the page sent them.
     */
    void doOnOpenDocumentViewer(String fileName, String fileUrl);

    void closeAndRefreshCircle();

    void downloadVideo(String url);
}
