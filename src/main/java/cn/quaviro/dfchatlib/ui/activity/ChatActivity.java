/*
 * Runs a one-to-one or group chat screen. It reads the peer id, name, room number, draft and
 * optional CRM JSON from the launching intent, then looks up the friend asynchronously through
 * ChatFriendInfoCached. Only once that lookup returns does it fix the session type, bind the voice
 * recorder, start the bus subscriptions and hand a ChatParam to ChatPresenter. The presenter
 * loads, sends and scrolls messages and calls back through the IChatView methods implemented here.
 * PanelSwitchHelper switches the input bar between keyboard, emoji panel and more panel, and a
 * hold-to-record button can replace the text field. Every send passes the same relation, industry,
 * session type, target id and room number, read from the cached static fields.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.notice.ConversationUnreadCountBean;
import cn.quaviro.dfchatlib.notice.CrmMsgJumpBean;
import cn.quaviro.dfchatlib.notice.UpgradeChatMsg;
import cn.quaviro.dfchatlib.notice.UpgradeFriendInfoBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.room.InfoRoomActivity;
import cn.quaviro.dfchatlib.ui.base.BaseFragmentActivity;
import cn.quaviro.dfchatlib.ui.chat.ChatParam;
import cn.quaviro.dfchatlib.ui.fragment.chat.EmojiKeyBordMoreFragment;
import cn.quaviro.dfchatlib.ui.presenter.ChatPresenter;
import cn.quaviro.dfchatlib.ui.view.IChatView;
import cn.quaviro.dfchatlib.util.FileUtils;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.KeyboardChangeListener;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.OnDoubleClickListener;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.RxSchedulerHelper;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.VoiceRecordHelper;
import cn.quaviro.dfchatlib.util.at.AtWeiBoMethod;
import cn.quaviro.dfchatlib.util.image.GlideLoaderDfChat;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.bumptech.glide.Glide;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gt.baselib.utils.KeyboardUtils;
import com.lcw.library.imagepicker.ImagePicker;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.fragment.DuoFriendEmoticonsFragment;
import com.rockerhieu.emojicon.fragment.EmojiconGridFragment;
import com.rockerhieu.emojicon.fragment.EmojiconsFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.mp3.Mp3Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import org.litepal.crud.callback.FindCallback;

/**
 * Handles clicks on its own views and implements IChatView for the presenter. It also takes
 * callbacks from the emoji grid, the emoji backspace key and the sticker fragment, which arrive in
 * onEmojiconClicked, onEmojiconBackspaceClicked and duoFriendEmoticonClicked.
 */
public class ChatActivity extends BaseFragmentActivity<IChatView, ChatPresenter> implements View.OnClickListener,
        IChatView, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener, DuoFriendEmoticonsFragment.OnDuoFriendEmoticonClickedListener{
    private LinearLayout layoutChatBack;
    private LinearLayout layoutChatMore;
    private TextView tvTitle;
    private TextView tvUnreadCount;

    private SmartRefreshLayout mRefreshLayout;
    private LQRRecyclerView mRvMsg;
    private EditText chatEtContent;
    private ImageView chatIvAudio;
    private ImageView chatIvCamera;
    private ImageView chatIvAlbum;
    private ImageView chatIvEmo;

    private Button chatBtSend;
    private ImageView chatIvMore;
    private Button chatBtForbidden;

    private Button chatBtAudio;//录音按钮

    /**
     * Taken from the layout's fragment container in initView and handed to the presenter through
     * getKeyBoreMoreFgm.
     */
    private EmojiKeyBordMoreFragment moreFragment;//表情键盘

    private String mChatName;//聊天对象名字
    /**
     * Target of every send, key for the friend lookup and the saved draft, and passed as
     * room_topic_id when opening group info.
     */
    private String toAccountOrTopicId;//聊天对象id
    /**
     * Taken from the intent; when that value is empty or "0" it is replaced by the cached roomNo.
     * It must hold digits when the more button parses it with Long.parseLong.
     */
    private String mChatToRoomNo;//聊天群号
    /**
     * Stays 0 until a non-null friend is found; it decides whether the customer button shows and
     * is sent in CrmMsgJumpBean.
     */
    private long memberId;//聊天对象用户id

    /**
     * Appended to the input field in initView; the current text is written back as the draft in
     * doOnBackPressed.
     */
    private String mDraft;//草稿

    /**
     * All three subscriptions are created in initDisposable after the friend lookup returns, so
     * they may still be null when onDestroy runs.
     */
    private Disposable unReadCountDisposable;//未读消息数rxJava
    private Disposable chatMsgDisposable;
    private Disposable chatMsgOperationDisposable;
    /**
     * Request code for TakePhotoActivity, matched in onActivityResult.
     */
    private final int REQUEST_TAKE_PHOTO  = 1231;//启动相机拍照
    /**
     * Passed to ImagePicker.start and matched in onActivityResult.
     */
    public static final int REQUEST_IMAGE_PICKER = 1230;//图片选择器

    /**
     * Set in showInitFriendDataUiView from the chat_session_type extra, and passed with every send
     * and retry.
     */
    private int mSessionType ;//1单聊，2群聊

    /**
     * Built once in initPanelSwitch. It is reset when the list is touched, when audio mode starts
     * or when sending is forbidden, and it is consulted on back press.
     */
    private PanelSwitchHelper panelSwitchHelper;
    private LinearLayout ivChatCustomer;
    /**
     * When non-empty, it is sent as a CRM message once the first data load finishes, and it is
     * cleared in onDestroy.
     */
    private String crmJson;
    /**
     * When true, onResume skips clearing the input focus once and then resets the flag.
     */
    private boolean mIsFirst = false;
    /**
     * Created only for group sessions, so in private chats the @ helpers in addAt,
     * doOnSendTextOrRoomAt and onActivityResult do nothing.
     */
    private AtWeiBoMethod atWeiBoMethod;

    @Override
    public void init() {
        // Reads only the string extras here; chat_session_type is read later, when the friend
        // lookup returns.
        super.init();
        Intent intent = getIntent();
        mChatName = intent.getStringExtra("chat_name");
        toAccountOrTopicId = intent.getStringExtra("chat_to_account");
        mChatToRoomNo = intent.getStringExtra("chat_to_room_no");
        mDraft = intent.getStringExtra("chat_draft");
        crmJson = intent.getStringExtra("chat_crm_json");
    }

    @Override
    protected ChatPresenter createPresenter() {
        // The presenter gets this activity as its IChatView and calls back through the getters and
        // dialog methods below.
        return new ChatPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBar(getResources().getColor(R.color.color_chat_bg),true);
        layoutChatBack = findViewById(R.id.layoutChatBack);
        ivChatCustomer = findViewById(R.id.ivChatCustomer);
        layoutChatMore = findViewById(R.id.ivChatMore);
        tvUnreadCount = findViewById(R.id.tvUnreadCount);
        tvTitle = findViewById(R.id.tvTitle);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvMsg = findViewById(R.id.rvMsg);
        chatIvAudio = findViewById(R.id.chatIvAudio);
        chatIvCamera = findViewById(R.id.chatIvCamera);
        chatIvAlbum = findViewById(R.id.chatIvAlbum);
        chatIvEmo = findViewById(R.id.chatIvEmo);
        chatIvMore = findViewById(R.id.chatIvMore);
        chatBtSend = findViewById(R.id.chatBtSend);
        chatBtForbidden = findViewById(R.id.chatBtForbidden);
        chatBtAudio  = findViewById(R.id.chatBtAudio);
        chatEtContent = findViewById(R.id.chatEtContent);
        // The panel helper is built right after the views are found, because its listeners use
        // chatIvEmo and chatEtContent.
        initPanelSwitch();
        if(null != mDraft){
            chatEtContent.append(mDraft);
            // Called directly so the send and more buttons match the restored draft; for example,
            // a draft of "hi" shows send and hides more.
            doOnTextChange();
        }
        initRefreshLayout();
        // The fragment comes from the already inflated layout, so this lookup runs after the
        // findViewById calls.
        moreFragment = (EmojiKeyBordMoreFragment) getSupportFragmentManager().findFragmentById(R.id.moreFragment);
    }


    /**
     * 初始化键盘事件监听库
     */
    private void initPanelSwitch(){
        // The null check keeps repeated calls from building a second helper.
        if(null == panelSwitchHelper){
            // Focus on the input, the keyboard opening or a panel opening each schedule a delayed
            // scroll to the bottom. Closing everything only clears the emoji icon's selected
            // state.
            panelSwitchHelper = new PanelSwitchHelper.Builder(this)
                    .addEditTextFocusChangeListener(new OnEditFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            if (hasFocus){
                                doOnMoveToButtonDelayed();//定位到底部
                            }
                        }
                    })
                    .addPanelChangeListener(new OnPanelChangeListener() {
                        @Override
                        public void onKeyboard() {//键盘
                            chatIvEmo.setSelected(false);
                            doOnMoveToButtonDelayed();
                        }
                        @Override
                        public void onNone() {//无键盘无面板
                            chatIvEmo.setSelected(false);
                        }
                        @Override
                        public void onPanel(IPanelView view) {
                            if (view instanceof PanelView){
                                // The emoji icon is selected only when the open panel is
                                // panel_emotion; any other PanelView clears it.
                                chatIvEmo.setSelected(((PanelView) view).getId() == R.id.panel_emotion);
                                doOnMoveToButtonDelayed();
                            }
                        }
                        @Override
                        public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) { }
                    })
                    .addViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onClickBefore(View view) {
                            // Tapping the input, the emoji icon or the more icon first leaves
                            // audio mode, so the text field is visible again before the keyboard
                            // or panel appears.
                            int id = view.getId();
                            if (id == R.id.chatEtContent){
                                doOnMoveToButtonDelayed();
                                hideAudioButton();
                                KeyboardUtils.showSoftInputFromWindow(ChatActivity.this,chatEtContent);
                            } else if (id == R.id.chatIvEmo || id == R.id.chatIvMore){
                                doOnMoveToButtonDelayed();
                                hideAudioButton();
                            }
                        }
                    })
                    .contentCanScrollOutside(false)
                    .build();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Focus is dropped on every resume unless mIsFirst was set; the flag is then reset, so
        // only one resume is skipped.
        if(!mIsFirst){
            chatEtContent.clearFocus();
        }else {
            mIsFirst = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setChatTitleName(String friendName){
        // A null name is shown as an empty title.
        tvTitle.setText(friendName == null ? "": friendName);
    }

    @Override
    public void initData() {
        super.initData();
        initChatFriendData();
    }

    /**
     * 获取聊天好友信息用于初始化界面
     */
    private void  initChatFriendData(){
        // The lookup by peer id is asynchronous. A null friend hides the more button with
        // INVISIBLE, which keeps its space, and the rest of the setup still runs.
        ChatFriendInfoCached.setChatFriend(toAccountOrTopicId, new FindCallback<Friend>() {
            @Override
            public void onFinish(Friend friend) {
                if(null == friend){
                    layoutChatMore.setVisibility(View.INVISIBLE);
                }
                showInitFriendDataUiView(friend);
            }
        });
    }

    private void showInitFriendDataUiView(Friend friend){
        // With a null friend, memberId stays 0 and the customer button keeps its layout
        // visibility.
        if(null != friend){
            memberId = friend.getMemberId();
            //memberId大于0时显示我的客户按钮
            ivChatCustomer.setVisibility(memberId > 0? View.VISIBLE : View.GONE);
        }
        // A non-empty cached name overrides the name from the intent.
        if(!StringUtils.isEmpty(ChatFriendInfoCached.toChatName)){
            mChatName = ChatFriendInfoCached.toChatName;
        }
        // Example: an intent room number of "0" with a cached roomNo of 1024 becomes "1024".
        if(StringUtils.isEmpty(mChatToRoomNo) || mChatToRoomNo.equals("0")){
            mChatToRoomNo = String.valueOf(ChatFriendInfoCached.roomNo);
        }
        Intent intent = getIntent();
        // A missing extra defaults to a private session; only the group value creates the @
        // helper, bound to the room number and the input field.
        int sessionTypeIntent = intent.getIntExtra("chat_session_type", JumpHelper.SESSION_TYPE_PRIVATE);
        LogUtils.d("chat to account is = " + toAccountOrTopicId+",sessionType = " + sessionTypeIntent+ ",mChatToRoomNo = " +mChatToRoomNo);
        if(JumpHelper.SESSION_TYPE_GROUP == sessionTypeIntent){
            mSessionType = JumpHelper.SESSION_TYPE_GROUP;
            atWeiBoMethod = new AtWeiBoMethod();
            atWeiBoMethod.init(this, mChatToRoomNo, chatEtContent);
        }else{
            mSessionType = JumpHelper.SESSION_TYPE_PRIVATE;
        }
        setChatTitleName(StringUtils.disPlay(toAccountOrTopicId,mChatName));
        // The recorder singleton is bound to the hold button. A recording whose duration is under
        // 600 is deleted with a toast; any other is sent with its duration divided by 1000, so
        // 2500 is sent as 2.5.
        VoiceRecordHelper.getInstance().bindView(chatBtAudio).setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // A null or missing result file is ignored without feedback.
                if (result != null && result.exists()) {
                    long duration = Mp3Utils.getDuration(result.getPath());
                    if (duration < 600) {
                        result.delete();
                        MToast.getInstance().showToast(getString(R.string.voice_short));
                        return;
                    }
                    mPresenter.sendAudioFile(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,
                            toAccountOrTopicId,mChatToRoomNo,result.getPath(), duration/1000.0);
                }
            }
        }).attachedView(this);

        // The bus subscriptions start only here, after the lookup callback has run.
        initDisposable();
        // Collects the target, session type, room and cached flags for the presenter, which is
        // also told whether a friend record exists.
        ChatParam chatParam = new ChatParam.ChatParamBuilder(toAccountOrTopicId,mSessionType)
                .setRooNo(mChatToRoomNo)
                .setRelation(ChatFriendInfoCached.relation)
                .setIndustry(ChatFriendInfoCached.industry)
                .setShopId(ChatFriendInfoCached.shopId)
                .setMemberCount(ChatFriendInfoCached.memberCount)
                .setForbidden(ChatFriendInfoCached.forbidden)
                .build();
        mPresenter.initDataAndLoadData(friend != null,chatParam);
        mPresenter.showUnreadCounts();//更新未读消息数
        // The first badge value is read from the database for the SpChat.getKeFu() key; later
        // values come from the unread-count bus event.
        int currentUnreadCount = DBManagerConversation.getInstance().getUnreadCount(SpChat.getKeFu());
        setUnReadCount(currentUnreadCount);//获取未读消息总数
    }

    @Override
    public void initListener() {
        super.initListener();
        //双击返回消息顶部
        OnDoubleClickListener doubleClickListener = new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                mPresenter.rvMoveToTop();
            }
        });
        // A double tap on the toolbar scrolls the message list to the top.
        findViewById(R.id.includeToolBar).setOnTouchListener(doubleClickListener);

        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // Showing the keyboard scrolls at once, unlike the 150 delay used by
                // doOnMoveToButtonDelayed.
                if(isShow){
                    //弹起键盘后直接定位到底部
                    mPresenter.rvMoveToBottom();
                }
            }
        });

        chatEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-evaluates whether send or more is shown.
                doOnTextChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        chatIvAudio.setOnClickListener(this);//开始语音输入
        chatIvCamera.setOnClickListener(this);
        chatIvAlbum.setOnClickListener(this);
        findViewById(R.id.chatIvPhrase).setOnClickListener(this);
        chatBtSend.setOnClickListener(this);
        layoutChatBack.setOnClickListener(this);
        ivChatCustomer.setOnClickListener(this);
        layoutChatMore.setOnClickListener(this);

        //表情切换发送
        EmojiconsFragment.setOnEmojiSendListener(new EmojiconsFragment.OnEmojiSendListener() {
            @Override
            public void onSend() {
                String content = chatEtContent.getText().toString();
                if (StringUtils.isBlank(content)) {//如果是空白消息
                    return;
                }
                if(StringUtils.limitMore(content)){
                    MToast.getInstance().showToast(getString(R.string.send_text_more_limit));
                    return;
                }
                doOnSendTextOrRoomAt(content);
            }
        });

        // Any touch on the list collapses the keyboard and panels. Returning false lets the list
        // still scroll.
        mRvMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(null != panelSwitchHelper){
                    panelSwitchHelper.resetState();
                }
                return false;
            }
        });
    }


    private void initDisposable(){
        // Each handler runs on the main thread and first checks isUiNotNull, so events that arrive
        // while the UI is gone are dropped.
        unReadCountDisposable = RxBusChat.get().toObservable(ConversationUnreadCountBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConversationUnreadCountBean>() {
                    @Override
                    public void accept(ConversationUnreadCountBean conversationUnreadCountBean) throws Exception {
                        //需要先判断UI是否为空
                        if(isUiNotNull() && conversationUnreadCountBean != null && null != tvUnreadCount) {
                            //更新总未读消息数
                            int unreadCount = conversationUnreadCountBean.getCount()
                                    + conversationUnreadCountBean.getTransmitCount();
                            setUnReadCount(unreadCount);
                        }
                    }
                });

        // Each incoming ChatMsg goes to the presenter, which decides where it belongs.
        chatMsgDisposable = RxBusChat.get().toObservable(ChatMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChatMsg>() {
                    @Override
                    public void accept(ChatMsg msg) throws Exception {
                        if(isUiNotNull()){//判断页面是否存在
                            mPresenter.receiveNewMessage(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // The empty error consumer absorbs stream errors without logging them.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        chatMsgOperationDisposable = RxBusChat.get().toObservable(UpgradeChatMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpgradeChatMsg>() {
                    @Override
                    public void accept(UpgradeChatMsg upgradeChatMsg) throws Exception {
                        if(isUiNotNull() && null != upgradeChatMsg){
                            // Only operations 11, 2 and 3 are acted on; any other value is
                            // ignored.
                            if(upgradeChatMsg.getOperation() == 11){
                                mPresenter.cleanChatData();//清空聊天数据
                            }else if(upgradeChatMsg.getOperation() == 2){
                                //修改文件上传进度和消息体内容
                                mPresenter.uploadChatFile(upgradeChatMsg.getMsgId(),
                                        upgradeChatMsg.getPercent(),upgradeChatMsg.getJsonMsg());
                            }else if(upgradeChatMsg.getOperation() == 3){
                                //修改语音消息识别结果
                                mPresenter.upgradeVoiceTranslation(upgradeChatMsg.getMsgId(),
                                        upgradeChatMsg.getVoiceText());
                            }
                        }
                    }
                });
    }

    private void doOnTextChange(){
        // Trimming makes whitespace-only text count as empty, so "   " shows the more button
        // instead of send.
        int length = chatEtContent.getText().toString().trim().length();
        if (length > 0) {
            chatBtSend.setVisibility(View.VISIBLE);
            chatIvMore.setVisibility(View.GONE);
        } else {
            chatBtSend.setVisibility(View.GONE);
            chatIvMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUnReadCount(int count) {
        // Posted to the UI thread so the presenter may call it from any thread. Example: 0 or less
        // hides the badge, 5 shows "5", and 99 or more shows "99+".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(count >= 99){
                    tvUnreadCount.setVisibility(View.VISIBLE);
                    tvUnreadCount.setText("99+");
                }else if(count <= 0){
                    tvUnreadCount.setVisibility(View.GONE);
                }else {
                    tvUnreadCount.setVisibility(View.VISIBLE);
                    tvUnreadCount.setText(String.valueOf(count));
                }
            }
        });
    }


    @Override
    public void firstInitDataFinish() {
        // The CRM message is sent 500 after the first load, and only when both the presenter and
        // the handler exist.
        if(!StringUtils.isEmpty(crmJson)){
            if(null != mPresenter && null != handler){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.sendCrmMsg(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,
                                toAccountOrTopicId,mChatToRoomNo, crmJson);
                    }
                },500);
            }
        }
        // A one-shot layout listener removes itself first, so the height check runs once after the
        // first layout following the load.
        mRvMsg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRvMsg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int rvHeight = mRvMsg.getHeight();
                RecyclerView.LayoutManager layoutManager = mRvMsg.getLayoutManager();
                if(null != layoutManager){
                    // getChildCount counts only attached child views, not every adapter item.
                    // Example: a list 1200 high with children summing to 900 keeps outside
                    // scrolling off.
                    int itemCount = layoutManager.getChildCount();// 一共有多少个item
                    int totalItemHeight = 0;// 所有item的高度
                    for (int i =0 ; i< itemCount; i++){
                        try {
                            // A failing child lookup adds nothing to the total instead of aborting
                            // the loop.
                            totalItemHeight += layoutManager.getChildAt(i).getHeight();
                        }catch (Exception e){
                            totalItemHeight += 0;
                        }
                    }
                    if(null != panelSwitchHelper){
                        panelSwitchHelper.scrollOutsideEnable(totalItemHeight > rvHeight);
                    }
                }
            }
        });
    }

    @Override
    public void showAddFriendTip(String hintMsg,String account){
        // Confirming opens AddFriendEditInfoActivity for the given account with source 2.
        showTipDialog(hintMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
                Intent intent = new Intent(getApplicationContext(),AddFriendEditInfoActivity.class);
                intent.putExtra("to_account",account);
                intent.putExtra("source", 2);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static friend data that every send reads, then disposes each
        // subscription that was created and stops any recording.
        ChatFriendInfoCached.clearCachedData();
        if (null != unReadCountDisposable) {
            unReadCountDisposable.dispose();
        }
        if(null != chatMsgDisposable ){
            chatMsgDisposable.dispose();
        }
        if(null != chatMsgOperationDisposable){
            chatMsgOperationDisposable.dispose();
        }
        dismissTipDialog();
        dismissLoadingDialog();
        //停止录音
        VoiceRecordHelper.getInstance().stop();
        VoiceRecordHelper.getInstance().dismissRecordWindow();
        crmJson = null;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.layoutChatBack){
            // The header back button saves the draft and finishes directly, without going through
            // the panel back hook in onBackPressed.
            doOnBackPressed();
            finish();
        }else if(view.getId() == R.id.ivChatCustomer ){
            //“我的客户”
            RxBusChat.get().post(new CrmMsgJumpBean(1, memberId, SpChat.geCustomerUrl()));
        } else if(view.getId() == R.id.ivChatMore){
            // Group sessions open room info by topic id and numeric room number; private sessions
            // open the detail screen with cached head, relation and default header.
            if(mSessionType == JumpHelper.SESSION_TYPE_GROUP){
                Intent intent = new Intent(this, InfoRoomActivity.class);
                intent.putExtra("room_topic_id",toAccountOrTopicId);
                intent.putExtra("room_no",Long.parseLong(mChatToRoomNo));
                startActivity(intent);
            }else{
                Intent intent1 = new Intent(this, ChatDetailsActivity.class);
                intent1.putExtra("chat_details_remark_name",mChatName);
                intent1.putExtra("chat_details_account",toAccountOrTopicId);
                intent1.putExtra("chat_details_head_url",ChatFriendInfoCached.toChatHead);
                intent1.putExtra("chat_details_relation",ChatFriendInfoCached.relation);
                intent1.putExtra("chat_details_default_header",ChatFriendInfoCached.defaultHeader);
                startActivity(intent1);
            }
        } else if(view.getId() == R.id.chatBtSend){
            // The send button shows a toast for blank or over-limit text; otherwise it goes
            // through the same path as the emoji send key.
            String content = chatEtContent.getText().toString();
            if (StringUtils.isBlank(content)) {//如果是空白消息
                MToast.getInstance().showToast(getString(R.string.send_context_can_not_be_not));
                return;
            }
            if(StringUtils.limitMore(content)){
                MToast.getInstance().showToast(getString(R.string.send_text_more_limit));
                return;
            }
            doOnSendTextOrRoomAt(content);
        } else if(view.getId() == R.id.chatIvAudio){
            //切换语音输入
            if(chatBtAudio.isShown()){
                hideAudioButton();
                chatEtContent.requestFocus();
            }else {
                chatEtContent.clearFocus();
                showAudioButton();
                doOnMoveToButtonDelayed();
            }
        } else if(view.getId() == R.id.chatIvCamera){
            //拍照
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            //启动拍照预览窗口
                            Intent intent = new Intent(ChatActivity.this,TakePhotoActivity.class);
                            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                        }
                        @Override
                        public void permissionDenied(String[] permissions) {
                        }
                    },
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
        } else if(view.getId() == R.id.chatIvAlbum){
            //打开图片选择器
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    // Images or videos can be picked, but not both together, up to 9 items. The
                    // paths come back in the selectItems extra.
                    ImagePicker.getInstance()
                            .setTitle("")//设置标题
                            .showCamera(false)//设置是否显示拍照按钮
                            .showImage(true)//设置是否展示图片
                            .showVideo(true)//设置是否展示视频
                            .setSingleType(true)//设置图片视频不能同时选择
                            .setChatPage(true)//设置是否是聊天页面请求入口
                            .setMaxCount(9)//设置最大选择图片数目
                            .setImageLoader(new GlideLoaderDfChat())//设置自定义图片加载器
                            .start(ChatActivity.this,REQUEST_IMAGE_PICKER);
                }
                @Override
                public void permissionDenied(String[] permissions) {
                }
            },
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public Handler getHandler(){
        return handler;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public LQRRecyclerView getRvMsg() {
        return mRvMsg;
    }

    @Override
    public EditText getEtContent() {
        return chatEtContent;
    }


    @Override
    public EmojiKeyBordMoreFragment getKeyBoreMoreFgm() {
        return moreFragment;
    }

    @Override
    public void doOnForbidden(boolean forbidden, String tipHint) {
        LogUtils.d("doOnForbidden = " + forbidden);
        // Resetting the panel helper closes any open keyboard or panel before the controls are
        // locked.
        if(null != panelSwitchHelper){
            panelSwitchHelper.resetState();
        }
        // Forbidden mode dims each input icon to half opacity and makes it unclickable; lifting it
        // restores full opacity and clicks.
        chatIvAudio.setAlpha(forbidden ? 0.5f: 1);
        chatIvCamera.setAlpha(forbidden ? 0.5f: 1);
        chatIvAlbum.setAlpha(forbidden ? 0.5f: 1);
        chatIvEmo.setAlpha(forbidden ? 0.5f: 1);
        chatIvMore.setAlpha(forbidden ? 0.5f: 1);

        chatBtForbidden.setVisibility(forbidden ? View.VISIBLE : View.GONE);
        // A null hint leaves the forbidden button's previous text in place.
        if(null != tipHint){
            chatBtForbidden.setText(tipHint);
        }
        chatIvAudio.setClickable(!forbidden);
        chatIvCamera.setClickable(!forbidden);
        chatIvAlbum.setClickable(!forbidden);
        chatIvEmo.setClickable(!forbidden);
        chatIvMore.setClickable(!forbidden);
    }

    @Override
    public void showDialog(final int position, final ChatMsg chatMsg, String tipMsg) {

        showTipDialog(tipMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
                // Confirming resends the failed message at its list position with the current
                // session values.
                mPresenter.retrySendMsg(position,ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,toAccountOrTopicId,mChatToRoomNo,chatMsg);
            }
        });
    }

    @Override
    public void showNoTitleTipDialog(String tipMsg, boolean isKeFu) {
        showNoTitleTipDialog(tipMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
                // The dialog always closes; the screen also finishes only for a non-KeFu chat
                // whose cached relation is AppConst.TYPE_CUSTOMER.
                if(!isKeFu && ChatFriendInfoCached.relation == AppConst.TYPE_CUSTOMER){
                    ChatActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void showNoTitleTipDialog(String tipMsg) {
        showNoTitleTipDialog(tipMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
                // This variant always finishes the screen on confirm.
                ChatActivity.this.finish();
            }
        });
    }

    @Override
    public void setChangeRoomName(String roomName) {
        //更新群名
        setChatTitleName(roomName);
    }

    @Override
    public void addAt(String account,String name) {
        // Does nothing in private sessions, where the @ helper is null.
        if(null != atWeiBoMethod){
            atWeiBoMethod.addAtOne(account,name);
        }
    }
    /**
     * 初始化（下拉刷新）组件
     */
    private void initRefreshLayout() {
        // Only the pull-down gesture is active; each pull asks the presenter to loadMore for this
        // peer.
        mRefreshLayout.setEnableRefresh(true);//启用下拉刷新
        mRefreshLayout.setEnableLoadMore(false);//禁用上拉加载
        mRefreshLayout.finishRefresh();//结束刷新动画
        mRefreshLayout.finishLoadMore();//结束加载动画
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadMore(toAccountOrTopicId);
            }
        });

    }

    private void showAudioButton(){
        // Audio mode hides the text field and resets the panel helper so that no keyboard or panel
        // stays open.
        chatBtAudio.setVisibility(View.VISIBLE);
        chatEtContent.setVisibility(View.GONE);
        if(null != panelSwitchHelper){
            panelSwitchHelper.resetState();
        }
    }
    private void hideAudioButton(){
        // Only restores visibility; callers request focus or show the keyboard themselves.
        chatBtAudio.setVisibility(View.GONE);
        chatEtContent.setVisibility(View.VISIBLE);
    }

    private void doOnMoveToButtonDelayed(){
        if(null != handler){
            // The scroll runs 150 after the event that triggered it, and is skipped when the
            // handler or the presenter is null.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(null != mPresenter){
                        mPresenter.rvMoveToBottom();
                    }
                }
            },150);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null picker result is ignored; the @ member result is passed on with its result code
        // to the @ helper, which exists only in group sessions.
        switch (requestCode){
            case REQUEST_TAKE_PHOTO :
                doOnRequestTakePhoto(resultCode,data);
                break;
            case REQUEST_IMAGE_PICKER:
                if(null == data){
                    return;
                }
                doOnRequestImagePicker(data);
                break;
            case AtWeiBoMethod.CODE_AT_MEMBER://@成员选择结果
                if(null != chatEtContent){
                    if(null != atWeiBoMethod){
                        atWeiBoMethod.handleResult(requestCode,resultCode,data);
                    }
                }
                break;
        }
    }

    private void doOnRequestTakePhoto(int resultCode,Intent data){
        // Acts only on RESULT_OK with data. A missing take_photo extra counts as a photo, and
        // width and height default to 200 each.
        if(data != null){
            if(resultCode ==  Activity.RESULT_OK){
                String path = data.getStringExtra("path") ;
                boolean isTakePhoto = data.getBooleanExtra("take_photo", true);
                if(isTakePhoto){
                    int width = data.getIntExtra("width",200);
                    int height = data.getIntExtra("height",200);
                    mPresenter.sendImgMsg(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,
                            toAccountOrTopicId,mChatToRoomNo,path,width,height);
                }else{
                    int width = data.getIntExtra("width",200);
                    int height = data.getIntExtra("height",200);
                    // For a video, the duration is read from the local file at the returned path.
                    mPresenter.sendVideoFileMsg(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,
                            toAccountOrTopicId,mChatToRoomNo,path,width,height, FileUtils.getLocalVideoDuration(path));
                }
            }
        }
    }

    /**
     * Each picked path is handled in list order. Videos go straight to sendVideoMsg. Images are
     * decoded only to learn their size (200 x 200 when decoding fails) and are then emitted for
     * sending on the main thread.
     */
    private void doOnRequestImagePicker(Intent data){
        ArrayList<String> images = data.getStringArrayListExtra("selectItems");
        // A missing selection list is logged and nothing is sent.
        if(null == images){
            LogUtils.e("send images == null");
            return;
        }
        // The subscription is added to the presenter's subscriptions rather than kept by the
        // activity.
        mPresenter.addSubscription(Observable.create(new ObservableOnSubscribe<DfChatImage>() {
            @Override
            public void subscribe(ObservableEmitter<DfChatImage> e) {
                for(String path : images){
                    try {
                        if(FileUtils.isVideo(path)){
                            // Videos are sent straight from inside the Observable's subscribe, not
                            // through the emitter, so they do not wait for the image sends.
                            sendVideoMsg(path);
                            continue;
                        }
                        // submit().get() blocks until Glide has decoded the file; only its width
                        // and height are kept.
                        Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(path).submit().get();
                        if(null != bitmap){
                            DfChatImage dfChatImage = new DfChatImage();
                            dfChatImage.setContent(path);
                            dfChatImage.setWidth(Double.valueOf(bitmap.getWidth()));
                            dfChatImage.setHeight(Double.valueOf(bitmap.getHeight()));
                            e.onNext(dfChatImage);
                        }
                    }catch (Exception exception){
                        LogUtils.e(exception);
                        // When decoding fails, an image is still sent at 200 x 200; a failing
                        // video path is only logged.
                        if(!FileUtils.isVideo(path)){
                            DfChatImage dfChatImage = new DfChatImage();
                            dfChatImage.setContent(path);
                            dfChatImage.setWidth(200d);
                            dfChatImage.setHeight(200d);
                            e.onNext(dfChatImage);
                        }
                    }
                }
                // Completes after every path has been tried, so one bad file does not stop the
                // rest.
                e.onComplete();
            }
        }).compose(RxSchedulerHelper.newThreadToMain())
                .subscribe(new Consumer<DfChatImage>() {
                    @Override
                    public void accept(DfChatImage dfChatImage) {
                        // Each emitted image is sent with its own path and measured or fallback
                        // size.
                        mPresenter.sendImgMsg(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,
                                toAccountOrTopicId,mChatToRoomNo,
                                dfChatImage.getContent(),dfChatImage.getWidth(),dfChatImage.getHeight());
                    }
                }));

    }

    public String getToAccount(){
        return toAccountOrTopicId;
    }

    public int getLastChannel(){
        // Delegates to the presenter on every call.
        return mPresenter.getLastChannel();
    }


    private void doOnSendTextOrRoomAt(String content){
        // In group chats, the @ helper turns the text into @ JSON. A non-empty result is sent as
        // an @ message and the helper's mention data is cleared; otherwise the text is sent
        // plainly.
        if(null != atWeiBoMethod){
            String atJson = atWeiBoMethod.getAtJson(content);
            if(!StringUtils.isEmpty(atJson)){
                mPresenter.sendAtTextMsg(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,
                        mSessionType,toAccountOrTopicId,mChatToRoomNo, atJson);
                atWeiBoMethod.clearData();
                return;
            }
        }
        mPresenter.sendTextMsg(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,toAccountOrTopicId,mChatToRoomNo,content);
    }

    public void sendImageMsg(final String content){
        if(null != mPresenter){
            // Sends with a fixed 200 x 200 size, without decoding the image; nothing happens if
            // the presenter is null.
            mPresenter.sendImgMsg(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,toAccountOrTopicId,mChatToRoomNo,content,200,200);
        }
    }

    public void sendFileMsg(final String content){
        if(null != mPresenter){
            mPresenter.sendFileMsg(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,toAccountOrTopicId,mChatToRoomNo,content);
        }
    }

    public void sendVideoMsg(final String content){
        LogUtils.d("sendVideoMsg path = " + content);
        DfChatVideo dfChatVideo = FileUtils.getLocalVideoInfo(content);
        // When no video info can be read, it falls back to 200 x 200 and a length of 1000.
        mPresenter.sendVideoFileMsg(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,toAccountOrTopicId,mChatToRoomNo,
                content, null == dfChatVideo ? 200 :dfChatVideo.getWidth(), null == dfChatVideo ? 200 :dfChatVideo.getHeight(),
                null == dfChatVideo ? 1000 : dfChatVideo.getLengthTime());
    }

    public void sendLocationChatData(LocationChatData data){
        // Sends the location data with the current session values.
        mPresenter.sendLocationMessage(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,toAccountOrTopicId,mChatToRoomNo,data);
    }

    @Override
    public void onBackPressed() {
        // The draft is saved on every back press, even one that only closes a panel.
        doOnBackPressed();
        if(null != panelSwitchHelper){
            // When the panel helper consumes the back press, the activity stays open.
            if (panelSwitchHelper.hookSystemBackByPanelSwitcher()) {
                return;
            }
        }
        super.onBackPressed();
    }

    private void doOnBackPressed(){
        if(null != chatEtContent){
            // The current text, even an empty one, replaces the stored draft and is posted with
            // the peer id on the bus.
            String currentDraft = chatEtContent.getText().toString();
            DBManagerConversation.getInstance().updateDraft(toAccountOrTopicId, currentDraft);
            RxBusChat.get().post(new UpgradeFriendInfoBean(toAccountOrTopicId,currentDraft));
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the picked emoji into the input field; the backspace callback below deletes from
        // it.
        EmojiconsFragment.input(chatEtContent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(chatEtContent);
    }

    @Override
    public void showLoading(String tip) {
        showLoadingDialog(tip);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void duoFriendEmoticonClicked(String key) {
        if(null != mPresenter){
            // Sends the sticker key as an emoticon message sized 150 x 150.
            mPresenter.sendEmoticonMsg(ChatFriendInfoCached.relation,ChatFriendInfoCached.industry,mSessionType,toAccountOrTopicId,mChatToRoomNo,key,150,150);
        }
    }
}
