/*
 * Shows each Industry as a row with its name and a logo in an AvatarView, using the
 * item_contact_industry layout.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.Industry;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

public class IndustryListAdapter extends LQRAdapterForRecyclerView<Industry> {

    public IndustryListAdapter(Context ctx, List<Industry> data) {
        super(ctx, data, R.layout.item_contact_industry);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, Industry item, int position) {
        helper.setText(R.id.contactIndustryName, item.getName());

        AvatarView avatarView = (AvatarView) helper.getView(R.id.contactIndustryHead);
        // Only the logo URL is passed here, not a name-and-URL pair as in the search adapters.
        avatarView.setImageData(item.getLogoUrl());
    }

}
