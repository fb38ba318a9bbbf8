/*
 * Defines the two roles of the v2 login screen. The presenter takes user actions: password login,
 * WeChat callback codes, account binding, role authentication and input checks. It reports each
 * outcome back through the view. The view shows loading and failure, offers multi-account or
 * sub-account choices, asks for phone binding and receives the shop query result.
 */
package com.gt.magicbox.login.v2;

import android.content.Context;

import com.gt.magicbox.base.BaseNetworkView;
import com.gt.magicbox.base.BasePresenter;
import com.gt.magicbox.bean.MultiAccountBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.login.ThirdLoginAccountBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface LoginContract {

    /**
     * Callbacks the presenter drives on the hosting screen. The host also supplies a Context and
     * accepts Disposables from the presenter's subscriptions.
     */
    interface View extends BaseNetworkView<Presenter> {

        /**显示服务开启状态**/
        void setServiceExperience(boolean isService);

        void showLoadingDialog(String msg);

        void dismissLoadDialog();

        /**
         * The flag selects between a dialog and a non-dialog way of showing the offline state.
         */
        void showNetworkDisabled(boolean isDialog);

        /**记住用户名**/
        void showSaveUserName(String saveUsername);

        /** 选择子账号弹框 **/
        void showListDialog(List<String> shopList);

        /** 绑定手机 **/
        void showBind();

        /** 展示OpenId对应的名称 **/
        void chooseAccount(String openId, List<ThirdLoginAccountBean> list);

        /** 输入不合法，提示用户 **/
        void showInputInvalid(String message);

        /** 登录成功 **/
        void showLoginSuccess();

        /**多账号弹框**/
        void openMultiAccountView(MultiAccountBean multiAccountBean);

        /**跳去手机认证**/
        void startBindPhone(String loginName);

        /**加密SP失败**/
        void showKeyStoreFail();

        /**
         * Counterpart of showLoginSuccess for a failed attempt.
         */
        void showLoginFail();

        /**查询门店成功**/
        void queryShopSuccess(List<ShopInfoBean.ShopsEntity> shopInfoList);

        Context getContext();

        /**
         * Hands a subscription to the view to hold.
         */
        void addDisposable(Disposable autoDispose);

        void showVersion(String version);
    }


    /**
     * Holds the SMS and experience flags set through its setters and runs the login flows. The two
     * check methods return booleans, so input can be tested before startLogin is called.
     */
    interface Presenter extends BasePresenter {
        /** 设置是否启用短信验证码登录 **/
        void setIsUseSms(boolean isUseSms);
        /** 设置是否是体验 **/
        void setIsExperience(boolean isExperience);
        /** 注册网络监听 **/
        void listenNetWork();
        /** 角色认证 **/
        void doOnAuthLogin(String accId, String loginName);
        /** 微信回调 **/
        void doOnWeChatCallBack(String code);

        /**
         * 开始登陆走流程
         * @param loginName     登录名
         * @param loginPassword     登录密码
         */
        void startLogin(String loginName,  String loginPassword);
        /** 绑定的代理，是否直接绑定用户登录 **/
        void confirmBind(boolean isAddOpenId, String openId, String unique);
        /**
         * 检查密码是否合法
         * @param loginPassword  登陆密码
         * @return  密码是否合法
         */
        boolean checkPasswordValid(String loginPassword);

        /**检查用户名是否合法**/
        boolean checkUserNameValid(String loginName);
    }
}
