/*
 * Shows a customer's profile with a shortcut into a private chat. `init` reads an optional
 * `CustomersBean` and an account from the Intent, and `initData` fills the header from the bean
 * before asking `InfoCustomerPresenter` for details by account. `setData` then overwrites the name
 * and avatar and fills the sex, first-visit time and labels. `name` and `account` are shared with
 * `onClick`, which opens or returns to a chat; the order and work-order buttons only report that
 * they are not supported.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.InfoCustomerPresenter;
import cn.quaviro.dfchatlib.ui.view.IInfoCustomerView;
import cn.quaviro.dfchatlib.util.InfoString;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.TagTextView;
import cn.quaviro.dfchatlib.widget.pop.CustomImageViewerPopup;
import cn.quaviro.netlibrary.http.bean.contact.CustomersBean;
import cn.quaviro.netlibrary.http.bean.obtain.CustomerInfoObtain;

public class InfoCustomerActivity extends BaseActivity<IInfoCustomerView, InfoCustomerPresenter> implements IInfoCustomerView, View.OnClickListener {
    /**
     * Intent extra keys: a serialized `CustomersBean`, or just the customer's account.
     */
    public static final String CUSTOMERS_INFO = "customers_info";
    public static final String CUSTOMERS_ACCOUNT = "customers_account";
    private String name;
    private String account;
    private String headUrl;
    private CustomersBean customersBean;
    private boolean isChatting = false;
    private int sessionType;
    private AvatarView infoHead;
    private TextView infoName, infoNikeName, infoCustomerNickName, infoCustomerFirstVt, infoCustomerSex;
    private TagTextView infoCustomerLabels;


    @Override
    protected InfoCustomerPresenter createPresenter() {
        return new InfoCustomerPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_info_customer;
    }

    @Override
    public void init() {
        super.init();
        isChatting = getIntent().getBooleanExtra("chatting", false);
        // The session type defaults to -1 when no extra is given; it is compared with the private
        // session type in `onClick`.
        sessionType = getIntent().getIntExtra("chat_session_type", -1);
        // Null when absent; if the extra holds another `Serializable` type, this cast throws.
        customersBean = (CustomersBean) getIntent().getSerializableExtra(CUSTOMERS_INFO);
        account = getIntent().getStringExtra(CUSTOMERS_ACCOUNT);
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
        infoHead = findViewById(R.id.infoCustomerHead);
        infoName = findViewById(R.id.infoCustomerName);
        infoNikeName = findViewById(R.id.infoCustomerNikeName);
        infoCustomerNickName = findViewById(R.id.infoCustomerNickName);
        infoCustomerFirstVt = findViewById(R.id.infoCustomerFirstVt);
        infoCustomerSex = findViewById(R.id.infoCustomerSex);
        infoCustomerLabels = findViewById(R.id.infoCustomerLabels);
    }

    @Override
    public void initListener() {
        super.initListener();
        infoHead.setOnClickListener(this);
        findViewById(R.id.toCallSendMsg).setOnClickListener(this);
        findViewById(R.id.toChatOrder).setOnClickListener(this);
        findViewById(R.id.toChatWorkOrder).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // A passed bean overrides the account extra with its own account.
        if (customersBean != null) {
            name = StringUtils.disPlay(customersBean.getNickName(), customersBean.getRemarksName());
            // Unlike the colleague screen, there is no default-header check; any non-empty URL is
            // loaded.
            if (!StringUtils.isEmpty(customersBean.getHeadUrl())) {
                infoHead.setData(name, customersBean.getHeadUrl());
            }
            if (!StringUtils.isEmpty(customersBean.getNickName())) {
                infoName.setText(customersBean.getNickName());
            }
            if (!StringUtils.isEmpty(customersBean.getRemarksName())) {
                infoNikeName.setText(customersBean.getRemarksName());
            }
            account = customersBean.getAccount();
            headUrl = customersBean.getHeadUrl();
        }
        if (!StringUtils.isEmpty(account)) {
            final TextView infoCustomerAccount = findViewById(R.id.infoCustomerAccount);
            infoCustomerAccount.setText(account);
        }
        TextView tvNumber = findViewById(R.id.dfChatNumber);
        tvNumber.setText(getString(R.string.df_number, DfChatLibApp.getInstance().getModuleName()));
        // Details are requested even when the account is null or empty; the answer arrives in
        // `setData`.
        mPresenter.initData(account);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.infoCustomerHead) {
            if (!StringUtils.isEmpty(headUrl)) {
                CustomImageViewerPopup.showSingleView(this, headUrl, infoHead.getAvatarIv());
            }
        } else if (v.getId() == R.id.toCallSendMsg) {
            // From a private chat, closing `ChatDetailsActivity` and this screen returns to the
            // same conversation. Otherwise any open `ChatActivity` is closed before a new chat
            // starts with this customer's name and account.
            if (isChatting && sessionType == JumpHelper.SESSION_TYPE_PRIVATE) {
                ChatAppManager.getInstance().finishActivity(ChatDetailsActivity.class);
                finish();
            } else {
                if (isChatting) {
                    ChatAppManager.getInstance().finishActivity(ChatActivity.class);
                }
                Intent intent = new Intent(new Intent(this, ChatActivity.class));
                intent.putExtra("chat_name", name);
                intent.putExtra("chat_to_account", account);
                startActivity(intent);
                finish();
            }
        } else if (v.getId() == R.id.toChatOrder) {
            MToast.getInstance().showToast(getString(R.string.not_support));
        } else if (v.getId() == R.id.toChatWorkOrder) {
            MToast.getInstance().showToast(getString(R.string.not_support));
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
    public void setData(CustomerInfoObtain obtain) {
        if (obtain == null) {
            return;
        }
        // The name and head URL always take the presenter's values, even empty ones.
        name = StringUtils.disPlay(obtain.getNickName(), obtain.getRemarkName());
        headUrl = obtain.getHeadUrl();
        if (!StringUtils.isEmpty(obtain.getNickName())) {
            infoName.setText(obtain.getNickName());
        }
        if (!StringUtils.isEmpty(obtain.getRemarkName())) {
            infoNikeName.setText(obtain.getRemarkName());
        }
        // This field shows the combined display name, not the raw nickname.
        infoCustomerNickName.setText(name);
        // The creation time is converted from UTC to local time for display.
        infoCustomerFirstVt.setText(TimeUtils.utc2Local(obtain.getCreateTime()));
        // Unlike `initData`, the avatar is set even when the head URL is empty.
        infoHead.setData(name, obtain.getHeadUrl());
        // A missing sex shows the "unknown" string instead of calling `InfoString`.
        if (obtain.getSex() == null) {
            infoCustomerSex.setText(getString(R.string.unknow));
        } else {
            infoCustomerSex.setText(InfoString.displaySex(this, obtain.getSex()));
        }
        // With no labels, the whole labels row is hidden, and no later call makes it visible
        // again.
        if (obtain.getLabels() != null && obtain.getLabels().size() > 0) {
            infoCustomerLabels.setTags(obtain.getLabels(), R.color.theme_color_text, R.drawable.shape_group_owner_bg);
        } else {
            findViewById(R.id.infoCustomerLabelsLayout).setVisibility(View.GONE);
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

}
