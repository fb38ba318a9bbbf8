/*
 * Lists the user's groups, customers or friends, depending on the "relation" Intent extra, in an
 * LQRRecyclerView with an empty-state view. initData picks the title, empty-state image and text,
 * and which presenter load to run. The presenter reaches the list through getRecyclerView.
 * initListener subscribes to NoticeFriendListBean events on the chat RxBus, and each event removes
 * one entry through the presenter. onDestroy disposes that subscription.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.notice.NoticeFriendListBean;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.ContactsFriendsPresenter;
import cn.quaviro.dfchatlib.ui.view.IContactsFriendsView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ContactsFriendsActivity extends BaseActivity<IContactsFriendsView,ContactsFriendsPresenter> implements IContactsFriendsView {

    /**
     * Intent extra key for the list type. It is compared against AppConst.TYPE_ROOM, TYPE_CUSTOMER
     * and TYPE_FRIEND.
     */
    public static final String RELATION = "relation";

    private LQRRecyclerView contactFriendRv;

    private RelativeLayout emptyNotDataView;

    private ImageView emptyNotDataImg;

    private TextView emptyNotDataTv;

    private TextView tvTitle;

    @Override
    protected ContactsFriendsPresenter createPresenter() {
        return new ContactsFriendsPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contact_friend;
    }

    @Override
    public void init() {
        super.init();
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
        tvTitle = ((TextView) findViewById(R.id.tvTitle));

        contactFriendRv = (LQRRecyclerView) findViewById(R.id.contactFriendRv);
        emptyNotDataView = (RelativeLayout) findViewById(R.id.emptyNotDataView);
        emptyNotDataImg = (ImageView) findViewById(R.id.emptyNotDataImg);
        emptyNotDataTv = (TextView) findViewById(R.id.emptyNotDataTv);
        // Registers the empty-state view with the list, whose image and text initData sets per
        // list type.
        contactFriendRv.setEmpty(emptyNotDataView);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra reads as 0. A value that matches none of the three types keeps the
        // layout title and empty text, and no list is loaded.
        int relation = getIntent().getIntExtra(RELATION,0);
        // 66: group list
        if (relation == AppConst.TYPE_ROOM) {
            tvTitle.setText(getString(R.string.my_group));
            emptyNotDataImg.setBackgroundResource(R.mipmap.not_group);
            emptyNotDataTv.setText(getString(R.string.not_group));
            mPresenter.showRooms();
        } else if (relation == AppConst.TYPE_CUSTOMER) {
            tvTitle.setText(getString(R.string.my_customer));
            emptyNotDataImg.setBackgroundResource(R.mipmap.not_friend);
            emptyNotDataTv.setText(getString(R.string.not_customer));
            mPresenter.showCustomers();
        } else if (relation == AppConst.TYPE_FRIEND){
            tvTitle.setText(getString(R.string.my_friends));
            emptyNotDataImg.setBackgroundResource(R.mipmap.not_friend);
            emptyNotDataTv.setText(getString(R.string.not_friend));
            mPresenter.showFriend();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Events are delivered on the main thread because the handler changes the list through the
        // presenter.
        noticeFriendListBeanDisposable = RxBusChat.get().toObservable(NoticeFriendListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoticeFriendListBean>() {
                    @Override
                    public void accept(NoticeFriendListBean noticeFriendListBean) {
                        // Skips events that arrive when isUiNotNull reports false.
                        if (isUiNotNull()) {
                            LogUtils.d("noticeFriendListBeanDisposable "+noticeFriendListBean.isBlacklistDelete());
                            // A blacklist deletion identifies the entry by account. Any other
                            // event identifies it by list position.
                            if (noticeFriendListBean.isBlacklistDelete()) {
                                LogUtils.d("noticeFriendListBeanDisposable "+noticeFriendListBean.getAccount());
                                mPresenter.deleteFriend(noticeFriendListBean.getAccount());
                            } else {
                                mPresenter.deleteFriend(noticeFriendListBean.getPosition());
                            }
                        }
                    }
                });
        findViewById(R.id.search_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app-wide search screen; it is started through this activity's own
                // startActivity.
                ContactsFriendsActivity.this.startActivity(new Intent(ContactsFriendsActivity.this.getApplicationContext(), AppSearchActivity.class));
            }
        });
    }

    @Override
    public LQRRecyclerView getRecyclerView() {
        return contactFriendRv;
    }

    private Disposable noticeFriendListBeanDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the bus subscription, so events no longer reach this destroyed screen.
        if (noticeFriendListBeanDisposable != null) {
            noticeFriendListBeanDisposable.dispose();
        }
    }
}
