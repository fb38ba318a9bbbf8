/*
 * Shows a list of room application records. After binding the views, the activity hands itself to
 * the presenter and asks it to load the records. getListRv exposes the list, and finishView lets
 * the presenter close the screen. Loading feedback goes through the shared dialog helpers.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomApplyRecordPresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomApplyRecordView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public class RoomApplyRecordActivity extends BaseActivity<IRoomApplyRecordView, RoomApplyRecordPresenter> implements IRoomApplyRecordView {

    private LQRRecyclerView applyRoomRv;
    private TextView applyRoomTvNoData;

    @Override
    protected RoomApplyRecordPresenter createPresenter() {
        return new RoomApplyRecordPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_apply_room_record;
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
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.room_apply));
        applyRoomTvNoData = findViewById(R.id.applyRoomTvNoData);
        applyRoomRv = findViewById(R.id.applyRoomRv);
        // The no-data text is registered as the list's empty view.
        applyRoomRv.setEmpty(applyRoomTvNoData);
    }

    @Override
    public void initData() {
        super.initData();
        // setActivity is called before initApplyRoomData, so the presenter already holds the
        // activity when loading starts.
        mPresenter.setActivity(this);
        mPresenter.initApplyRoomData();
    }

    @Override
    public LQRRecyclerView getListRv() {
        return applyRoomRv;
    }

    @Override
    public void finishView() {
        finish();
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
        // Closes a loading dialog that may still be showing after teardown.
        dismissLoadingDialog();
    }

}
