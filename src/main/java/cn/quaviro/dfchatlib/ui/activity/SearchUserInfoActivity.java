/*
 * Shows the profile of one user found by a search and offers to start a friend request. initData
 * fills the avatar, name, account, business name and gender from a serialized SearchUserObtain
 * extra or, when that is absent, from separate string and int extras. The account text shown on
 * screen then becomes the key for a local friend lookup, and the add button is hidden if a friend
 * record exists. The add button opens AddFriendEditInfoActivity with that account and the source
 * read in init, then closes this screen, unless the account equals the logged-in account.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.InfoString;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.netlibrary.http.bean.obtain.SearchUserObtain;

/**
 * 搜索到的用户详情页
 * */
public class SearchUserInfoActivity
        extends BaseActivity {

    /**
     * Intent extra keys. SEARCH_USER_INFO carries a whole SearchUserObtain; the five keys after it
     * are read only when that extra is absent.
     */
    public static final String SEARCH_USER_INFO = "search_user_info";
    public static final String SEARCH_USER_HEAD = "search_user_head";
    public static final String SEARCH_USER_NAME = "search_user_name";
    public static final String SEARCH_USER_ACCOUNT = "search_user_account";
    public static final String SEARCH_USER_BUS_NAME = "search_user_bus_name";
    public static final String SEARCH_USER_GENDER = "search_user_gender";

    /**
     * Extra key for the friend-request source code, forwarded unchanged under "source" to the next
     * screen.
     */
    public static final String SEARCH_SOURCE = "search_source";

    private AvatarView head;
    private TextView name;
    private TextView account;
    private TextView busName;
    private TextView gender;
    private Button searchUserBtnAdd;

    /**
     * Source read in init; it defaults to 0 when the extra is missing.
     */
    private int source;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_search_user_info;
    }

    @Override
    public void init() {
        super.init();
        //加好友来源
        source = getIntent().getIntExtra(SEARCH_SOURCE, 0);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen only binds intent data to views.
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

        ((TextView)findViewById(R.id.tvLeftTitle)).setText(getString(R.string.person_info));

        head = findViewById(R.id.search_user_iv_head);
        name = findViewById(R.id.search_user_tv_name);
        account = findViewById(R.id.search_user_tv_account);
        busName = findViewById(R.id.search_user_tv_bus_name);
        gender = findViewById(R.id.search_user_tv_gender);
        searchUserBtnAdd = findViewById(R.id.search_user_btn_add);
        TextView tvId = findViewById(R.id.search_user_tv_df_num);
        // The ID label is built from the module name and "ID" through StringUtils.getJoinString,
        // so it follows the module name of the host app.
        tvId.setText(StringUtils.getJoinString(DfChatLibApp.getInstance().getModuleName(),"ID"));
    }

    @Override
    public void initData() {
        super.initData();

        SearchUserObtain info = (SearchUserObtain) getIntent().getSerializableExtra(SEARCH_USER_INFO);
        if (info != null) {
            head.setData(info.getNickName(),info.getHeadUrl());
            name.setText(info.getNickName());
            account.setText(info.getAccount());
            // A null business name is shown as an empty string.
            busName.setText(info.getBusName() == null ? "" : info.getBusName());
            gender.setText(InfoString.displaySex(this,info.getSex()));
        } else {
            String headUrl = getIntent().getStringExtra(SEARCH_USER_HEAD);
            String nickName = getIntent().getStringExtra(SEARCH_USER_NAME);
            // These locals shadow the account and busName fields, which is why the views below are
            // reached through this.account and this.busName.
            String account = getIntent().getStringExtra(SEARCH_USER_ACCOUNT);
            String busName = getIntent().getStringExtra(SEARCH_USER_BUS_NAME);
            // -1 marks a missing gender extra; it is shown as the unknown string instead of going
            // through InfoString.displaySex.
            int sex = getIntent().getIntExtra(SEARCH_USER_GENDER,-1);

            head.setData(nickName,headUrl);
            // Empty values leave the layout's own text in place.
            if (!StringUtils.isEmpty(nickName)) {
                name.setText(nickName);
            }
            if (!StringUtils.isEmpty(account)) {
                this.account.setText(account);
            }
            if (!StringUtils.isEmpty(busName)) {
                this.busName.setText(busName);
            }
            if (sex != -1) {
                gender.setText(InfoString.displaySex(this,sex));
            } else {
                gender.setText(getString(R.string.unknow));
            }
        }

        // Outside the else block, account names the TextView field again, so the lookup key is the
        // account text displayed by either branch, even when it is empty.
        Friend f = DBManagerFriend.getInstance().getFriend(account.getText().toString());
        if(f!=null){
            LogUtils.json("f",f);
            // An existing friend record only hides the add button; the rest of the screen is
            // unchanged.
            searchUserBtnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The account is read from the TextView at click time and trimmed, both for the self check
        // and for the extra passed on.
        findViewById(R.id.search_user_btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是不是自己，自己不能添加自己为好友
                if (account.getText().toString().trim().equals(SpChat.getImAppAccount())) {
                    MToast.getInstance().showToast("你不能将自己添加为好友");
                } else {
                    Intent intent = new Intent(getApplicationContext(),AddFriendEditInfoActivity.class);
                    intent.putExtra("to_account",account.getText().toString().trim());
                    intent.putExtra("source",source);
                    startActivity(intent);
                    // Finishing here means going back from the edit screen skips this profile.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
