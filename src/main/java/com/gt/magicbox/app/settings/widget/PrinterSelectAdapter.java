/*
 * Lists printers in a RecyclerView, each row showing name, machine code, an online or offline icon
 * and an optional select marker. Selection is kept per printer id in selectStatusMap. At
 * construction the map gets false for each listed printer and true for each printer saved in Hawk
 * under the current shop's key. A row click flips that printer's entry, reports the new state and
 * the whole map to the OnItemClickListener, and redraws the row's marker. setShowSelect decides
 * whether markers are visible and takes effect on the next bind.
 */
package com.gt.magicbox.app.settings.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.NewPrinterBean;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrinterSelectAdapter extends RecyclerView.Adapter<PrinterSelectAdapter.StateHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private int selectedPosition = -5;
    private List<NewPrinterBean> beans = new ArrayList<>();

    private Integer[] resIcon = {R.drawable.printer_unselect, R.drawable.printer_select};
    private NewPrinterBean currentNewPrinterBean;

    /**
     * Keyed by printer id rather than position, so two list entries with the same id share one
     * selection state, and the state does not depend on where a printer sits in the list.
     */
    private HashMap<Long, Boolean> selectStatusMap = new HashMap<>();

    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

    private boolean isShowSelect = false;

    private void initStatus(List<NewPrinterBean> beans) {
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                NewPrinterBean bean = beans.get(i);
                if (bean != null) {
                    selectStatusMap.put(bean.getId(), false);
                }
            }
        }
        // Printers saved for this shop start out selected
        List<NewPrinterBean> newBeanList = (List<NewPrinterBean>) Hawk.get(HawkUtils.getHawkData("shopId") + "NewPrinterBeanList");
        if (newBeanList != null && newBeanList.size() > 0) {

            for (int i = 0; i < newBeanList.size(); i++) {
                NewPrinterBean bean = newBeanList.get(i);
                if (bean != null) {
                    selectStatusMap.put(bean.getId(), true);
                }
            }

        }

    }

    public PrinterSelectAdapter(Context context, List<NewPrinterBean> beans) {
        this.context = context;
        this.beans = beans;
        initStatus(beans);
    }


    public class StateHolder extends RecyclerView.ViewHolder {
        ImageView selectStatus;
        TextView itemName;
        TextView itemDesc;
        ImageView onlineStatus;

        public StateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.printer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
        List<NewPrinterBean> newPrinterBean = beans;
        // A null list binds nothing; getItemCount already reports 0 for it.
        if (newPrinterBean == null) {
            return;
        }
        final NewPrinterBean newPrinterBeans = newPrinterBean.get(position);
        // An empty printer name leaves the name view's text untouched.
        if (!TextUtils.isEmpty(beans.get(position).getPrinterName())) {
            holder.itemName.setText(beans.get(position).getPrinterName());
        }

        if (!TextUtils.isEmpty(beans.get(position).getMachineCode())) {
            holder.itemDesc.setText("设备编号  " + beans.get(position).getMachineCode());
        } else {
            // Without a machine code only the label prefix is shown.
            holder.itemDesc.setText("设备编号  ");
        }


        // A printer state of 1 counts as online; every other value shows offline.
        holder.onlineStatus.setImageResource(newPrinterBeans.getPrinterState() == 1 ? R.drawable.printer_online : R.drawable.printer_offline);
        // The marker is only set for ids present in the map; since the map holds Boolean objects,
        // the check avoids unboxing null.
        if (selectStatusMap.get(newPrinterBeans.getId())!=null){
            holder.selectStatus.setImageResource(selectStatusMap.get(newPrinterBeans.getId()) ? R.drawable.printer_select : R.drawable.printer_unselect);
        }
        holder.selectStatus.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Clicks do nothing when no listener is set or the id has no map entry. With
                    // the map {5=false}, a click on printer 5 stores true, passes isSelect true to
                    // the listener and shows the selected icon.
                    if (selectStatusMap.get(newPrinterBeans.getId())!=null){
                        boolean isSelect = !selectStatusMap.get(newPrinterBeans.getId());
                        //通过id保证数据的唯一性
                        selectStatusMap.put(newPrinterBeans.getId(), isSelect);
                        onItemClickListener.OnItemClick(v, isSelect, position, newPrinterBeans, selectStatusMap);
                        holder.selectStatus.setImageResource(selectStatusMap.get(newPrinterBeans.getId()) ? R.drawable.printer_select : R.drawable.printer_unselect);

                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * The map passed is the adapter's own, so changes the listener makes to it affect later binds
     * and clicks.
     */
    public static interface OnItemClickListener {
        void OnItemClick(View v, boolean isSelected, int Postion, NewPrinterBean newPrinterBean, HashMap<Long, Boolean> selectStatusMap);
    }

    private void setSelected(ImageView resIconSelected, ImageView resIcon, boolean isSelected) {
        if (resIconSelected != null) {
            resIconSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
        if (resIcon != null) {
            resIcon.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Swaps in the new list and redraws every row. selectStatusMap is not rebuilt, so ids already
     * in it keep their state and ids new to it have no entry.
     */
    public void updateAdapter(ArrayList<NewPrinterBean> printerList) {
        this.beans = printerList;
        notifyDataSetChanged();
    }
}
