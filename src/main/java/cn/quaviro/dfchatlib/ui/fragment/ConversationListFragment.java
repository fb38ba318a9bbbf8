package cn.quaviro.dfchatlib.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.app.ChatConversationCached;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.ConvData;
import cn.quaviro.dfchatlib.notice.UpgradeFriendInfoBean;
import cn.quaviro.dfchatlib.service.handle.HandleConversationMsgHelper;
import cn.quaviro.dfchatlib.ui.activity.AddFriendRequestListActivity;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.room.RoomApplyRecordActivity;
import cn.quaviro.dfchatlib.ui.adapter.ConversationListAdapter;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.model.ConversationListModel;
import cn.quaviro.dfchatlib.ui.session.ConversationListUtils;
import cn.quaviro.dfchatlib.ui.view.IConversationListFgView;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LongUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gt.baselib.ARouterPath;
import com.gt.electronic_scale.widget.SwipeRecyclerWithEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 会话列表
 * <p>
 * The conversations tab of the chat home: pinned conversations first, then the others by their last
 * message, each with its unread count. It follows the conversation changes posted on RxBusChat,
 * merges the server's conversations after login, and posts the unread totals for the main screen's
 * badge. A tap opens the chat (or the friend requests, join requests or industry messages); the
 * swipe menu pins, mutes or deletes a conversation.
 */
public class ConversationListFragment extends BaseFragment<IConversationListFgView, BasePresenter<IConversationListFgView>>
        implements IConversationListFgView {
    private static final int MENU_STICKY = 0;
    private static final int MENU_DISTURB = 1;
    private static final int MENU_DELETE = 2;

    private SmartRefreshLayout conversationRefreshLayout;
    private SwipeRecyclerWithEmptyView conversationRv;
    private final List<ConversationDataBean> mData = new ArrayList<>();
    private ConversationListAdapter adapter;
    private final ConversationListModel model = new ConversationListModel();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean isKeFu;
    private boolean hasLogin;
    private int lastUnreadPosition = -1;

    public static ConversationListFragment newInstance() {
        Bundle args = new Bundle();
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter<IConversationListFgView> createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        conversationRefreshLayout = rootView.findViewById(R.id.conversationRefreshLayout);
        conversationRv = rootView.findViewById(R.id.conversationRv);
        conversationRv.setLayoutManager(new LinearLayoutManager(getContext()));
        conversationRv.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            if (position < 0 || position >= mData.size()) {
                return;
            }
            ConversationDataBean item = mData.get(position);
            rightMenu.addMenuItem(menuItem(item.getSticky() > 0 ? R.string.sticky_cancel : R.string.sticky, R.color.conversation_r));
            rightMenu.addMenuItem(menuItem(item.getOfflineNotice() == 0 ? R.string.disturb_cancel : R.string.disturb, R.color.color_19afff));
            rightMenu.addMenuItem(menuItem(R.string.delete, R.color.custom_red));
        });
        conversationRv.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            if (position >= 0 && position < mData.size()) {
                onMenu(menuBridge.getPosition(), mData.get(position));
            }
        });
        conversationRv.setOnItemClickListener((view, position) -> {
            if (position >= 0 && position < mData.size()) {
                open(mData.get(position));
            }
        });
        conversationRv.setEmpty(rootView.findViewById(R.id.conversationEmpty));
        adapter = new ConversationListAdapter(getActivity(), getContext(), mData);
        conversationRv.setAdapter(adapter);
        ChatConversationCached.getInstance().setList(mData);
    }

    private SwipeMenuItem menuItem(int text, int color) {
        return new SwipeMenuItem(getContext())
                .setBackground(color)
                .setTextColor(Color.WHITE)
                .setText(text)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_90))
                .setHeight(getResources().getDimensionPixelSize(R.dimen.dp_58));
    }

    @Override
    public void initData() {
        super.initData();
        loadList();
    }

    @Override
    public void initListener() {
        super.initListener();
        conversationRefreshLayout.setOnRefreshListener(refreshLayout -> mergeServerConversations());
        adapter.addOnDragListener(this::clearUnread);
        disposables.add(RxBusChat.get().toObservable(ConversationDataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConversationChanged));
        disposables.add(RxBusChat.get().toObservable(UpgradeFriendInfoBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> loadList()));
        disposables.add(RxBusChat.get().toObservable(ChatMsg.class)
                .subscribe(this::onChatMsg));
    }

    /** A conversation changed (UPDATE, NOTIFY), went away (DELETE), or the whole list must be read again. */
    private void onConversationChanged(ConversationDataBean bean) {
        if (!isUiNotNull()) {
            return;
        }
        ConversationDataBean.MODE mode = bean.getRefreshMode();
        if (mode == ConversationDataBean.MODE.DELETE) {
            int index = ChatConversationCached.getInstance().findDataPosition(bean.getAccount());
            if (index >= 0) {
                mData.remove(index);
                adapter.notifyDataSetChangedWrapper();
            }
            notifyUnreadCount();
        } else {
            loadList();
        }
    }

    /** Friend requests and answers to them are kept as conversations. */
    private void onChatMsg(ChatMsg msg) {
        if ("ADD_FRIEND_REQUEST".equals(msg.getBizType()) && !MsgHelper.isMine(msg)) {
            ConversationListUtils.getInstance().saveRequestFriendInfo(msg, success -> runUi(this::loadList));
        } else if ("ADD_FRIEND_RESPONSE".equals(msg.getBizType())) {
            ConversationListUtils.getInstance().dealWithAddFriendResponse(msg, bean -> runUi(this::loadList));
        }
    }

    private void loadList() {
        model.getConversationList(isKeFu, (ConvData convData) -> runUi(() -> {
            if (!isUiNotNull()) {
                return;
            }
            mData.clear();
            if (convData != null && convData.getBeanList() != null) {
                mData.addAll(convData.getBeanList());
            }
            adapter.notifyDataSetChangedWrapper();
            conversationRefreshLayout.finishRefresh();
            notifyUnreadCount();
        }));
    }

    /** Merges the server's conversations into the local ones, then shows the list again. */
    private void mergeServerConversations() {
        model.conversationMsg(disposables, hasLogin, ok -> runUi(this::loadList));
    }

    private void open(ConversationDataBean bean) {
        String bizType = bean.getBizType();
        if ("ADD_FRIEND_REQUEST".equals(bizType)) {
            startActivity(new Intent(getContext(), AddFriendRequestListActivity.class));
        } else if ("ROOM_JOIN_APPLY".equals(bizType)) {
            startActivity(new Intent(getContext(), RoomApplyRecordActivity.class));
        } else if ("NOTYFY".equals(bizType) || "INDUSTRY_MSG".equals(bizType)) {
            model.jumpMessage(bean);
        } else if ("TRANSMIT".equals(bizType)) {
            // Messages of the user's other accounts, forwarded to this common account.
            ARouter.getInstance().build(ARouterPath.CHAT_OTHER_ACCOUNT_ACTIVITY).navigation(getContext());
        } else {
            boolean group = bean.getRelation() == AppConst.TYPE_ROOM;
            // The row's saved draft goes back into the chat's input box (CHAT_DRAFT).
            startActivity(new Intent(getContext(), ChatActivity.class)
                    .putExtra(JumpHelper.CHAT_NAME, bean.getName())
                    .putExtra(JumpHelper.CHAT_TO_ACCOUNT, bean.getAccount())
                    .putExtra(JumpHelper.CHAT_TO_ROOM_NO, group ? String.valueOf(bean.getRoomNo()) : "")
                    .putExtra(JumpHelper.CHAT_SESSION_TYPE, group ? JumpHelper.SESSION_TYPE_GROUP : JumpHelper.SESSION_TYPE_PRIVATE)
                    .putExtra(JumpHelper.CHAT_DRAFT, bean.getDraft()));
        }
        clearUnread(bean);
    }

    /** The conversation was read: its unread count goes to 0 here and on the server. */
    private void clearUnread(ConversationDataBean bean) {
        if (bean.getUnreadCount() <= 0) {
            return;
        }
        long count = bean.getUnreadCount();
        bean.setUnreadCount(0);
        DBManagerConversation.getInstance().updateData(bean);
        adapter.notifyDataSetChangedWrapper();
        notifyUnreadCount();
        if (MiMCManager.getInstance().getMIMCUser() != null) {
            boolean group = bean.getRelation() == AppConst.TYPE_ROOM;
            long contactsId = group ? bean.getRoomNo() : LongUtils.string2Long(bean.getAccount());
            MiMCSendHelper.getInstance().sendReadCount(contactsId, group ? 2 : 1, count);
        }
    }

    private void onMenu(int menu, ConversationDataBean bean) {
        if (menu == MENU_STICKY) {
            bean.setSticky(bean.getSticky() > 0 ? 0 : System.currentTimeMillis());
            DBManagerConversation.getInstance().updateData(bean);
            loadList();
        } else if (menu == MENU_DISTURB) {
            int offlineNotice = bean.getOfflineNotice() == 0 ? 1 : 0;
            bean.setOfflineNotice(offlineNotice);
            DBManagerConversation.getInstance().updateData(bean);
            model.offlineNotice(bean.getAccount(), bean.getRelation() == AppConst.TYPE_ROOM ? bean.getRoomNo() : 0, offlineNotice);
            adapter.notifyDataSetChangedWrapper();
        } else if (menu == MENU_DELETE) {
            DBManagerConversation.getInstance().deleteConversation(bean.getAccount());
            mData.remove(bean);
            adapter.notifyDataSetChangedWrapper();
            notifyUnreadCount();
            if (MiMCManager.getInstance().getMIMCUser() != null) {
                boolean group = bean.getRelation() == AppConst.TYPE_ROOM;
                MiMCSendHelper.getInstance().sendDeleteCount(group ? bean.getRoomNo() : LongUtils.string2Long(bean.getAccount()), group ? 2 : 1);
            }
        }
    }

    /** Posts the unread totals (the main screen shows them on the message tab). */
    public void notifyUnreadCount() {
        HandleConversationMsgHelper.postUnreadCount();
    }

    /** Reads the conversations again, as when the chat home comes back into view. */
    public void getAllUnreadList() {
        if (isUiNotNull()) {
            loadList();
        }
    }

    public void loginInterfaceSuccess(boolean isKeFu) {
        this.isKeFu = isKeFu;
        this.hasLogin = true;
        if (isUiNotNull()) {
            mergeServerConversations();
        }
    }

    public void loginInterfaceFail() {
        hasLogin = false;
        if (isUiNotNull()) {
            loadList();
        }
    }

    /** The messaging service is online: the conversations may have changed meanwhile. */
    public void mimcOnLineState() {
        if (isUiNotNull()) {
            loadList();
        }
    }

    /** Scrolls to the next conversation with unread messages, starting over after the last. */
    public void moveToFirstUnread() {
        if (!isUiNotNull() || mData.isEmpty()) {
            return;
        }
        for (int step = 1; step <= mData.size(); step++) {
            int position = (lastUnreadPosition + step) % mData.size();
            if (mData.get(position).getUnreadCount() > 0) {
                lastUnreadPosition = position;
                ((LinearLayoutManager) conversationRv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                return;
            }
        }
        lastUnreadPosition = -1;
        conversationRv.scrollToPosition(0);
    }

    @Override
    public SwipeRecyclerWithEmptyView getRv() {
        return conversationRv;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return conversationRefreshLayout;
    }

    @Override
    public void showNoTitleTipDialog(String content, boolean isCancelable) {
        showNoTitleTipDialog(content, v -> dismissTipDialog());
    }

    @Override
    public Handler getHandler() {
        return handler;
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
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
