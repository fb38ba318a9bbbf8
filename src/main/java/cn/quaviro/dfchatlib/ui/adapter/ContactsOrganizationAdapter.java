/*
 * Lists organization entries by name in a fixed layout, and only the first row shows the section
 * header. The shared layout has a selection checkbox, which this adapter always hides.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.DBOrganizations;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

/**
 * 说明：组织架构
 */

public class ContactsOrganizationAdapter extends LQRAdapterForRecyclerView<DBOrganizations> {


    public ContactsOrganizationAdapter(Context context, List<DBOrganizations> data) {
        super(context, data, R.layout.item_contact_organization);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, DBOrganizations item, int position) {
        helper.setText(R.id.orgTvName, item.getName());
        // The group description header appears only above the first row, position 0.
        helper.setViewVisibility(R.id.orgGroupDes, position == 0 ? View.VISIBLE : View.GONE);
        // This adapter always hides the layout's checkbox; the select adapter is the one that uses
        // it.
        helper.setViewVisibility(R.id.cbOrgCheck, View.GONE);
    }

}
