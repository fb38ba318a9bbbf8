/*
 * Shows a contact's profile and the actions available on it. The screen is seeded first from the
 * launching Intent, then refreshed from the presenter's server record. init must run before
 * initView, because initView reads blacklistState, relation, isDeleted, isBlacklist and account to
 * decide which buttons are shown or dimmed. initData fills what the Intent already carries and
 * calls mPresenter.initData, which answers through setData. setData overwrites the names and head
 * URL, hides empty rows and may set isAccountStop, which onClick checks alongside isMine,
 * isDeleted and isBlacklist before opening a chat, a call or the edit screen.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.app.ChatWebUrl;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.notice.NoticeFriendListBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.InfoFriendPresenter;
import cn.quaviro.dfchatlib.ui.view.IInfoFriendView;
import cn.quaviro.dfchatlib.util.InfoString;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.SystemUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.pop.CustomImageViewerPopup;
import cn.quaviro.netlibrary.http.bean.obtain.FriendInfoObtain;

public class InfoFriendActivity extends BaseActivity<IInfoFriendView, InfoFriendPresenter> implements IInfoFriendView, View.OnClickListener {

    /**
     * Keys that callers put in the launching Intent. init reads each of them, and any missing
     * extra falls back to the default given there.
     */
    public static final String FRIEND_ACCOUNT = "friend_account";
    public static final String FRIEND_HEAD_URL = "friend_head_url";
    public static final String FRIEND_NICK_NAME = "friend_nick_name";
    public static final String FRIEND_REMARKS_NAME = "friend_remarks_name";
    public static final String FRIEND_POSITION = "friend_position";
    public static final String FRIEND_BLACKLIST = "friend_blacklist";
    public static final String FRIEND_IS_BLACKLIST = "friend_is_blacklist";
    public static final String FRIEND_IS_DELETED = "friend_is_deleted";
    public static final String FRIEND_RELATION = "friend_relation";

    private AvatarView friendInfoHead;
    private TextView friendInfoName;
    private TextView friendInfoNikeName;
    private TextView friendInfoBusName;
    private TextView friendInfoBusIntroduction;
    private TextView friendInfoAddress;
    private TextView friendInfoPhone;
    private TextView friendInfoSex;
    private TextView friendInfoActiveTv;
    private Button friendInfoRemoveBlacklist;
    /** 是否有聊天的前一个页面 */
    private boolean isChatting = false;
    /** 别人或者自己的用户被停用 */
    private boolean isAccountStop = false;

    /**
     * These start as the Intent values; setData later replaces nickName, remarksName and
     * disPlayName, and replaces headUrl only when the server value is non-empty.
     */
    private String account;
    private String headUrl;
    private String nickName;
    private String remarksName;
    private String disPlayName;
    /**
     * Only the value 1 shows the remove-from-blacklist button; any other value, including the
     * default 0, hides it.
     */
    private long blacklistState;
    /**
     * Defaults to -1 and is passed on unchanged to the edit screen and to NoticeFriendListBean, so
     * a caller must supply it for the list update to point at a row.
     */
    private int position;
    private int relation;
    private boolean isBlacklist;
    private boolean isDeleted;
    /**
     * Defaults to -1 and is only compared with JumpHelper.SESSION_TYPE_PRIVATE when sending a
     * message.
     */
    private int sessionType;

    /** 不可点击蒙层图层 */
    private ImageView msgBg;
    /**
     * Alpha 0.4 on these overlays only dims the buttons; onClick enforces the restrictions
     * separately.
     */
    private ImageView voiceBg;
    private ImageView videoBg;

    @Override
    protected InfoFriendPresenter createPresenter() {
        return new InfoFriendPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        // These two extras use literal keys rather than the constants above, so callers must use
        // the same strings.
        isChatting = getIntent().getBooleanExtra("chatting", false);
        sessionType = getIntent().getIntExtra("chat_session_type", -1);
        // relation defaults to 1 and is read only in initView, to decide whether the title shows
        // the edit label.
        relation = getIntent().getIntExtra(FRIEND_RELATION, 1);
        position = getIntent().getIntExtra(FRIEND_POSITION, -1);
        account = getIntent().getStringExtra(FRIEND_ACCOUNT);
        headUrl = getIntent().getStringExtra(FRIEND_HEAD_URL);
        nickName = getIntent().getStringExtra(FRIEND_NICK_NAME);
        remarksName = getIntent().getStringExtra(FRIEND_REMARKS_NAME);
        blacklistState = getIntent().getLongExtra(FRIEND_BLACKLIST, 0);
        isBlacklist = getIntent().getBooleanExtra(FRIEND_IS_BLACKLIST, false);
        isDeleted = getIntent().getBooleanExtra(FRIEND_IS_DELETED, false);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_info_friend;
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
        // The phone shortcut in the action bar is hidden; the number is reached by tapping the
        // phone row instead.
        findViewById(R.id.toCallPhone).setVisibility(View.GONE);

        friendInfoHead = findViewById(R.id.friendInfoHead);
        friendInfoName = findViewById(R.id.friendInfoName);
        friendInfoNikeName = findViewById(R.id.friendInfoNikeName);
        friendInfoBusName = findViewById(R.id.friendInfoBusName);
        friendInfoBusIntroduction = findViewById(R.id.friendInfoBusIntroduction);
        friendInfoAddress = findViewById(R.id.friendInfoAddress);
        friendInfoPhone = findViewById(R.id.friendInfoPhone);
        friendInfoSex = findViewById(R.id.friendInfoSex);
        friendInfoActiveTv = findViewById(R.id.friendInfoActiveTv);
        friendInfoRemoveBlacklist = findViewById(R.id.friendInfoRemoveBlacklist);

        LogUtils.d("blacklistState = " + blacklistState);
        // Example: blacklistState 1 shows the remove button and leaves the title text unset;
        // blacklistState 0 hides the button and sets the edit label, unless relation equals
        // AppConst.TYPE_ORGANIZATIONS.
        if (blacklistState == 1) {
            friendInfoRemoveBlacklist.setVisibility(View.VISIBLE);
        } else {
            friendInfoRemoveBlacklist.setVisibility(View.GONE);
            if (this.relation != AppConst.TYPE_ORGANIZATIONS) {
                TextView tvRightTitle = findViewById(R.id.tvRightTitle);
                tvRightTitle.setText(getString(R.string.edit));
            }
        }

        msgBg = findViewById(R.id.to_chat_msg_bg);
        voiceBg = findViewById(R.id.to_chat_voice_bg);
        videoBg = findViewById(R.id.to_chat_video_bg);

        // Only voice and video are dimmed here, because onClick still allows messaging a deleted
        // or blacklisted contact and checks only isMine and isAccountStop for that button.
        if (isDeleted || isBlacklist) {
            voiceBg.setAlpha(0.4f);
            videoBg.setAlpha(0.4f);
        }

        // On one's own profile all three actions are greyed out, and the activity entry uses the
        // first-person label.
        if (isMine()) {
            setAlphaUI();
            friendInfoActiveTv.setText(R.string.mine_active);
        } else {
            friendInfoActiveTv.setText(R.string.his_active);
        }
    }

    /** 置灰处理 */
    private void setAlphaUI() {
        msgBg.setAlpha(0.4f);
        voiceBg.setAlpha(0.4f);
        videoBg.setAlpha(0.4f);
    }

    @Override
    public void initData() {
        super.initData();

        // The avatar label combines the remark and nick names through StringUtils.disPlay; setData
        // recomputes it from server values.
        disPlayName = StringUtils.disPlay(remarksName, nickName);

        // Each view is filled only when the Intent value is non-empty, so the layout's defaults
        // stay otherwise.
        if (!StringUtils.isEmpty(headUrl)) {
            friendInfoHead.setData(disPlayName, headUrl);
        }
        if (!StringUtils.isEmpty(nickName)) {
            friendInfoName.setText(nickName);
        }
        if (!StringUtils.isEmpty(remarksName)) {
            friendInfoNikeName.setText(remarksName);
        }
        if (!StringUtils.isEmpty(account)) {
            final TextView friendInfoAccount = findViewById(R.id.friendInfoAccount);
            friendInfoAccount.setText(account);
        }

        TextView dfChatNumber = findViewById(R.id.dfChatNumber);
        dfChatNumber.setText(getString(R.string.df_number, DfChatLibApp.getInstance().getModuleName()));

        // Starts the server load for this account; the result arrives in setData.
        mPresenter.initData(account);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tvRightTitle).setOnClickListener(this);
        friendInfoHead.setOnClickListener(this);
        friendInfoPhone.setOnClickListener(this);
        findViewById(R.id.toCallSendMsg).setOnClickListener(this);
        findViewById(R.id.toCallVoice).setOnClickListener(this);
        findViewById(R.id.toCallVideo).setOnClickListener(this);
        findViewById(R.id.friendInfoActive).setOnClickListener(this);
        findViewById(R.id.friendInfoRemoveBlacklist).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // onClick dispatches on the clicked view's id.
        if (v.getId() == R.id.tvRightTitle) {
            // The edit screen receives the current names, which setData may already have replaced
            // with server values.
            Intent intent = new Intent(new Intent(this, EditFriendMoreInfoActivity.class));
            intent.putExtra("nick_name", nickName);
            intent.putExtra("remark_name", remarksName);
            intent.putExtra("account", account);
            intent.putExtra("position", position);
            startActivity(intent);
        } else if (v.getId() == R.id.friendInfoHead) {
            if (!StringUtils.isEmpty(headUrl)) {
                CustomImageViewerPopup.showSingleView(this, headUrl, friendInfoHead.getAvatarIv());
            }
        } else if (v.getId() == R.id.friendInfoPhone) {
            // The number dialled is whatever setData displayed: the personal phone, or the
            // business phone as a fallback.
            SystemUtils.callPhone(this, friendInfoPhone.getText().toString().trim());
        } else if (v.getId() == R.id.toCallSendMsg) {
            // Own profile or stopped account: nothing happens and the screen stays open. Opened
            // from a private chat: ChatDetailsActivity is closed instead of starting a new chat.
            // Otherwise any open ChatActivity is closed first, then a new one is started for this
            // account. Both of the last two cases then finish this screen.
            if (isMine() || isAccountStop) {
                return;
            } else if (isChatting && sessionType == JumpHelper.SESSION_TYPE_PRIVATE) {
                ChatAppManager.getInstance().finishActivity(ChatDetailsActivity.class);
            } else {
                if (isChatting) {
                    ChatAppManager.getInstance().finishActivity(ChatActivity.class);
                }
                //发消息
                Intent intent = new Intent(new Intent(this, ChatActivity.class));
                intent.putExtra("chat_name", nickName);
                intent.putExtra("chat_to_account", account);
                startActivity(intent);
            }
            finish();
        } else if (v.getId() == R.id.toCallVoice) {
            // A voice call needs a contact that is not the user, not deleted, not blacklisted and
            // not stopped, plus an online MiMC connection; otherwise a not_login toast is shown.
            if (isMine() || isDeleted || isBlacklist || isAccountStop) {
                return;
            }
            if (MiMCManager.getInstance().isOnline()) {
                VoiceCallActivity.actionStartActivity(this, account);
            } else {
                MToast.getInstance().showToast(getResources().getString(R.string.not_login));
            }
        } else if (v.getId() == R.id.toCallVideo) {
            if (isMine()) {
                return;
            }
            // Video calls are not offered; every tap shows the not_support toast.
            MToast.getInstance().showToast(getString(R.string.not_support));
        } else if (v.getId() == R.id.toCallPhone) {
            if (isMine()) {
                return;
            }
            MToast.getInstance().showToast(getString(R.string.not_support));
        } else if (v.getId() == R.id.friendInfoRemoveBlacklist) {
            if (isMine()) {
                return;
            }
            // The presenter performs the removal, and success comes back through
            // blacklistDeleteSuccess.
            mPresenter.removeBlacklist(account);
        } else if (v.getId() == R.id.friendInfoActive) {
            // Opens the contact's activity web page, built from the account and the stored token.
            JumpHelper.toDfChatMoment(this, ChatWebUrl.getActive(this, account, SpChat.getToken()));
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open when the screen goes away.
        dismissLoadingDialog();
    }

    @Override
    public void setData(FriendInfoObtain bean) {
        // A null result leaves the Intent-supplied values on screen.
        if (bean == null) {
            return;
        }

        // Names are overwritten even when the server sends empty values, so later edit and chat
        // intents carry the server's names, while the text views below change only for non-empty
        // values.
        nickName = bean.getNickName();
        remarksName = bean.getRemarkName();
        disPlayName = StringUtils.disPlay(bean.getRemarkName(), bean.getNickName());

        if (!StringUtils.isEmpty(bean.getHeadUrl())) {
            headUrl = bean.getHeadUrl();
            friendInfoHead.setData(disPlayName, bean.getHeadUrl());
        }
        if (!StringUtils.isEmpty(bean.getNickName())) {
            friendInfoName.setText(bean.getNickName());
        }

        if (!StringUtils.isEmpty(bean.getRemarkName())) {
            friendInfoNikeName.setText(bean.getRemarkName());
        }

        // Empty profile fields hide their whole row layout rather than showing a blank line.
        if (!StringUtils.isEmpty(bean.getBusName())) {
            friendInfoBusName.setText(bean.getBusName());
        } else {
            findViewById(R.id.friendInfoBusNameLayout).setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(bean.getIntroduce())) {
            friendInfoBusIntroduction.setText(bean.getIntroduce());
        } else {
            findViewById(R.id.friendInfoBusIntroductionLayout).setVisibility(View.GONE);
        }

        // Example: province "A", city empty, district "C", address "D" shows "ACD"; if all four
        // are empty, the address row is hidden.
        friendInfoAddress.setText(displayAddress(bean.getProvince(), bean.getCity(), bean.getDistrict(), bean.getAddress()));
        if (friendInfoAddress.getText().toString().isEmpty()) {
            findViewById(R.id.friendInfoAddressLayout).setVisibility(View.GONE);
        }

        // The personal phone takes priority over the business phone; the row is hidden when the
        // view's text is still empty afterwards.
        if (!StringUtils.isEmpty(bean.getPhone())) {
            friendInfoPhone.setText(bean.getPhone());
        } else if (!StringUtils.isEmpty(bean.getBusPhone())) {
            friendInfoPhone.setText(bean.getBusPhone());
        }
        if (friendInfoPhone.getText().toString().isEmpty()) {
            findViewById(R.id.friendInfoPhoneLayout).setVisibility(View.GONE);
        }

        friendInfoSex.setText(InfoString.displaySex(this, bean.getSex()));
        if (friendInfoSex.getText().toString().isEmpty()) {
            findViewById(R.id.friendInfoSexLayout).setVisibility(View.GONE);
        }

        // Any status other than 1 marks the account as stopped: all three actions are dimmed, and
        // messaging and voice calls are refused in onClick.
        if (bean.getStatus() != 1) {
            isAccountStop = true;
            setAlphaUI();
        }
    }

    @Override
    public void blacklistDeleteSuccess() {
        // Tells the friend list, via RxBusChat, which position changed, returns result code 102 to
        // the caller, and closes the screen.
        NoticeFriendListBean noticeFriendListBean = new NoticeFriendListBean(position, true);
        RxBusChat.get().post(noticeFriendListBean);
        setResult(102);
        finish();
    }

    /**
     * 地址显示
     * */
    private String displayAddress(String province, String city, String district, String address) {
        // Parts are joined with no separator, and null or empty parts are skipped, so the result
        // is empty when all four are missing.
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(province)) {
            builder.append(province);
        }
        if (!StringUtils.isEmpty(city)) {
            builder.append(city);
        }
        if (!StringUtils.isEmpty(district)) {
            builder.append(district);
        }
        if (!StringUtils.isEmpty(address)) {
            builder.append(address);
        }
        return builder.toString();
    }

    /**
     * 是否查看自己
     * */
    private boolean isMine() {
        // With no account the profile is never treated as the user's own, so isMine does not block
        // any action.
        if (StringUtils.isEmpty(account)) {
            return false;
        }
        return MsgHelper.isMine(account);
    }
}
