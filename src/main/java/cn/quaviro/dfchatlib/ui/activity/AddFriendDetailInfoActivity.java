/*
 * Shows one incoming friend request, read from the extras of the launching intent, and lets the
 * user accept it. Tapping the button sends an accept response to the IM API. On success, the new
 * friend and a first conversation entry are written to the local database one after the other.
 * Then the conversation list is told to refresh, the request list screen is closed and this screen
 * finishes. The loading dialog shown before the call stays up until that chain ends or the call
 * fails.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.MoreFastEvent;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.TreeMap;

import org.litepal.crud.callback.SaveCallback;

public class AddFriendDetailInfoActivity extends BaseActivity implements View.OnClickListener {

    private AvatarView addFriendDetailHead;
    private TextView addFriendDetailName;
    private TextView addFriendDetailRemark;
    private TextView addFriendDetailSource;
    private Button addFriendDetailBt;

    /**
     * Request fields copied from intent extras in initData and read again when the request is
     * accepted.
     */
    private long requesterId;
    private String requesterAccount;
    private String requesterNickName;
    private String requesterHeadUrl;
    private int requesterSource;
    private String requesterMsg;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_add_friend_detail_info;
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
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.friend_requests);

        addFriendDetailHead = findViewById(R.id.addFriendDetailHead);
        addFriendDetailName = findViewById(R.id.addFriendDetailName);
        addFriendDetailRemark = findViewById(R.id.addFriendDetailRemark);
        addFriendDetailSource = findViewById(R.id.addFriendDetailSource);
        addFriendDetailBt = findViewById(R.id.addFriendDetailBt);
    }

    @Override
    public void initData() {
        super.initData();
        // Missing extras fall back to 0 for the id and source, and to null for the strings.
        requesterId = getIntent().getLongExtra("requesterId", 0);
        requesterAccount = getIntent().getStringExtra("requesterAccount");
        requesterNickName = getIntent().getStringExtra("requesterNickName");
        requesterHeadUrl = getIntent().getStringExtra("requesterHeadUrl");
        requesterSource = getIntent().getIntExtra("requesterSource", 0);
        requesterMsg = getIntent().getStringExtra("requesterMsg");

        addFriendDetailHead.setData(requesterNickName, requesterHeadUrl);
        addFriendDetailName.setText(requesterNickName);
        addFriendDetailRemark.setText(requesterMsg);

        // Any source that is neither room nor QR code is shown as added by account. This includes
        // the default 0 when the extra is absent.
        if (requesterSource == AppConst.SOURCE_ROOM) {
            addFriendDetailSource.setText(getString(R.string.source_room));
        } else if (requesterSource == AppConst.SOURCE_QR_CODE) {
            addFriendDetailSource.setText(getString(R.string.source_qr_code));
        } else {
            addFriendDetailSource.setText(getString(R.string.source_account));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        addFriendDetailBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The request is sent only when MoreFastEvent.isDoubleClick() returns false, so a tap that
        // helper flags is ignored.
        if (v.getId() == R.id.addFriendDetailBt
                && !MoreFastEvent.isDoubleClick()) {
            addFriendResponse();
        }
    }

    private void addFriendResponse() {
        showLoadingDialog("");
        // Only acceptance is sent: accepted is fixed to 1, the request id goes as its decimal
        // string, and the remark name and reply message are left empty.
        TreeMap<String, Object> body = new TreeMap<>();
        body.put("accepted", 1);
        body.put("addFriendRequestMsgId", String.valueOf(requesterId));
        body.put("requestRemarkName", ""); //添加好友申请者备注名称
        body.put("responseMsg", ""); //添加好友回应消息
        DfChatHttpCall.getIMApiService().addFriendResponse(SpChat.getToken(), body)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {//保存新的好友
                        // The loading dialog is not dismissed here; doOnSaveNewFriend dismisses it
                        // after both database writes.
                        doOnSaveNewFriend(requesterAccount, requesterNickName, requesterHeadUrl);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // On failure nothing is saved and the screen stays open, so the user can
                        // tap again.
                        dismissLoadingDialog();
                        HttpErrorHelper.onError(ex);
                    }
                });
    }

    /**
     * Builds the conversation row first so both nested callbacks can reach it. Its payload is the
     * greeting text passed through StringUtils.strToBase64, and its timestamp is the current time
     * in milliseconds as a string.
     */
    private void doOnSaveNewFriend(String requesterAccount, String requesterNickName, String requesterHeadUrl) {
        final ConversationDataBean conversationDataBean = new ConversationDataBean();
        conversationDataBean.setAccount(requesterAccount);
        conversationDataBean.setName(requesterNickName);
        conversationDataBean.setHeadUrl(requesterHeadUrl);
        conversationDataBean.setTimestamp(String.valueOf(System.currentTimeMillis()));
        conversationDataBean.setPayload(StringUtils.strToBase64("你们已成为好友!"));//Msg
        conversationDataBean.setBizType("TEXT");//biztype
        final Friend friend = new Friend();
        friend.setRelation(AppConst.TYPE_FRIEND);
        friend.setAccount(requesterAccount);
        friend.setNickName(requesterNickName);
        friend.setHeadUrl(requesterHeadUrl);
        // The conversation save starts only inside the friend save's callback, so the two writes
        // run in that order. It runs whatever the friend save's success flag was.
        DBManagerFriend.getInstance().saveFriendAsync(friend, new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
                DBManagerConversation.getInstance().saveOrUpdateAsync(conversationDataBean, new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        // Both saves are asynchronous, so the user may already have left the
                        // screen; in that case the dialog, toast and finishing steps are skipped.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // Closes the dialog opened in addFriendResponse and confirms with a toast.
                        // It then posts a MODE.ALL ConversationDataBean on RxBusChat so the
                        // conversation list reloads, and closes both the request list and this
                        // screen.
                        dismissLoadingDialog();
                        MToast.getInstance().showToast(getString(R.string.agreed_to_add_friends));
                        //通知刷新会话列表
                        RxBusChat.get().post(new ConversationDataBean(ConversationDataBean.MODE.ALL));
                        ChatAppManager.getInstance().finishActivity(AddFriendRequestListActivity.class);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * No presenter; the accept request is handled by the activity itself.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
