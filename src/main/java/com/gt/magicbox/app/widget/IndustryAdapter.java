/*
 * Lists ErpViewItem entries as rows with a name, a description and a logo, and reports taps to a
 * listener. setBeans swaps in a new list and redraws every row. Each holder records its layout's
 * original bottom margin when it is created, so binding can restore it: the last row gets a dp_3
 * bottom margin and every other row gets its default back. Logos load from a URL through Glide,
 * and a positive local resource id is also applied to the same image view.
 */
package com.gt.magicbox.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.login.erp_select.ErpViewItem;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.StateHolder> {

    private Context context;
    private List<ErpViewItem> beans = new ArrayList<>();
    private StateHolder currentHolder;

    private int selectedPosition = -5;

    public IndustryAdapter(Context context, List<ErpViewItem> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public IndustryAdapter.StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.app_industry_item, parent, false));
    }

    @Override
    public void onBindViewHolder(IndustryAdapter.StateHolder holder, final int position) {
        LogUtils.d("onBindViewHolder  position="+position+"  selectedPosition="+selectedPosition);
        // A null list binds nothing.
        if(beans==null){
            return;
        }

        // Empty names or descriptions clear the text left from earlier binding.
        if(!TextUtils.isEmpty(beans.get(position).getName()))holder.itemName.setText(beans.get(position).getName());
        else holder.itemName.setText("");
        if(!TextUtils.isEmpty(beans.get(position).getDesc()))holder.itemDesc.setText(beans.get(position).getDesc());
        else holder.itemDesc.setText("");
        // The placeholder shows industry_standard while the URL loads.
        if(!TextUtils.isEmpty(beans.get(position).getLogoRes()))
            Glide.with(context)
                    .load(beans.get(position).getLogoRes())
                    .apply(RequestOptions.placeholderOf(R.drawable.industry_standard))
                    .into(holder.erpIcon);

        // A positive local id is applied whether or not a URL was given; items without a URL rely
        // on it alone.
        if(beans.get(position).getLogoLocalRes()>0){
            holder.erpIcon.setImageResource(beans.get(position).getLogoLocalRes());
        }


        // The position is read from holder.getAdapterPosition() at click time rather than from the
        // bound position, so it stays current after items move without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,holder,  holder.getAdapterPosition());
                }
            }
        });

        // The margin is set in both branches because holders are recycled. A holder that was once
        // the last row would otherwise keep the dp_3 margin.
        if(position==beans.size()-1){
            ViewGroup.LayoutParams layoutParams = holder.item.getLayoutParams();
            RecyclerView.LayoutParams lp  = (RecyclerView.LayoutParams) layoutParams;
            lp.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_3);
            holder.item.setLayoutParams(lp);

        } else {
            RecyclerView.LayoutParams lp  = (RecyclerView.LayoutParams) holder.item.getLayoutParams();
            lp.bottomMargin = holder.defaultBottomMargin;
            holder.item.setLayoutParams(lp);
        }

    }

    @Override
    public int getItemCount() {
        return beans.size()==0?0: beans.size();
    }

    public class StateHolder extends RecyclerView.ViewHolder {

        ImageView erpIcon;
        TextView itemName;
        TextView itemDesc;

        View item;

        int defaultBottomMargin;

        public StateHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            // Taken from the params of the row inflated against the RecyclerView parent. These are
            // RecyclerView.LayoutParams, so the cast to MarginLayoutParams holds.
            this.defaultBottomMargin = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).bottomMargin;
            ButterKnife.bind(this,itemView);

        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnButtonClickListener(OnItemClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private OnItemClickListener onButtonClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void OnItemClick(View view, StateHolder holder, int position);
    }

    /**
     * Stores the given list reference itself and redraws all rows.
     */
    public void setBeans(List<ErpViewItem> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }
}
