/*
 * Shows the details page for one chat partner, built from Intent extras: a name, an avatar and
 * three actions. init copies the extras into fields, initView looks up the views, and initData
 * fills them in, so initData needs both of the others to have run first. Taps go to the
 * chat-history search, the partner's info page or the report screen, and each receives the
 * account, name or relation held in those fields.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.activity.help.DfReportActivity;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;

public class ChatDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys that callers must use when starting this screen; init reads each one back
     * under the same key.
     */
    public static final String CHAT_DETAILS_REMARK_NAME = "chat_details_remark_name";

    public static final String CHAT_DETAILS_ACCOUNT = "chat_details_account";

    public static final String CHAT_DETAILS_HEAD_URL = "chat_details_head_url";

    public static final String CHAT_DETAILS_RELATION = "chat_details_relation";

    public static final String CHAT_DETAILS_DEFAULT_HEADER = "chat_details_default_header";

    private TextView chatDetailsName;

    private AvatarView chatDetailsHead;

    private String remarkName;

    private String account;

    private String headUrl;

    private int relation;

    private int defaultHeader;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_details;
    }

    @Override
    public void init() {
        super.init();
        remarkName = getIntent().getStringExtra(CHAT_DETAILS_REMARK_NAME);
        account = getIntent().getStringExtra(CHAT_DETAILS_ACCOUNT);
        headUrl = getIntent().getStringExtra(CHAT_DETAILS_HEAD_URL);
        // A missing relation or default-header flag reads as 0. For defaultHeader, 0 means the
        // avatar uses the URL whenever one is given.
        relation = getIntent().getIntExtra(CHAT_DETAILS_RELATION,0);
        defaultHeader = getIntent().getIntExtra(CHAT_DETAILS_DEFAULT_HEADER,0);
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
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.chat_details));
        chatDetailsHead = (AvatarView) findViewById(R.id.chat_details_head);
        chatDetailsName = (TextView) findViewById(R.id.chat_details_name);
    }

    @Override
    public void initData() {
        super.initData();
        // An empty remark name leaves the name view with its layout text.
        if (!StringUtils.isEmpty(remarkName)) {
            chatDetailsName.setText(remarkName);
        }
        // The avatar is touched only when a head URL is present. So with an empty URL, even
        // defaultHeader == 1 draws nothing.
        if (!StringUtils.isEmpty(headUrl)) {
            // A flag of 1 draws a default avatar from the name and ignores the URL. For example,
            // headUrl "x" with defaultHeader 1 calls setNameDefault, while defaultHeader 0 calls
            // setData(name, "x").
            if (defaultHeader == 1) {
                chatDetailsHead.setNameDefault(remarkName);
            } else {
                chatDetailsHead.setData(remarkName, headUrl);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.chat_details_find).setOnClickListener(this);
        findViewById(R.id.chat_details_report).setOnClickListener(this);
        chatDetailsHead.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_details_find) {
            // The search screen receives the partner under the plain keys "account", "name" and
            // "head_url", not under the constants above.
            Intent intent = new Intent(this, SearchChatHistoryActivity.class);
            intent.putExtra("account", account);
            intent.putExtra("name", remarkName);
            intent.putExtra("head_url", headUrl);
            startActivity(intent);
        } else if (v.getId() == R.id.chat_details_head) {
            JumpHelper.toInfo(this, true, 1, relation, account);
        } else if (v.getId() == R.id.chat_details_report) {
            // The report screen is opened with no extras.
            jumpToActivity(DfReportActivity.class);
        }
    }
}
