/*
 * Hosts a contact picker that runs in one of three modes, chosen by intent extras: creating a
 * group, inviting members to an existing room, or choosing a single forward target. The public
 * add, remove and forward methods and the search screen's result all feed accountMap, which is
 * keyed by account, capped at chooseLimit and mirrored in the bottom bar texts. On finish, create
 * mode adds the user's own account, requires at least three accounts and hands parallel lists to
 * RoomCreateEditInfoActivity. Invite mode instead asks the presenter, which reports back through
 * inviteMemberSuccessful. Forward mode hides the bottom bar and returns the confirmed target as
 * the activity result.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.model.CreateGroupInfoBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.AppSearchActivity;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.fragment.contact.ContactMainFragment;
import cn.quaviro.dfchatlib.ui.presenter.CreateGroupPresenter;
import cn.quaviro.dfchatlib.ui.view.ICreateGroupView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 创建群列表
 */
public class CreateGroupActivity extends BaseActivity<ICreateGroupView, CreateGroupPresenter>
        implements ICreateGroupView
{
    /**
     * Selected members keyed by account string, so picking the same account again replaces its
     * entry without raising the count. It is null until initData runs, and the add and remove
     * paths do nothing while it is null.
     */
    private HashMap<String, CreateGroupInfoBean> accountMap;
    private ContactMainFragment contactMainFragment;
    private TextView createGroupChoose;
    private TextView createGroupChooseFinish;
    private LinearLayout createGroupBottomLayout;
    /**
     * Copy of accountMap.size() refreshed after each add or remove; used only for the bottom bar
     * texts.
     */
    private int selectCount;
    /**
     * Maximum number of picks; addOperating rejects any further pick once the map holds this many.
     */
    private int chooseLimit;
    /**
     * Passed through to the fragment and to the search screen; it is -1 when the intent does not
     * set it.
     */
    private int addMemberCategory;
    private boolean addMemberModel;
    //转发消息 跳转到转发时，不需要创建群
    private boolean forwardModel;

    private String forwardModelMsg;
    private String roomNo;
    private String topicId;
    /**
     * Accounts already in the room, read from the intent and only handed out by
     * getExistedRoomAccounts; null when the extra is absent.
     */
    private List<Long> existedRoomAccounts;

    @Override
    protected CreateGroupPresenter createPresenter()
    {
        return new CreateGroupPresenter(this);
    }

    @Override
    protected int provideContentViewId()
    {
        return R.layout.activity_create_group;
    }

    @Override
    public void initView()
    {
        super.initView();
        //返回，创建群列表 的返回按钮
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ContactMainFragment.newInstance().doOnBackPressed();
                // Pops one fragment level if the back stack has any entries. Only when the stack
                // is empty does the back arrow close the activity.
                if (getSupportFragmentManger().getBackStackEntryCount() > 0)
                {
                    getSupportFragmentManger().popBackStack();
                }
                else
                {
                    finish();
                }
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.choose_contact));
        createGroupBottomLayout = (LinearLayout) findViewById(R.id.createGroupBottomLayout);
        createGroupChoose = (TextView) findViewById(R.id.createGroupChoose);
        createGroupChooseFinish = (TextView) findViewById(R.id.createGroupChooseFinish);
    }

    @Override
    public void initData()
    {
        super.initData();
        if (getIntent() != null)
        {
            roomNo = getIntent().getStringExtra("room_no");
            topicId = getIntent().getStringExtra("room_topic_id");
            // Falls back to AppConst.GROUP_CHOOSE_FRIEND_LIMIT when the caller sets no limit.
            chooseLimit = getIntent().getIntExtra("add_member_model_limit", AppConst.GROUP_CHOOSE_FRIEND_LIMIT);
            addMemberModel = getIntent().getBooleanExtra("add_member_model", false);
            addMemberCategory = getIntent().getIntExtra("add_member_category", -1);
            existedRoomAccounts = (List<Long>) getIntent()
                    .getSerializableExtra("add_member_accounts");
            forwardModel = getIntent().getBooleanExtra("is_forward_model", false);
            forwardModelMsg = getIntent().getStringExtra("is_forward_model_msg");
        }
        // A fresh fragment is made on every call. The tag lookup below is what keeps a second copy
        // from being added when the fragment manager already holds one under that tag, as it does
        // after the activity is recreated.
        contactMainFragment = ContactMainFragment.newInstance(addMemberCategory, addMemberModel, forwardModel);
        if (!contactMainFragment.isAdded())
        {
            if (getSupportFragmentManger().findFragmentByTag("ContactMainFragment") == null)
            {
                // commitAllowingStateLoss lets the add go through even after state has been saved,
                // at the cost of the transaction being left out of that saved state.
                getSupportFragmentManger().beginTransaction()
                        .add(R.id.createGroupFrameLayout, contactMainFragment, "ContactMainFragment")
                        .commitAllowingStateLoss();
            }
        }
        // Relies on initView having already assigned the bottom bar views. Forward mode hides the
        // count bar; otherwise the bar starts at 0 picked with the full limit remaining.
        if (forwardModel)
        {
            createGroupBottomLayout.setVisibility(View.GONE);
        }
        else
        {
            createGroupBottomLayout.setVisibility(View.VISIBLE);
            createGroupChoose.setText(getString(R.string.choose_count_person, 0));
            createGroupChooseFinish.setText(getString(R.string.choose_finish_count, 0, chooseLimit));
        }
        accountMap = new HashMap<>();
    }

    @Override
    public void initListener()
    {
        super.initListener();
        createGroupChooseFinish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                doOnFinishCreate();
            }
        });
        findViewById(R.id.chatAddSearch).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The search screen runs in choose-member mode and returns one picked account. In
                // forward mode that account goes to the confirm dialog; otherwise it is added like
                // a list pick.
                Intent intent = new Intent(getApplicationContext(), AppSearchActivity.class);
                intent.putExtra("choose_member", true);
                intent.putExtra("add_member_category", addMemberCategory);
                ActivityResultUtils.startActivityForResult(CreateGroupActivity.this, intent)
                        .activityResult(new Listener.ResultListener()
                        {
                            @Override
                            public void onResult(Intent data)
                            {
                                // A null result intent means nothing was picked.
                                if (data == null)
                                {
                                    return;
                                }
                                String account = data.getStringExtra("choose_member_account");
                                // Relation defaults to 1 and the default-head flag to 0 when the
                                // result omits them; a flag of 1 means the default header.
                                int relation = data.getIntExtra("choose_member_relation", 1);
                                String industry = data.getStringExtra("choose_member_industry");
                                String nickName = data.getStringExtra("choose_member_name");
                                String headUrl = data.getStringExtra("choose_member_head");
                                int defaultHead = data.getIntExtra("choose_member_head_default", 0);
                                if (forwardModel)
                                {
                                    checkOrDoOnForward(relation, industry, account, nickName, headUrl);
                                }
                                else
                                {
                                    addOperating(relation, industry, account, nickName, headUrl,
                                            defaultHead == 1);
                                }
                            }

                            @Override
                            public void onCancel()
                            {
                            }
                        });
            }
        });
    }

    private void doOnFinishCreate()
    {
        // Nothing can be submitted before initData has created the map.
        if (accountMap == null)
        {
            return;
        }
        // Create mode puts the user's own account into the map so it is counted and sent with the
        // others. It is taken out again once the lists are built.
        if (!addMemberModel)
        {
            //手动把自己加入到群组中
            accountMap.put(SpChat.getImAppAccount(),
                    new CreateGroupInfoBean(SpChat.getImAppAccount(), SpChat.getAccountName(), SpChat.getAccountHeadUrl(),
                            false));
        }
        List<Long> accounts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> headUrls = new ArrayList<>();
        List<Boolean> headDefaults = new ArrayList<>();
        int createGroupCount = 0;
        // Builds four parallel lists in the map's iteration order, so position i in each list
        // describes the same member.
        for (CreateGroupInfoBean info : accountMap.values())
        {
            // Each account must be a decimal number; a non-numeric or null account throws
            // NumberFormatException here.
            accounts.add(Long.valueOf(info.getAccount()));
            names.add(info.getName());
            headUrls.add(info.getHeadUrl());
            headDefaults.add(info.getDefaultHeader());
            // createGroupCount becomes 1 if any member is a customer or a friend and stays 0
            // otherwise. It is sent as the room category.
            if (info.getRelation() == AppConst.TYPE_CUSTOMER || info.getRelation() == AppConst.TYPE_FRIEND)
            {
                createGroupCount = 1;
            }
        }
        // Removing the own account returns the map to the user's own picks, so coming back from
        // the editor and finishing again does not count it twice.
        accountMap.remove(SpChat.getImAppAccount());
        // Invite mode sends the lists straight to the presenter with no minimum size; an empty
        // selection goes through as empty lists.
        if (addMemberModel)
        {
            //添加群成员
            LogUtils.d("addMemberModel");
            mPresenter.inviteMember(roomNo, topicId, accounts, names, headUrls);
        }
        else
        {
            //创建群
            if (accounts.size() < 3)
            {
                // The three-account minimum includes the user's own account, so two picked
                // contacts is the fewest that pass. The map has already dropped the own account
                // and is ready for more picks.
                MToast.getInstance().showToast(getString(R.string.create_group_limit_tip));
                return;
            }
            // The lists travel as Serializable ArrayLists. This activity stays open underneath,
            // with its selection intact.
            Intent intent = new Intent(this, RoomCreateEditInfoActivity.class);
            intent.putExtra("create_room_accounts", (Serializable) accounts);
            intent.putExtra("create_room_names", (Serializable) names);
            intent.putExtra("create_room_head_url", (Serializable) headUrls);
            intent.putExtra("create_room_head_url_default", (Serializable) headDefaults);
            intent.putExtra("create_room_category", createGroupCount);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed()
    {
        ContactMainFragment.newInstance().doOnBackPressed();
        super.onBackPressed();
    }

    public void doFgBack()
    {
        ContactMainFragment.newInstance().doOnBackPressed();
    }

    public FragmentManager getSupportFragmentManger()
    {
        return getSupportFragmentManager();
    }

    /**
     * 好友可以直接进群聊啦
     */
    public void add(Friend friendDao)
    {
        // Uses StringUtils.disPlay of the nick name and remark name as the shown name. Unlike
        // addOrg, it keeps the friend's industry.
        addOperating(friendDao.getRelation(), friendDao.getIndustry(), friendDao.getAccount(),
                StringUtils.disPlay(friendDao.getNickName(), friendDao.getRemarkName()), friendDao.getHeadUrl(),
                friendDao.getDefaultHeader() == 1);
    }

    /**
     * 好友可以直接进群聊啦 取消
     */
    public void remove(Friend friendDao)
    {
        removeOperating(friendDao.getAccount());
    }

    /**
     * 点击item
     */
    public void addOrg(Friend friendDao)
    {
        // Same as add, except the industry is stored as an empty string.
        addOperating(friendDao.getRelation(), "", friendDao.getAccount(),
                StringUtils.disPlay(friendDao.getNickName(), friendDao.getRemarkName()),
                friendDao.getHeadUrl(), friendDao.getDefaultHeader() == 1);
    }

    public void removeOrg(Friend friendDao)
    {
        removeOperating(friendDao.getAccount());
    }

    /**
     * 添加
     */
    public void addOperating(int relation, String industry, String account, String name, String headUrl,
                             boolean defaultHeader)
    {
        // Rejects any pick once the limit is reached, even a re-pick of an account already held,
        // so the size never exceeds chooseLimit. Example: with a limit of 3 and 2 held, a third
        // account is accepted; with 3 held, every call returns.
        if (accountMap != null && accountMap.size() >= chooseLimit)
        {
            return;
        }
        if (accountMap != null)
        {
            accountMap.put(account, new CreateGroupInfoBean(account, name, headUrl, relation, defaultHeader));
            selectCount = accountMap.size();
            if (selectCount <= chooseLimit)
            {
                createGroupChoose.setText(getString(R.string.choose_count_person, selectCount));
                // The second argument is the number of picks still allowed. Example: a limit of 50
                // with 3 picks shows 3 and 47.
                createGroupChooseFinish.setText(getString(R.string.choose_finish_count, selectCount,
                        chooseLimit - selectCount));
            }
        }
    }

    /**
     * 删除已选择成员
     *
     * @param account account
     */
    public void removeOperating(String account)
    {
        if (accountMap != null)
        {
            // Removing an account that is not selected leaves the map unchanged, but the texts are
            // still rewritten with the same count.
            accountMap.remove(account);
            selectCount = accountMap.size();
            if (selectCount <= chooseLimit)
            {
                createGroupChoose.setText(getString(R.string.choose_count_person, selectCount));
                createGroupChooseFinish.setText(getString(R.string.choose_finish_count, selectCount,
                        chooseLimit - selectCount));
            }
        }
    }

    /**
     * Acts only in forward mode. Confirming returns the account, relation and industry to the
     * caller with RESULT_OK and closes the activity; cancelling only dismisses the dialog and
     * keeps the picker open.
     */
    public void checkOrDoOnForward(final int relation, final String industry, final String account,
                                   final String name, final String headUrl)
    {
        if (forwardModel)
        {
            showImageTipDialog(headUrl, name, forwardModelMsg, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dismissTipDialog();
                    Intent intent = new Intent();
                    intent.putExtra("account", account);
                    intent.putExtra("relation", relation);
                    intent.putExtra("industry", industry);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dismissTipDialog();
                }
            });
        }
    }

    public void checkOrDoOnForward(Friend friend)
    {
        if (forwardModel)
        {
            String account, headUrl, name;
            // For a room entry the topic id is sent as the account and the room's head and name
            // are shown. Other entries use the friend's own account, head and display name.
            if (friend.getRelation() == AppConst.TYPE_ROOM)
            {
                account = friend.getTopicId();
                headUrl = friend.getRoomHeadUrl();
                name = friend.getRoomName();
            }
            else
            {
                account = friend.getAccount();
                headUrl = friend.getHeadUrl();
                name = StringUtils.disPlay(friend.getNickName(), friend.getRemarkName());
            }
            checkOrDoOnForward(friend.getRelation(), friend.getIndustry(), account, name, headUrl);
        }
    }

    public boolean isForwardModel()
    {
        return forwardModel;
    }

    /**
     * 是否是添加群成员模式
     */
    public boolean getAddMemberModel()
    {
        return addMemberModel;
    }

    public List<Long> getExistedRoomAccounts()
    {
        return existedRoomAccounts;
    }

    /**
     * 获取当前已选的 account
     */
    public List<Long> getSelectAccount()
    {
        // Returns null rather than an empty list when nothing is picked, so callers must check for
        // null. The order follows the map's iteration.
        if (accountMap == null || accountMap.isEmpty())
        {
            return null;
        }
        List<Long> accounts = new ArrayList<>();
        for (CreateGroupInfoBean info : accountMap.values())
        {
            accounts.add(Long.valueOf(info.getAccount()));
        }
        return accounts;
    }

    @Override
    public void showLoading(String msg)
    {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading()
    {
        dismissLoadingDialog();
    }

    /**
     * 成功加入群组时候的回调
     */
    @Override
    public void inviteMemberSuccessful()
    {
        // Only a result code is set; the caller receives no data intent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismisses any confirm dialog still showing when the activity is destroyed.
        dismissTipDialog();
    }
}
