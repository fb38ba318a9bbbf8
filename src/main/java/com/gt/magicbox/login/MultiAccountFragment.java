/*
 * Lists the accounts in a MultiAccountBean and handles a tap according to type: 1 logs into the
 * tapped account, and 2 opens ResetPasswordActivity for it. On the login path, accoutLogin sends a
 * signed request and reads the raw reply with Gson. On code 0, doOnCode0 re-parses the data into
 * LoginDataV2 with fastjson, saves the session in Hawk and calls doOnLoginSuccess. That method
 * queries shops through LoginModel and either selects the single shop or opens the shop picker.
 * Only type 1 creates the LoginModel, which the login path uses.
 */
package com.gt.magicbox.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.quaviro.dfchatlib.sp.SpChat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.gt.baselib.utils.LogUtils;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.MultiAccountBean;
import com.gt.magicbox.bean.ResetPasswordArgBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.ErrorHelper;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.login.adapter.AccountSelectAdapter;
import com.gt.magicbox.login.v2.LoginHelper;
import com.gt.magicbox.login.v2.LoginModel;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import cn.quaviro.netlibrary.utils.AppUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

import me.leefeng.promptlibrary.PromptDialog;

public class MultiAccountFragment extends BaseFragment {

    /**
     * The bound views are also looked up with findViewById in onCreateView, so they are set even
     * without binding annotations.
     */
    RecyclerView recyclerView;
    TextView tip, title;
    Unbinder unbinder;

    private MultiAccountBean multiAccountBean;
    private Activity mActivity;
    private LoginModel model;

    /**
     * Stays -1 until onViewCreated reads the argument, which itself defaults to 1.
     */
    private int type = -1;
    ResetPasswordArgBean resetPasswordArgBean;

    public static MultiAccountFragment newInstance(Bundle bundle) {
        MultiAccountFragment multiAccountFragment = new MultiAccountFragment();
        multiAccountFragment.setArguments(bundle);
        return multiAccountFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_app_multi_account, null);

        mActivity = getActivity();

        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        recyclerView = view.findViewById(R.id.recyclerView);
        tip = view.findViewById(R.id.tip);
        title = view.findViewById(R.id.title);

        return view;
    }

    /**
     * Sets up a vertical list of the accounts. A tap with type 1 logs in with the account; a tap
     * with type 2 opens password reset for it. Any other type ignores taps.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<MultiAccountBean.AccountsBean> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final AccountSelectAdapter accountSelectAdapter = new AccountSelectAdapter(getActivity(), items);
        accountSelectAdapter.setOnItemClickListener(new AccountSelectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, AccountSelectAdapter.StateHolder state, int position, MultiAccountBean.AccountsBean bean) {
                switch (type) {
                    case 1:
                        accoutLogin(bean.getAccount());
                        break;
                    case 2:
                        Intent intent = new Intent(getContext(), ResetPasswordActivity.class);
                        // The reset argument combines the tapped account with the code and phone
                        // from the incoming ResetPasswordArgBean, so type 2 depends on that extra
                        // being present.
                        intent.putExtra("ResetPasswordArgBean", new ResetPasswordArgBean(
                                bean.getAccount(),
                                resetPasswordArgBean.getCode(),
                                resetPasswordArgBean.getPhone()
                        ));
                        startActivity(intent);
                        break;
                }
            }
        });
        recyclerView.setAdapter(accountSelectAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come from newInstance; type falls back to 1 when it is missing.
        multiAccountBean = (MultiAccountBean) getArguments().getSerializable("MultiAccountBean");
        type = getArguments().getInt("type", 1);
        resetPasswordArgBean = (ResetPasswordArgBean) getArguments().getSerializable("ResetPasswordArgBean");
        // With no bean, no adapter is set and the list stays empty.
        if (multiAccountBean != null) {
            initRecyclerView(recyclerView, multiAccountBean.getAccounts());
        }
        initViewType();
    }

    /**
     * Type 1 only creates the LoginModel used by doOnCode0 and doOnLoginSuccess; type 2 only
     * changes the title and hides the tip.
     */
    private void initViewType() {
        switch (type) {
            case 1:
                model = new LoginModel();
                break;
            case 2:
                title.setText("请选择要重置密码的账号");
                tip.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 多账号登录
     */
    private void accoutLogin(String account) {
        // Sends the tapped account as busName, together with the loginCode from the bean and the
        // same device fields as the other login requests.
        TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
        treeMap.put("busName", account);
        treeMap.put("eqType", 1);
        treeMap.put("eqDesc", "Android");
        treeMap.put("eqCode", PhoneUtils.getDeviceUniqueID());
        treeMap.put("eqName", AppUtils.getDeviceBrand() + " " + AppUtils.getSystemModel());
        treeMap.put("ident", 67);
        treeMap.put("loginCode", multiAccountBean.getLoginCode());
        treeMap.put("versionType", 0);
        String signValue = GT_API_Utils.getYiJIanSign(treeMap);
        final PromptDialog promptDialog = new PromptDialog(getActivity());
        promptDialog.showLoading("登录中...");
        // The stored token goes along with the request, or an empty string if none is stored.
        // Network work runs on the io scheduler and callbacks run on the main thread.
        HttpCall.getApiService().accountLogin(signValue, Hawk.get("token", ""), treeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LogUtils.d("rawData=" + s);
                        promptDialog.dismiss();
                        // An empty reply only closes the dialog. Code 0 goes on to doOnCode0, 5003
                        // is ignored without any message, and every other code toasts the server's
                        // message.
                        if (!TextUtils.isEmpty(s)) {
                            BaseResponse baseResponse = new Gson().fromJson(s, BaseResponse.class);
                            LogUtils.d("baseResponse=" + baseResponse.getData() + "  baseResponse.getCode()=" + baseResponse.getCode());
                            switch (baseResponse.getCode()) {
                                case 0:
                                    doOnCode0(baseResponse);
                                    break;
                                case 5003:
                                    break;
                                default:
                                    ToastUtil.getInstance().showNewShort(baseResponse.getMessage());
                                    break;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is closed before ErrorHelper handles the throwable, so a
                        // failed request does not leave the loader on screen.
                        promptDialog.dismiss();
                        ErrorHelper.handlerErrorMessage(throwable);
                    }
                })
        ;
    }

    public void doOnCode0(BaseResponse baseResponse) {
        // The data object is turned back into JSON text with fastjson and parsed as LoginDataV2.
        // Only a null parse result returns early; every other path ends in
        // model.experienceLogin().
        if (baseResponse.getData() != null && !TextUtils.isEmpty(baseResponse.getData().toString())) {
            String rawData = JSON.toJSONString(baseResponse.getData());
            LoginDataV2 loginDataV2 = JSON.parseObject(rawData, new TypeReference<LoginDataV2>() {
            });
            //如果解析不成功，就直接返回处理，不继续后面的逻辑
            if (loginDataV2 == null) {
                return;
            }

            // The token is replaced only when the reply carries a non-empty one; otherwise the
            // token stored earlier is kept.
            if (!TextUtils.isEmpty(loginDataV2.getLoginToken())) {
                Hawk.put("token", loginDataV2.getLoginToken());
            }
            Hawk.put("userName", loginDataV2.getBusData().getName());

            Hawk.put("level", loginDataV2.getBusData().getLevel());
            Hawk.put("eqId", loginDataV2.getEqId());
            Hawk.put("bindId", loginDataV2.getBindId());
            //保存商家id
            HawkUtils.setBusId(loginDataV2.getMainBusId());

            Hawk.put("LoginDataV2", loginDataV2);
            Hawk.put("FutureTarget", loginDataV2.getTarget());

            //子用户id
            Hawk.put("childBusId", loginDataV2.getUserId());

            //非子账号
            Hawk.put("isMainUser", loginDataV2.getMainBusId() == loginDataV2.getUserId() ? true : false);
            Hawk.put("loginSuccessTime", System.currentTimeMillis());

            SpChat.setImAppAccount(String.valueOf(loginDataV2.getBusData().getImId()));
            // The business name from the reply is passed on as the account name for selecting a
            // shop.
            doOnLoginSuccess(loginDataV2.getBusData().getName(), loginDataV2);

        }
        model.experienceLogin();
    }

    /**
     * With exactly one shop and a context available, LoginHelper selects it directly. Otherwise,
     * including an empty list, if a context is available the list is saved in Hawk and
     * SelectShopActivity opens.
     */
    private void doOnLoginSuccess(final String account, final LoginDataV2 loginDataV2) {
        model.queryShop().subscribe(new BaseObserver<List<ShopInfoBean.ShopsEntity>>() {
            @Override
            protected void onSuccess(List<ShopInfoBean.ShopsEntity> entity) {
                LogUtils.i("queryShop onSuccess");
                // A null list only shows the toast. A non-null list does nothing when getContext()
                // is null, which happens when the fragment is not attached to an activity.
                if (entity != null) {
                    if (getContext() != null && entity.size() == 1) {
                        LoginHelper.getHelper().doOnSelectFirstShop(getContext(), account, loginDataV2, entity, false);
                    } else if (getContext() != null) {
                        Hawk.put("ShopList", entity);
                        Intent intent = new Intent(getContext(), SelectShopActivity.class);
                        intent.putExtra("shopList", (Serializable) entity);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.getInstance().showToast("门店信息异常");
                }
            }

            @Override
            protected void onFailure(int errorCode, String failMessage) {
                // Failure and error both run the base handling and then show the same shop error
                // toast.
                super.onFailure(errorCode, failMessage);
                LogUtils.d("queryShop onFailure");
                ToastUtil.getInstance().showToast("门店信息异常");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.d("queryShop onError");
                ToastUtil.getInstance().showToast("门店信息异常");
            }
        });
    }

}
