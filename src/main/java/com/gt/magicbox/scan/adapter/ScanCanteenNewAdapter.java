/*
 * Binds each scanned canteen order to the item_scan_canteen row, as either a pay row from its pay
 * state or a write-off row from its order detail. Unlike ScanCanteenAdapter, the branch is chosen
 * by which object is present rather than by a type code, and times are shown as the strings given,
 * with no formatting. A write-off with more than one dish shows the first dish as summary text
 * plus a nested vertical list, and the show-more layout switches between them. That switch flips
 * isShow on the order detail and rebinds the position, so the expanded state stays with the data.
 * A bean with neither object is not bound, so its recycled row keeps its old content.
 */
package com.gt.magicbox.scan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.scan.bean.mess.NewMessDishesMessage;
import com.gt.magicbox.scan.bean.mess.NewMessOrderBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @Description 餐厅扫码匹配adapter
 */
public class ScanCanteenNewAdapter extends BaseRecyclerAdapter<NewMessOrderBean> {
    /**
     * Reassigned on every write-off bind, so it only holds the nested list of the most recently
     * bound row.
     */
    private RecyclerView rvScanCanteen;
    /**
     * Read back each time a nested list's layout manager and adapter are built.
     */
    private WeakReference<Context> weakReference;

    public ScanCanteenNewAdapter(Context mcontext, List<NewMessOrderBean> list) {
        super(mcontext, list);
        weakReference = new WeakReference<>(mcontext);
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final NewMessOrderBean bean, final int position) {
        // The pay state is checked first, so a bean carrying both objects binds as a pay row.
        if (bean.getPayStateBean() != null) { //非核销
            holder.setText(R.id.tvScanCanteenTitle1, "收银时间");
            holder.setText(R.id.tvScanCanteenTitle2, "支付方式");
            holder.setText(R.id.tvScanCanteenTitle3, "金额");
            // Hidden because a recycled view may last have been an expanded or multi-dish
            // write-off row.
            holder.setVisible(R.id.rvScanCanteen, false);
            holder.setVisible(R.id.layoutShowMore, false);
            // A collapsed write-off row may have hidden the total, so it is shown before the
            // amount is written.
            holder.setVisible(R.id.tvScanCanteenTotal, true);
            holder.setText(R.id.tvScanCanteenTime, bean.getPayStateBean().getOrderTime());
            // Only the pay type is shown here, with no card code appended.
            holder.setText(R.id.tvScanCanteenMealModel, bean.getPayStateBean().getPayType());
            holder.setText(R.id.tvScanCanteenTotal, "￥" + bean.getPayStateBean().getMoney());

        } else if (bean.getOrderDetail() != null) {//核销
            // The order detail was checked for null just above, so the null return in setWriteOff
            // is not reached from here.
            setWriteOff(holder, bean.getOrderDetail(), position);
        }
    }

    /**
     * 设置核销逻辑
     */
    private void setWriteOff(final BaseViewHolder holder, final NewMessDishesMessage bean, final int position) {
        if (bean == null) {
            return;
        }
        // A row last bound as a pay row carries the pay titles, so the layout's own come back.
        holder.setText(R.id.tvScanCanteenTitle1, "就餐时间");
        holder.setText(R.id.tvScanCanteenTitle2, "餐别");
        holder.setText(R.id.tvScanCanteenTitle3, "菜品");
        // The order time string is shown as given, and the card name fills the meal type column.
        holder.setText(R.id.tvScanCanteenTime, bean.getOrderTime());
        holder.setText(R.id.tvScanCanteenMealModel, bean.getCardName());
        TextView tvTotal = (TextView) holder.findView(R.id.tvScanCanteenTotal);
        rvScanCanteen = (RecyclerView) holder.findView(R.id.rvScanCanteen);
        TextView tvShowText = (TextView) holder.findView(R.id.tvScanCanteenShowText);
        ImageView ivImg = (ImageView) holder.findView(R.id.ivScanCanteenImg);
        LinearLayout layoutShowMore = (LinearLayout) holder.findView(R.id.layoutShowMore);
        // With a null or empty dish list, the total text, nested list and toggle keep whatever
        // state they were last given.
        if (bean.getDishesList() != null && !bean.getDishesList().isEmpty()) {
            // A single dish needs no toggle or nested list, so its name and count go straight into
            // the total text.
            if (bean.getDishesList().size() == 1) {//只有一个菜名时
                layoutShowMore.setVisibility(View.GONE);
                rvScanCanteen.setVisibility(View.GONE);
                tvTotal.setVisibility(View.VISIBLE);
                NewMessDishesMessage.DishesListBean firstDish = bean.getDishesList().get(0);
                if (firstDish.getRefName() != null) {
                    tvTotal.setText(firstDish.getRefName() + "(" + firstDish.getDishesNum() + ")份");
                }
            } else {
                layoutShowMore.setVisibility(View.VISIBLE);
                // isShow true means expanded: the nested list replaces the summary text and the
                // toggle offers to collapse.
                if (bean.getIsShow()) {//收起
                    tvTotal.setVisibility(View.GONE);
                    rvScanCanteen.setVisibility(View.VISIBLE);
                    tvShowText.setText("收起");
                    ivImg.setBackgroundResource(R.drawable.icon_put_away);
                } else {//查看更多
                    tvTotal.setVisibility(View.VISIBLE);
                    rvScanCanteen.setVisibility(View.GONE);
                    tvShowText.setText("查看更多");
                    ivImg.setBackgroundResource(R.drawable.icon_open_up);
                }
                // The summary is written in both states so collapsing later shows the first dish.
                NewMessDishesMessage.DishesListBean firstDish = bean.getDishesList().get(0);
                if (firstDish.getRefName() != null) {
                    tvTotal.setText(firstDish.getRefName() + "(" + firstDish.getDishesNum() + ")份");
                }
                // A new layout manager and adapter are set on each bind, so the nested list
                // matches this bean's dishes.
                LinearLayoutManager manager = new LinearLayoutManager(weakReference.get());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvScanCanteen.setLayoutManager(manager);
                rvScanCanteen.setAdapter(new ScanCanteenNewDisheNameAdapter(weakReference.get(), bean.getDishesList()));

                layoutShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the order detail and rebinds the position captured at
                        // bind time, which sends the row back through the isShow branch above.
                        bean.setIsShow(!bean.getIsShow());
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_scan_canteen;
    }
}
