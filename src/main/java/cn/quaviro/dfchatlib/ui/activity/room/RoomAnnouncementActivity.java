/*
 * Lists a room's group bulletins and routes adding, editing and deleting them. initData passes the
 * room number from the intent to the presenter, and getRv exposes the list through the view
 * interface. The view methods editBulletin and showBulletinDelDialog open the editor or a delete
 * confirmation. Adding and editing both go through addNewOrEditBulletin. It launches
 * RoomAnnouncementEditActivity for a result, then either updates the text at a given position or
 * adds a new bulletin built from the returned extras and the signed-in account's avatar and name.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomAnnouncementPresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomAnnouncementView;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.room.RoomBulletinBean;

public class RoomAnnouncementActivity extends BaseActivity<IRoomAnnouncementView, RoomAnnouncementPresenter> implements IRoomAnnouncementView {

    private LQRRecyclerView bulletinRv;
    private TextView tvRightTitle;
    /**
     * Set in initData; the header button reads whatever value it holds at tap time.
     */
    private String roomNo;

    @Override
    protected RoomAnnouncementPresenter createPresenter() {
        return new RoomAnnouncementPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_announcement;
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
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.group_bulletin));
        tvRightTitle = findViewById(R.id.tvRightTitle);
        bulletinRv = findViewById(R.id.bulletinRv);
        tvRightTitle.setText(getString(R.string.add_announcement));
        // getDimensionPixelOffset already returns pixels, so the unit is COMPLEX_UNIT_PX to keep
        // the size from being scaled a second time.
        tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_13));
        tvRightTitle.setTextColor(getResources().getColor(R.color.theme_color_text));
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null text with id and position both -1 marks a new bulletin.
                addNewOrEditBulletin(roomNo, null, -1, -1);
            }
        });
    }

    /**
     * Opens the editor; an id of -1 creates a new bulletin, otherwise the bulletin at pos is edited.
     */
    private void addNewOrEditBulletin(String roomNo, String bulletin, final long id, final int pos) {
        Intent intent = new Intent(getApplicationContext(), RoomAnnouncementEditActivity.class);
        intent.putExtra("room_no", roomNo);
        // Null or empty text is left out, so the editor opens blank.
        if (!StringUtils.isEmpty(bulletin)) {
            intent.putExtra("bulletin_content", bulletin);
        }
        // The -1 sentinel keeps the id extra out of the intent; the editor reads a missing id as
        // -1.
        if (id != -1) {
            intent.putExtra("bulletin_id", id);
        }
        ActivityResultUtils.startActivityForResult(this, intent).activityResult(new Listener.ResultListener() {
            @Override
            public void onResult(Intent data) {
                // A result without an intent changes nothing.
                if (data == null) return ;
                long bulletinId = data.getLongExtra("bulletin_id", -1);
                String bulletin = data.getStringExtra("bulletin_content");
                long time = data.getLongExtra("bulletin_time", -1);
                // The branch is chosen by the captured id, not the returned one. An edit rewrites
                // only the text at pos. A new entry takes the returned id and time, each -1 if its
                // extra is missing, plus the current account's avatar and name.
                if (id != -1) {
                    mPresenter.notifyBulletin(bulletin, pos);
                } else {
                    mPresenter.addBulletin(new RoomBulletinBean(bulletin, time, bulletinId, SpChat.getAccountHeadUrl(),
                            SpChat.getAccountName()));
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        roomNo = getIntent().getStringExtra("room_no");
        mPresenter.getBulletinData(roomNo);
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
        // Both dialogs are closed because either may still be showing.
        dismissTipDialog();
    }

    @Override
    public LQRRecyclerView getRv() {
        return bulletinRv;
    }

    @Override
    public void showBulletinDelDialog(final long bulletinId, final int position) {
        showTipDialog(getString(R.string.want_to_delete_this_group_announcement), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTipDialog();
                mPresenter.deleteBulletin(bulletinId, position);
            }
        });
    }

    @Override
    public void editBulletin(String roomNo, String bulletin, long id, int position) {
        addNewOrEditBulletin(roomNo, bulletin, id, position);
    }


}
