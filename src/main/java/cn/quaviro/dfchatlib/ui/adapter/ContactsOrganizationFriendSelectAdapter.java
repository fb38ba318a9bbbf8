/*
 * Lists organization units with a checkbox for picking a whole unit and a tappable area that opens
 * its lower level. A checkbox click writes the new state back into the list, asks for the row to
 * be rebound and notifies the check listener with the unit's org id. A checked unit's lower-level
 * area is dimmed and ignores taps.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.DBOrganizations;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnContactsOrgCheckListener;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnContactsOrgLowerLevelListener;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;

import java.util.List;

/**
 * 说明：组织架构
 */

public class ContactsOrganizationFriendSelectAdapter extends LQRAdapterForRecyclerView<DBOrganizations> {

    private boolean forwardModel;
    /**
     * Same list passed to the base adapter; checkbox clicks write their new state into it by
     * position.
     */
    private List<DBOrganizations> data;
    private OnContactsOrgCheckListener onContactsOrgCheckListener;
    private OnContactsOrgLowerLevelListener onContactsOrgLowerLevelListener;

    public void setOnContactsOrgCheckListener(OnContactsOrgCheckListener onContactsOrgCheckListener) {
        this.onContactsOrgCheckListener = onContactsOrgCheckListener;
    }

    public void setOnContactsOrgLowerLevelListener(OnContactsOrgLowerLevelListener onContactsOrgLowerLevelListener) {
        this.onContactsOrgLowerLevelListener = onContactsOrgLowerLevelListener;
    }

    public ContactsOrganizationFriendSelectAdapter(Context context, boolean forwardModel, List<DBOrganizations> data) {
        super(context, data, R.layout.item_contact_organization);
        this.forwardModel = forwardModel;
        this.data = data;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, final DBOrganizations item, final int position) {
        helper.setText(R.id.orgTvName, item.getName());
        helper.setViewVisibility(R.id.orgGroupDes, position == 0 ? View.VISIBLE : View.GONE);

        final CheckBox checkBox = (CheckBox) helper.getView(R.id.cbOrgCheck);

            // Forward mode hides the checkbox. The click listener is still attached, but a hidden
            // box cannot be clicked.
            if (forwardModel) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
            }
            checkBox.setChecked(item.getCheck());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked state is stored on the model first. notifyItemChangedWrapper is
                    // then called for this position, so the rebind can redraw the dimmed
                    // lower-level area. The listener runs after that.
                    data.get(position).setCheck(checkBox.isChecked());
                    notifyItemChangedWrapper(position);
                    if (onContactsOrgCheckListener != null) {
                        onContactsOrgCheckListener.onContactsOrgCheck(checkBox.isChecked(), item.getOrgId());
                    }
                }
            });

            LinearLayout orgLowerLevelLayout = (LinearLayout) helper.getView(R.id.orgLowerLevelLayout);

            // A checked unit's lower-level area is drawn at half opacity to show it is blocked.
            orgLowerLevelLayout.setAlpha(item.getCheck()?0.5f:1.0f);

            orgLowerLevelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getCheck is read when the tap happens, so a unit checked after binding
                    // already blocks drilling into its lower level.
                    if (!item.getCheck() && (onContactsOrgLowerLevelListener != null)) {
                        onContactsOrgLowerLevelListener.onClick(position);
                    }
                }
            });
    }

}
