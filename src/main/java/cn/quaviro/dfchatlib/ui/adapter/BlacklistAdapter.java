package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.PullBlacklistObtain;

import java.util.List;

/**
 * 说明：黑名单
 * <p>
 * A blacklisted person: name and head.
 */
public class BlacklistAdapter extends LQRAdapterForRecyclerView<PullBlacklistObtain> {

    public BlacklistAdapter(Context context, List<PullBlacklistObtain> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, PullBlacklistObtain item, int position) {
        String name = StringUtils.disPlay(item.getNickName(), item.getRemarkName());
        helper.setText(R.id.contactFriendTvName, name);
        ((AvatarView) helper.getView(R.id.contactFriendIvHead)).setData(name, item.getHeadUrl());
    }
}
