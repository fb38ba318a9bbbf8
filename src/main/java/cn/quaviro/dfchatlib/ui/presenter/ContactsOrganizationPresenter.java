/*
 * Drives an organization-browsing screen. initData takes the breadcrumb path of organization
 * names, the sub-organizations at the current level and that level's contacts, and binds each to
 * one of the view's three lists. The names list is shared state: the breadcrumb adapter renders
 * it, and tapping a sub-organization briefly extends it to pass the deeper path to a new
 * ContactsOrganizationActivity. Tapping a breadcrumb entry goes back by finishing activities from
 * the top of the app's activity stack. Tapping a contact opens that colleague's detail screen.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.db.model.DBOrganizations;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.ui.activity.ContactsOrganizationActivity;
import cn.quaviro.dfchatlib.ui.adapter.ContactsOrganizationAdapter;
import cn.quaviro.dfchatlib.ui.adapter.ContactsOrganizationFriendAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IContactsOrganizationView;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.widget.lqr.LQRAdapterForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolderForRecyclerView;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ContactsOrganizationPresenter extends BasePresenter<IContactsOrganizationView> {
    /**
     * Breadcrumb path from the root down to this screen's level. The same list instance backs the
     * guide adapter, so any edit to it changes what the breadcrumb renders.
     */
    private List<String> names;

    public ContactsOrganizationPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * names is stored before anything else because the organization click handler later appends to
     * this field and then trims it.
     */
    public void initData(List<String> names, List<Friend> contacts,List<DBOrganizations> mOrganizations) {
        this.names = names;
        showGuide(names);
        showOrganizations(mOrganizations);
        showContacts(contacts);
    }

    private void showGuide(List<String> names) {
        LQRAdapterForRecyclerView<String> adapterForRecyclerView = new LQRAdapterForRecyclerView<String>(mContext, names, R.layout.item_contact_organization_guide) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {
                TextView guideTv = helper.getView(R.id.itemGuideTv);
                guideTv.setText(item);
                // The last entry is the current level, so it has no arrow. It keeps the theme
                // color only when it is the sole entry and is grayed otherwise. Earlier, clickable
                // entries keep the theme color and show an arrow.
                if (names.size()>0&&position == names.size()-1){
                    if (names.size() == 1){
                        guideTv.setTextColor(mContext.getResources().getColor(R.color.theme_color_text));
                    } else {
                        guideTv.setTextColor(mContext.getResources().getColor(R.color.color_text_gay));
                    }
                    helper.setViewVisibility(R.id.itemGuideIvArrow,View.GONE);
                } else {
                    guideTv.setTextColor(mContext.getResources().getColor(R.color.theme_color_text));
                    helper.setViewVisibility(R.id.itemGuideIvArrow,View.VISIBLE);
                }
            }
        };
        getView().getOrgRvGuide().setAdapter(adapterForRecyclerView);
        adapterForRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder viewHolder, ViewGroup parent, View itemView, int position) {
                // Breadcrumb entries map onto the activity stack counted from its top: the current
                // level is the top activity, the entry before it is the next one down, and so on.
                Stack<Activity> stack = ChatAppManager.getInstance().getActivityStack();
                if (stack != null){
                    int size = stack.size();
                    if (size>1){
                        // Tapping the last entry, the current level, does nothing.
                        if (size == position + 1) {
                            return;
                        }
                        // Number of activities to finish so the tapped level ends up on top. For
                        // example, stack size 4 and position 1 give index 2, which finishes
                        // stack.get(3) and then stack.get(2). A position past the stack gives a
                        // negative index, and nothing is finished.
                        int index = size - 1 - position;
                        if (index >= 1) {
                            for (int i = 1; i <= index; i++) {
                                ChatAppManager.getInstance().finishActivity(stack.get(size - i));
                            }
                        }
                    }
                }
            }
        });
        // Scrolls the breadcrumb so its last, current entry is in view.
        if (names!=null && !names.isEmpty()){
            getView().getOrgRvGuide().moveToPosition(names.size()-1);
        }
    }

    private void showOrganizations(List<DBOrganizations> mOrganizations) {
        // With no sub-organizations no adapter is set, so the list keeps whatever adapter it had
        // before.
        if (mOrganizations != null && !mOrganizations.isEmpty()){
            ContactsOrganizationAdapter organizationsAdapter = new ContactsOrganizationAdapter(mContext, mOrganizations);
            getView().getOrgOrganizationsRv().setAdapter(organizationsAdapter);
            organizationsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder viewHolder, ViewGroup parent, View itemView, int position) {
                    Intent intent = new Intent(mContext, ContactsOrganizationActivity.class);
                    // The tapped organization is appended so the next screen receives the full
                    // path including itself. The cast requires names to be an ArrayList; any other
                    // list type throws ClassCastException.
                    names.add(mOrganizations.get(position).getName());
                    intent.putStringArrayListExtra("org_name", (ArrayList<String>) names);
                    intent.putExtra("org_id", mOrganizations.get(position).getOrgId());
                    mContext.startActivity(intent);
                    // Drops the name appended above, so this screen's own path and breadcrumb are
                    // unchanged when the user returns.
                    removeLastName();
                }
            });
        }


    }

    private void showContacts(List<Friend> contacts) {
        // The contacts list is hidden entirely when the level has no members.
        if (contacts != null && !contacts.isEmpty()) {
            ContactsOrganizationFriendAdapter friendAdapter = new ContactsOrganizationFriendAdapter(mContext, contacts);
            getView().getOrgContactsRv().setVisibility(View.VISIBLE);
            getView().getOrgContactsRv().setAdapter(friendAdapter);
            friendAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder viewHolder, ViewGroup parent, View itemView, int position) {
                    // A null entry has no details to pass, so a generic toast is shown instead of
                    // opening the colleague screen.
                    if (contacts.get(position) == null){
                        MToast.getInstance().showToast(mContext.getString(R.string.unknow));
                        return;
                    }
                    //跳转详情
                    JumpHelper.toColleagueInfo(mContext,
                            contacts.get(position).getAccount(),
                            contacts.get(position).getPhone(),
                            contacts.get(position).getBusId(),
                            contacts.get(position).getSex(),
                            contacts.get(position).getOnlineStatus(),
                            contacts.get(position).getHeadUrl(),
                            contacts.get(position).getNickName(),
                            contacts.get(position).getRemarkName(),
                            contacts.get(position).getUnread(),
                            contacts.get(position).getJobNumber(),
                            contacts.get(position).getTitles(),
                            contacts.get(position).getRelation(),
                            contacts.get(position).getDeleted(),
                            contacts.get(position).getPulledBlack(),
                            contacts.get(position).getStatus()
                    );
                }
            });
        } else {
            getView().getOrgContactsRv().setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty path is a no-op rather than an index error.
     */
    private void removeLastName() {
        if (names != null && !names.isEmpty()) {
            names.remove(names.size() - 1);
        }
    }
}
