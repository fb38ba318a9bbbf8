/*
 * Backs a draggable, editable menu grid. Each MenuEntity is drawn with a name, a Glide-loaded icon
 * and a delete mark, clicks and long clicks go to a registered listener, and entries move when the
 * drag layer calls reOrder. An edit flag, flipped by setEdit and endEdit, controls the delete
 * mark, and each toggle or reorder calls notifyDataSetChanged so the grid redraws. After each cell
 * is laid out, the icon's screen position is stored in a map keyed by item position, which other
 * code reads through getCoordinateBeanMap.
 */
package com.dordaren.demo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordaren.demo.R;
import com.dordaren.demo.drag.DragAdapterInterface;
import com.dordaren.demo.entity.CoordinateBean;
import com.dordaren.demo.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

public class MyAdapter extends BaseAdapter implements  DragAdapterInterface{


    //视图类型
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_MORE_FUNCTION = 1;
    // 编辑模式
    private boolean IsEdit = false;
    //数据
    private List<MenuEntity> datas = new ArrayList<MenuEntity>();
    // 坐标值map
    private Map<Integer, CoordinateBean> coordinateBeanMap = new HashedMap();

    // 上下文对象
    private Context appContext;



    /**
     * 构造函数
     *
     * @param appContext
     * @param datas
     */
    public MyAdapter(Context appContext, List<MenuEntity> datas) {
        this.appContext = appContext;
        // The list is held by reference, so reOrder also rearranges the caller's list.
        this.datas = datas;

    }

    public List<MenuEntity> getDatas() {
        return datas;
    }

    public boolean isEdit() {
        return IsEdit;
    }

    public Map<Integer, CoordinateBean> getCoordinateBeanMap() {
        return coordinateBeanMap;
    }

    public void setCoordinateBeanMap(Map<Integer, CoordinateBean> coordinateBeanMap) {
        // This replaces the map that getView writes into. Callbacks still pending write into
        // whichever map is current when they run, because they read the field at that moment.
        this.coordinateBeanMap = coordinateBeanMap;
    }

    public void setDatas(List<MenuEntity> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return this.datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取不同类型的item的方式，系统通过此方法来混合布局的加载。这个方法必须与getViewTypeCount一起使用
     *
     * @param position
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default returns 0, so every item uses the same view type.
        return super.getItemViewType(position);
    }



    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final Holder holder;
        final MenuEntity bean = datas.get(position);

        // A fresh Holder and layout are made on every call and convertView is never reused, so the
        // tag set below is not read back here.
        holder = new Holder();

            View view = LayoutInflater.from(appContext).inflate(R.layout.view_item, null);

            holder.deleteImg = (ImageView) view.findViewById(R.id.delete_img);
            holder.iconImg = (ImageView) view.findViewById(R.id.icon_img);
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            holder.container = view.findViewById(R.id.item_container);

            //设置Tag
            view.setTag(holder);


        // The delete mark is first set from the edit flag, but the icon branch and the title check
        // below can override it.
        if (IsEdit){
            holder.deleteImg.setVisibility(View.VISIBLE);
        }else {
            holder.deleteImg.setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(holder.container, holder, bean, position);
                }
            }
        });
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnLongItemClick(holder.container, holder, bean, position);
                }

                // Returning false leaves the long press unconsumed, so other handlers on the view
                // can still react to it.
                return false;
            }
        });

        holder.nameTv.setText(bean.getTitle());
        holder.container.setBackgroundColor(Color.WHITE);
            // An entry with an empty icon string becomes a blank, disabled cell with neither icon
            // nor delete mark.
            if (bean != null && TextUtils.isEmpty(bean.getIco())) {
                holder.iconImg.setBackgroundColor(Color.WHITE);
                holder.deleteImg.setVisibility(View.GONE);
                holder.iconImg.setVisibility(View.INVISIBLE);
                view.setEnabled(false);

            } else {
                holder.deleteImg.setVisibility(View.VISIBLE);
                holder.iconImg.setVisibility(View.VISIBLE);
                Glide.with(appContext).load(bean.getIco()).apply( RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(holder.iconImg);


            }
            // The entry titled 首页 never shows a delete mark, whatever the edit state or icon.
            if ("首页".equals(bean.getTitle())){
                holder.deleteImg.setVisibility(View.GONE);
            }
        /**
         * 等item布局完成后再获取图标在屏幕上的坐标
         */
        final int[] decorViewLocationInScreen = new int[2];
        // Posting delays the lookup until the view is attached and laid out, so
        // getLocationOnScreen reports real coordinates. The array belongs to this cell alone.
        holder.iconImg.post(new Runnable() {
            @Override
            public void run() {
                holder.iconImg.getLocationOnScreen(decorViewLocationInScreen);
                Log.d("location", "position=" + position + " " + "MyAdapter location x=" + decorViewLocationInScreen[0] + "  y=" + decorViewLocationInScreen[1]);
                //存入坐标值列表
                coordinateBeanMap.put(position, new CoordinateBean(decorViewLocationInScreen[0], decorViewLocationInScreen[1]));

            }
        });



        return view;
    }


    @Override
    public void reOrder(int fromPosition, int toPosition) {
        // Moves whose target index is at or past the end are skipped. For example, with [A,B,C,D],
        // reOrder(0,2) removes A to leave [B,C,D], then inserts it at index 2, giving [B,C,A,D].
        if (toPosition < datas.size()) {
            MenuEntity moveItemInfo = datas.remove(fromPosition);
            datas.add(toPosition, moveItemInfo);
            this.notifyDataSetChanged();
        }
    }

    public void setEdit() {
        // Changing the flag alone shows nothing, so the notify makes the grid call getView again.
        IsEdit = true;
        this.notifyDataSetChanged();
    }

    public void endEdit() {
        IsEdit = false;
        this.notifyDataSetChanged();
    }

    public boolean getEditStatue() {
        return IsEdit;
    }

    /**
     * 点击事件中传递的item视图
     */
    public class Holder {

        /**
         * The Holder is passed to the listener callbacks so they can reach the cell's parts.
         */
        public ImageView deleteImg;
        public ImageView iconImg;
        public TextView nameTv;

        public View container;
    }

    class TitleHolder {
        public TextView moreFunction;
    }

    /**
     * This stays null until setOnItemClickListener is called, and both click handlers check for
     * null before using it.
     */
    private OnItemClickListener onItemClickListener;

    public static interface OnItemClickListener {
        public void OnItemClick(View v, Holder holder, MenuEntity itemInfo, int position);

        public void OnLongItemClick(View v, Holder holder, MenuEntity itemInfo, int position);

        public void OnItemAddClick(View v, Holder holder, MenuEntity itemInfo, int position);


    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
