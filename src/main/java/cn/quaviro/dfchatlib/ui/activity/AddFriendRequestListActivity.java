/*
 * Hosts the list of incoming friend requests and leaves the loading and display to
 * AddFriendRequestListPresenter. The presenter is given this view and fetches the data from
 * initData. It reaches the list, the loading dialog and finishing through the
 * IAddFriendRequestListView methods implemented here.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.AddFriendRequestListPresenter;
import cn.quaviro.dfchatlib.ui.view.IAddFriendRequestListView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * desc：添加好友请求列表
 */
public class AddFriendRequestListActivity extends BaseActivity<IAddFriendRequestListView, AddFriendRequestListPresenter> implements IAddFriendRequestListView {

    private TextView addFriendRequestTvNoData;
    private LQRRecyclerView addFriendRequestListRv;


    @Override
    protected AddFriendRequestListPresenter createPresenter() {
        return new AddFriendRequestListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_add_friend_request_list;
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
        tvTitle.setText(getString(R.string.new_friend));

        addFriendRequestTvNoData = findViewById(R.id.addFriendRequestTvNoData);
        addFriendRequestListRv = findViewById(R.id.addFriendRequestListRv);
        // The no-data text view is registered as the list's empty view.
        addFriendRequestListRv.setEmpty(addFriendRequestTvNoData);
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on initView having created the list, since the presenter obtains it through
        // getListRv.
        mPresenter.initFriendData();
    }

    @Override
    public LQRRecyclerView getListRv() {
        return addFriendRequestListRv;
    }

    /**
     * Lets the presenter close this screen.
     */
    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog on destroy, so one still opened by the presenter is not
        // left behind.
        dismissLoadingDialog();
    }
}
