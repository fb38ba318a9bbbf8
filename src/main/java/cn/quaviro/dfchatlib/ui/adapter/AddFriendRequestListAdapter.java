package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.AddFriendObtain;

import java.util.List;

/**
 * 说明：好友申请列表
 * <p>
 * One friend request: who asked, the first message of the request and whether it was answered
 * (accepted 1 agreed, 2 refused, else waiting).
 */
public class AddFriendRequestListAdapter extends LQRAdapterForRecyclerView<AddFriendObtain.RecordsBean> {

    public AddFriendRequestListAdapter(Context context, List<AddFriendObtain.RecordsBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, AddFriendObtain.RecordsBean item, int position) {
        helper.setText(R.id.addFriendTvName, item.getRequestNickName());
        ((AvatarView) helper.getView(R.id.addFriendIvHead)).setData(item.getRequestNickName(), item.getRequestHeaderUrl());
        helper.setText(R.id.addFriendRemark, item.getFriendRequestMsgs() != null && !item.getFriendRequestMsgs().isEmpty()
                ? item.getFriendRequestMsgs().get(0).getMsg() : "");
        int state = item.getAccepted() == 1 ? R.string.agreed : item.getAccepted() == 2 ? R.string.refused : R.string.wait_for_verification;
        helper.setText(R.id.addFriendState, mContext.getString(state));
    }
}
