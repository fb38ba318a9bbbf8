/*
 * Runs the chat home screen's session. dfLogin logs in to the server and records the returned
 * profile in SpChat on a background thread. It then decides whether to refetch the enterprise
 * contact directory before it creates the MiMC user and updates the view. The lastLogin and
 * isLoadingContactData fields link dfLogin to the contact load: a new login is refused within two
 * seconds of the last accepted attempt or while contacts are still being stored. The presenter
 * also toggles the customer-service reception state, fetches queued reception data for
 * customer-service accounts, checks the work-order permission, and hands industry-account and
 * forwarding bookkeeping to DfChatModel.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.model.ConversationListContactModel;
import cn.quaviro.dfchatlib.ui.model.DfChatModel;
import cn.quaviro.dfchatlib.ui.view.IDfChatView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.SecretKey;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.IMContacts;
import cn.quaviro.netlibrary.http.bean.IMLogin;
import cn.quaviro.netlibrary.http.bean.obtain.BusMenusObtain;
import cn.quaviro.netlibrary.http.bean.obtain.kf.ReceptionObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;
import java.util.TreeMap;

import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class DfChatPresenter extends BasePresenter<IDfChatView> {
    private DfChatModel model;
    private ConversationListContactModel contactModel;
    /**
     * True from the start of enterpriseContacts until that load settles; dfLogin returns early
     * while it is set.
     */
    private boolean isLoadingContactData = false;

    public DfChatPresenter(Context mContext) {
        super(mContext);
        model = new DfChatModel();
        contactModel = new ConversationListContactModel();
    }

    /**
     * 初始化行业消息公众号数据
     */
    public void initIndustryData() {
        // The industry account is fetched only while the stored version is 2 or lower.
        if (SpChat.getDfChatIndustryVersion() <= 2) {
            getIndustryAccount();
        }
    }

    /**
     * 登出
     */
    public void logout() {
        MiMCManager.getInstance().logout();
    }

    /**
     * Time of the last accepted login attempt in milliseconds. It starts at 0, so the first call
     * is never throttled.
     */
    private long lastLogin;

    /**
     * 登录
     */
    public void dfLogin() {
        // Calls within 2000 ms of the previous accepted attempt are dropped. For example, a second
        // tap 1.5 s later returns here without sending a request.
        if (System.currentTimeMillis() - lastLogin <= 2000) {
            LogUtils.w("login too fast .");
            return;
        }
        if (isLoadingContactData) {
            LogUtils.w("loading contact data .");
            return;
        }
        // The timestamp is set only after both guards pass, so rejected calls do not extend the
        // window.
        lastLogin = System.currentTimeMillis();
        DfChatHttpCall.getIMApiService()
                .login(SpChat.getToken(), SpChat.getEqCode())
                .compose(ResultTransformer.<IMLogin>transformer())
                .subscribe(new BaseObserver<IMLogin>() {
                    @Override
                    protected void onSuccess(IMLogin login) {
                        if (login == null) {
                            LogUtils.d("login data is empty.");
                            if (isViewAttached()) {
                                getView().getLoadView().loadError("登陆数据为空!");
                                getView().loginState(false, false);
                            }
                            return;
                        }
                        // A missing or zero auth means the account may not chat. The view is told
                        // so, and no profile is saved and no contact load or MiMC session starts.
                        if (login.getAuth() == null || login.getAuth() == 0) {
                            if (isViewAttached()) getView().setChatPermission(false);
                            return;
                        }
                        if (isViewAttached()) getView().setChatPermission(true);
                        // The profile save runs on a thread pool and is not awaited, so it may
                        // still be writing when enterpriseContacts begins.
                        doOnSaveLoginSpChatData(login);
                        enterpriseContacts(login);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.w("login onError e = " + e);
                        loginFail(e);
                    }
                });
    }

    private boolean checkLoginNeedAgainEnterpriseContacts(IMLogin login) {
        // Without MiMC login data the cached contacts are reused.
        if (login == null || login.getMimcLoginVO() == null) return false;
        String lastLoginIM = SpChat.getLastLoginIM();
        String appAccount = login.getMimcLoginVO().getAppAccount();
        // A different IM account than last time forces a refetch. If either value is null, this
        // check is skipped.
        if (appAccount != null && lastLoginIM != null && !appAccount.equals(lastLoginIM)) return true;
        long lastLoginTime = SpChat.getLastLoginTime();
        if (lastLoginTime == 0) return true; //首次登录
        // 6 * 60 * 60 * 1000 is 21,600,000 ms. A last fetch seven hours ago is outside the window
        // and triggers a reload; one five hours ago does not.
        if (lastLoginTime + 6 * 60 * 60 * 1000 < System.currentTimeMillis()) return true; //当前时间之前6小时登录过，登陆时需更新列表数据
        return false;
    }

    /**
     * 获取企业通讯录
     */
    private void enterpriseContacts(final IMLogin login) {
        // Set before the check so dfLogin refuses to run during the load. It is cleared on the
        // skip path, after the DB save finishes, when the response is not used, and on error.
        isLoadingContactData = true;
        LogUtils.e("enterpriseContacts start load data");
        //如果接口最后一次调用时间 小于最大 延迟重试时间 则不调用
        //如果上次登陆的im 账号 和本次登陆的账号不一致，则重新调用
        if (!checkLoginNeedAgainEnterpriseContacts(login)) {
            LogUtils.i("enterpriseContacts do not request cont");
            isLoadingContactData = false;
            // Passes false so the last-login time and account are not refreshed. The six-hour
            // window therefore stays measured from the last real fetch.
            loginAndLoadContactSuccess(login, false);
            return;
        }
        DfChatHttpCall.getIMApiService()
                .enterpriseContacts(SpChat.getToken())
                .compose(ResultTransformer.<IMContacts>transformer())
                .subscribe(new BaseObserver<IMContacts>() {
                    @Override
                    protected void onSuccess(IMContacts contact) {
                        // If the view has detached or the body is null, contacts are not stored
                        // and login does not continue; only the loading flag is cleared.
                        if (isViewAttached() && (contact != null && contactModel != null)) {
                            contactModel.doOnUpDataDBContacts(getCompositeDisposable(), contact, new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                    // The flag clears once the DB write finishes, before the
                                    // blacklist fetch. The success value of neither callback is
                                    // checked, so login proceeds either way.
                                    isLoadingContactData = false;
                                    LogUtils.e("enterpriseContacts finish data");
                                    contactModel.getBlacklist(new SaveCallback() {
                                        @Override
                                        public void onFinish(boolean success) {
                                            loginAndLoadContactSuccess(login, true);
                                        }
                                    });
                                }
                            });
                        } else {
                            isLoadingContactData = false;
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        isLoadingContactData = false;
                        LogUtils.e("enterpriseContacts onError e = " + e);
                        if (!isViewAttached() || contactModel == null) return;
                        HttpErrorHelper.onError(e);
                        // After an error the local friend data is deleted, and only then is the
                        // failure shown on the view.
                        contactModel.deleteAllFriendData(new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                loginFail(e);
                            }
                        });
                    }
                });
    }

    private void loginAndLoadContactSuccess(IMLogin login, boolean isSaveLogin) {
        if (!isViewAttached() || login == null) return;
        // Only a real contact fetch records the time and IM account that
        // checkLoginNeedAgainEnterpriseContacts reads on the next login.
        if (isSaveLogin) {
            SpChat.setLastLoginTime(System.currentTimeMillis());
            if (login.getMimcLoginVO() != null) {
                SpChat.setLastLoginIM(login.getMimcLoginVO().getAppAccount());
            }
        }
        MiMCManager.getInstance().newMIMCUser(login);
        // The view is checked again because the MiMC setup above runs in between.
        if (isViewAttached()) {
            getView().getLoadView().loadingSuccess();
            getView().loginState(true, login.getKeFu() == 1);
            getView().setReceptionState(login.getReceptionStatus() == 1);
        }
        // keFu == 1 marks a customer-service account, and only those fetch queued and passed-on
        // reception data.
        receptionLineUpPassOn(login.getKeFu() == 1);
    }

    private void loginFail(Throwable e) {
        if (!isViewAttached()) return;
        HttpErrorHelper.onError(e);
        getView().getLoadView().loadError("登陆异常,请检查网络设置");
        getView().loginState(false, false);
    }

    private void doOnSaveLoginSpChatData(final IMLogin login) {
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // The unread moment count is reset to 0 on every successful login.
                SpChat.setMomentUnreadCount(0);
                SpChat.setH5RepoUrl(login.getRepoUrl());
                SpChat.setH5WordUrl(login.getWorkUrl());
                SpChat.setKeFu(login.getKeFu() == 1);
                if (login.getBusUser() != null) {
                    SpChat.setAccountName(StringUtils.disPlay(login.getBusUser().getName(), login.getBusUser().getRealName()));
                    SpChat.setAccountIndustryId(login.getBusUser().getIndustryId());
                    // The stored head image is replaced only by a non-empty URL, so an empty value
                    // keeps the previous one.
                    if (!StringUtils.isEmpty(login.getBusUser().getHeadUrl())) {
                        SpChat.setAccountHeadUrl(login.getBusUser().getHeadUrl());
                    }
                }
                if (login.getMimcLoginVO() != null) {
                    SpChat.setImAppAccount(login.getMimcLoginVO().getAppAccount());
                }
            }
        });
    }

    private void receptionLineUpPassOn(boolean isKFReception) {
        if (!isKFReception) return;
        DfChatHttpCall.getIMApiService()
                .getKFReceptionLineUpPassOn(SpChat.getToken())
                .compose(ResultTransformer.<ReceptionObtain>transformer())
                .subscribe(new BaseObserver<ReceptionObtain>() {
                    @Override
                    protected void onSuccess(ReceptionObtain receptionObtain) {
                        if (isViewAttached()) getView().onReceptionData(receptionObtain);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getKFReceptionLineUpPassOn onError e = " + e);
                    }
                });
    }

    /**
     * 本地账号不存的话，再去服务器请求并入库
     */
    private void getIndustryAccount() {
        // Does nothing when model is null; the constructor always creates it.
        if (model != null) model.getOrSaveIndustryAccount();
    }

    /**
     * 转发消息可选消息记录保存
     */
    public void messageForwardingSave() {
        if (model != null) model.messageForwardingSave();
    }

    /**
     * 设为接待
     */
    public void receptionStatus(final int receptionStatus) {
        // The view is updated only after the server accepts the change, and it receives true only
        // when receptionStatus is 1.
        getView().showLoading("切换状态中");
        DfChatHttpCall.getIMApiService()
                .receptionStatus(SpChat.getToken(), receptionStatus)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseBean) {
                        if (!isViewAttached()) return;
                        getView().dismissLoading();
                        getView().setReceptionState(receptionStatus == 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getView().dismissLoading();
                        HttpErrorHelper.onError(e);
                    }
                });
    }

    /**
     * 请求工单权限
     */
    public void getBusMenusPermission() {
        // TreeMap keeps keys sorted, so the signature is computed over a fixed order (busId, then
        // erpModel) and the same map is sent alongside it.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("busId", SpChat.getBusId());
        treeMap.put("erpModel", 80);
        String sign = SecretKey.getSign(treeMap);
        DfChatHttpCall.getApiService()
                .getBusMenus(sign, SpChat.getToken(), treeMap)
                .compose(ResultTransformer.<List<BusMenusObtain>>transformer())
                .subscribe(new BaseObserver<List<BusMenusObtain>>() {
                    @Override
                    protected void onSuccess(List<BusMenusObtain> busMenusObtainList) {
                        // No menus means no work-order permission. Otherwise permission is granted
                        // if any menu's identifier equals "work-order".
                        if (busMenusObtainList == null || busMenusObtainList.isEmpty()) {
                            SpChat.setPermissionWorkOrder(false);
                            return;
                        }
                        boolean permission = false;
                        for (int i = 0; i < busMenusObtainList.size(); i++) {
                            if (busMenusObtainList.get(i).getIdenTi() != null && "work-order".equals(busMenusObtainList.get(i).getIdenTi())) {
                                permission = true;
                                break;
                            }
                        }
                        SpChat.setPermissionWorkOrder(permission);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves the stored work-order permission unchanged.
                        super.onError(e);
                    }
                });
    }
}
