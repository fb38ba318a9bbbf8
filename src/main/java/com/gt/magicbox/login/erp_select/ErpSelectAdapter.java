/*
 * Shows a list of ERP choices, each row with an icon, a name, a description and a start button,
 * and reports two kinds of tap. The list comes from the constructor or from setBeans, which also
 * refreshes every row. onBindViewHolder fills a row from an ErpViewItem, wires the whole row to
 * the item listener, and wires both the start button area and the button itself to the button
 * listener. Both listeners share the OnItemClickListener type and receive the tapped view, the
 * holder and the holder's position at click time.
 */
package com.gt.magicbox.login.erp_select;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ErpSelectAdapter extends RecyclerView.Adapter<ErpSelectAdapter.StateHolder> {
    private Context context;
    private int selectedPosition = -5;
    private OnItemClickListener onButtonClickListener;
    private OnItemClickListener onItemClickListener;
    private List<ErpViewItem> beans = new ArrayList<>();
    private StateHolder currentHolder;

    /**
     * A null list gives zero rows and makes onBindViewHolder return early.
     */
    public ErpSelectAdapter(Context context, List<ErpViewItem> dicTypeUlits){
        this.context = context ;
        beans = dicTypeUlits;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.item_erp_chose, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        LogUtils.d("onBindViewHolder  position="+position +"  selectedPosition="+selectedPosition);
        if(beans==null){
            return;
        }
        // Text is set only for a non-empty value; an empty one leaves whatever the view already
        // shows.
        if(!TextUtils.isEmpty(beans.get(position).getName())){
            holder.versionName.setText(beans.get(position).getName());
        }
        if(!TextUtils.isEmpty(beans.get(position).getDesc())){
            holder.versionDesc.setText(beans.get(position).getDesc());
        }
        // A network logo loads through Glide, with the industry placeholder shown until it
        // arrives.
        if(!TextUtils.isEmpty(beans.get(position).getLogoRes())){
            Glide.with(context).load(beans.get(position).getLogoRes())
                    .apply(RequestOptions.placeholderOf(R.drawable.industry_standard))
                    .into(holder.erpIcon);
        }

        // A positive local drawable id is applied directly; items left at the default of -1 skip
        // this step.
        if(beans.get(position).getLogoLocalRes()>0){
            holder.erpIcon.setImageResource(beans.get(position).getLogoLocalRes());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v,holder, holder.getAdapterPosition());
                }
            }
        });
        //启动按钮区域
        holder.startButtonArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    // The area and the button report to the same listener, and the passed view v
                    // tells the two apart.
                    onButtonClickListener.OnItemClick(v,holder, holder.getAdapterPosition());
                }
            }
        });
        //启动按钮
        holder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.OnItemClick(v,holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Receives taps on the start button and its surrounding area, while setOnItemClickListener
     * receives taps on the rest of the row.
     */
    public void setOnButtonClickListener(OnItemClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps in the new list by reference and redraws every row; passing null empties the list.
     */
    public void setBeans(List<ErpViewItem> erpViewItemArrayList) {
        this.beans = erpViewItemArrayList;
        notifyDataSetChanged();
    }

    public class StateHolder extends RecyclerView.ViewHolder {
        //版本图标
        @BindView(R.id.erpIcon)
        ImageView erpIcon;
        //版本名称
        @BindView(R.id.versionName)
        TextView versionName;
        //版本描述
        @BindView(R.id.versionDesc)
        TextView versionDesc;
        //启动按钮区域
        @BindView(R.id.startButtonArea)
        RelativeLayout startButtonArea;
        //启动按钮
        @BindView(R.id.startButton)
        Button startButton;

        public StateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The position comes from getAdapterPosition and is -1 if the row was removed before the click
     * was handled.
     */
    public interface OnItemClickListener {
        void OnItemClick(View v, StateHolder holder, int position);
    }

}
