/*
 * Shows a list of MenuEntity items, each with a title and an icon. Once each icon is laid out, its
 * on-screen position is recorded in coordinateBeanMap under the row's adapter position. Callers
 * read those coordinates through getCoordinateBeanMap or swap in their own map. setBeans replaces
 * the items and redraws every row. Taps on a row's container go to the listener, which must be
 * registered before the row binds.
 */
package com.gt.magicbox.app.v2ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.dordaren.demo.entity.CoordinateBean;
import com.dordaren.demo.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

public class UnAddMenuListAdapter extends RecyclerView.Adapter<UnAddMenuListAdapter.StateHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;

    private StateHolder currentHolder;

    /**
     * Keyed by adapter position. A later bind of the same position overwrites its entry, and
     * entries for positions past the end stay after setBeans shrinks the list.
     */
    private Map<Integer, CoordinateBean> coordinateBeanMap = new HashedMap();

    private int selectedPosition = -5;

    public Map<Integer, CoordinateBean> getCoordinateBeanMap() {
        return coordinateBeanMap;
    }

    public void setCoordinateBeanMap(Map<Integer, CoordinateBean> coordinateBeanMap) {
        this.coordinateBeanMap = coordinateBeanMap;
    }

    public UnAddMenuListAdapter(Context context, List<MenuEntity> beans) {
        this.context = context;
        // Instance field initializers run before the constructor body. So the list passed here
        // replaces the empty ArrayList declared below, even when the passed list is null.
        this.beans = beans;
    }

    private List<MenuEntity> beans = new ArrayList<>();

    public List<MenuEntity> getBeans() {
        return beans;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_unadd_item, parent, false);
        StateHolder vh = new StateHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
        if (beans == null) {
            return;
        }

        final MenuEntity bean = beans.get(position);
        // The delete icon starts hidden on every bind, then each branch below sets its final
        // state.
        holder.deleteImg.setVisibility(View.GONE);
        holder.nameTv.setText(bean.getTitle());
        // With no icon URL, the icon area turns white and becomes INVISIBLE, keeping its space so
        // titles stay aligned, and no delete icon is shown. Otherwise both views are shown, and
        // the launcher icon is displayed until Glide finishes the load.
        if (bean != null && TextUtils.isEmpty(bean.getIco())) {
            holder.iconImg.setBackgroundColor(Color.WHITE);
            holder.deleteImg.setVisibility(View.GONE);
            holder.iconImg.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteImg.setVisibility(View.VISIBLE);
            holder.iconImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getIco()).apply(
                    RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(holder.iconImg);
        }

        // The listener is checked at bind time, so rows bound before setOnItemClickListener have
        // no tap handler until they bind again.
        if (onItemClickListener != null) {
            holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(v, holder, bean, position);
                }
            });


        }
        // record the icon's on-screen position once it has been laid out
        final int[] decorViewLocationInScreen = new int[2];
        // post queues the block to run after this bind returns, by which point the icon has been
        // laid out. Reading the location right away could give a position from before layout.
        holder.iconImg.post(new Runnable() {
            @Override
            public void run() {
                // Fills the array with the icon's top-left x and y in screen pixels.
                holder.iconImg.getLocationOnScreen(decorViewLocationInScreen);
                Log.d("location", "position=" + position + " UnAddMenuListAdapter location x=" + decorViewLocationInScreen[0] + "  y=" + decorViewLocationInScreen[1]);
                // Uses the position captured at bind time. If the holder is rebound before this
                // runs, the entry is still written under the old position.
                coordinateBeanMap.put(position, new CoordinateBean(decorViewLocationInScreen[0], decorViewLocationInScreen[1]));
            }
        });
    }


    @Override
    public int getItemCount() {

        return beans.size() == 0 ? 0 : beans.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setBeans(List<MenuEntity> beans) {
        this.beans = beans;
        // Rebinds every visible row, which also records fresh coordinates for those rows.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void OnItemClick(View v, StateHolder holder, MenuEntity bean, int position);

        void OnItemAddClick(View v, StateHolder holder, MenuEntity bean, int position);
    }


    public class StateHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.icon_img)
        public ImageView iconImg;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.delete_img)
        ImageView deleteImg;
        @BindView(R.id.item_container)
        FrameLayout itemContainer;

        /**
         * Refers to the same view as the inherited itemView.
         */
        View item;

        public StateHolder(View item) {
            super(item);
            this.item = item;
            ButterKnife.bind(this, item);
        }
    }
}
