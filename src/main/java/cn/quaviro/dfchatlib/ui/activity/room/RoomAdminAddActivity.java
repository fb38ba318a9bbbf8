/*
 * Lets the user pick room members to make admins for one room. The activity binds views and
 * forwards events to the presenter: it reads the room number from the launching intent, asks the
 * presenter to load candidates, and runs finishChoose when the confirm button is tapped. getRv and
 * getChooseTv expose the list and the choice label through the view interface.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomAdminAddPresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomAdminAddView;
import cn.quaviro.dfchatlib.widget.QuickIndexBar;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public class RoomAdminAddActivity extends BaseActivity<IRoomAdminAddView, RoomAdminAddPresenter> implements IRoomAdminAddView, View.OnClickListener {

    private LQRRecyclerView gmAddAdminRv;
    private QuickIndexBar gmAddAdminQib;
    private TextView gmAddAdminTt, gmAddAdminChooseTV;

    @Override
    protected RoomAdminAddPresenter createPresenter() {
        return new RoomAdminAddPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_add_admin;
    }

    @Override
    public void initView() {
        super.initView();
        // Gives the presenter a reference to this activity, separate from the view passed to its
        // constructor.
        mPresenter.setActivity(this);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.append_admin);
        gmAddAdminRv = findViewById(R.id.gmAddAdminRv);
        gmAddAdminQib = findViewById(R.id.gmAddAdminQib);
        gmAddAdminTt = findViewById(R.id.gmAddAdminTt);
        gmAddAdminChooseTV = findViewById(R.id.gmAddAdminChooseTV);
    }

    @Override
    public void initData() {
        super.initData();
        // The room number comes from the "room_no" extra; if the caller left it out, null is
        // passed on to initAdminData.
        String roomNo = getIntent().getStringExtra("room_no");
        mPresenter.initAdminData(roomNo);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.gmAddAdminSure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.gmAddAdminSure) {
            mPresenter.finishChoose();
        }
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
        // Closes a loading dialog that may still be showing once the screen is torn down.
        dismissLoadingDialog();
    }

    @Override
    public LQRRecyclerView getRv() {
        return gmAddAdminRv;
    }

    @Override
    public TextView getChooseTv() {
        return gmAddAdminChooseTV;
    }

}
