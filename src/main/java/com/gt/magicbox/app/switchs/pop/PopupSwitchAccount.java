/*
 * Shows a drop-down popup with a partial shadow that lists business accounts and reports which one
 * the user picks. The layout comes from getImplLayoutId, and onCreate wires it up. A tap on the
 * outer layout closes the popup. The RecyclerView shows the same list through
 * PopSwitchAccountAdapter. A tapped row's account, IM id and business id go to the listener, and
 * nothing here closes the popup after a pick.
 */
package com.gt.magicbox.app.switchs.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.baselib.bean.BusAccountsBean;
import com.gt.magicbox.R;
import com.gt.magicbox.app.switchs.pop.adapter.PopSwitchAccountAdapter;
import com.gt.magicbox.app.switchs.pop.impl.OnPopupSwitchAccountItemClickListener;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

/**
 * 切换账号
 */

public class PopupSwitchAccount extends PartShadowPopupView {

    private Context mContext;
    /**
     * Shared with the adapter, so a row position is also an index into this list.
     */
    private List<BusAccountsBean> data;
    private OnPopupSwitchAccountItemClickListener listener;

    public PopupSwitchAccount(Context context, List<BusAccountsBean> data, OnPopupSwitchAccountItemClickListener listener) {
        super(context);
        mContext = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.pop_switch_pop_rv);
        View linearLayout = findViewById(R.id.pop_switch_pop_ll_layout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the surrounding layout is the only way this popup closes itself.
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PopSwitchAccountAdapter adapter = new PopSwitchAccountAdapter(mContext, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, Object data, int pos) {
                // With a null listener, row taps do nothing.
                if (listener != null) {
                    // Reads the row from this popup's own list by position rather than from the
                    // click's data argument, so the two must stay the same list.
                    listener.onSwitchAccount(PopupSwitchAccount.this.data.get(pos).getAccount(), PopupSwitchAccount.this.data.get(pos).getImId(), PopupSwitchAccount.this.data.get(pos).getBusId());
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_switch_account;
    }
}
