/*
 * Hosts the extra actions for one friend: editing the remark, moving the friend on or off the
 * blacklist, and deleting them. The friend's identity comes from intent extras, and the friend's
 * relation in the local database decides the checkbox's starting state. Remark edits launch
 * EditFriendInfoActivity and keep the returned name. Blacklist and delete actions ask for
 * confirmation first, then go to EditFriendMoreInfoPresenter. The presenter reports back through
 * the view callbacks: it shows or hides loading, closes related screens on success, or flips the
 * checkbox back when a blacklist change fails.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.notice.NoticeFriendListBean;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.EditFriendMoreInfoPresenter;
import cn.quaviro.dfchatlib.ui.view.IEditFriendMoreInfoView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;

/**
 * Serves as the click listener for all three controls and as the presenter's view, so onClick
 * tells the actions apart by view id.
 */
@SuppressWarnings("all")
public class EditFriendMoreInfoActivity extends BaseActivity<IEditFriendMoreInfoView, EditFriendMoreInfoPresenter> implements View.OnClickListener, IEditFriendMoreInfoView {

    public static final String NICK_NAME = "nick_name";
    public static final String REMARK_NAME = "remark_name";
    public static final String ACCOUNT = "account";
    /**
     * POSITION falls back to -1 when the caller omits it; it is only used in the delete notice.
     */
    public static final String POSITION = "position";

    private TextView editFriendMoreInfoNickName;
    private CheckBox editFriendMoreInfoCb;

    private String nickName;
    /**
     * Replaced when the remark editor returns a new name, so a later edit or the delete dialog
     * shows the latest name.
     */
    private String remarkName;
    private String account;
    private int position;

    @Override
    protected EditFriendMoreInfoPresenter createPresenter() {
        return new EditFriendMoreInfoPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_friend_more_info;
    }

    @Override
    public void init() {
        super.init();
        nickName = getIntent().getStringExtra(NICK_NAME);
        remarkName = getIntent().getStringExtra(REMARK_NAME);
        account = getIntent().getStringExtra(ACCOUNT);
        position = getIntent().getIntExtra(POSITION, -1);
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
        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.more));
        editFriendMoreInfoNickName = findViewById(R.id.editFriendMoreInfoNickName);
        editFriendMoreInfoCb = findViewById(R.id.editFriendMoreInfoCb);
    }

    @Override
    public void initData() {
        super.initData();
        // Looks the friend up by account; a friend missing from the database leaves the box
        // unchecked.
        Friend friend = DBManagerFriend.getInstance().getFriend(account);
        if (friend != null) {
            LogUtils.json(EditFriendMoreInfoActivity.class.getSimpleName(), friend);
            // Only the blacklist relation checks the box; any other relation keeps the layout's
            // default state.
            if (friend.getRelation() == AppConst.TYPE_BLACKLIST) { //黑名单
                editFriendMoreInfoCb.setChecked(true);
            }
        } else {
            editFriendMoreInfoCb.setChecked(false);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.editFriendMoreInfoRl).setOnClickListener(this);
        findViewById(R.id.editFriendMoreInfoDelete).setOnClickListener(this);
        // A click listener is used instead of a checked-change listener, so the setChecked calls
        // in this class never start another blacklist request.
        editFriendMoreInfoCb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.editFriendMoreInfoRl) { //编辑备注
            Intent intent = new Intent(this, EditFriendInfoActivity.class);
            intent.putExtra(EditFriendInfoActivity.REMARK_NAME, remarkName);
            intent.putExtra(EditFriendInfoActivity.ACCOUNT, account);
            // The result comes back through this listener instead of onActivityResult.
            ActivityResultUtils.startActivityForResult(EditFriendMoreInfoActivity.this, intent).activityResult(new Listener.ResultListener() {
                @Override
                public void onResult(Intent intent) {
                    if (intent != null) {
                        // If the returned intent lacks the extra, remarkName becomes null, and the
                        // next edit opens with an empty field.
                        remarkName = intent.getStringExtra("remarkName");
                    }
                }
                @Override
                public void onCancel() {
                }
            });
        } else if (v.getId() == R.id.editFriendMoreInfoCb) {
            doOnBlacklist();
        } else if (v.getId() == R.id.editFriendMoreInfoDelete) {
            // The name shown in quotes comes from StringUtils.disPlay applied to the nick and
            // remark names.
            showTipDialog(String.format(getResources().getString(R.string.delete_friend_tip), "\"" + StringUtils.disPlay(nickName, remarkName) + "\"")
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tip dialog is dismissed before the presenter call so it does not
                            // stay on screen during the request.
                            dismissTipDialog();
                            mPresenter.deleteFriend(account);
                        }
                    });
        }
    }

    private void doOnBlacklist() {
        // When onClick runs, the CheckBox has already toggled, so a checked box means the user
        // asked to add the friend to the blacklist.
        if (editFriendMoreInfoCb.isChecked()) {
            showTipDialog(getString(R.string.add_blacklist_tip), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTipDialog();
                    mPresenter.addBlacklist(account);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTipDialog();
                    // Cancelling flips the box back to its state before the click; this does not
                    // trigger doOnBlacklist again.
                    editFriendMoreInfoCb.setChecked(!editFriendMoreInfoCb.isChecked());
                }
            });
        } else {
            showTipDialog(getString(R.string.remove_blacklist), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTipDialog();
                    mPresenter.removeBlacklist(account);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTipDialog();
                    // Same revert as above, here undoing an unchecked click.
                    editFriendMoreInfoCb.setChecked(!editFriendMoreInfoCb.isChecked());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissTipDialog();
        dismissLoadingDialog();
    }

    @Override
    public void showLoading(String content) {
        showLoadingDialog(content);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void deleteFriendSuccess() {
        // Posts the row position, -1 if the caller gave none, so the friend list can react to the
        // deletion.
        RxBusChat.get().post(new NoticeFriendListBean(position));
        // The info and chat screens for this friend are closed so the user does not land back on a
        // deleted contact.
        ChatAppManager.getInstance().finishActivity(InfoFriendActivity.class);
        ChatAppManager.getInstance().finishActivity(ChatActivity.class);
        finish();
    }

    @Override
    public void operatingBlacklistSuccess() {
        // After a blacklist change, only the info screen closes along with this one.
        ChatAppManager.getInstance().finishActivity(InfoFriendActivity.class);
        finish();
    }

    @Override
    public void operatingBlacklistFail() {
        // Undoes the toggle the user made, because the server did not apply the change.
        editFriendMoreInfoCb.setChecked(!editFriendMoreInfoCb.isChecked());
    }
}
