/*
 * Contract that exposes three recyclers, for organizations, contacts and a guide row, without
 * extending IBaseView.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public interface IContactsOrganizationView {
    LQRRecyclerView getOrgOrganizationsRv();
    LQRRecyclerView getOrgContactsRv();
    LQRRecyclerView getOrgRvGuide();
}
