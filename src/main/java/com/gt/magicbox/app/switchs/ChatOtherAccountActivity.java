/*
 * Shows the identities the user can switch to and, for the selected one, its conversation list,
 * then lets the user log in as that identity. initData asks the presenter for accounts;
 * setAccounts builds the account list, selects the first entry and requests its conversations,
 * which come back through setAccountMsgList. chooseAccount and chooseBusId hold the current
 * selection and are read by the refresh listener, the empty-view click and gotoOtherAccount.
 * Tapping a conversation or the empty view runs gotoOtherAccount, which hands the selection to the
 * presenter's doOnChooseLogin.
 */
package com.gt.magicbox.app.switchs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.util.SortUtils;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountMsgListObtain;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountObtain;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-切换身份-其它账号
 */
public class ChatOtherAccountActivity extends BaseActivity<IChatOtherAccountView, ChatOtherAccountPresenter> implements IChatOtherAccountView {
    private LQRRecyclerView chatMyOtherAccountRv;
    private LQRRecyclerView chatMyOtherAccountMsgRv;
    private SmartRefreshLayout chatMyOtherAccountMsgSrl;
    /**
     * Loading view shown while a non-refresh conversation request runs; it is also hidden when the
     * account list comes back empty.
     */
    private LoadingHeadView chatMyOtherLv;
    /**
     * Empty-state view shown when the selected account has no conversations or the request failed;
     * clicking it switches to the selected account.
     */
    private LinearLayout chatMyOtherNoneLl;

    private long chooseAccount; // 选中的账号（聊天云的Im账号）
    private long chooseBusId; // 选中的商家Id
    /**
     * Created in setAccounts; stays null until a non-empty account list arrives.
     */
    private ChatOtherAccountAdapter accountAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.chat_my_other_account_activity;
    }

    @Override
    protected ChatOtherAccountPresenter createPresenter() {
        return new ChatOtherAccountPresenter(this);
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
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.my_other_account));

        chatMyOtherAccountRv = (LQRRecyclerView) findViewById(R.id.chat_my_other_account_rv);
        chatMyOtherAccountMsgRv = (LQRRecyclerView) findViewById(R.id.chat_my_other_account_msg_rv);
        chatMyOtherAccountMsgSrl = (SmartRefreshLayout) findViewById(R.id.chat_my_other_account_msg_srl);
        chatMyOtherLv = (LoadingHeadView) findViewById(R.id.chat_my_other_lv);
        chatMyOtherNoneLl = (LinearLayout) findViewById(R.id.chat_my_other_none_ll);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the chain: the result lands in setAccounts, which in turn loads the first
        // account's conversations.
        mPresenter.conversationAccounts();
    }

    @Override
    public void initListener() {
        super.initListener();
        chatMyOtherAccountMsgSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the currently selected account; passing true keeps
                // showMsgListLoading from hiding the list.
                mPresenter.conversationMsg(true, chooseAccount);
            }
        });
        // 切换到选中的账号，重新登录该账号
        chatMyOtherNoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOtherAccount();
            }
        });
    }

    @Override
    public void showLoading(String text) {
        showLoadingDialog(text);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public void setAccounts(final List<ConversationAccountObtain> accounts) {
        // With no accounts the selection stays at 0, so gotoOtherAccount will not request a login.
        if (accounts.isEmpty()) {
            chatMyOtherLv.setVisibility(View.GONE);
            return;
        }
        accountAdapter = new ChatOtherAccountAdapter(this, accounts);
        chatMyOtherAccountRv.setAdapter(accountAdapter);
        accountAdapter.setChooseAccount(SpChat.getImAppAccountLong());
        accountAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                LogUtils.i("chooseAccount = " + chooseAccount);
                // Each tap replaces the selection with the tapped entry's account and business id,
                // redraws the marker and loads that account's conversations without refresh mode.
                chooseAccount = accounts.get(position).getAccount();
                chooseBusId = accounts.get(position).getBusId();
                accountAdapter.setChooseAccount(chooseAccount);
                mPresenter.conversationMsg(false, chooseAccount);
            }
        });
        // The first entry is selected by default, e.g. accounts [A, B] selects A and loads A's
        // conversations.
        chooseAccount = accounts.get(0).getAccount();
        chooseBusId = accounts.get(0).getBusId();
        accountAdapter.setChooseAccount(chooseAccount);
        // 首个选中的会话
        mPresenter.conversationMsg(false, chooseAccount);
    }

    @Override
    public void setAccountMsgList(ConversationAccountMsgListObtain msgListObtain) {
        // Ends any pull-to-refresh whether the load succeeded or failed; the presenter passes null
        // on error.
        if (chatMyOtherAccountMsgSrl != null)
            chatMyOtherAccountMsgSrl.finishRefresh();
        // Null means the request failed, so the empty view is shown in place of the list.
        if (msgListObtain == null) {
            chatMyOtherNoneLl.setVisibility(View.VISIBLE);
            chatMyOtherAccountMsgRv.setVisibility(View.GONE);
        } else {
            // Single chats are added before rooms; the merged list is what gets sorted and
            // displayed.
            List<ConversationAccountMsgListObtain.MsgConversationsBean> msgConversations = new ArrayList<>();
            msgConversations.addAll(msgListObtain.getSingleConversations());
            msgConversations.addAll(msgListObtain.getRoomConversations());
            if (msgConversations.isEmpty()) {
                chatMyOtherNoneLl.setVisibility(View.VISIBLE);
                chatMyOtherAccountMsgRv.setVisibility(View.GONE);
            } else {
                // Copies the last message's time into createTime, which the message adapter
                // renders as the row time; conversations without a last message keep their own
                // createTime.
                for (int i = 0; i < msgConversations.size(); i++) {
                    if (msgConversations.get(i).getLastMsg() != null) {
                        msgConversations.get(i).setCreateTime(msgConversations.get(i).getLastMsg().getCreateTime());
                    }
                }
                // Sorted in place before the adapter is created, so rows appear in sorted order.
                SortUtils.sortConversationMsg(msgConversations);
                chatMyOtherNoneLl.setVisibility(View.GONE);
                chatMyOtherAccountMsgRv.setVisibility(View.VISIBLE);
                // A new adapter is built on every load, replacing the previous one and its click
                // listener.
                final ChatOtherAccountMsgAdapter accountMsgAdapter = new ChatOtherAccountMsgAdapter(this, msgConversations);
                chatMyOtherAccountMsgRv.setAdapter(accountMsgAdapter);
                accountMsgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                        // Tapping any conversation asks for confirmation, then switches to the
                        // selected account, not to the tapped conversation.
                        showTipDialog("点击会话，将切换到对应身份的会话列表?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissTipDialog();
                                gotoOtherAccount();
                            }
                        });
                    }
                });
            }
        }
    }

    private void gotoOtherAccount() {
        // Skips the login when the selection equals the account SpChat reports, showing a toast
        // instead.
        if (SpChat.getImAppAccountLong() == chooseAccount) {
            ToastUtil.getInstance().showToast("已是当前账号");
            return;
        }

        // Both ids must be positive; with nothing selected they are still 0 and nothing happens.
        if (chooseAccount > 0 && chooseBusId > 0) {
            mPresenter.doOnChooseLogin(chooseAccount, chooseBusId);
        }
    }

    @Override
    public void showMsgListLoading(boolean isRefresh, boolean isLoading) {
        // During pull-to-refresh the current list stays visible; the refresh layout is finished in
        // setAccountMsgList.
        if (isRefresh) {
            return;
        }
        // For a normal load both the empty view and the list are hidden and the loading view
        // follows isLoading; setAccountMsgList then shows one of them.
        chatMyOtherNoneLl.setVisibility(View.GONE);
        chatMyOtherAccountMsgRv.setVisibility(View.GONE);
        chatMyOtherLv.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
