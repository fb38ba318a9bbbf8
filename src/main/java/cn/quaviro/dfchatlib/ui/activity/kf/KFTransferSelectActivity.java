/*
 * Lets an agent pick one colleague to take over the current customer conversation. The colleague
 * list arrives ready-made in the intent, so no loading step is shown. Checkbox taps and row taps
 * both go through doOnDataChange, which keeps at most one entry checked and records its account
 * and shop id. The confirm button in the title bar posts the transfer with those ids. On success
 * it closes the shop-selection page, the chat page and this page.
 */
package cn.quaviro.dfchatlib.ui.activity.kf;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.kf.utils.KFTransferSelect;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.kf.KeFuObtain;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;

/**
 * description：客服转入员工列表
 **/
public class KFTransferSelectActivity extends BaseActivity {
    private LQRRecyclerView kfTransferRv;
    /**
     * Built in setKeFuData over the list from the intent. doOnDataChange uses it to redraw after
     * changing check flags.
     */
    private LQRAdapterForRecyclerView<KeFuObtain> adapter;

    private TextView rightTitle;
    /**
     * Account of the customer being transferred, from "chat_to_account". The confirm action
     * refuses to run when it is empty.
     */
    private String fansAccount;
    /**
     * Account of the chosen colleague. 0 means nothing is selected, and the confirm action checks
     * for that.
     */
    private long inAccount;
    private long intShopId;
    /**
     * Defaults to 1 when the "kf_last_channel" extra is missing.
     */
    private int lastChannel;//对方的渠道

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

        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.plz_choose_ke_fu));
        rightTitle = findViewById(R.id.tvRightTitle);
        rightTitle.setText(R.string.sure);
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_16));
        rightTitle.setTextColor(getResources().getColor(R.color.theme_color));

        kfTransferRv = findViewById(R.id.kfTransferRv);

        ((TextView) findViewById(R.id.emptyNotDataTv)).setText(getString(R.string.no_ke_fu_colleagues));
        // Shows the empty view when the passed list has no entries.
        kfTransferRv.setEmpty(findViewById(R.id.emptyNotDataView));

        // The data comes in the intent rather than from a request, so the loading indicator is
        // hidden at once.
        findViewById(R.id.kfTransferLoading).setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        super.initData();
        fansAccount = getIntent().getStringExtra("chat_to_account");
        lastChannel = getIntent().getIntExtra("kf_last_channel", 1);
        // The list must have been put into the intent as a Serializable. An unchecked cast is used
        // because the generic type is lost.
        List<KeFuObtain> keFuObtains = (List<KeFuObtain>) getIntent().getSerializableExtra("kf_transfer_list");
        setKeFuData(keFuObtains);
    }

    private void setKeFuData(List<KeFuObtain> keFuObtains) {
        adapter = new LQRAdapterForRecyclerView<KeFuObtain>(this, keFuObtains, R.layout.item_fragment_contact_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, KeFuObtain item, int position) {
                String name = StringUtils.disPlay(item.getNickName(), item.getKefuName());
                helper.setText(R.id.tvName, name);
                ((AvatarView) helper.getView(R.id.ivContactHeader)).setData(name, item.getHeadUrl());
                CheckBox checkBox = (CheckBox) helper.getView(R.id.cbCheck);
                int check = item.getCheck();
                // The check flag on the item decides the box state. A value of 1 means checked and
                // any other value means unchecked, so a redraw after doOnDataChange shows the
                // single selection.
                checkBox.setChecked(check == 1);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box has already toggled itself before this listener runs, so its new
                        // state is passed straight on.
                        doOnDataChange(position, checkBox, keFuObtains);
                    }
                });
            }
        };
        kfTransferRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                CheckBox checkBox = (CheckBox) helper.getView(R.id.cbCheck);
                // A row tap toggles the box by hand, then takes the same path as a direct box tap.
                checkBox.setChecked(!checkBox.isChecked());
                doOnDataChange(position, checkBox, keFuObtains);

            }
        });
    }

    /**
     * Single-select rule: every entry is cleared first, then only the tapped one is set if its box
     * is now checked. For example, with entry 0 selected, checking entry 2 clears 0 and sets 2,
     * and inAccount becomes entry 2's account. Unchecking entry 2 then clears all entries and
     * resets both ids to 0, so confirm shows an error.
     */
    private void doOnDataChange(int position, CheckBox checkBox, List<KeFuObtain> keFuObtains) {
        if (checkBox.isChecked()) {
            for (int i = 0; i < keFuObtains.size(); i++) {
                keFuObtains.get(i).setCheck(0);
            }
            keFuObtains.get(position).setCheck(1);
            inAccount = keFuObtains.get(position).getAccount();
            intShopId = keFuObtains.get(position).getShopId();
        } else {
            for (int i = 0; i < keFuObtains.size(); i++) {
                keFuObtains.get(i).setCheck(0);
            }
            inAccount = 0;
            intShopId = 0;
        }
        // Redraws every row so boxes of entries that were just cleared appear unchecked.
        adapter.notifyDataSetChangedWrapper();
    }

    @Override
    public void initListener() {
        super.initListener();
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnPostKeFuPassOn();
            }
        });
    }

    private void doOnPostKeFuPassOn() {
        // Both the customer account and a chosen colleague are required. Otherwise a prompt to
        // choose is shown and no request is made.
        if (StringUtils.isEmpty(fansAccount) || inAccount == 0) {
            MToast.getInstance().showError(getString(R.string.plz_choose_ke_fu));
            return;
        }

        showLoadingDialog("");
        // The last argument is the current shop from ChatFriendInfoCached. intShopId is the chosen
        // colleague's shop.
        KFTransferSelect.doOnPostKeFuPassOn(fansAccount, lastChannel,
                        inAccount, intShopId, ChatFriendInfoCached.shopId)
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The response can arrive after the page has closed. Returning early
                        // avoids touching a dialog or toast for a window that no longer exists.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        MToast.getInstance().showSuccess(KFTransferSelectActivity.this.getString(R.string.post_ke_fu_already));
                        // The transferred conversation no longer belongs to this agent, so the
                        // earlier shop picker and the chat page are closed along with this page.
                        ChatAppManager.getInstance().finishActivity(KFTransferSelectShopActivity.class);//移除转入店铺选择页面
                        ChatAppManager.getInstance().finishActivity(ChatActivity.class);//移除聊天详情页面
                        KFTransferSelectActivity.this.finish();//关闭此页面
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        // On failure the dialog is closed and the page stays open with the
                        // selection kept, so the user can confirm again.
                        HttpErrorHelper.onError(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
