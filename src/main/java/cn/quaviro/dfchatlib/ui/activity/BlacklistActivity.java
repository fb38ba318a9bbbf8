/*
 * Shows the blocked users handed over in the launching intent and opens a friend info screen for
 * the one tapped. The list lives only in memory. When the info screen returns result 102 for
 * request 101, the entry tapped last is removed here and the adapter is refreshed. The title-bar
 * search opens AppSearchActivity.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.adapter.BlacklistAdapter;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.PullBlacklistObtain;

import java.util.List;

public class BlacklistActivity extends BaseActivity {

    private LQRRecyclerView blacklistRv;
    /**
     * Intent extra key under which a serializable List of PullBlacklistObtain must be passed.
     */
    public static final String BLACKLIST = "blacklist";
    private List<PullBlacklistObtain> mBlacklist;
    private BlacklistAdapter adapter;
    /**
     * Position of the last tapped row, kept so onActivityResult knows which entry to drop.
     */
    private int selectPos;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_blacklist;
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
        tvTitle.setText(R.string.blacklist);
        //黑名单列表
        blacklistRv = findViewById(R.id.blacklistRv);
    }

    @Override
    public void initData() {
        super.initData();
        mBlacklist = (List<PullBlacklistObtain>) getIntent().getSerializableExtra(BLACKLIST);
        // The adapter and click handler are set up only for a non-empty list. With a missing or
        // empty extra, the list stays without an adapter.
        if (mBlacklist != null && mBlacklist.size() > 0) {
            adapter = new BlacklistAdapter(this, mBlacklist, R.layout.item_contact_friend);
            blacklistRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder holder, ViewGroup parent, View v, int pos) {
                    selectPos = pos;
                    Intent intent = new Intent(BlacklistActivity.this, InfoFriendActivity.class);
                    intent.putExtra("friend_position", selectPos);
                    intent.putExtra("friend_account", mBlacklist.get(pos).getAccount());
                    intent.putExtra("friend_head_url", mBlacklist.get(pos).getHeadUrl());
                    intent.putExtra("friend_nick_name", mBlacklist.get(pos).getNickName());
                    intent.putExtra("friend_remarks_name", mBlacklist.get(pos).getRemarkName());
                    // Marks the opened profile as blacklisted. Its result comes back to
                    // onActivityResult under request code 101.
                    intent.putExtra("friend_blacklist", 1L);
                    startActivityForResult(intent, 101);
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        //跳转到搜索界面
        findViewById(R.id.search_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without extras, so the search screen runs in its normal local-search
                // mode.
                startActivity(new Intent(getApplicationContext(), AppSearchActivity.class));
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 102 for request 101 removes a row. For example, after tapping row 2 and
        // getting 102 back, index 2 is removed from mBlacklist and the adapter is notified.
        if (requestCode == 101 && resultCode == 102) {
            if (adapter == null) {
                return;
            }
            if (mBlacklist != null && mBlacklist.size() > 0) {
                mBlacklist.remove(selectPos);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
