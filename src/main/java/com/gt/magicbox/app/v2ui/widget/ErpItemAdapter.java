/*
 * Shows one row for each ERP entry taken from a WorkbenchIndexBean, with the ERP name, an edit
 * control and a nested four-column grid of that entry's menus. The constructor reads the entry
 * list from the bean once, and getItemCount and onBindViewHolder both read from it. Every bind
 * builds a fresh ErpMenuAdapter for the nested grid. A menu tap goes straight to
 * ErpShortCutHelper, while menu long presses and edit taps go to the listener given to
 * setOnItemClickListener. The edit handler is attached only if that listener was set before the
 * row bound.
 */
package com.gt.magicbox.app.v2ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.v2ui.ErpShortCutHelper;
import com.gt.magicbox.bean.WorkbenchIndexBean;

import java.util.List;

public class ErpItemAdapter extends RecyclerView.Adapter<ErpItemAdapter.StateHolder> {

    private Activity activity;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private WorkbenchIndexBean workbenchIndexBean;
    /**
     * Stays null when the constructor gets a null bean; getItemCount and onBindViewHolder both
     * treat null as an empty list.
     */
    private List<WorkbenchIndexBean.ErpDataBean> erpData;


    public ErpItemAdapter(Activity activity, WorkbenchIndexBean bindWorkIndexBean) {
        this.workbenchIndexBean = bindWorkIndexBean;
        if (bindWorkIndexBean != null) {
            this.erpData = bindWorkIndexBean.getErpData();
        }
        // The activity must not be null. Inflation and the nested grid use its application
        // context, while the activity itself is kept to pass to ErpShortCutHelper on menu taps.
        context = activity.getApplicationContext();
        this.activity = activity;
    }

    public List<WorkbenchIndexBean.ErpDataBean> getErpData() {
        return erpData;
    }

    @Override
    public ErpItemAdapter.StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_erp_item_v2, parent, false);
        ErpItemAdapter.StateHolder vh = new ErpItemAdapter.StateHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ErpItemAdapter.StateHolder holder, final int position) {
        if (erpData == null) {
            return;
        }
        // An empty list shows no rows anyway, since getItemCount returns 0; this guard only covers
        // a bind call made regardless.
        if (erpData.size() <= 0) {
            return;
        }
        final WorkbenchIndexBean.ErpDataBean erpDataBean = erpData.get(position);
        if (erpDataBean == null) {
            return;
        }
        //text
        if (!TextUtils.isEmpty(erpDataBean.getErpName())) {
            // An empty or null name leaves the TextView's current text unchanged.
            holder.itemName.setText(erpDataBean.getErpName());
        }
        if (erpDataBean.getMenusList() != null) {                    
            // With a null menu list, the nested grid keeps whatever layout manager and adapter it
            // already had.
            initMenuRecyclerView(holder.menuRecyclerView, erpDataBean.getMenusList(), erpDataBean);
        }    
        //edit
        if (onItemClickListener != null) {
            holder.itemEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row binds, not read when the tap happens.
                    onItemClickListener.onEditClick(holder.itemEdit, holder, position, erpDataBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty one.
        if (erpData != null && erpData.size() > 0) {
            return erpData.size();
        } else {
            return 0;
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * onEditClick gets the edit view and the bound ERP entry. OnItemLongClick gets the nested menu
     * holder and position, plus the whole menu list and its owning entry, so the receiver can look
     * up the pressed menu.
     */
    public interface OnItemClickListener {
        void onEditClick(View v, ErpItemAdapter.StateHolder holder, int position, WorkbenchIndexBean.ErpDataBean erpDataBean);

        void OnItemClick(View v, ErpItemAdapter.StateHolder holder, int position);

        void OnItemLongClick(View v, ErpMenuAdapter.StateHolder holder, int position
            , List<WorkbenchIndexBean.ErpDataBean.MenusListBean> menusListBeanList, WorkbenchIndexBean.ErpDataBean erpDataBean
        );
    }


    /**
     * Replaces the grid's layout manager and adapter on every bind, so a recycled row shows only
     * the new entry's menus. With four columns, six menus fill one row of 4 and a second row of 2.
     * Nested scrolling is off so the grid does not scroll by itself inside the outer list.
     */
    private void initMenuRecyclerView(RecyclerView rec, final List<WorkbenchIndexBean.ErpDataBean.MenusListBean> menusListBeanList, final WorkbenchIndexBean.ErpDataBean erpDataBean) {
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rec.setLayoutManager(layoutManager);
        rec.setNestedScrollingEnabled(false);

        final ErpMenuAdapter adapter = new ErpMenuAdapter(this.context, menusListBeanList);
        adapter.setOnItemClickListener(new ErpMenuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, ErpMenuAdapter.StateHolder holder, int position) {
                // The position indexes the same list that was handed to ErpMenuAdapter, so both
                // refer to the same menu.
                WorkbenchIndexBean.ErpDataBean.MenusListBean menusListBean = menusListBeanList.get(position);
                ErpShortCutHelper.getHelper().doOnErpItemOnClick(activity,erpDataBean,menusListBean,true);
            }

            @Override
            public void OnItemLongClick(View v, final ErpMenuAdapter.StateHolder holder, int position) {
                // Checked when the press happens, so a listener set after binding still receives
                // long presses.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemLongClick(v, holder, position, menusListBeanList,erpDataBean);
                }
            }
        });
        rec.setAdapter(adapter);
    }


    public class StateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemName)
        TextView itemName;
        @BindView(R.id.menuRecyclerView)
        RecyclerView menuRecyclerView;
        @BindView(R.id.itemEdit)
        TextView itemEdit;

        public StateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
