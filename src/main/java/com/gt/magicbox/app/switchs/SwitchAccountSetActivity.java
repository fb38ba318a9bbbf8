/*
 * Screen for choosing the common account (常用账号) used for message forwarding. It shows the account
 * list passed in the intent and fetches the server's current choice, caching it through
 * SpChat.setCommonAccount. The set button toggles a pick mode; pressing it a second time saves the
 * account checked in the adapter. The cancel button clears the choice by saving an empty account.
 * Both save results update SpChat, refresh the adapter and show or hide the cancel button.
 */
package com.gt.magicbox.app.switchs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.MessageForwardingObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.gt.magicbox.R;
import com.gt.magicbox.app.switchs.adapter.SwitchAccountSetAdapter;
import com.gt.magicbox.app.switchs.pop.PopCommonAccountTip;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.lxj.xpopup.XPopup;

import java.util.List;
import java.util.TreeMap;

public class SwitchAccountSetActivity extends BaseActivity {

    @BindView(R.id.switch_account_set_rv)
    RecyclerView switchAccountSetRv;
    @BindView(R.id.switch_account_cancel_tv)
    TextView switchAccountCancelTv;
    @BindView(R.id.switch_account_set_tv)
    TextView switchAccountSetTv;

    private SwitchAccountSetAdapter adapter;
    /**
     * True while the list is in pick mode. The set button toggles it and cancel resets it.
     */
    private boolean select = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_account_set);
        // Must follow setContentView so the bound views exist before initView and initData use
        // them.
        ButterKnife.bind(this);
        setToolBarTitle("常用账号设置");
        initView();
        initData();
    }

    private void initView() {
        getMoreLayoutBaseDot().setVisibility(View.VISIBLE);
        getDotMoreImageView().setImageResource(R.drawable.top_tip_icon);
        switchAccountSetRv.setLayoutManager(new LinearLayoutManager(this));
        getDotMoreImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(SwitchAccountSetActivity.this)
                        .asCustom(new PopCommonAccountTip(SwitchAccountSetActivity.this))
                        .show();
            }
        });
    }

    private void initData() {
        // The list arrives as a raw Serializable under "BusAccountsBeanList". When it is absent no
        // adapter is created, which is why every later adapter call is null-checked.
        List busAccountsBeans = (List) getIntent().getSerializableExtra("BusAccountsBeanList");
        if (busAccountsBeans != null) {
            adapter = new SwitchAccountSetAdapter(this, busAccountsBeans);
            switchAccountSetRv.setAdapter(adapter);
        }
        // Runs even without an adapter, so the cached common account is still refreshed.
        getReceiveAccount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingProgressDialog();
    }

    @OnClick({R.id.switch_account_cancel_tv, R.id.switch_account_set_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_account_cancel_tv:
                // Cancel leaves pick mode, restores the label and saves with isCancel true, so the
                // 0 passed as the account is not sent.
                select = false;
                if (adapter != null) {
                    adapter.changeSelectStatus(false);
                }
                switchAccountSetTv.setText("设置常用账号");
                messageForwardingSave(true, 0);
                break;
            case R.id.switch_account_set_tv:
                // The first press enters pick mode. The second press leaves it and falls through
                // to the save below.
                select = !select;
                if (adapter != null) {
                    adapter.changeSelectStatus(select);
                }
                if (select) {
                    switchAccountSetTv.setText("保存为常用账号");
                } else {
                    switchAccountSetTv.setText("设置常用账号");
                    if (adapter != null) {
                        // A result of -1 means nothing is checked. For example, with select going
                        // from true to false and account -1, the toast appears and no request is
                        // sent. The mode and label are already reset, so the user must press again
                        // to pick.
                        long account = adapter.getCheckAccount();
                        if (account == -1) {
                            ToastUtil.getInstance().showError("请选择常用账号");
                            return;
                        }
                        messageForwardingSave(false, account);
                    }
                }
                break;
        }
    }

    private void getReceiveAccount() {
        DfChatHttpCall.getIMApiService().messageForwarding(SpChat.getToken())
                .compose(ResultTransformer.<List<MessageForwardingObtain>>transformer())
                .subscribe(new BaseObserver<List<MessageForwardingObtain>>() {
                    @Override
                    protected void onSuccess(List<MessageForwardingObtain> messageForwardingObtains) {
                        // The callback can arrive after the activity is destroyed. A null or empty
                        // list leaves the cached account unchanged.
                        if (isDestroyed() || messageForwardingObtains == null || messageForwardingObtains.isEmpty()) return;
                        boolean isExit = false;
                        for (int i = 0; i < messageForwardingObtains.size(); i ++) {
                            // The first entry with receiveAccount equal to 1 is taken as the
                            // current common account, and later ones are ignored.
                            if (messageForwardingObtains.get(i).getReceiveAccount() == 1) {
                                SpChat.setCommonAccount(messageForwardingObtains.get(i).getAccount());
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                isExit = true;
                                break;
                            }
                        }
                        // The cancel button is shown only when the server reports a common
                        // account; otherwise it keeps its layout visibility.
                        if (!isDestroyed() && isExit) {
                            switchAccountCancelTv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDestroyed()) return;
                        HttpErrorHelper.onError(e);
                    }
                });
    }

    private void messageForwardingSave(final boolean isCancel, final long account) {
        // The dialog is dismissed in either callback, or by onDestroy if the screen closes first.
        showLoadingProgressDialog("加载中..");
        TreeMap<String, Object> param = new TreeMap<>();
        // For a cancel this sends {account=""}; for a save with account 1024 it sends
        // {account=1024}.
        param.put("account", isCancel ? "" : account);
        DfChatHttpCall.getIMApiService().messageForwardingSave(SpChat.getToken(), param)
                .compose(ResultTransformer.transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Runs before the destroyed check, so the cached choice follows the server even if
                // the screen has closed. On a cancel this stores the 0 that was passed in.
                SpChat.setCommonAccount(account);
                if (isDestroyed()) return;
                dismissLoadingProgressDialog();
                ToastUtil.getInstance().showSuccess(isCancel ? "已取消常用账号" : "已设置为常用账号");
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A cancel hides the cancel button and a save shows it.
                switchAccountCancelTv.setVisibility(isCancel ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) return;
                dismissLoadingProgressDialog();
                HttpErrorHelper.onError(e);
            }
        });
    }
}
