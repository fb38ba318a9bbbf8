/*
 * Shows the contacts already picked while creating a group and lets the user drop any of them
 * except the current account. It receives three parallel lists by Intent extra: accounts, names
 * and avatar URLs. They must stay aligned by position, because each row reads all three at the
 * same index. Each removal is announced on RxBusChat as a RoomCreateAlreadySelectedBean carrying 0
 * and the removed account.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.notice.RoomCreateAlreadySelectedBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import java.util.List;

/**
 * 已选 人员页
 */
public class RoomCreateAlreadySelectedActivity extends BaseActivity {

    private LQRRecyclerView roomCreateAlreadySelectRv;
    private List<Long> accounts;//已选联系人数据
    private List<String> names;//已选联系人数据
    private List<String> headUrls;
    private LQRAdapterForRecyclerView<Long> adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_create_already_select;
    }


    @Override
    public void init() {
        super.init();
        // Unchecked casts: the extras must hold lists of these element types, and names and
        // headUrls must be at least as long as accounts, or convert fails on get(position).
        accounts = (List<Long>) getIntent().getSerializableExtra("create_room_accounts");
        names = (List<String>) getIntent().getSerializableExtra("create_room_names");
        headUrls = (List<String>) getIntent().getSerializableExtra("create_room_head_url");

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
        tvTitle.setText(R.string.selected_contact);
        roomCreateAlreadySelectRv = findViewById(R.id.roomCreateAlreadySelectRv);

    }

    @Override
    public void initData() {
        super.initData();
        // With no accounts no adapter is set and the list stays empty.
        if (accounts != null && !accounts.isEmpty()) {
            adapter = new LQRAdapterForRecyclerView<Long>(this, accounts, R.layout.item_forbidden) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, final Long item, final int position) {
                    helper.setText(R.id.fbName, names.get(position));
                    AvatarView fbHead = helper.getView(R.id.fbHead);
                    fbHead.setData(names.get(position), headUrls.get(position));
                    ImageView fbClean = helper.getView(R.id.fbClean);
                    // The current account cannot be removed, so its delete icon is hidden.
                    if (String.valueOf(accounts.get(position)).equals(SpChat.getImAppAccount())) {
                        fbClean.setVisibility(View.GONE);
                    } else {
                        fbClean.setVisibility(View.VISIBLE);
                    }
                    fbClean.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RxBusChat.get().post(new RoomCreateAlreadySelectedBean(0, item));
                            // The index is looked up in accounts before adapter.removeItem runs.
                            // names and headUrls lose the entry at that index so the three lists
                            // keep matching positions for later binds.
                            int index = accounts.indexOf(item);
                            if (index >= 0) {
                                names.remove(index);
                                headUrls.remove(index);
                            }
                            adapter.removeItem(item);
                        }
                    });
                }
            };
            roomCreateAlreadySelectRv.setAdapter(adapter);
        }
    }

}
