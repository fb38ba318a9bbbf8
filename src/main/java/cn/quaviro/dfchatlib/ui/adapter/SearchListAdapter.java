/*
 * Shows user search results, each with an avatar, nickname, account, phone and business name, in a
 * row layout chosen by the caller through LaytoutId.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.SearchUserObtain;

import java.util.List;

public class SearchListAdapter extends LQRAdapterForRecyclerView<SearchUserObtain> {
    private Context mContext;
    public SearchListAdapter(Context ctx, List<SearchUserObtain> data,int LaytoutId) {
        super(ctx, data,LaytoutId);
        this.mContext=ctx;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, SearchUserObtain item, int position) {

        AvatarView avatarView = (AvatarView) helper.getView(R.id.searchIvHead);
        avatarView.setData(item.getNickName(),item.getHeadUrl());
        helper.setText(R.id.searchTvName,item.getNickName());
        // The account is prefixed with the app's module name followed by "ID: ".
        helper.setText(R.id.searchTvAccount,DfChatLibApp.getInstance().getModuleName()+"ID: "+item.getAccount());
        helper.setText(R.id.searchTvPhone,item.getPhone());
        // A null business name shows as empty; the phone is set without such a check.
        helper.setText(R.id.searchTvBusName,item.getBusName()==null?"":item.getBusName());
    }
}
