/*
 * Shows shops as rows with a round logo, the name, the opened industries and a single-choice mark,
 * and reports clicks to one OnItemClickListener. The constructor builds tagMap from shop name to
 * industry list and reads the stored shopName, so the active shop starts out marked.
 * onBindViewHolder recomputes selectedPosition from currentShopsEntity, or from the stored name
 * until the user first taps a row. A tap toggles the selection, calls the listener and redraws
 * every row.
 */
package com.gt.magicbox.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.utils.GlideUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopSelectAdapter extends RecyclerView.Adapter<ShopSelectAdapter.StateHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * -5 matches no position, so no row is marked until a bind or a click sets it. After the user
     * clears the selection it is -1.
     */
    private int selectedPosition = -5; //选择的position
    private List<ShopInfoBean.ShopsEntity> beans = new ArrayList<>();
    private Context context;
    private Integer[] resIcon = {R.drawable.radio_not_select,R.drawable.radio_select};
    /**
     * Keyed by business name, so two shops with the same name share one entry and the later shop's
     * industries win. Shops with an empty name or no industries get no entry.
     */
    private  HashMap<String, List<String>> tagMap=new HashMap<>();
    private ShopInfoBean.ShopsEntity currentShopsEntity;
    private String currentShopName="";
    /**
     * Set by the first tap. From then on the stored shop name no longer marks a row.
     */
    private boolean isHaveUserTouch=false;
    public ShopSelectAdapter(Context context, List<ShopInfoBean.ShopsEntity> beans) {
        this.context = context;
        this.beans = beans;
        this.currentShopName = Hawk.<String>get("shopName","");
        if (beans!=null&&beans.size()>0){
           for (ShopInfoBean.ShopsEntity shopsEntity:beans){
               if (TextUtils.isEmpty(shopsEntity.getBusinessName())||shopsEntity.getIndustryList()==null||shopsEntity.getIndustryList().size()<=0){
                   continue;
               }
              tagMap.put(shopsEntity.getBusinessName(),shopsEntity.getIndustryList());

           }
        }
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item, parent, false);
        return new StateHolder(view);
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        LogUtils.d("onBindViewHolder  position="+position+"  selectedPosition="+selectedPosition);
        if(beans==null){
            return;
        }
        if(!TextUtils.isEmpty(beans.get(position).getBusinessName())){
            holder.shopName.setText(beans.get(position).getBusinessName());
            if(!TextUtils.isEmpty(holder.shopName.getText())) {
                LogUtils.d("holder.shopName.getText()=" + holder.shopName.getText());
                if(null == tagMap.get(holder.shopName.getText())){
                    holder.shopIndustry.setVisibility(View.GONE);
                } else {
                    holder.shopIndustry.setVisibility(View.VISIBLE);
                    // List.toString() gives "[a, b]"; removing the brackets leaves "a, b".
                    holder.shopIndustry.setText("此门店已开通：" + tagMap.get(holder.shopName.getText()).toString().replace("[", "").replace("]", ""));
                }
            }
        }else{
            holder.shopName.setText("");
            holder.shopIndustry.setVisibility(View.GONE);
        }

        // The image path is appended to the base URL, then cropped to a circle, with a default
        // logo shown while it loads.
        Glide.with(context).load(Constant.MAINT_BASE_URL+beans.get(position).getImageUrl())
                .apply(GlideUtils.getInstance().getAllCacheOptions())
                .apply(RequestOptions.circleCropTransform()).apply(RequestOptions.placeholderOf(R.drawable.h5_default_logo))
                .into(holder.shopIcon);
        //将原页面选中的item position 处理为selectedPosition
        if (currentShopsEntity!=null){
            // indexOf relies on the entity's equals. If the clicked shop is not in this list, the
            // result is -1 and no row is marked.
            selectedPosition = beans.indexOf(currentShopsEntity);

        }
        // Until the first tap, the row whose name equals the stored shopName is marked. Example:
        // stored "Shop A" and row 3 named "Shop A" gives selectedPosition 3.
        if (!TextUtils.isEmpty(currentShopName)&&!isHaveUserTouch){
             if (currentShopName.equals(holder.shopName.getText())){
                selectedPosition =position;
             }
        }

        // Only the marked row shows selectStatus; every other row shows rightArrow instead.
        if (selectedPosition ==position){
            setSelected(holder.selectStatus,holder.rightArrow,true);
        }else{
            setSelected(holder.selectStatus,holder.rightArrow,false);
        }




        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when the row was bound. The listener instead
                // receives getAdapterPosition(), which is -1 once the holder is unbound.
                if (position ==selectedPosition){
                    //取消选择
                    isHaveUserTouch =true;
                    selectedPosition =-1;
                    currentShopsEntity = null;
                }else{
                    //置为true 代表用户有点击切换门店行为
                    isHaveUserTouch =true;
                    selectedPosition =position;
                    currentShopsEntity = beans.get(position);

                }
                if (null != onItemClickListener){
                    // When the tap clears the selection, the entity passed is null.
                    onItemClickListener.OnItemClick(view,holder,holder.getAdapterPosition(),currentShopsEntity);
                }

                // Rebinds every row so the old mark is removed and the new one drawn.
                notifyDataSetChanged();


            }
        });


    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Makes exactly one of the two views visible: selected shows the first and hides the second,
     * unselected does the reverse.
     */
    private void setSelected(ImageView selectedView, ImageView unselectedView, boolean status) {
        if (selectedView != null) {
           selectedView.setVisibility(status?View.VISIBLE:View.GONE);
        }
        if (unselectedView != null) {
           unselectedView.setVisibility(status?View.GONE:View.VISIBLE);
        }
    }

    public class StateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shopIcon)
        ImageView shopIcon;
        @BindView(R.id.shopName)
        TextView shopName;
        @BindView(R.id.selectStatus)
        ImageView selectStatus;
        @BindView(R.id.shopIndustry)
        TextView shopIndustry;
        @BindView(R.id.rightArrow)
        ImageView rightArrow;


        public StateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, ShopSelectAdapter.StateHolder holder, int position, ShopInfoBean.ShopsEntity data);
    }
    //刷新adapter
    public void updateAdapter(ArrayList<ShopInfoBean.ShopsEntity> datas){
        // Swaps in the new list, but tagMap still holds the industries built from the
        // constructor's list.
        this.beans=datas;
        notifyDataSetChanged();
    }

}
