/*
 * Binds each scanned canteen order to the shared item_scan_canteen row, as either a write-off row
 * (type 1, built from the dish message) or a pay row (built from the card pay order). A write-off
 * with more than one dish shows the first dish as summary text plus a nested vertical dish list,
 * and the show-more layout switches between them. That switch flips the dish message's isShow flag
 * and rebinds the position, so the expanded state lives in the data and survives view recycling. A
 * bean that is neither type 1 nor has a card pay order is not bound at all, so its recycled row
 * keeps whatever it last showed.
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
import com.gt.magicbox.scan.bean.mess.MessDishesMessage;
import com.gt.magicbox.scan.bean.mess.MessOrderBean;
import com.gt.magicbox.utils.DateTimeUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @Description 餐厅扫码匹配adapter
 */
public class ScanCanteenAdapter extends BaseRecyclerAdapter<MessOrderBean> {
    /**
     * Reassigned on every write-off bind, so it only ever holds the nested list of the most
     * recently bound row.
     */
    private RecyclerView rvScanCanteen;
    /**
     * The context is read back through this reference each time a nested list's layout manager and
     * adapter are built.
     */
    private WeakReference<Context> weakReference;

    public ScanCanteenAdapter(Context mcontext, List<MessOrderBean> list) {
        super(mcontext, list);
        weakReference = new WeakReference<>(mcontext);
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final MessOrderBean bean, final int position) {
        // Type 1 is tested first, so a type-1 bean binds as a write-off even if it also carries a
        // card pay order.
        if (bean.getType() == 1) {//核销
            setWriteOff(holder, bean.getDishesMessageRo(), position);
        } else if (bean.getCardPayOrder() != null) {
            holder.setText(R.id.tvScanCanteenTitle1, "收银时间");
            holder.setText(R.id.tvScanCanteenTitle2, "支付方式");
            holder.setText(R.id.tvScanCanteenTitle3, "金额");
            // Hidden here because a recycled view last bound as an expanded or multi-dish
            // write-off row may still show them.
            holder.setVisible(R.id.rvScanCanteen, false);
            holder.setVisible(R.id.layoutShowMore, false);
            holder.setText(R.id.tvScanCanteenTime, DateTimeUtils.longToSimple2(bean.getCardPayOrder().getTime()));
            // Type 3 shows the pay type alone; any other type appends the card code in brackets,
            // e.g. pay type P with code 123 gives "P(123)".
            if (bean.getType() == 3) {
                holder.setText(R.id.tvScanCanteenMealModel, bean.getCardPayOrder().getPayType());
            } else {
                holder.setText(R.id.tvScanCanteenMealModel, bean.getCardPayOrder().getPayType() + "(" + bean.getCardPayOrder().getCardCode() + ")");
            }
            // A collapsed write-off row may have hidden this view, so it is shown again before the
            // amount is set.
            holder.setVisible(R.id.tvScanCanteenTotal, true);
            holder.setText(R.id.tvScanCanteenTotal, "￥" + bean.getCardPayOrder().getMoney());
        }
    }

    /**
     * 设置核销逻辑
     */
    private void setWriteOff(final BaseViewHolder holder, final MessDishesMessage bean, final int position) {
        // A null message returns before any view is touched, so the row keeps its recycled
        // content.
        if (bean == null) {
            return;
        }
        // A row last bound as a pay row carries the pay titles, so the layout's own come back.
        holder.setText(R.id.tvScanCanteenTitle1, "就餐时间");
        holder.setText(R.id.tvScanCanteenTitle2, "餐别");
        holder.setText(R.id.tvScanCanteenTitle3, "菜品");
        holder.setText(R.id.tvScanCanteenTime, DateTimeUtils.longToSimple2(bean.getTime()));
        holder.setText(R.id.tvScanCanteenMealModel, bean.getMealTypeName());
        TextView tvTotal = (TextView) holder.findView(R.id.tvScanCanteenTotal);
        rvScanCanteen = (RecyclerView) holder.findView(R.id.rvScanCanteen);
        TextView tvShowText = (TextView) holder.findView(R.id.tvScanCanteenShowText);
        ImageView ivImg = (ImageView) holder.findView(R.id.ivScanCanteenImg);
        LinearLayout layoutShowMore = (LinearLayout) holder.findView(R.id.layoutShowMore);
        // With a null or empty dish list, the total text, nested list and toggle keep whatever
        // state they were last given.
        if (bean.getSelectDishesMessageVos() != null && !bean.getSelectDishesMessageVos().isEmpty()) {
            // A single dish needs no toggle or nested list, so its name and count go straight into
            // the total text.
            if (bean.getSelectDishesMessageVos().size() == 1) {//只有一个菜名时
                layoutShowMore.setVisibility(View.GONE);
                rvScanCanteen.setVisibility(View.GONE);
                tvTotal.setVisibility(View.VISIBLE);
                MessDishesMessage.SelectDishesMessageVosBean firstDish = bean.getSelectDishesMessageVos().get(0);
                if (firstDish.getDisheName() != null) {
                    tvTotal.setText(firstDish.getDisheName() + "(" + firstDish.getNumber() + ")份");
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
                // The summary is written in both states so collapsing later shows the first dish
                // without another lookup.
                MessDishesMessage.SelectDishesMessageVosBean firstDish = bean.getSelectDishesMessageVos().get(0);
                if (firstDish.getDisheName() != null) {
                    tvTotal.setText(firstDish.getDisheName() + "(" + firstDish.getNumber() + ")份");
                }
                // A new layout manager and adapter are set on every bind, so the nested list
                // always reflects this bean's dishes.
                LinearLayoutManager manager = new LinearLayoutManager(weakReference.get());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvScanCanteen.setLayoutManager(manager);
                rvScanCanteen.setAdapter(new ScanCanteenDisheNameAdapter(weakReference.get(), bean.getSelectDishesMessageVos()));

                layoutShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is flipped on the bean and position is the one captured at bind
                        // time; notifyItemChanged rebinds the row, and the isShow branch above
                        // then swaps the views.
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
