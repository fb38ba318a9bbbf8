/*
 * Shows a list of ErpViewItem entries as rows of a RecyclerView. Each row has a name, an optional
 * description and an optional local icon, and the first row can also show an expiring badge.
 * onCreateViewHolder inflates item_personal_set, and StateHolder binds its views through
 * ButterKnife. onBindViewHolder fills those views from beans at the given position and shrinks the
 * fonts when the name and description together are long. Row clicks go to the listener set by
 * setOnItemClickListener. The constructor and setBeans keep the caller's list itself rather than a
 * copy.
 */
package com.gt.magicbox.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.login.erp_select.ErpViewItem;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonSettingAdapter extends RecyclerView.Adapter<PersonSettingAdapter.StateHolder> {
    private Context context;
    private OnItemClickListener onButtonClickListener;
    /**
     * The empty default is replaced by whatever the constructor receives, which may be null.
     */
    private List<ErpViewItem> beans = new ArrayList<>();
    private StateHolder currentHolder;
    private int selectedPosition = -5;

    public PersonSettingAdapter(Context context, List<ErpViewItem> beans) {
        this.context = context;
        this.beans = beans;
    }


    private OnItemClickListener onItemClickListener;

    @Override
    public StateHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_set, viewGroup, false);
        return new StateHolder(view);
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {

        LogUtils.d( "onBindViewHolder  position=" + position+"  selectedPosition="+selectedPosition);
        // With a null list nothing is bound; getItemCount also reports 0 in that case.
        if (beans == null) return;
        // Only row 0 can show the badge. Every other row forces it GONE because recycled holders
        // may still carry VISIBLE from row 0.
        if (position == 0) {
            if (beans.get(position).getShowAngleIcon()) {
                holder.itemExpiringIcon.setVisibility(View.VISIBLE);
            } else {
                holder.itemExpiringIcon.setVisibility(View.GONE);
            }
        } else {
            holder.itemExpiringIcon.setVisibility(View.GONE);
        }

        // An empty name leaves the recycled holder's previous text in place.
        if (!TextUtils.isEmpty(beans.get(position).getName())) {
            holder.itemKey.setText(beans.get(position).getName());
        }
        if (!TextUtils.isEmpty(beans.get(position).getName()) && !TextUtils.isEmpty(beans.get(position).getDesc())) {
            // The font size depends on the combined length of name and description. For example, 8
            // + 6 = 14 is over 13, so the key uses 14sp and the value 13sp; a total of 13 keeps
            // 16sp and 15sp.
            if ((beans.get(position).getName().length() + beans.get(position).getDesc().length()) > 13) {
                holder.itemKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                holder.itemKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemValue.getLayoutParams();
            if ((beans.get(position).getName().length() + beans.get(position).getDesc().length()) > 13) {
                holder.itemValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else {
                holder.itemValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        } else {
            // If either text is empty, the default sizes are restored so shrunk sizes from a
            // recycled row do not persist.
            holder.itemKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.itemValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        if (!TextUtils.isEmpty(beans.get(position).getDesc())) {
            holder.itemValue.setText(beans.get(position).getDesc());
            holder.itemValue.setVisibility(View.VISIBLE);
        } else {
            holder.itemValue.setVisibility(View.GONE);
        }
        // Only a positive resource id replaces the icon; otherwise the holder keeps its previous
        // image.
        if (beans.get(position).getLogoLocalRes() > 0) {
            holder.leftIcon.setImageResource(beans.get(position).getLogoLocalRes());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {
                    // The tag is the name captured at bind time, while the position is read from
                    // the holder at click time.
                    onItemClickListener.OnItemClick(view, beans.get(position).getName(), holder, holder.getAdapterPosition());
                }

            }
        });
        // The root view was inflated with the RecyclerView as parent, so its params are
        // RecyclerView.LayoutParams.
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.item.getLayoutParams();
        // Only the last row gets the dp_3 bottom margin; every other row is reset to 0 for
        // recycling.
        lp.bottomMargin = position == beans.size() - 1 ? (int) context.getResources().getDimension(R.dimen.dp_3) : 0;
        holder.item.setLayoutParams(lp);

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setOnButtonClickListener(OnItemClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setBeans(List<ErpViewItem> beans) {
        this.beans = beans;
        // This rebinds every visible row against the new list.
        notifyDataSetChanged();
    }

    /**
     * Its view fields are filled by the generated binding that ButterKnife.bind attaches.
     */
    public class StateHolder extends RecyclerView.ViewHolder {
        View item;
        ImageView leftIcon;
        TextView itemKey; // key值
        ImageView arrowIcon;
        TextView itemValue;
        ImageView itemExpiringIcon;  //即将过期的状态

        public StateHolder(View view) {
            super(view);
            // item holds the row root, whose margin onBindViewHolder adjusts.
            item = view;
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, String tag, StateHolder currentHolder, int position);
    }
}
