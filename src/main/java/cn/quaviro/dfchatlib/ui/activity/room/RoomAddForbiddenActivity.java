/*
 * Screen for choosing room members to mute. The activity only finds its views and forwards taps.
 * The presenter receives the activity and the room number, and reaches the list, the chosen-count
 * text and the select-all box through the view getters. Confirming hands the choice to the
 * presenter's finishChoose with the room number.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomAddForbiddenPresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomAddForbiddenView;
import cn.quaviro.dfchatlib.widget.QuickIndexBar;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * Describe: 禁言
 */
public class RoomAddForbiddenActivity extends BaseActivity<IRoomAddForbiddenView, RoomAddForbiddenPresenter> implements IRoomAddForbiddenView, View.OnClickListener {

    private LQRRecyclerView gmAddForbiddenRv;
    private QuickIndexBar gmAddForbiddenQib;
    private TextView gmAddForbiddenTt;
    private CheckBox gmAddForbiddenCheckAll;
    private TextView gmAddForbiddenChooseTV;

    private String roomNo; //房间号

    @Override
    protected RoomAddForbiddenPresenter createPresenter() {
        return new RoomAddForbiddenPresenter(this);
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
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.add_forbidden_member));

        gmAddForbiddenRv = findViewById(R.id.gmAddForbiddenRv);
        gmAddForbiddenQib = findViewById(R.id.gmAddForbiddenQib);
        gmAddForbiddenTt = findViewById(R.id.gmAddForbiddenTt);
        gmAddForbiddenCheckAll = findViewById(R.id.gmAddForbiddenCheckAll);
        gmAddForbiddenChooseTV = findViewById(R.id.gmAddForbiddenChooseTV);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter gets the activity before initData is called with the room number, a string
        // extra that is null when absent.
        mPresenter.setActivity(this);
        roomNo = getIntent().getStringExtra("room_no");
        mPresenter.initData(roomNo); //初始化数据
    }

    @Override
    public void initListener() {
        super.initListener();
        gmAddForbiddenCheckAll.setOnClickListener(this);
        findViewById(R.id.gmAddForbiddenSure).setOnClickListener(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_add_forbidden;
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
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public LQRRecyclerView getRv() {
        return gmAddForbiddenRv;
    }

    @Override
    public TextView getChooseTv() {
        return gmAddForbiddenChooseTV;
    }

    @Override
    public CheckBox getSelectAllCb() {
        return gmAddForbiddenCheckAll;
    }

    @Override
    public void onClick(View v) {
        // Both taps go straight to the presenter; this class keeps no selection state of its own.
        if (v.getId() == R.id.gmAddForbiddenSure) { //确认禁言
            mPresenter.finishChoose(roomNo);
        } else if (v.getId() == R.id.gmAddForbiddenCheckAll) { //全选
            // Sends the box's checked state after the tap.
            mPresenter.chooseAll(gmAddForbiddenCheckAll.isChecked());
        }
    }
}
