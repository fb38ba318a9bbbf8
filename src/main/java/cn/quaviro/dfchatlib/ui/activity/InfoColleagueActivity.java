/*
 * Shows a colleague's profile and the actions for chatting with them. `init` reads an optional
 * `FriendsBean` and an account from the Intent, and `initData` fills the header from the bean.
 * `initData` then asks `InfoColleaguePresenter` for full details by account and for the future
 * target by bus id; the answers come back through `setData` and `doOnShowFutureTarget`. Those
 * callbacks update the shared fields `name`, `headUrl`, `budId` and `target`, which `onClick` and
 * the popups read later. When the account belongs to the current user, the message, voice, video
 * and phone actions are dimmed and ignored.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.app.ChatWebUrl;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.InfoColleaguePresenter;
import cn.quaviro.dfchatlib.ui.view.IInfoColleagueView;
import cn.quaviro.dfchatlib.util.InfoString;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.SystemUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.TagTextView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.pop.CustomImageViewerPopup;
import cn.quaviro.dfchatlib.widget.pop.TargetTrainMemberPopup;
import cn.quaviro.netlibrary.http.bean.contact.ColleagueBran;
import cn.quaviro.netlibrary.http.bean.contact.FriendsBean;
import cn.quaviro.netlibrary.http.bean.obtain.ColleagueInfoObtain;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.baselib.bean.FutureTarget;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

public class InfoColleagueActivity extends BaseActivity<IInfoColleagueView, InfoColleaguePresenter> implements IInfoColleagueView, View.OnClickListener {
    /**
     * Intent extra keys. `INFO_COLLEAGUE` carries a serialized `FriendsBean` and
     * `INFO_COLLEAGUE_ACCOUNT` carries only the account string; when a bean is present, its
     * account replaces the extra in `initData`.
     */
    public static final String INFO_COLLEAGUE = "info_colleague";
    public static final String INFO_COLLEAGUE_ACCOUNT = "info_colleague_account";
    /**
     * Bus id sent to `getFutureTarget`. It comes from the bean, and `setData` replaces it only
     * with a positive value.
     */
    private long budId;
    private String name;
    private String account;
    private String headUrl;
    /**
     * Whether the screen was opened from a chat, and that chat's session type; together they
     * decide which chat screen `toCallSendMsg` closes.
     */
    private boolean isChatting = false;
    private int sessionType;
    private FriendsBean contactsBean;
    private AvatarView infoHead;
    private TextView infoName, infoNikeName, colleagueInfoSex, colleagueInfoJobNum, colleagueInfoPhone, infoColleagueActiveTv
            , infoColleagueTargetTv, infoColleagueTargetTrainMemberJobTv, infoColleagueTargetTrainMemberCreditTv;
    private RecyclerView colleagueInfoDepartment;
    private RelativeLayout infoColleagueTargetTrainMemberRl, infoColleagueTargetLayout;
    private ImageView infoColleagueTargetBadgeIv;
    private ImageView msgBg, voiceBg, videoBg, callBg;
    /**
     * Last target delivered by the presenter, possibly null. It is handed unchecked to the popup
     * and to `ChatMyFutureTargetActivity`.
     */
    private FutureTarget target;
    /**
     * While true, the message and voice actions return without doing anything.
     */
    private boolean isAccountStop = false;


    @Override
    protected InfoColleaguePresenter createPresenter() {
        return new InfoColleaguePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_info_colleague;
    }

    @Override
    public void init() {
        super.init();
        isChatting = getIntent().getBooleanExtra("chatting", false);
        // The session type falls back to -1 when the extra is absent.
        sessionType = getIntent().getIntExtra("chat_session_type", -1);
        // Null when the extra is absent; if the extra holds some other `Serializable`, this cast
        // throws.
        contactsBean = (FriendsBean) getIntent().getSerializableExtra(INFO_COLLEAGUE);
        account = getIntent().getStringExtra(INFO_COLLEAGUE_ACCOUNT);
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
        infoHead = findViewById(R.id.infoColleagueHead);
        infoName = findViewById(R.id.infoColleagueName);
        infoNikeName = findViewById(R.id.infoColleagueNikeName);
        colleagueInfoPhone = findViewById(R.id.infoColleaguePhone);
        colleagueInfoDepartment = findViewById(R.id.infoColleagueDepartment);
        colleagueInfoSex = findViewById(R.id.infoColleagueSex);
        colleagueInfoJobNum = findViewById(R.id.infoColleagueJobNum);
        infoColleagueActiveTv = findViewById(R.id.infoColleagueActiveTv);
        infoColleagueTargetTrainMemberRl = findViewById(R.id.infoColleagueTargetTrainMemberRl);
        infoColleagueTargetTrainMemberJobTv = findViewById(R.id.infoColleagueTargetTrainMemberJobTv);
        infoColleagueTargetTrainMemberCreditTv = findViewById(R.id.infoColleagueTargetTrainMemberCreditTv);
        infoColleagueTargetLayout = findViewById(R.id.infoColleagueTargetLayout);
        infoColleagueTargetTv = findViewById(R.id.infoColleagueTargetTv);
        infoColleagueTargetBadgeIv = findViewById(R.id.infoColleagueTargetBadgeIv);
        msgBg = findViewById(R.id.to_chat_msg_bg);
        voiceBg = findViewById(R.id.to_chat_voice_bg);
        videoBg = findViewById(R.id.to_chat_video_bg);
        callBg = findViewById(R.id.to_chat_call_bg);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tvRightTitle).setOnClickListener(this);
        infoHead.setOnClickListener(this);
        colleagueInfoPhone.setOnClickListener(this);
        findViewById(R.id.toCallSendMsg).setOnClickListener(this);
        findViewById(R.id.toCallVoice).setOnClickListener(this);
        findViewById(R.id.toCallVideo).setOnClickListener(this);
        findViewById(R.id.toCallPhone).setOnClickListener(this);
        findViewById(R.id.infoColleagueActive).setOnClickListener(this);
        infoColleagueTargetTrainMemberRl.setOnClickListener(this);
        infoColleagueTargetLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Bean values take precedence over the account passed as a plain extra.
        if (contactsBean != null) {
            budId = contactsBean.getBusId();
            account = contactsBean.getAccount();
            headUrl = contactsBean.getHeadUrl();
            // The display name is derived from the nickname and the remark name, and is reused for
            // the avatar, the popup and the chat title.
            name = StringUtils.disPlay(contactsBean.getNickName(), contactsBean.getRemarkName());
            // The avatar is set only when a head URL exists. With the default-header flag, a
            // name-based avatar is shown instead of loading the URL.
            if (!StringUtils.isEmpty(contactsBean.getHeadUrl())) {
                if (contactsBean.getDefaultHeader()) {
                    infoHead.setNameDefault(name);
                } else {
                    infoHead.setData(name, contactsBean.getHeadUrl());
                }
            }
            if (!StringUtils.isEmpty(contactsBean.getNickName())) {
                infoName.setText(contactsBean.getNickName());
            }
            if (!StringUtils.isEmpty(contactsBean.getRemarkName())) {
                infoNikeName.setText(contactsBean.getRemarkName());
            }
            LogUtils.d("contactsBean status = " + contactsBean.getStatus());
        }
        if (!StringUtils.isEmpty(account)) {
            final TextView infoColleagueAccount = findViewById(R.id.infoColleagueAccount);
            infoColleagueAccount.setText(account);
        }
        TextView tvNumber = findViewById(R.id.dfChatNumber);
        tvNumber.setText(getString(R.string.df_number, DfChatLibApp.getInstance().getModuleName()));
        // Full details load by account, which may still be null or empty here; the result arrives
        // in `setData`.
        mPresenter.initData(account);
        // Own profile: the action backgrounds drop to 40% alpha and the texts switch to the "my"
        // wording.
        if (isMine()) {
            setAlphaUI(0.4F);
            infoColleagueActiveTv.setText(R.string.mine_active);
            infoColleagueTargetTv.setText(R.string.chat_my_future_target);
        } else {
            infoColleagueActiveTv.setText(R.string.his_active);
            infoColleagueTargetTv.setText(R.string.chat_him_future_target);
        }
        // `budId` holds the bean's value here, or 0 if no bean was passed and `setData` has not
        // yet replaced it.
        mPresenter.getFutureTarget(budId);
    }

    /**
     * Only the opacity of the four action backgrounds changes; clicks still reach `onClick`, which
     * does its own `isMine` checks.
     */
    private void setAlphaUI(float value) {
        msgBg.setAlpha(value);
        voiceBg.setAlpha(value);
        videoBg.setAlpha(value);
        callBg.setAlpha(value);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.infoColleagueHead) {
            if (!StringUtils.isEmpty(headUrl)) {
                CustomImageViewerPopup.showSingleView(this, headUrl, infoHead.getAvatarIv());
            }
        } else if (v.getId() == R.id.infoColleaguePhone) {
            // The phone number is taken from the displayed text, which stays empty if `setData`
            // provided no phone.
            SystemUtils.callPhone(this, colleagueInfoPhone.getText().toString().trim());
        } else if (v.getId() == R.id.toCallSendMsg) {
            // You cannot message yourself or a stopped account.
            if (isMine() || isAccountStop) {
                return;
            }
            // Opened from a private chat's details: closing `ChatDetailsActivity` and this screen
            // returns to the existing conversation instead of starting another.
            if (isChatting && sessionType == JumpHelper.SESSION_TYPE_PRIVATE) {
                ChatAppManager.getInstance().finishActivity(ChatDetailsActivity.class);
            } else {
                // Coming from any other chat, the current `ChatActivity` is closed first, so the
                // new private chat does not stack on top of it.
                if (isChatting) {
                    ChatAppManager.getInstance().finishActivity(ChatActivity.class);
                }
                Intent intent = new Intent(new Intent(this, ChatActivity.class));
                intent.putExtra("chat_name", name);
                intent.putExtra("chat_to_account", account);
                startActivity(intent);
            }
            finish();
        } else if (v.getId() == R.id.toCallVoice) {
            if (isMine() || isAccountStop) {
                return;
            }
            // Voice calls need the MiMC connection to be online; otherwise a not-logged-in toast
            // is shown.
            if (MiMCManager.getInstance().isOnline()) {
                VoiceCallActivity.actionStartActivity(this, account);
            } else {
                MToast.getInstance().showToast(getResources().getString(R.string.not_login));
            }

        } else if (v.getId() == R.id.toCallVideo) {
            // Video and phone calls only show a not-supported toast, and only for other users.
            if (isMine()) {
                return;
            }
            MToast.getInstance().showToast(getString(R.string.not_support));
        } else if (v.getId() == R.id.toCallPhone) {
            if (isMine()) {
                return;
            }
            MToast.getInstance().showToast(getString(R.string.not_support));
        } else if (v.getId() == R.id.infoColleagueActive) {
            // The activity page URL is built from the viewed account and the stored token.
            JumpHelper.toDfChatMoment(this, ChatWebUrl.getActive(this, account, SpChat.getToken()));
        } else if (v.getId() == R.id.infoColleagueTargetTrainMemberRl) {
            showTargetTrainMember();
        } else if (v.getId() == R.id.infoColleagueTargetLayout) {
            Intent intent = new Intent(this, ChatMyFutureTargetActivity.class);
            intent.putExtra("chat_future_target", target);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public void showError() {

    }

    @Override
    public void setData(ColleagueInfoObtain obtain) {
        // A null result leaves the values taken from the bean untouched.
        if (obtain == null) {
            return;
        }
        if (obtain.getBusId() > 0) {
            budId = obtain.getBusId();
        }
        // `name` and `headUrl` are overwritten even when empty, while the text views below change
        // only for non-empty values, so earlier text stays visible.
        name = StringUtils.disPlay(obtain.getNickName(), obtain.getRemarkName());
        headUrl = obtain.getHeadUrl();
        if (!StringUtils.isEmpty(obtain.getHeadUrl())) {
            if (obtain.getDefaultHeader()) {
                infoHead.setNameDefault(name);
            } else {
                infoHead.setData(name, obtain.getHeadUrl());
            }
        }
        if (!StringUtils.isEmpty(obtain.getNickName())) {
            infoName.setText(obtain.getNickName());
        }
        if (!StringUtils.isEmpty(obtain.getRemarkName())) {
            infoNikeName.setText(obtain.getRemarkName());
        }
        if (!StringUtils.isEmpty(obtain.getPhone())) {
            colleagueInfoPhone.setText(obtain.getPhone());
        }
        // The department list is replaced only when the result has at least one entry.
        if (obtain.getBranList() != null && obtain.getBranList().size() > 0) {
            setBranData(obtain.getBranList());
        }
        colleagueInfoSex.setText(InfoString.displaySex(this, obtain.getSex()));
        if (!StringUtils.isEmpty(obtain.getJobNumber())) {
            colleagueInfoJobNum.setText(obtain.getJobNumber());
        }
        // The fresh status is written back into the bean object this activity read from the
        // Intent.
        if (contactsBean != null) {
            contactsBean.setStatus(obtain.getStatus());
        }
        // Reloaded data clears the stop flag and restores full opacity, unless this is the user's
        // own profile.
        isAccountStop = false;
        setAlphaUI(isMine() ? 0.4F : 1.0F);
    }

    private void setBranData(List<ColleagueBran> colleagueBrans) {
        // Each `ColleagueBran` row shows its name and its labels as tags. A new adapter is built
        // on every call and replaces the previous one.
        LQRAdapterForRecyclerView adapter = new LQRAdapterForRecyclerView<ColleagueBran>(this, colleagueBrans, R.layout.item_friend_info_colleague_bran) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, ColleagueBran item, int position) {
                helper.setText(R.id.branListName, item.getName());
                TagTextView labels = (TagTextView) helper.getView(R.id.branListLabels);
                labels.setTags(item.getLabels(), R.color.theme_color_text, R.drawable.shape_group_owner_bg);
            }
        };
        colleagueInfoDepartment.setAdapter(adapter);
    }


    private void showTargetTrainMember() {
        // The popup uses the current name, avatar and target, so its content depends on which
        // callbacks have already run.
        TargetTrainMemberPopup targetTrainMemberPopup = new TargetTrainMemberPopup(this, name, headUrl, target);
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(targetTrainMemberPopup)
                .show();
    }

    @Override
    public void doOnShowFutureTarget(FutureTarget target) {
        this.target = target;
        // The target section appears only when `isOpen` is 1, and the train-member row only when
        // `isTrainMember` is 1. Nothing here sets them back to hidden.
        if (target != null && target.getIsOpen() == 1) {
            infoColleagueTargetLayout.setVisibility(View.VISIBLE);
            if (target.getIsTrainMember() == 1) {
                infoColleagueTargetTrainMemberRl.setVisibility(View.VISIBLE);
                if (target.getJob() != null) {
                    infoColleagueTargetTrainMemberJobTv.setText(target.getJob());
                }
                if (target.getCredit() != null) {
                    // The credit is shown joined with the suffix "分".
                    infoColleagueTargetTrainMemberCreditTv.setText(StringUtils.getJoinString(target.getCredit(), "分"));
                }
                if (target.getBadgeUrl() != null) {
                    // The badge loads with Glide, showing the default image while loading and on
                    // error.
                    Glide.with(this).load(target.getBadgeUrl()).apply(new RequestOptions().error(R.mipmap.default_duofen).placeholder(R.mipmap.default_duofen)).into(infoColleagueTargetBadgeIv);
                }
            }
        }
    }


    @Override
    public void showLoading(String hint) {
        showLoadingDialog(hint);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    private boolean isMine() {
        // An empty account is never treated as the current user, and `MsgHelper` is not consulted
        // for it.
        if (StringUtils.isEmpty(account)) {
            return false;
        }
        return MsgHelper.isMine(account);
    }
}
