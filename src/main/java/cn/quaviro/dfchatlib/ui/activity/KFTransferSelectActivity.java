/*
 * Lets an agent pick one colleague to hand the current chat over to. initData reads the chat
 * partner's account from the launching intent and fetches the colleague list for the cached shop.
 * setKeFuData then binds that list to a single-choice list. Row taps and checkbox clicks both go
 * through doOnDataChange, which leaves at most one entry with check set to 1 and copies its
 * account into inAccount. The title-bar confirm button posts the transfer; on success both
 * ChatActivity and this screen are closed, and any network callback that arrives after the
 * activity is finishing or destroyed is ignored.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.sp.SpChat;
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
import cn.quaviro.netlibrary.http.bean.post.PassOnForm;
import cn.quaviro.netlibrary.http.retrofit.HttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;

/**
 * 转接时选择客服同事
 */

public class KFTransferSelectActivity extends BaseActivity {
    private TextView rightTitle;
    private LQRRecyclerView kfTransferRv;
    /**
     * Built only when the colleague list arrives; doOnDataChange runs only from rows of this
     * adapter, so it is set by then.
     */
    private LQRAdapterForRecyclerView adapter;
    /**
     * Account of the selected colleague; 0 means nothing is chosen, and the confirm handler
     * refuses to submit in that case.
     */
    private long inAccount;
    private TextView emptyNotDataTv;
    /**
     * Account of the user being transferred, from the "chat_to_account" extra; it is parsed as a
     * long when the transfer is posted.
     */
    private String fansAccount;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_kf_transfer_select;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
        TextView centerTitleTv = findViewById(R.id.tvTitle);
        centerTitleTv.setText(getString(R.string.plz_choose_ke_fu));

        rightTitle = findViewById(R.id.tvRightTitle);
        rightTitle.setText(R.string.sure);
        // getDimensionPixelOffset already converts the dimension to pixels, so the size is given
        // in COMPLEX_UNIT_PX to avoid scaling it a second time.
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_16));
        //设置字体颜色
        rightTitle.setTextColor(getResources().getColor(R.color.theme_color));

        kfTransferRv = findViewById(R.id.kfTransferRv);
        emptyNotDataTv = findViewById(R.id.emptyNotDataTv);
        emptyNotDataTv.setText(getString(R.string.no_ke_fu_colleagues));

        kfTransferRv.setEmpty(findViewById(R.id.emptyNotDataView));
    }

    @Override
    public void initData() {
        super.initData();
        fansAccount = getIntent().getStringExtra("chat_to_account");
        //获取客服列表
        getKeFuList();
    }

    /**
     * 获取客服列表
     */
    private void getKeFuList() {
        showLoadingDialog("");
        // Asks for the colleagues of the shop held in ChatFriendInfoCached, authenticated with the
        // stored token; both callbacks close the loading dialog opened just above.
        HttpCall.getIMApiService().getKeFu(SpChat.getToken(), ChatFriendInfoCached.shopId, 0)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<KeFuObtain>>() {
                    @Override
                    protected void onSuccess(List<KeFuObtain> keFuObtains) {
                        // The reply can come after the user has left the screen; returning here
                        // keeps the callback from touching dialogs or views of a dead activity.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        setKeFuData(keFuObtains);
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

    /**
     * 设置客服列表
     */
    private void setKeFuData(final List<KeFuObtain> keFuObtains) {
        // Each row shows the name chosen by StringUtils.disPlay from nickname and colleague name,
        // an avatar, and a checkbox whose state comes from the item's check field (1 means
        // checked), so recycled rows keep the selection.
        adapter = new LQRAdapterForRecyclerView<KeFuObtain>(this, keFuObtains, R.layout.item_fragment_contact_list) {
            @Override
            public void convert(LQRViewHolderForRecyclerView lqrViewHolderForRecyclerView, KeFuObtain keFuObtain, final int position) {
                String disPlayName = StringUtils.disPlay(keFuObtain.getNickName(), keFuObtain.getKefuName());
                lqrViewHolderForRecyclerView.setText(R.id.tvName, disPlayName);
                AvatarView avatarView = (AvatarView) lqrViewHolderForRecyclerView.getView(R.id.ivContactHeader);
                avatarView.setData(disPlayName, keFuObtain.getHeadUrl());

                final CheckBox checkBox = (CheckBox) lqrViewHolderForRecyclerView.getView(R.id.cbCheck);
                checkBox.setChecked(keFuObtain.getCheck() == 1);
                // The checkbox has already toggled itself when this fires, so its new state is
                // what doOnDataChange reads.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doOnDataChange(position, checkBox, keFuObtains);
                    }
                });
            }
        };
        kfTransferRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View convertView, int position) {
                // A tap elsewhere on the row toggles the checkbox by hand, then runs the same
                // update as a direct checkbox click.
                CheckBox checkBox = (CheckBox) helper.getView(R.id.cbCheck);
                boolean isChecked = checkBox.isChecked();
                checkBox.setChecked(!isChecked);

                doOnDataChange(position, checkBox, keFuObtains);
            }
        });
    }

    /**
     * 更新选中状态（单选）
     */
    private void doOnDataChange(int position, CheckBox checkBox, List<KeFuObtain> keFuObtains) {
        // Example with three colleagues: checking row 2 sets every check field to 0, row 2's to 1,
        // and inAccount to row 2's account; unchecking row 2 clears all fields and sets inAccount
        // to 0.
        if (checkBox.isChecked()) {
            for (int i = 0; i < keFuObtains.size(); i++) {
                keFuObtains.get(i).setCheck(0);
            }
            keFuObtains.get(position).setCheck(1);
            inAccount = keFuObtains.get(position).getAccount();
        } else {
            for (int i = 0; i < keFuObtains.size(); i++) {
                keFuObtains.get(i).setCheck(0);
            }
            inAccount = 0;
        }
        // Rebinding all rows unticks any box that was checked before, which is what makes the
        // choice single.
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

    /**
     * 确定，提交转接
     */
    private void doOnPostKeFuPassOn() {
        // A chat partner and a chosen colleague are both required; otherwise the user is asked to
        // pick a colleague and nothing is sent.
        if (StringUtils.isEmpty(fansAccount) || inAccount == 0) {
            MToast.getInstance().showError(getString(R.string.plz_choose_ke_fu));
            return;
        }
        showLoadingDialog("");
        PassOnForm passOnForm = new PassOnForm();
        // fansAccount must be a numeric string here; industry and shop id come from the cached
        // chat context.
        passOnForm.setFansAccount(Long.parseLong(fansAccount));
        passOnForm.setInAccount(inAccount);
        passOnForm.setIndustry(ChatFriendInfoCached.industry);
        passOnForm.setShopId(ChatFriendInfoCached.shopId);
        HttpCall.getIMApiService().postKFPassOn(SpChat.getToken(), passOnForm)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse o) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        MToast.getInstance().showSuccess(getString(R.string.post_ke_fu_already));
                        // Closes ChatActivity through the app manager and then this screen, so the
                        // user does not return to the chat that was handed over.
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
        // Callbacks return early once the activity is destroyed, so the dialog is closed here in
        // case a request is still pending.
        dismissLoadingDialog();
    }
}
