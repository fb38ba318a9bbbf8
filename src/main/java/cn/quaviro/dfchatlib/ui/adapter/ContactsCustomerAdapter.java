/*
 * Binds Friend records to customer contact rows, using the layout id the caller passes in. The
 * display name comes from StringUtils.disPlay over the nickname and getRemarksName. It fills the
 * main name line, and the shop-name line shows the raw nickname. The avatar receives the display
 * name and the head URL.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

/**
 * 说明：客户
 */

public class ContactsCustomerAdapter extends LQRAdapterForRecyclerView<Friend> {

    private Context mContext;

    public ContactsCustomerAdapter(Context context, List<Friend> data, int layoutId) {
        super(context, data, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, Friend item, int position) {

        String disPlayName = StringUtils.disPlay(item.getNickName(), item.getRemarksName());
        helper.setText(R.id.contactCustomerTvName, disPlayName);
        helper.setText(R.id.contactCustomerTvShopName, item.getNickName());

        AvatarView avatarView = ((AvatarView) helper.getView(R.id.contactCustomerIvHead));
        // Unlike the friend adapters, this one never checks getDefaultHeader; it always passes the
        // head URL.
        avatarView.setData(disPlayName, item.getHeadUrl());
    }
}
