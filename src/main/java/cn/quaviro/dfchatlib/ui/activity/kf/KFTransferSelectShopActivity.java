/*
 * Lets the user pick a customer-service agent to hand the current fan's chat over to. It fetches
 * the agent lists, grouped by shop, for the cached channel, or for the channel from the intent
 * when the cached one is 0. With one group the agents are shown here as single-select rows. With
 * several groups a shop list is shown, and tapping a shop opens KFTransferSelectActivity with that
 * shop's agents. The right title button posts the transfer through KFTransferSelect, using the
 * agent held in inAccount/intShopId. On success it closes itself and ChatActivity.
 */
package cn.quaviro.dfchatlib.ui.activity.kf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.kf.utils.KFTransferSelect;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.kf.KeFuChannelListObtain;
import cn.quaviro.netlibrary.http.bean.obtain.kf.KeFuObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.io.Serializable;
import java.util.List;

public class KFTransferSelectShopActivity extends BaseActivity {
    private TextView rightTitle;
    private LQRRecyclerView kfTransferRv;
    private LoadingHeadView kfTransferLoading;
    private RelativeLayout emptyNotDataView;
    private String fansAccount;
    /**
     * Channel from the intent, defaulting to 1. It is the fallback query channel, it is forwarded
     * to the next screen, and it is sent in the transfer form.
     */
    private int lastChannel;
    /**
     * Account and shop id of the agent currently checked; 0 means none is checked.
     * doOnPostKeFuPassOn refuses to post while inAccount is 0.
     */
    private long inAccount, intShopId;
    /**
     * Set only on the single-group path. doOnDataChange refreshes it and is reached only from that
     * adapter's rows.
     */
    private LQRAdapterForRecyclerView<KeFuObtain> keFuAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_kf_transfer_select;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.plz_choose_ke_fu_shop));
        rightTitle = findViewById(R.id.tvRightTitle);
        kfTransferRv = findViewById(R.id.kfTransferRv);
        kfTransferLoading = findViewById(R.id.kfTransferLoading);
        emptyNotDataView = findViewById(R.id.emptyNotDataView);
        ((TextView) findViewById(R.id.emptyNotDataTv)).setText(getString(R.string.no_ke_fu_colleagues));
        // Stays hidden unless setKeFuShopData receives a null or empty list.
        emptyNotDataView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        fansAccount = getIntent().getStringExtra("chat_to_account");
        lastChannel = getIntent().getIntExtra("kf_last_channel", 1);
        getKeFuList();
    }

    private void getKeFuList() {
        // A cached channel of 0 counts as unset. For example, cached 0 with intent channel 3
        // queries channel 3.
        int _currentChannel = ChatFriendInfoCached.channel;
        if (_currentChannel == 0) {
            _currentChannel = lastChannel;
        }
        DfChatHttpCall.getIMApiService()
                .getKeFuList(SpChat.getToken(), _currentChannel, 0)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<KeFuChannelListObtain>>() {
                    @Override
                    protected void onSuccess(List<KeFuChannelListObtain> obtain) {
                        // The response can arrive after the screen is closed, so views are not
                        // touched then.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        kfTransferLoading.loadingSuccess();
                        setKeFuShopData(obtain);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // The loading header is cleared on failure too, but the empty view stays
                        // hidden; only the error helper reports the failure.
                        kfTransferLoading.loadingSuccess();
                        HttpErrorHelper.onError(e);
                    }
                });
    }

    private void setKeFuShopData(List<KeFuChannelListObtain> keFuList) {
        if (keFuList == null || keFuList.isEmpty()) {
            emptyNotDataView.setVisibility(View.VISIBLE);
            return;
        }
        // A single shop group skips the shop step and lists its agents directly on this screen.
        if (keFuList.size() == 1) {
            setKeFuData(keFuList.get(0).getKeFuList());
        } else {
            // With several groups, each row shows the shop name, or the "unknown stores" text when
            // the name is empty.
            LQRAdapterForRecyclerView<KeFuChannelListObtain> adapter = new LQRAdapterForRecyclerView<KeFuChannelListObtain>(this, keFuList, R.layout.item_transfer_select_shop) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, KeFuChannelListObtain data, int position) {
                    helper.setText(R.id.transfer_shop_name, StringUtils.isEmpty(data.getShopName()) ? getString(R.string.unknown_stores) : data.getShopName());
                }
            };
            kfTransferRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder holder, ViewGroup parent, View itemView, int position) {
                    // The position indexes the same list the adapter was built from.
                    gotoSelectKeFu(keFuList.get(position).getKeFuList());
                }
            });

        }
    }

    private void gotoSelectKeFu(List<KeFuObtain> keFuList) {
        Intent intent = new Intent(this, KFTransferSelectActivity.class);
        intent.putExtra("chat_to_account", fansAccount);
        // The agent list travels as a Serializable extra, together with the fan account and
        // channel, so the next screen has what it needs to post the transfer.
        intent.putExtra("kf_transfer_list", (Serializable) keFuList);
        intent.putExtra("kf_last_channel", lastChannel);
        startActivity(intent);
    }

    private void setKeFuData(List<KeFuObtain> keFuList) {
        // Only on this path is the right title styled as the confirm button. Its click listener is
        // attached in initListener regardless.
        rightTitle.setText(R.string.sure);
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_16));
        rightTitle.setTextColor(getResources().getColor(R.color.theme_color));
        keFuAdapter = new LQRAdapterForRecyclerView<KeFuObtain>(this, keFuList, R.layout.item_fragment_contact_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, KeFuObtain data, int position) {
                String name = StringUtils.disPlay(data.getNickName(), data.getKefuName());
                helper.setText(R.id.tvName, name);
                AvatarView avatarView = (AvatarView) helper.getView(R.id.ivContactHeader);
                avatarView.setData(name, data.getHeadUrl());
                CheckBox checkBox = (CheckBox) helper.getView(R.id.cbCheck);
                // The checked state is drawn from the model flag (1 = checked), not kept in the
                // view, so recycled rows show the right state.
                checkBox.setChecked(data.getCheck() == 1);
                // A tap on the box has already toggled it. A tap on the row toggles it by hand
                // before making the same call.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doOnDataChange(position, checkBox, keFuList);
                    }
                });
            }
        };
        kfTransferRv.setAdapter(keFuAdapter);
        keFuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder holder, ViewGroup parent, View itemView, int position) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cbCheck);
                checkBox.setChecked(!checkBox.isChecked());
                doOnDataChange(position, checkBox, keFuList);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListener() {
        super.initListener();
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnPostKeFuPassOn();
            }
        });
    }

    /**
     * Keeps at most one agent checked. Checking clears every flag, sets the tapped one, and
     * records its account and shop. Unchecking clears all flags and resets both ids to 0. For
     * example, if row 0 is checked and row 2 is then checked, the flags become 0,0,1 and inAccount
     * takes row 2's account.
     */
    private void doOnDataChange(int position, CheckBox checkBox, List<KeFuObtain> keFuList) {
        if (checkBox.isChecked()) {
            for (int i = 0; i < keFuList.size(); i++) {
                keFuList.get(i).setCheck(0);
            }
            keFuList.get(position).setCheck(1);
            inAccount = keFuList.get(position).getAccount();
            intShopId = keFuList.get(position).getShopId();
        } else {
            for (int i = 0; i < keFuList.size(); i++) {
                keFuList.get(i).setCheck(0);
            }
            inAccount = 0;
            intShopId = 0;
        }
        // A full refresh is needed so the previously checked row redraws unchecked.
        keFuAdapter.notifyDataSetChangedWrapper();
    }

    private void doOnPostKeFuPassOn() {
        if (StringUtils.isEmpty(fansAccount) || inAccount == 0) {
            MToast.getInstance().showError(getString(R.string.plz_choose_ke_fu));
            return;
        }
        showLoadingDialog("");
        // The chosen agent's shop is sent as the target and the cached shop as the source;
        // KFTransferSelect drops either one if it is 0.
        KFTransferSelect.doOnPostKeFuPassOn(fansAccount, lastChannel, inAccount, intShopId, ChatFriendInfoCached.shopId)
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse obtain) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        MToast.getInstance().showSuccess(getString(R.string.post_ke_fu_already));
                        ChatAppManager.getInstance().finishActivity(KFTransferSelectShopActivity.class);
                        // Closing the chat screen as well returns the user past the conversation
                        // that was handed over.
                        ChatAppManager.getInstance().finishActivity(ChatActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        HttpErrorHelper.onError(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks return early once the activity is finishing, so the loading dialog is
        // dismissed here instead.
        dismissLoadingDialog();
    }
}
