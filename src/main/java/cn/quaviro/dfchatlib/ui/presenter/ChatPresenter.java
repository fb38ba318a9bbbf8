/*
 * Drives a chat screen for either a one-to-one conversation or a group topic. It loads message
 * history from the local database, binds it to a ChatAdapter, then asks the chat model for cloud
 * history and refreshes the list from the database again. It routes pushed messages into the list,
 * marks messages read as they scroll into view, wires the adapter's click and long-press handlers,
 * and hands outgoing messages to per-type send helpers. Every part works on the shared `mData`
 * list, and an index into it is used as the adapter position. `initDataAndLoadData` must run
 * first, because it sets the session fields, `mData` and `mAdapter` that later calls read.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBUnreadHelper;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.mimc.listener.OnMsgImageParseCallListener;
import cn.quaviro.dfchatlib.model.ChatDisplayInfo;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.model.msg.DfChatFile;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.model.msg.DfChatVoice;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomForbidden;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomKick;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomName;
import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.oss.OnOssUploadListener;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.AddFriendEditInfoActivity;
import cn.quaviro.dfchatlib.ui.activity.MapDisplayActivity;
import cn.quaviro.dfchatlib.ui.activity.MusicPlayActivity;
import cn.quaviro.dfchatlib.ui.activity.debug.DebugShowChatMsgActivity;
import cn.quaviro.dfchatlib.ui.activity.room.CreateGroupActivity;
import cn.quaviro.dfchatlib.ui.adapter.ChatAdapter;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnAvatarClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnCollectionLongClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnCrmMsgClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnErrorClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnFileClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnFriendDeleteClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnImgClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnMapClickListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnMsgReEditListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnProductClickListener;
import cn.quaviro.dfchatlib.ui.base.BaseFragmentActivity;
import cn.quaviro.dfchatlib.ui.base.BaseFragmentPresenter;
import cn.quaviro.dfchatlib.ui.chat.ChatParam;
import cn.quaviro.dfchatlib.ui.chat.DealWithReceivedMsg;
import cn.quaviro.dfchatlib.ui.chat.MsgAudioSendHelper;
import cn.quaviro.dfchatlib.ui.chat.MsgCrmSendHelper;
import cn.quaviro.dfchatlib.ui.chat.MsgFileSendHelper;
import cn.quaviro.dfchatlib.ui.chat.MsgForwardSendHelper;
import cn.quaviro.dfchatlib.ui.chat.MsgImageSendHelper;
import cn.quaviro.dfchatlib.ui.chat.MsgLocationSendHelper;
import cn.quaviro.dfchatlib.ui.chat.MsgRetrySendHelper;
import cn.quaviro.dfchatlib.ui.chat.MsgTextSendHelper;
import cn.quaviro.dfchatlib.ui.chat.MsgVideoSendHelper;
import cn.quaviro.dfchatlib.ui.chat.iml.OnRetrySendListener;
import cn.quaviro.dfchatlib.ui.chat.iml.OnSendListener;
import cn.quaviro.dfchatlib.ui.impl.OnCollectionListener;
import cn.quaviro.dfchatlib.ui.impl.OnLoadChatMessageListener;
import cn.quaviro.dfchatlib.ui.impl.OnQueryRoomInfoListener;
import cn.quaviro.dfchatlib.ui.impl.OnReceptionAccountListener;
import cn.quaviro.dfchatlib.ui.impl.OnVoiceTranslateListener;
import cn.quaviro.dfchatlib.ui.model.ChatModel;
import cn.quaviro.dfchatlib.ui.model.ChatRoomModel;
import cn.quaviro.dfchatlib.ui.view.IChatView;
import cn.quaviro.dfchatlib.util.FileUtils;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.MoreFastEvent;
import cn.quaviro.dfchatlib.util.SortUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TbsHelper;
import cn.quaviro.dfchatlib.util.UIUtils;
import cn.quaviro.dfchatlib.util.VideoDownUtils;
import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;
import cn.quaviro.dfchatlib.widget.dialog.BubbleDialogUtil;
import cn.quaviro.dfchatlib.widget.dialog.bean.BubbleBean;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.pop.CustomImageViewerPopup;
import cn.quaviro.dfchatlib.widget.rv.impl.OnItemVisibleChangeListener;

import com.alibaba.fastjson.JSON;
import com.gt.baselib.utils.PermissionHelper;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.xujiaji.happybubble.BubbleDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below hold one chat session's context. Most are set once in initDataAndLoadData and
 * then passed unchanged to the send helpers, so every outgoing message carries the same relation,
 * industry, session type and target.
 */
public class ChatPresenter extends BaseFragmentPresenter<IChatView> {
    /**
     * Filled only by the group query callback, so it stays null in a one-to-one chat and until the
     * group result arrives.
     */
    private List<RoomMember> roomMemberList;
    /**
     * Index 0 is treated as the oldest loaded message, because its timestamp bounds the next older
     * page in loadMore. The last index is treated as the newest, because the scroll-to-bottom
     * methods use size - 1. It is null until loading finishes.
     */
    private List<ChatMsg> mData;
    /**
     * When false, avatar taps do nothing.
     */
    private boolean chatFriendExist;
    private ChatAdapter mAdapter;
    /**
     * Read only when the adapter is first constructed. A later member-count change is not pushed
     * to an existing adapter.
     */
    private int roomMemberCounts;
    /**
     * Holds the peer's account in a one-to-one chat and the topic id in a group chat.
     * receiveNewMessage compares it with the matching field of each incoming message.
     */
    private String toAccountOrTopicId;
    private String mToRoomNo;
    /**
     * Only ever assigned false here, and passed as-is to each send, recall, forward and read
     * helper.
     */
    private boolean isUnlimitedGroup = false;
    private int mSessionType;
    private int mRelation;
    /**
     * mIndustry and mShopId start from the ChatParam, but a non-paged cloud load in a one-to-one
     * chat overwrites them with the values from the newest cloud message.
     */
    private String mIndustry;
    private long mShopId;

    /**
     * Starts at 1 for the first cloud page. loadMore increments it before loading, even when the
     * load finds nothing. It is never reset.
     */
    private int pageIndex = 1;

    private ChatModel model = new ChatModel();
    private ChatRoomModel roomModel = new ChatRoomModel();

    public ChatPresenter(BaseFragmentActivity mContext) {
        super(mContext);
    }

    /**
     * 未读消息数
     */
    public void showUnreadCounts() {
        // The count covers the account returned by SpChat.getKeFu() together with the app's IM
        // account. It reaches the view only while the view is attached, so a late result after the
        // screen closes is dropped.
        addSubscription(DBUnreadHelper.getIMUnreadCounts(SpChat.getKeFu(), SpChat.getImAppAccount())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer unreadCounts) throws Exception {
                        if (isViewAttached()) {
                            getView().setUnReadCount(unreadCounts);
                        }
                    }
                }));
    }

    /**
     * 聊天界面，加载本地数据
     *
     * @param chatFriendExist    是否为好友关系
     * @param fastChatReqDataObj 数据
     */
    public void initDataAndLoadData(boolean chatFriendExist, ChatParam fastChatReqDataObj) {
        // The group branch loads asynchronously, so the adapter appears only when the room query
        // returns. The one-to-one branch reads the database synchronously and builds the adapter
        // right away.
        this.chatFriendExist = chatFriendExist;
        this.toAccountOrTopicId = fastChatReqDataObj.getToAccountOrTopicId();

        mToRoomNo = fastChatReqDataObj.getRooNo();
        mSessionType = fastChatReqDataObj.getSessionType();
        mRelation = fastChatReqDataObj.getRelation();
        mIndustry = fastChatReqDataObj.getIndustry();
        mShopId = fastChatReqDataObj.getShopId();
        if (mSessionType == JumpHelper.SESSION_TYPE_GROUP) {
            // The group chat gets keyboard-panel code 3. One-to-one chats use 1 or 4 in
            // loadSingleChatData.
            changeKeyBordData(3, toAccountOrTopicId, false);
            getView().doOnForbidden(fastChatReqDataObj.getForbidden() == 1, mContext.getString(R.string.forbidden)); // 准确状态由群聊信息回调更新

            // If the view has detached by the time results arrive, `mData` and the member list are
            // still stored, but no adapter is created, so `mAdapter` stays null.
            roomModel.loadRoomChatData(toAccountOrTopicId, mToRoomNo, chatFriendExist, new OnQueryRoomInfoListener() {
                @Override
                public void onQueryRoomResult(List<ChatMsg> mData, List<RoomMember> roomMembers, int roomMemberCounts) {
                    ChatPresenter.this.mData = mData;
                    ChatPresenter.this.roomMemberList = roomMembers;
                    ChatPresenter.this.roomMemberCounts = roomMemberCounts;
                    if (isViewAttached()) {
                        doOnSetAdapterChatData();
                    }
                }

                @Override
                public void onQueryRoomInfo(boolean isForbidden, Throwable e) {
                    if (isViewAttached()) {
                        getView().doOnForbidden(isForbidden, mContext.getString(R.string.forbidden));
                        if (!isForbidden && e != null) {
                            HttpErrorHelper.onError(e);
                        }
                    }
                }
            });
        } else {
            // This fills `mData` synchronously before the adapter is built on the next line, so
            // the first render already shows local history.
            loadSingleChatData(toAccountOrTopicId, mIndustry, mShopId);
            doOnSetAdapterChatData();
        }
    }

    /**
     * More than 10 local messages counts as "enough" to finish the first load at once (for
     * example, 11 messages). With 10 or fewer, firstInitDataFinish waits for the cloud callback,
     * which calls it on success or error. The adapter must exist before getCloudData, whose
     * refresh path returns early when `mAdapter` is null.
     */
    private void doOnSetAdapterChatData() {
        if (mData != null && mData.size() > 10) {
            getView().firstInitDataFinish();
        }

        notifyListData();

        getCloudData(toAccountOrTopicId, false);

        addItemUnreadListener();
    }

    //查询群成员备注昵称
    public Observable<ChatDisplayInfo> getRoomNoInfo(String fromAccount) {
        return RoomMsgHelper.getChatMemberInfo(roomMemberList, toAccountOrTopicId, fromAccount);
    }

    /**
     * 添加未读接口
     */
    private void addItemUnreadListener() {
        // The first pass is posted 500 ms later so the RecyclerView has laid out its rows and real
        // visible positions exist. After that, the visibility listener reports each scroll change.
        // Each call adds another listener to the list view.
        if (!isViewAttached() || getView() == null || getView().getRvMsg() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = getView().getRvMsg().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager && getView().getHandler() != null) {
            getView().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    //将可见item的消息设置为已读消息
                    setItemUnreadState(firstVisibleItemPosition, lastVisibleItemPosition);
                }
            }, 500);
        }
        getView().getRvMsg().addOnItemVisibleChangeListener(new OnItemVisibleChangeListener() {
            @Override
            public void onVisibleItemChanged(int firstVisibleItemPosition, int lastVisibleItemPosition) {
                setItemUnreadState(firstVisibleItemPosition, lastVisibleItemPosition);
            }
        });
    }

    /**
     * 获取可见Item范围
     * 将所有未读消息id收集后发送已读
     */
    private void setItemUnreadState(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        // The loop walks downward from the last visible row to the first by decrementing
        // lastVisibleItemPosition. For example, with rows 3 to 7 visible, range is 5 and rows 7,
        // 6, 5, 4, 3 are checked. The size check keeps the highest index inside `mData`. Your own
        // messages are never reported.
        String myAccount = SpChat.getImAppAccount();
        if (mData != null && firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1 && mData.size() > lastVisibleItemPosition) {
            int range = lastVisibleItemPosition - firstVisibleItemPosition + 1; // 当前屏幕可见item列表
            if (range >= 0) {
                List<String> msgIdList = new ArrayList<>();
                for (int i = 0; i < range; i++) {
                    //消息还属于自己的  不再发送
                    if (MsgHelper.isMine(mData.get(lastVisibleItemPosition))) {
                        //不做处理
                    } else {
                        // A one-to-one message is unread while its read flag is 0. A group message
                        // counts as unread for you while the parsed reader list is missing or
                        // lacks your account as a Long. This needs the stored account string to be
                        // numeric for Long.valueOf.
                        if (mSessionType == JumpHelper.SESSION_TYPE_PRIVATE) {
                            if (mData.get(lastVisibleItemPosition).getRead() == 0) {
                                msgIdList.add(mData.get(lastVisibleItemPosition).getMsgId());
                            }
                        } else {
                            //群聊消息是否已读中 未包含自己，则添加
                            List<Long> readAccounts = RoomMsgHelper.parseRoomReadList(mData.get(lastVisibleItemPosition).getReadAccountsJson());
                            if (readAccounts == null || !readAccounts.contains(Long.valueOf(myAccount))) {
                                msgIdList.add(mData.get(lastVisibleItemPosition).getMsgId());
                            }
                        }
                    }
                    lastVisibleItemPosition--;
                }
                // Called even when no id was collected, so the helper receives an empty list in
                // that case.
                setDataUnread(msgIdList);
            }
        }
    }

    /**
     * 可见item的消息设置为已读消息
     */
    private void setDataUnread(List<String> msgIdList) {
        // Passes the full session context plus `mData`, so the helper can address the read receipt
        // to the peer or room and see the current list.
        MsgTextSendHelper.getHelper().sendDataUnread(mData, mRelation, mIndustry, mSessionType, toAccountOrTopicId, mToRoomNo, isUnlimitedGroup, msgIdList);
    }

    /**
     * 加载单聊的聊天数据
     *
     * @param toAccountOrTopicId 单聊IM帐号
     */
    private void loadSingleChatData(String toAccountOrTopicId, String industry, long shopId) {
        // Branches on the static ChatFriendInfoCached.relation rather than `mRelation` from the
        // ChatParam. Customer chats read history filtered by industry and shop. Other chats read
        // all messages with the peer. The last two branches behave the same.
        if (ChatFriendInfoCached.relation == AppConst.TYPE_CUSTOMER) { //门店
            mData = DBManagerChatMsg.getInstance().getLocalChatMsg(toAccountOrTopicId, industry, shopId, 0L);
            // Asynchronous reception-account lookup. The keyboard panel switches to code 4, with
            // its flag set only when a non-empty reception account came back. The forbidden notice
            // here uses the "not reply" text instead of the group one.
            model.receptionAccount(toAccountOrTopicId, new OnReceptionAccountListener() {
                @Override
                public void call(String receptionAccount, boolean isForbidden) {
                    if (!isViewAttached()) { //防止页面已销毁
                        return;
                    }
                    changeKeyBordData(4, toAccountOrTopicId, !StringUtils.isEmpty(receptionAccount));
                    getView().doOnForbidden(isForbidden, mContext.getString(R.string.forbidden_not_reply));
                }
            });
        } else if (ChatFriendInfoCached.relation == AppConst.TYPE_ORGANIZATIONS) { //员工
            mData = DBManagerChatMsg.getInstance().getLocalChatMsg(toAccountOrTopicId, 0L);
            changeKeyBordData(1, toAccountOrTopicId, false);
        } else { //用户
            mData = DBManagerChatMsg.getInstance().getLocalChatMsg(toAccountOrTopicId, 0L);
            changeKeyBordData(1, toAccountOrTopicId, false);
        }
    }

    /**
     * Paging depends on `mRelation`. Customer chats always page from the cloud. Other chats first
     * try local messages older than the oldest loaded timestamp and fall back to the cloud only
     * when none are left locally. With an empty list, the method only shows "no more".
     */
    public void loadMore(String toAccountOrTopicId) {
        pageIndex++;
        if (mData != null && !mData.isEmpty()) {
            if (mRelation == AppConst.TYPE_CUSTOMER) {
                getCloudData(toAccountOrTopicId, true);
            } else {
                List<ChatMsg> msgList = null;
                if (mSessionType == JumpHelper.SESSION_TYPE_GROUP) {
                    // `mData.get(0)` is the oldest loaded message, so its timestamp marks where
                    // the older local page begins.
                    msgList = DBManagerChatMsg.getInstance().getLocalChatMsgRoom(toAccountOrTopicId, mData.get(0).getTimestamp());
                } else {
                    msgList = DBManagerChatMsg.getInstance().getLocalChatMsg(toAccountOrTopicId, mData.get(0).getTimestamp());
                }
                if (isViewAttached()) {
                    // The refresh spinner stops before the local result is applied. When the
                    // method falls back to the cloud, the cloud callbacks stop it again.
                    getView().getRefreshLayout().finishRefresh();
                }
                if (msgList != null && !msgList.isEmpty()) {
                    // addNewData receives the older page. getCloudData uses the same call after
                    // sorting cloud pages.
                    mAdapter.addNewData(msgList);
                } else {
                    getCloudData(toAccountOrTopicId, true);
                }
            }
        } else {
            if (isViewAttached()) {
                getView().getRefreshLayout().finishRefresh();
                MToast.getInstance().showToast(mContext.getString(R.string.chat_msg_no_more));
            }
        }
    }

    /**
     * 获取云端消息记录
     *
     * @param toAccountOrTopicId
     */
    private void getCloudData(String toAccountOrTopicId, boolean isAddMore) {
        // This works in two modes. With isAddMore, a non-empty cloud page is sorted and handed to
        // addNewData as older history, and an empty page shows "no more". Without it, the list is
        // cleared and rebuilt from the local database, so the page itself supplies only industry
        // and shop values. The method always passes the current pageIndex.
        model.getCloudHistoryMessage(toAccountOrTopicId, mToRoomNo, mRelation, mIndustry, mShopId, pageIndex, new OnLoadChatMessageListener() {
            @Override
            public void onFinishRefresh() {
                if (isViewAttached()) {
                    getView().getRefreshLayout().finishRefresh();
                }
            }

            @Override
            public void onFinishLoadData(List<ChatMsg> list) {
                // 首先保证页面没有被销毁,适配器不为空
                if (!isViewAttached()) {
                    return;
                }
                // The first check covers the view. This one covers the case where the view is
                // attached but group data arrived while detached, leaving no adapter.
                if (mAdapter == null) { //页面已被销毁
                    return;
                }

                if (isAddMore) {
                    if (list == null || list.isEmpty()) {
                        MToast.getInstance().showToast(mContext.getString(R.string.chat_msg_no_more));
                    } else {
                        SortUtils.sortChatMsg(list);
                        mAdapter.addNewData(list);
                    }
                } else {
                    mAdapter.clearData();
                    // Group chats reload every stored message for the room number, not for the
                    // topic id used elsewhere.
                    if (mSessionType == JumpHelper.SESSION_TYPE_GROUP) {
                        mAdapter.addMoreData(DBManagerChatMsg.getInstance().getLocalChatMsgRoomByRoomNo(mToRoomNo));
                    } else {
                        if (list != null && !list.isEmpty()) {
                            // The last element of the cloud page supplies the industry and shop.
                            // Because the local query below filters on them, they decide which
                            // stored messages are shown.
                            ChatMsg chatMsg = list.get(list.size() - 1);
                            mIndustry = chatMsg.getIndustry();
                            mShopId = chatMsg.getShopId();
                        }
                        LogUtils.d("mIndustry = " + mIndustry + ",mShopId = " + mShopId);
                        mAdapter.addMoreData(DBManagerChatMsg.getInstance().getLocalChatMsg(ChatPresenter.this.toAccountOrTopicId, mIndustry, mShopId, 0L));
                    }
                    // A full reload always ends scrolled to the newest message, and it also counts
                    // as the end of the first load.
                    rvMoveToBottom();
                    getView().firstInitDataFinish();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    getView().getRefreshLayout().finishRefresh();
                    HttpErrorHelper.onError(throwable);
                    // Only the initial load reports completion here. A failed "load more" just
                    // stops the spinner and shows the error.
                    if (!isAddMore) {
                        getView().firstInitDataFinish();
                    }
                }
            }
        });
    }

    private void changeKeyBordData(int relation, String toAccount, boolean isExistReceptionAccount) {
        // If the view or the keyboard-more fragment is missing, the keyboard update is silently
        // skipped.
        if (!isViewAttached() || getView() == null || getView().getKeyBoreMoreFgm() == null) {
            return;
        }
        getView().getKeyBoreMoreFgm().changeKeyBordData(relation, toAccount, isExistReceptionAccount);
    }

    private void notifyListData() {
        if (isViewAttached()) {
            getView().getRefreshLayout().finishRefresh();

            setAdapter();
        }
    }

    /**
     * The adapter is created once. Later calls only replace its data. All listener setters run on
     * every call, so each call installs a fresh set of handlers on the same adapter.
     */
    private void setAdapter() {
        // adapter赋值
        if (mAdapter == null) {
            // The channel comes from static cached friend info, and roomMemberCounts is whatever
            // the group query stored before this first call (0 in one-to-one chats).
            mAdapter = new ChatAdapter(mContext, mData, mSessionType, ChatFriendInfoCached.channel, roomMemberCounts, this);
            getView().getRvMsg().setAdapter(mAdapter);
            rvMoveToBottom();
        } else {
            mAdapter.setData(mData);
            if (isViewAttached() && getView().getRvMsg() != null) {
                rvMoveToBottom();
            }
        }

        addOnAvatarClickListener();
        addOnMapClickListener();
        addOnImgClickListener();
        addOnFileClickListener();
        addOnProductClickListener();
        addOnFriendDeleteClickListener();
        addOnMsgReEditListener();
        addCrmMsgClickListener();

        // A tap on a failed message opens the resend dialog with that row's position and message.
        // retrySendMsg later handles the resend.
        mAdapter.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorEvent(int position, ChatMsg chatMsg) {
                getView().showDialog(position, chatMsg, mContext.getString(R.string.resend_the_message));
            }
        });

        addOnCollectionLongClickListener();
    }

    private void addOnAvatarClickListener() {
        mAdapter.setOnAvatarClickListener(new OnAvatarClickListener() {
            @Override
            public void onAvatarClick(String account) {
                LogUtils.d("on Avatar Click  = " + account);
                // Taps are ignored when the chat was opened without a friend relation, or when the
                // account is empty.
                if (!chatFriendExist) { //不是好友
                    return;
                }
                if (StringUtils.isEmpty(account)) { //account为空
                    return;
                }
                // Your own avatar opens the info screen with relation code 2.
                if (MsgHelper.isMine(account)) {
                    JumpHelper.toInfo(mContext, true, mSessionType, 2, account);
                    return;
                }
                // In a group, the relation comes from the local friend table. A member who is not
                // a friend gets an add-friend tip instead of the info screen. One-to-one chats use
                // the cached relation of the current peer.
                if (mSessionType == JumpHelper.SESSION_TYPE_GROUP) {
                    Friend friend = DBManagerFriend.getInstance().getFriend(account);
                    if (friend != null) {
                        JumpHelper.toInfo(mContext, true, mSessionType, friend.getRelation(), account);
                    } else {
                        getView().showAddFriendTip(mContext.getString(R.string.not_friend_tip), account);
                    }
                } else {
                    JumpHelper.toInfo(mContext, true, mSessionType, ChatFriendInfoCached.relation, account);
                }
            }

            @Override
            public void onAvatarLongClick(String name, String account) {
                // A long press on another member's avatar inserts an @ mention of them. A long
                // press on your own does nothing.
                if (MsgHelper.isMine(account)) {
                    return;
                }
                getView().addAt(name, account);
            }
        });
    }

    private void addOnMapClickListener() {
        mAdapter.setOnMapClickListener(new OnMapClickListener() {
            @Override
            public void onMapClick(double latitude, double longitude) {
                // The extra keys "latitude" and "longitude" are the interface to
                // MapDisplayActivity, so they must match what that screen reads.
                Intent intent = new Intent(mContext, MapDisplayActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                mContext.startActivity(intent);
            }
        });
    }

    private void addOnImgClickListener() {
        mAdapter.setOnImgClickListener(new OnImgClickListener() {
            @Override
            public void onImgClick(ImageView imgThumb, String url, int position) {
                // The helper gathers every image in `mData` and gives the index of the tapped URL.
                // An index of -1 or an empty list means the URL was not found, and no viewer
                // opens.
                if (StringUtils.isEmpty(url)) return;

                MsgHelper.getChatImageList(url, mData, new OnMsgImageParseCallListener() {
                    @Override
                    public void onCall(int currentIndex, ArrayList<Object> chatImageList) {
                        if (currentIndex == -1 || chatImageList == null || chatImageList.isEmpty()) {
                            return;
                        }
                        LogUtils.d("onImgClick list:" + chatImageList.size());
                        LogUtils.d("onImgClick currentPosition:" + currentIndex);
                        LogUtils.d("onImgClick currentPosition url:" + chatImageList.get(currentIndex));
                        UIUtils.hideKeyboard(imgThumb);

                        CustomImageViewerPopup.showPopView(mContext, chatImageList, imgThumb, currentIndex, new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                // After the viewer closes, the tapped row is redrawn from its
                                // original position, so its thumbnail is shown again.
                                super.onDismiss();
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChangedWrapper(position);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private void addOnFileClickListener() {
        mAdapter.setOnFileClickListener(new OnFileClickListener() {
            @Override
            public void onFileClick(DfChatFile chatFile) {
                // A suffix containing "mp3" opens the built-in player with the remote URL. Any
                // other file is downloaded first if its URL contains "http". Otherwise it is
                // treated as a local path and opened or installed directly.
                if (chatFile.getFileSuffix().contains("mp3")) {
                    Intent intent = new Intent(mContext, MusicPlayActivity.class);
                    intent.putExtra("music_url", chatFile.getFileUrl());
                    intent.putExtra("music_name", chatFile.getFileName());
                    mContext.startActivity(intent);
                } else {
                    if (chatFile.getFileUrl().contains("http")) {
                        getView().showLoading("");
                        OSSHelper.getHelper().download(mContext, chatFile.getFileUrl(), chatFile.getFileName(), new OnOssUploadListener() {
                            @Override
                            public void onSuccessful(String result) {
                                LogUtils.i("result = " + result);
                                if (isViewAttached()) {
                                    getView().dismissLoading();
                                    // A downloaded path ending in "apk" goes to the installer. Any
                                    // other downloaded file goes to TbsHelper.openFile.
                                    if (!StringUtils.isEmpty(result) && result.endsWith("apk")) {
                                        FileUtils.installApk(mContext, result);
                                        return;
                                    }
                                    TbsHelper.openFile(mContext, result);
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                LogUtils.i("onFail = " + error);
                                if (isViewAttached()) {
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onProgress(long writeBytes, long totalSize) {
                                LogUtils.i("onProgress" + writeBytes + "/" + totalSize);
                            }
                        });
                    } else if (!StringUtils.isEmpty(chatFile.getFileUrl()) && chatFile.getFileUrl().endsWith("apk")) {
                        FileUtils.installApk(mContext, chatFile.getFileUrl());
                    } else {
                        TbsHelper.openFile(mContext, chatFile.getFileUrl());
                    }
                }
            }
        });
    }

    private void addOnProductClickListener() {
        mAdapter.setOnProductClickListener(new OnProductClickListener() {
            @Override
            public void onProductClick(String url) {
                LogUtils.d("product url = " + url);
                if (!StringUtils.isEmpty(url)) JumpHelper.toDfChatMoment(mContext, url);
            }
        });
    }

    private void addOnFriendDeleteClickListener() {
        mAdapter.setOnFriendDeleteClickListener(new OnFriendDeleteClickListener() {
            @Override
            public void onFriendDelete(ChatMsg chatMsg, int position, String toAccount) {
                // While the peer is not marked deleted, the tap behaves like the resend dialog.
                // Once a DEL_FRIEND receipt has set deleted to 1, it opens the add-friend screen
                // instead, with source 0.
                if (ChatFriendInfoCached.deleted == 0) {
                    getView().showDialog(position, chatMsg, mContext.getString(R.string.resend_the_message));
                } else {
                    Intent intent = new Intent(mContext, AddFriendEditInfoActivity.class);
                    intent.putExtra("to_account", toAccount);
                    intent.putExtra("source", 0);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void addOnMsgReEditListener() {
        mAdapter.setOnMsgReEditListener(new OnMsgReEditListener() {
            @Override
            public void onReEdit(String content) {
                // The re-edit content replaces whatever is in the input box rather than being
                // appended.
                getView().getEtContent().setText(content);
            }
        });
    }

    private void addCrmMsgClickListener() {
        mAdapter.setOnCrmMsgClickListener(new OnCrmMsgClickListener() {
            @Override
            public void onCrmMsgClick(String url, long id) {
                JumpHelper.toCrmMsg(mContext, url, id);
            }
        });
    }

    private void addOnCollectionLongClickListener() {
        mAdapter.setOnCollectionLongClickListener(new OnCollectionLongClickListener() {

            @Override
            public void onLongClick(View v, int position, String copyText, String recentText) {
                // The menu depends on the message type and sender. Copy appears for text and both
                // @ types. Collect always appears. Forward appears for all but voice. Other rows
                // follow the rules below.
                List<BubbleBean> strings = new ArrayList<>();
                boolean is = mData.get(position).getBizType().equals("TEXT");
                boolean isAt = mData.get(position).getBizType().equals("ROOM_AT");
                boolean isAtNew = mData.get(position).getBizType().equals("ROOM_AT_NEW");
                boolean isSpeak = mData.get(position).getBizType().equals("VOICE");
                if (is || isAt || isAtNew) {
                    strings.add(new BubbleBean(mContext.getString(R.string.copy), R.mipmap.chat_bubble_copy));
                }
                strings.add(new BubbleBean(mContext.getString(R.string.collection), R.mipmap.chat_bubble_favorite));
                if (!isSpeak) { // 语音消息不提供转发
                    strings.add(new BubbleBean(mContext.getString(R.string.forward), R.mipmap.chat_bubble_share));
                }
                // Recall needs your own message, a send time at most 3,600,000 ms (one hour) ago,
                // and a channel other than 2. For example, a message sent at 10:00 can be recalled
                // until 11:00.
                if (MsgHelper.isMine(mData.get(position)) && (mData.get(position).getTimestamp() + 60 * 60 * 1000) >= System.currentTimeMillis()
                        && mData.get(position).getChannel() != 2) { // 渠道2的消息不支持撤回
                    strings.add(new BubbleBean(mContext.getString(R.string.recall), R.mipmap.chat_bubble_revoke));
                }
                // The read-list entry appears only in groups and only for messages from other
                // members.
                if (mSessionType == JumpHelper.SESSION_TYPE_GROUP && !MsgHelper.isMine(mData.get(position))) {
                    strings.add(new BubbleBean(mContext.getString(R.string.view_read), R.mipmap.chat_bubble_look_read));
                }
                if (mData.get(position).getBizType().equals("VOICE")) {
                    strings.add(new BubbleBean(mContext.getString(R.string.voice_translate), R.mipmap.chat_bubble_trans));
                }
                if (mData.get(position).getBizType().equals("VIDEO")) {
                    strings.add(new BubbleBean(mContext.getString(R.string.video_download), R.mipmap.chat_bubble_download));
                }
                if (SpChat.getEnv() != 2) { // 调试源消息: outside the release environment
                    strings.add(new BubbleBean(mContext.getString(R.string.debug_source), R.mipmap.chat_bubble_copy));
                }

                // The tapped entry is dispatched by its title text. moreMenuOption compares that
                // text with the same string resources, so an entry whose title matches none of
                // them does nothing.
                BubbleDialogUtil.showBubbleDialog(mContext, strings, v, new OnItemClickListener() {
                    @Override
                    public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position1) {
                        moreMenuOption(strings.get(position1).getTitle(), copyText, position, recentText);
                    }
                }, BubbleDialog.Position.TOP);
            }
        });
    }

    /**
     * `position` is the index captured at long-press time, and every branch reads `mData` at that
     * index.
     */
    private void moreMenuOption(String title, String content, int position, String recentText) {
        if (mContext.getString(R.string.copy).equals(title)) { //复制
            StringUtils.copyText(mContext, content);
        } else if (mContext.getString(R.string.collection).equals(title)) { //收藏
            doOnCollection(mData.get(position), recentText);
        } else if (mContext.getString(R.string.forward).equals(title)) { //转发
            Intent intent = new Intent(mContext, CreateGroupActivity.class);
            intent.putExtra("is_forward_model", true);
            // The forward screen gets a preview built from the message type and its decoded text.
            // The chosen target comes back as an activity result.
            intent.putExtra("is_forward_model_msg", MsgHelper.formatForwardMsg(mContext, mData.get(position).getBizType(), MsgHelper.parseText(mData.get(position).getMessage())));
            ActivityResultUtils.startActivityForResult(mContext, intent)
                    .activityResult(new Listener.ResultListener() {
                        @Override
                        public void onResult(Intent data) {
                            if (data == null) {
                                return;
                            }
                            String account = data.getStringExtra("account");
                            String industry = data.getStringExtra("industry");
                            // If no relation extra is returned, the relation defaults to 1. A
                            // relation equal to AppConst.TYPE_ROOM sends to a group session, and
                            // anything else sends to a one-to-one chat. The topic is passed as an
                            // empty string.
                            int relation = data.getIntExtra("relation", 1);
                            LogUtils.d("转发 relation = " + relation + ",account = " + account);

                            MsgForwardSendHelper.getHelper().doOnForward(mData, relation, industry, relation == AppConst.TYPE_ROOM ? JumpHelper.SESSION_TYPE_GROUP : JumpHelper.SESSION_TYPE_PRIVATE,
                                    account, "", mData.get(position), isUnlimitedGroup);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

        } else if (mContext.getString(R.string.recall).equals(title)) { //撤回
            // The recall is sent, and the local row and database record are marked recalled right
            // away, without waiting for the server to confirm.
            MsgTextSendHelper.getHelper().sendRecallMsg(mData, mRelation, mIndustry, mSessionType, toAccountOrTopicId, mToRoomNo, isUnlimitedGroup, mData.get(position).getMsgId());

            mData.get(position).setRecall(1);
            DBManagerChatMsg.getInstance().updateMsgRecall(mData.get(position).getMsgId());
            mAdapter.notifyItemChangedWrapper(position);
        } else if (mContext.getString(R.string.view_read).equals(title)) { //查看已读
            JumpHelper.toRoomReadList(mContext, mData.get(position).getTopicId(), mData.get(position).getMsgId());
        } else if (mContext.getString(R.string.debug_source).equals(title)) { //调试源消息
            Intent intent = new Intent(mContext, DebugShowChatMsgActivity.class);
            // The whole ChatMsg is serialized to JSON so the debug screen can show every stored
            // field.
            intent.putExtra("chat_msg_source", JSON.toJSONString(mData.get(position)));
            mContext.startActivity(intent);
        } else if (mContext.getString(R.string.voice_translate).equals(title)) { //语音转文字
            doOnVoiceTranslate(mData.get(position), position);
        } else if (mContext.getString(R.string.video_download).equals(title)) { //视频下载
            doOnDownloadVideo(mData.get(position));
        }
    }

    /**
     * 语音转可读文字
     *
     * @param chatMsg  源信息对象
     * @param position 当前源消息所在位置
     */
    private void doOnVoiceTranslate(ChatMsg chatMsg, int position) {
        // State 1 shows "converting" on the row. The text itself arrives later by push and is
        // applied by upgradeVoiceTranslation. The model callback only logs that the request was
        // accepted.
        if (chatMsg == null) return;
        DfChatVoice voice = MsgHelper.parseVoice(chatMsg.getMessage());
        if (voice == null || voice.getContent() == null || voice.getContent().isEmpty()) { // url为空
            return;
        }
        if (mAdapter != null && mData != null && !mData.isEmpty()) {
            chatMsg.setVoiceTranslateState(1); //先设置为转换状态
            mAdapter.setItem(position, chatMsg);
        }

        // 执行该任务
        model.voiceTranslate(chatMsg.getMsgId(), chatMsg.getRoomNo(), voice.getContent(), new OnVoiceTranslateListener() {
            @Override
            public void call(String url) {
                LogUtils.d("执行语音转文字接口成功，等待消息推送 = " + position);
            }
        });

        // 10秒后未获取到转化结果，重置语音转化按钮状态显示为“语音转文字”，用户可以执行
        getView().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isViewAttached()) return;
                if (mAdapter != null && mData != null && !mData.isEmpty()) {
                    chatMsg.setVoiceTranslateState(0);
                    int currentPosition = getMsgPosition(chatMsg.getMsgId());
                    if (currentPosition != -1) {
                        mAdapter.setItem(currentPosition, chatMsg);
                    }
                }
            }
        }, 10000); //10秒后未获取到转化结果
    }

    /**
     * 下载视频
     *
     * @param chatMsg 源信息对象
     */
    private void doOnDownloadVideo(ChatMsg chatMsg) {
        if (chatMsg == null) return;
        DfChatVideo video = MsgHelper.parseVideo(chatMsg.getMessage());
        if (video == null || video.getContent() == null || video.getContent().isEmpty()) { // url为空
            return;
        }

        // The video is downloaded only after storage permission is granted. A denial shows a toast
        // and downloads nothing.
        PermissionHelper.checkPermissionAndInit(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onGrantDo() {
                VideoDownUtils.start(mContext, video.getContent());
            }

            @Override
            public void onDenied() {
                MToast.getInstance().showToast("用户拒绝了存储权限");
            }
        });

    }

    //收藏消息
    private void doOnCollection(ChatMsg chatMsg, String sourceMsg) {
        // sourceMsg is the display text supplied by the adapter's long-press event. Success shows
        // a toast, and failure goes to the shared HTTP error handler.
        model.doOnCollection(chatMsg, sourceMsg, new OnCollectionListener() {
            @Override
            public void call(boolean isSuccessful, Throwable throwable) {
                if (isViewAttached()) {
                    if (isSuccessful) {
                        MToast.getInstance().showToast(mContext.getString(R.string.added_to_favorites));
                    } else {
                        HttpErrorHelper.onError(throwable);
                    }
                }
            }
        });
    }

    /**
     * 处理接收到的消息
     *
     * @param chatMsg
     */
    public void receiveNewMessage(ChatMsg chatMsg) {
        // Incoming messages pass through filters in order. A message is dropped if it has an empty
        // type. System senders are handled separately. A message is dropped if it belongs to
        // another peer, to a group while a one-to-one chat is open, or to another topic while a
        // group is open. Friend-state and receipt types update flags or rows and return.
        // Everything else is shown and then reported as read.
        if (StringUtils.isEmpty(chatMsg.getBizType())) {
            LogUtils.w("chat bizType is null .");
            return;
        }
        // For senders whose account starts with this prefix, only the two customer-service
        // add/delete types show a dialog. Every other type from them is dropped.
        if (!StringUtils.isEmpty(chatMsg.getFromAccount()) && chatMsg.getFromAccount().startsWith("99999999999")) {
            LogUtils.i("receiveNewMessage mData is system_notify.");
            String bizType = chatMsg.getBizType();
            switch (bizType) {
                case "KE_FU_ADD":
                    if (isViewAttached()) {
                        getView().showNoTitleTipDialog(mContext.getString(R.string.ke_fu_add_tip), true);
                    }
                    break;
                case "KE_FU_DELETE":
                    if (isViewAttached()) {
                        getView().showNoTitleTipDialog(mContext.getString(R.string.ke_fu_delete_tip), false);
                    }
                    break;
            }
            return;
        }
        // A null msgAccount passes this check, so such a message is then judged only by its topic
        // id.
        if (mSessionType == JumpHelper.SESSION_TYPE_PRIVATE &&
                chatMsg.getMsgAccount() != null &&
                !toAccountOrTopicId.equals(chatMsg.getMsgAccount())) { //单聊
            LogUtils.d("发送的account和当前聊天不是同一个人.");
            return;
        }

        if (mSessionType == JumpHelper.SESSION_TYPE_PRIVATE &&
                !StringUtils.isEmpty(chatMsg.getTopicId())) { //群聊消息单聊不处理
            LogUtils.d("群聊的消息，单聊不处理..");
            return;
        }

        // In a group chat, a message without a topic id, or with a different one, is ignored.
        if (mSessionType == JumpHelper.SESSION_TYPE_GROUP) { //群聊
            if (StringUtils.isEmpty(chatMsg.getTopicId())) {
                return;
            }

            if (!StringUtils.isEmpty(chatMsg.getTopicId()) &&
                    !toAccountOrTopicId.equals(chatMsg.getTopicId())) { //群聊
                LogUtils.d("发送的TopicId和当前聊天不是同一群组.");
                return;
            }
        }
        if (chatMsg.getBizType().equals("ADD_FRIEND_REQUEST")) {
            return;
        }
        switch (chatMsg.getBizType()) {
            case "DEL_FRIEND":
                // These four friend-state types change only the static cached flags, and only when
                // sendMsgLabel is 0 and the message concerns the current peer. None of them adds a
                // row to the list.
                if (chatMsg.getSendMsgLabel() == 0
                        && !StringUtils.isEmpty(chatMsg.getMsgAccount())
                        && chatMsg.getMsgAccount().equals(toAccountOrTopicId)) {
                    // A deletion made from your own account is only logged, so the deleted flag is
                    // not set for it.
                    if (MsgHelper.isMine(chatMsg)) { //标示其他设备删除了好友
                        LogUtils.d("其他设备删除了好友,同步删除好友数据");
                    } else {
                        ChatFriendInfoCached.deleted = 1;
                    }
                }
                return;
            case "ADD_FRIEND_RESPONSE":
                if (chatMsg.getSendMsgLabel() == 0
                        && !StringUtils.isEmpty(chatMsg.getMsgAccount())
                        && chatMsg.getMsgAccount().equals(toAccountOrTopicId)) {
                    ChatFriendInfoCached.deleted = 0;
                }
                return;
            case "PULL_BLACK_FRIEND":
                if (chatMsg.getSendMsgLabel() == 0
                        && !StringUtils.isEmpty(chatMsg.getMsgAccount())
                        && chatMsg.getMsgAccount().equals(toAccountOrTopicId)) {
                    ChatFriendInfoCached.pulledBlack = 1;
                }
                return;
            case "CANCEL_PULL_BLACK_FRIEND":
                if (chatMsg.getSendMsgLabel() == 0
                        && !StringUtils.isEmpty(chatMsg.getMsgAccount())
                        && chatMsg.getMsgAccount().equals(toAccountOrTopicId)) {
                    ChatFriendInfoCached.pulledBlack = 0;
                }
                return;
            case "MSG_READ": { //好友消息已读回执
                // The receipt carries a list of message ids. Each one still loaded in `mData` is
                // marked read and redrawn, and ids not found are skipped.
                List<String> msgIdList = MsgHelper.msgIdList(chatMsg.getMessage());
                if (msgIdList != null && !msgIdList.isEmpty()) {
                    for (int i = 0; i < msgIdList.size(); i++) {
                        int position = getMsgPosition(msgIdList.get(i));
                        if (isViewAttached() && mAdapter != null && mData != null && !mData.isEmpty() && position >= 0) {
                            mData.get(position).setRead(1);
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                }
                return;
            }
            case "ROOM_READ": { //群消息已读回执
                // DealWithReceivedMsg finds the matching row and builds the updated reader JSON.
                // This code stores that JSON on the row and redraws it.
                DealWithReceivedMsg.getInstance().roomRead(mData, chatMsg, new DealWithReceivedMsg.RoomReadCallback() {
                    @Override
                    public void call(int position, String roomReadJson) {
                        if (isViewAttached() && mAdapter != null && mData != null && !mData.isEmpty() && position >= 0) {
                            mData.get(position).setReadAccountsJson(roomReadJson);
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                });
                return;
            }
            case "MSG_RECALL":
            case "ROOM_RECALL": {
                // Both recall types carry the recalled message id. Only the local row is marked
                // here, and recalls of messages not currently loaded change nothing in the list.
                String msgId = MsgHelper.msgIdRecall(chatMsg.getMessage());
                if (!StringUtils.isEmpty(msgId)) {
                    int position = getMsgPosition(msgId);
                    if (isViewAttached() && mAdapter != null && mData != null && !mData.isEmpty() && position >= 0) {
                        mData.get(position).setRecall(1);
                        mAdapter.notifyItemChangedWrapper(position);
                    }
                }
                return;
            }
            case "ROOM_NAME": {
                DfRoomName roomname = RoomMsgHelper.roomName(chatMsg.getMessage());
                if (roomname != null && isViewAttached()) {
                    getView().setChangeRoomName(roomname.getRoomName());
                }
                updateChatMsgData(chatMsg);
                return;
            }
            case "ROOM_DELETE": { //群已删除
                if (isViewAttached()) {
                    getView().showNoTitleTipDialog(mContext.getString(R.string.room_delete_already));
                }
                updateChatMsgData(chatMsg);
                return;
            }
            case "ROOM_KICK": {
                DfRoomKick kick = RoomMsgHelper.kick(chatMsg.getMessage());
                if (kick != null && kick.getKickAccounts() != null && !kick.getKickAccounts().isEmpty()) {
                    for (int i = 0; i < kick.getKickAccounts().size(); i++) {
                        // The kick tip appears only when your own account is among the kicked
                        // ones. The loop stops at the first match. The notice row is added in
                        // every case.
                        if (isViewAttached() && StringUtils.isEquals(kick.getKickAccounts().get(i), SpChat.getImAppAccount())) {//群内移除，先提示
                            getView().showNoTitleTipDialog(mContext.getString(R.string.room_kick_already));
                            break;
                        }
                    }
                }
                updateChatMsgData(chatMsg);
                return;
            }
            case "ROOM_FORBIDDEN": {
                // The notice row is added before the check, so it appears even when the change is
                // not about you.
                updateChatMsgData(chatMsg);
                DfRoomForbidden forbidden = RoomMsgHelper.roomForbidden(chatMsg.getMessage());
                if (isViewAttached() && forbidden != null) {
                    // 判断是否整个群被禁言
                    if (forbidden.getAll() == 1) {
                        getView().doOnForbidden(forbidden.getForbidden() == 1, mContext.getString(R.string.forbidden));
                    } else if (forbidden.getAccounts() != null && !forbidden.getAccounts().isEmpty()) {
                        for (int i = 0; i < forbidden.getAccounts().size(); i++) {
                            if (StringUtils.isEquals(forbidden.getAccounts().get(i), SpChat.getImAppAccount())) {
                                getView().doOnForbidden(forbidden.getForbidden() == 1, mContext.getString(R.string.forbidden));
                                break;
                            }
                        }
                    }
                }
                return;
            }
            default:
                break;
        }

        updateChatMsgData(chatMsg);
        // A message from someone else that is shown while the screen is open is reported read at
        // once, without waiting for the visibility listener.
        if (isViewAttached() && !MsgHelper.isMine(chatMsg)) {
            //将新接收到的消息标记为已读
            List<String> msgIdList = new ArrayList<>();
            msgIdList.add(chatMsg.getMsgId());
            setDataUnread(msgIdList);
        }
    }

    /**
     * 刷新当前聊天状态
     *
     * @param chatMsg
     */
    private void updateChatMsgData(ChatMsg chatMsg) {
        // A message already in `mData` is redrawn in place with itself as the payload, as when a
        // sent message comes back from the server. A new one is appended at the end.
        if (isViewAttached() && mAdapter != null) {
            int position = getMsgPosition(chatMsg.getMsgId());
            if (position != -1) {
                mAdapter.notifyItemChanged(position, chatMsg);
            } else {
                mAdapter.addLastItem(chatMsg);
            }
            // The smooth scroll is skipped when MoreFastEvent.isDoubleClick(200L) returns true, so
            // whether a new message scrolls the list depends on how close it comes after the
            // previous call.
            if (MoreFastEvent.isDoubleClick(200L)) {
                return;
            }
            rvSmoothMoveToBottom();
        }
    }

    /**
     * Scrolls smoothly to the oldest loaded message. It checks only that `mData` is non-null.
     */
    public void rvMoveToTop() {
        if (isViewAttached() && mData != null) {
            getView().getRvMsg().smoothMoveToPosition(0);
        }
    }

    /**
     * Jumps without animation, which suits the initial load and full reloads. New single messages
     * use the smooth variant below.
     */
    public void rvMoveToBottom() {
        if (isViewAttached() && getView().getRvMsg() != null && mData != null && !mData.isEmpty()) {
            getView().getRvMsg().moveToPosition(mData.size() - 1);
        }
    }

    private void rvSmoothMoveToBottom() {
        if (isViewAttached() && getView().getRvMsg() != null && mData != null && !mData.isEmpty()) {
            getView().getRvMsg().smoothMoveToPosition(mData.size() - 1);
        }
    }

    public void retrySendMsg(int position, long relation, String industry, int sessionType, String account, String topId, ChatMsg chatMsg) {
        // On a successful resend, the failed copy is deleted from the database and removed from
        // the list at its original position.
        MsgRetrySendHelper.getHelper().retrySendMsg(this, position, relation, industry, sessionType, account, topId, chatMsg, new OnRetrySendListener() {
            @Override
            public void onSuccess(ChatMsg chatMsg, int position) {
                DBManagerChatMsg.getInstance().deleteChatMsg(chatMsg);
                mAdapter.removeItem(position);
            }
        });
    }

    public void sendTextMsg(long relation, String industry, int sessionType, String account, String topic, String content) {
        // Deleted and blacklisted peers are checked first. Either check stores a local-only
        // message and stops the send. Both checks clear the input.
        if (checkDeleted(content)) {
            return;
        }
        if (checkPulledBlack(content)) {
            return;
        }
        // The message goes out only when an IM user session exists. Without one, the input is
        // still cleared and the text is not sent or saved here.
        if (MiMCManager.getInstance().getMIMCUser() != null) {
            MiMCSendHelper.getInstance().doOnSendMessage(
                    (int) relation,
                    industry,
                    sessionType,
                    MsgHelper.needShowTime(mData),
                    account,
                    topic,
                    content.getBytes(),
                    "TEXT",
                    isUnlimitedGroup);
        }
        getView().getEtContent().setText("");
    }

    /**
     * Unlike plain text, an @ message skips the deleted and blacklist checks and is sent with type
     * ROOM_AT_NEW.
     */
    public void sendAtTextMsg(long relation, String industry, int sessionType, String account, String topic, String content) {
        if (MiMCManager.getInstance().getMIMCUser() != null) {
            MiMCSendHelper.getInstance().doOnSendMessage(
                    (int) relation,
                    industry,
                    sessionType,
                    MsgHelper.needShowTime(mData),
                    account,
                    topic,
                    content.getBytes(),
                    "ROOM_AT_NEW",
                    isUnlimitedGroup);
        }
        getView().getEtContent().setText("");
    }
    
    /**
     * The media send helpers share one pattern. Each receives `mData` and the session context,
     * handles upload and sending itself, and reports back here only on failure, through
     * updateChatMsgStatus.
     */
    public void sendImgMsg(long relation, String industry, int sessionType, String account, String topic, String imgUrl, double width, double height) {
        MsgImageSendHelper.getHelper().sendImgMsg(mContext, mData, isUnlimitedGroup, relation, industry, sessionType, account, topic, imgUrl, width, height, new OnSendListener() {
            @Override
            public void onFail(ChatMsg chatMsg) {
                updateChatMsgStatus(chatMsg);
            }
        });
    }

    /**
     * Same flow as an image, but through the helper's gif path with the gif URL and its size.
     */
    public void sendGifMsg(long relation, String industry, int sessionType, String account, String topic, String gifUrl, double width, double height) {
        MsgImageSendHelper.getHelper().sendGifMsg(mContext, mData, isUnlimitedGroup, relation, industry, sessionType, account, topic, gifUrl, width, height, new OnSendListener() {
            @Override
            public void onFail(ChatMsg chatMsg) {
                updateChatMsgStatus(chatMsg);
            }
        });
    }

    /**
     * The emoticon is passed as a string together with its display width and height.
     */
    public void sendEmoticonMsg(long relation, String industry, int sessionType, String account, String topic, String emoticon, double width, double height) {
        MsgImageSendHelper.getHelper().sendEmoticonMsg(mContext, mData, isUnlimitedGroup, relation, industry, sessionType, account, topic, emoticon, width, height, new OnSendListener() {
            @Override
            public void onFail(ChatMsg chatMsg) {
                updateChatMsgStatus(chatMsg);
            }
        });
    }

    /**
     * Audio carries its duration alongside the file URL.
     */
    public void sendAudioFile(long relation, String industry, int sessionType, String account, String topic, String audioUrl, double duration) {
        MsgAudioSendHelper.getHelper().sendAudioFile(mContext, mData, isUnlimitedGroup, relation, industry, sessionType, account, topic, audioUrl, duration, new OnSendListener() {
            @Override
            public void onFail(ChatMsg chatMsg) {
                updateChatMsgStatus(chatMsg);
            }
        });
    }

    /**
     * Video carries size and duration. Failure handling matches the other media sends.
     */
    public void sendVideoFileMsg(long relation, String industry, int sessionType, String account, String topic, String videoUrl, double width, double height, double duration) {
        MsgVideoSendHelper.getHelper().sendVideoFileMsg(mContext, mData, isUnlimitedGroup, relation, industry, sessionType, account, topic, videoUrl, width, height, duration, new OnSendListener() {
            @Override
            public void onFail(ChatMsg chatMsg) {
                updateChatMsgStatus(chatMsg);
            }
        });
    }

    /**
     * A file send passes only the file URL. Failure redraws the row like the other sends.
     */
    public void sendFileMsg(long relation, String industry, int sessionType, String account, String topic, String fileUrl) {
        MsgFileSendHelper.getHelper().sendFileMsg(mContext, mData, isUnlimitedGroup, relation, industry, sessionType, account, topic, fileUrl, new OnSendListener() {
            @Override
            public void onFail(ChatMsg chatMsg) {
                updateChatMsgStatus(chatMsg);
            }
        });
    }

    /**
     * Location and CRM sends take no failure callback, so a failed send is not re-saved or redrawn
     * by this presenter.
     */
    public void sendLocationMessage(long relation, String industry, int sessionType, String account, String topic, LocationChatData locationChatData) {
        MsgLocationSendHelper.getHelper().sendLocationMessage(mData, relation, industry, sessionType, account, topic, locationChatData, isUnlimitedGroup);
    }

    //发送CRM消息
    public void sendCrmMsg(long relation, String industry, int sessionType, String account, String topic, String text) {
        MsgCrmSendHelper.getHelper().sendCrmMsg(mData, isUnlimitedGroup, relation, industry, sessionType, account, topic, text);
    }

    /**
     * 更新消息发送状态
     *
     * @param item
     */
    private void updateChatMsgStatus(ChatMsg item) {
        // The new state is saved to the database even when the screen has closed. The row is
        // redrawn only if it is still loaded.
        DBManagerChatMsg.getInstance().saveChatMsg(item);
        int position = getMsgPosition(item.getMsgId());
        if (isViewAttached() && position != -1) {
            mAdapter.notifyItemChanged(position, item);
        }
    }

    /**
     * description:获取某条消息的位置
     */
    private int getMsgPosition(String msgId) {
        // Returns -1 when detached, so every caller that checks for -1 also stops updating rows
        // once the view is gone. The search is a linear scan and returns the first match.
        if (!isViewAttached() || StringUtils.isEmpty(msgId)) {
            return -1;
        }
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                ChatMsg item = mData.get(i);
                if (item != null && item.getMsgId().equals(msgId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * An empty or missing list reports channel 1.
     */
    public int getLastChannel() {
        if (mData != null && mData.size() > 0) {
            return mData.get(mData.size() - 1).getChannel();
        }
        return 1;
    }

    /**
     * 刷新当前聊天消息
     *
     * @param msgId
     * @param percent
     */
    public void uploadChatFile(String msgId, int percent, String msgContent) {
        // A percent of 0 or more is upload progress. At 100 or more, with content present, the row
        // becomes SEND_OK and its message is replaced by the Base64 form of msgContent. A negative
        // percent marks the row SEND_ERROR and saves it. For example, 40 only redraws the bar, 100
        // with content completes it, and -1 fails it.
        LogUtils.d("uploadChatFile msgId = " + msgId + "percent = " + percent);
        int position = getMsgPosition(msgId);
        if (percent >= 0) {
            if (isViewAttached() && position >= 0 && mData != null && mData.size() > 0) {
                mData.get(position).setPercent(percent);
                if (!StringUtils.isEmpty(msgContent) && percent >= 100) {
                    mData.get(position).setSendState(AppConst.SEND_OK);
                    mData.get(position).setMessage(StringUtils.strToBase64(msgContent));
                }
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(position);
                }
            }
        } else {
            if (mData != null && !mData.isEmpty() && position >= 0 && mData.get(position) != null && mAdapter != null) {
                mData.get(position).setSendState(AppConst.SEND_ERROR);
                mAdapter.notifyItemChanged(position);
                updateChatMsgStatus(mData.get(position));
            }
        }
    }

    /**
     * A one-to-one chat deletes by peer account, and a group deletes by topic id, before the list
     * is cleared. The adapter must already exist.
     */
    public void cleanChatData() {
        LogUtils.d("cleanChatData");
        if (mSessionType == JumpHelper.SESSION_TYPE_PRIVATE) {
            DBManagerChatMsg.getInstance().deleteChatMsg(toAccountOrTopicId);
        } else {
            DBManagerChatMsg.getInstance().deleteRoomChatMsg(toAccountOrTopicId);
        }
        mAdapter.clearData();
    }

    /**
     * 检查是否被删除
     *
     * @param content
     * @return
     */
    private boolean checkDeleted(String content) {
        // The input is cleared even when the check passes. sendTextMsg clears it again after
        // sending.
        getView().getEtContent().setText("");
        // The deleted flag is set by a DEL_FRIEND receipt and cleared by ADD_FRIEND_RESPONSE.
        // While it is set, the text is stored only locally, with marker 3.
        if (ChatFriendInfoCached.deleted == 1) {
            MiMCSendHelper.getInstance().doOnSendLocalMsg(mRelation, mIndustry, MsgHelper.needShowTime(mData),
                    toAccountOrTopicId, content.getBytes(), "TEXT", 3);
            return true;
        }
        return false;
    }


    /**
     * 检查是否被拉黑
     *
     * @param content
     * @return
     */
    private boolean checkPulledBlack(String content) {
        getView().getEtContent().setText("");
        // The blacklist flag is driven by PULL_BLACK_FRIEND and CANCEL_PULL_BLACK_FRIEND receipts.
        // While it is set, the text is stored only locally, with marker 4.
        if (ChatFriendInfoCached.pulledBlack == 1) {
            MiMCSendHelper.getInstance().doOnSendLocalMsg(mRelation, mIndustry, MsgHelper.needShowTime(mData), toAccountOrTopicId, content.getBytes(), "TEXT", 4);
            return true;
        }
        return false;
    }

    /**
     * 更新语音转化结果
     *
     * @param msgId
     * @param translate
     */
    public void upgradeVoiceTranslation(String msgId, String translate) {
        // This is where the pushed translation result arrives. It clears the "converting" state
        // and stores the text on the row. If the row is not loaded, nothing changes, and the
        // pending 10-second reset still runs.
        int position = getMsgPosition(msgId);
        if (isViewAttached() && mAdapter != null && position != -1) {
            if (mData != null && !mData.isEmpty() && mData.size() > position) {
                mData.get(position).setVoiceTranslateState(0);
                mData.get(position).setVoiceTranslate(translate);
                mAdapter.setItem(position, mData.get(position));
            }
        }
    }

}
