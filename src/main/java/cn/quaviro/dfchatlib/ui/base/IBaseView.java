/*
 * Contract for views that can show and hide a loading indicator with a message.
 */
package cn.quaviro.dfchatlib.ui.base;

/**
 * 基础View接口
 *
 */
public interface IBaseView {

    void showLoading(String msg);

    void dismissLoading();
}
