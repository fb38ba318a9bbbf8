/*
 * Shows coupon distribution and redemption records as cards in a RecyclerView, grouped under date
 * headers. Each bind turns one record bean into a title, tags, a count and a nested list of
 * key-value rows built fresh for that card. A header is shown only when the record's date differs
 * from the row above. The record list belongs to the caller: setData stores the given list itself,
 * and addAll and clear change it in place before notifying. Card, edit-icon and filter clicks go
 * to one OnItemClickListener, and the fission row opens a web page.
 */
package com.gt.magicbox.app.coupon.distribute.record;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.detail.CouponDictionary;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.bean.CPKeyValueStringBean;
import com.gt.magicbox.bean.CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.widget.NoScrollLinearLayoutManager;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private int selectedPosition = -5;
    /**
     * Set only by the constructor, so it is fixed for the adapter's lifetime. A value of 1 shows
     * the filter area on every card; any other value hides it and pins the count to the right.
     */
    private int couponType = -1;
    private List<DuofenCardRecodDetailOutVOListBean> dataList = new ArrayList<>();//记录列表
    /**
     * When false, onBindViewHolder hides every date header, whatever the dates.
     */
    private boolean isHeaderLayoutVisible = true;//（默认显示）头部时间段布局

    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private static final DateFormat ONLY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Keeps the passed list itself, so it must be non-null (its size is read right away), and
     * later addAll or clear calls modify the caller's list.
     */
    public RecordListAdapter(Context context, List<DuofenCardRecodDetailOutVOListBean> dataList, int couponType) {
        this.couponType = couponType;
        this.context = context;
        this.dataList = dataList;
        LogUtils.d("dataList=" + dataList.size());
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);

        if (dataList == null) return;
        DuofenCardRecodDetailOutVOListBean itemBean = dataList.get(position);
        if (itemBean == null) return;

        /*头部*/
        if (!TextUtils.isEmpty(itemBean.getTitle()))
            holder.title.setText(itemBean.getTitle());
        else
            holder.title.setText("");
        if (couponType == 1) {
            holder.filterLayout.setVisibility(View.VISIBLE);
        } else {
            holder.filterLayout.setVisibility(View.GONE);
        }

        // Besides hiding the filter, the non-1 case adds ALIGN_PARENT_RIGHT and a dp_20 right
        // margin to the count text's existing layout params.
        if (couponType == 1) {
            holder.filterLayout.setVisibility(View.VISIBLE);
        } else {
            holder.filterLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.countTextView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = (int) (context.getResources().getDimension(R.dimen.dp_20));
            holder.countTextView.setLayoutParams(layoutParams);
        }

        //时间格式化
        //核销时间和领取时间哪个有用显示哪个
        long millis = itemBean.getOperateDate() > 0 ? itemBean.getOperateDate() : itemBean.getGetDate();
        String timeTitle = TimeUtils.millis2String(millis, ONLY_DATE_FORMAT);
        holder.dateTextView.setText(timeTitle);


        /*标签*/
        if (itemBean.getPgId() == 0) {//普通
            holder.redTag.setVisibility(View.VISIBLE);
            holder.yellowTag.setVisibility(View.VISIBLE);
            holder.redTag.setText(CouponDictionary.getCouponIndustryString(itemBean.getUseScene()));
            holder.yellowTag.setText(CouponDictionary.getCouponTypeString(itemBean.getCardType()));
            holder.packageIcon.setVisibility(View.GONE);

        } else {
            holder.redTag.setVisibility(View.GONE);
            holder.yellowTag.setVisibility(View.GONE);
            holder.greenTag.setVisibility(View.GONE);
            holder.packageIcon.setVisibility(View.VISIBLE);
        }

        // Rows are added only for values that are present, in a fixed order: sender, send type,
        // redeemer, redeem time, receiver, receive time. The fission and remark rows are appended
        // further down.
        List<CPKeyValueStringBean> keyValueList = new ArrayList<>();//key-value数据集合
        if (!TextUtils.isEmpty(itemBean.getSendBusName())) {
            keyValueList.add(new CPKeyValueStringBean("派券人", itemBean.getSendBusName(), 0xff949aa8, 0xff949aa8));
        }
        if (!TextUtils.isEmpty(CouponDictionary.getCouponSendType(itemBean.getSendType()))) {
            keyValueList.add(new CPKeyValueStringBean("派券方式", CouponDictionary.getCouponSendType(itemBean.getSendType()), 0xff949aa8, 0xff949aa8));
        }
        if (!TextUtils.isEmpty(itemBean.getOperateName())) {
            keyValueList.add(new CPKeyValueStringBean("核销人", itemBean.getOperateName(), 0xff949aa8, 0xff949aa8));
        }
        if (itemBean.getOperateDate() > 0) {
            keyValueList.add(new CPKeyValueStringBean("核销时间", TimeUtils.millis2String(itemBean.getOperateDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())), 0xff949aa8, 0xff949aa8));
        }

        if (!TextUtils.isEmpty(itemBean.getReceiptor())) {
            keyValueList.add(new CPKeyValueStringBean("领取人", itemBean.getReceiptor(), 0xff949aa8, 0xff949aa8));
        }
        if (itemBean.getGetDate() > 0) {
            keyValueList.add(new CPKeyValueStringBean("领取时间", TimeUtils.millis2String(itemBean.getGetDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())), 0xff949aa8, 0xff949aa8));
        }

        String remark = "";
        if (!TextUtils.isEmpty(itemBean.getRemark())) {
            // Remarks of ten or more characters are cut to their first ten plus "...". For
            // example, a 12-character remark and one of exactly 10 both show 10 characters and
            // "...". Shorter remarks show in full, and a null or empty remark stays an empty
            // string.
            if (itemBean.getRemark().length() >= 10) {
                remark = itemBean.getRemark().substring(0, 10) + "...";
            } else {
                remark = itemBean.getRemark();
            }
        }
        // A fresh layout manager and adapter are set on the nested list at every bind, so nothing
        // from a recycled card's rows carries over.
        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.keyValueView.setLayoutManager(manager);

        CouponKeyValueAdapter adapter = new CouponKeyValueAdapter(context, keyValueList);
        adapter.setOnItemClickListener(new CouponKeyValueAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, CPKeyValueStringBean data, int position) {

                // Only rows carrying a non-empty fission result list react. In this method, that
                // is the fission row added below.
                if (data != null && data.getDuofenCardFissionResultVOList() != null && data.getDuofenCardFissionResultVOList().size() > 0) {
                    // The base coupon URL comes from the WorkbenchIndexBean stored in Hawk. If the
                    // bean, its index data or the URL is missing, the click does nothing.
                    WorkbenchIndexBean bean = Hawk.get("WorkbenchIndexBean");
                    if (bean != null && bean.getIndexData() != null) {
                        String couponUrl = bean.getIndexData().getCouponUrl();
                        if (couponUrl != null && !TextUtils.isEmpty(couponUrl)) {
                            String fr = Uri.parse(couponUrl).getFragment();
                            // A non-empty fragment means the URL contains '#', so the indexOf
                            // below cannot return -1.
                            if (fr != null && !TextUtils.isEmpty(fr)) {
                                DuofenCardRecodDetailOutVOListBean item = data.getDuofenCardRecodDetailOutVOListBean();
                                int type = item.getPgId() == 0 ? 0 : 1;
                                // Keeps everything up to and including the first '#', then appends
                                // "/graphchart" and the record path for the member, the receive id
                                // and the type (0 for pgId 0, 1 otherwise).
                                couponUrl = couponUrl.substring(0, couponUrl.indexOf('#') + 1) + ("/graphchart" +
                                        WebJsUtils.getInstance().recordListUrl(item.getMemberId(), item.getReceiveId(), type));
                                LogUtils.d("couponUrl=" + couponUrl);
                                // Opens AppWebActivity with type 6, the fission detail title and
                                // the built URL.
                                Intent intent = new Intent(context, AppWebActivity.class);
                                intent.putExtra("type", 6);
                                intent.putExtra("title", "裂变详情");
                                intent.putExtra("url", couponUrl);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        holder.keyValueView.setAdapter(adapter);


        holder.countTextView.setText(itemBean.getRecodNum() + "笔");

        /*裂变人数*/
        if (itemBean.getDuofenCardFissionResultVOList() != null) {
            LogUtils.d("itemBean.getDuofenCardFissionResultVOList()=" + itemBean.getDuofenCardFissionResultVOList().size());
            int totalFissionNumber = 0;
            // Sums the count of every fission result; for example, counts 3 and 2 give a row
            // reading 5 people. A zero total adds no row.
            for (int i = 0; i < itemBean.getDuofenCardFissionResultVOList().size(); i++) {
                totalFissionNumber += itemBean.getDuofenCardFissionResultVOList().get(i).getCount();
            }
            if (totalFissionNumber > 0) {

                CPKeyValueStringBean keyValueBean = new CPKeyValueStringBean("裂变效果", "共" + totalFissionNumber + "人", 0xff949aa8, 0xff949aa8);
                // The row keeps both the result list and the record, which the click handler above
                // needs to build the URL.
                keyValueBean.setDuofenCardFissionResultVOList(itemBean.getDuofenCardFissionResultVOList());
                keyValueBean.setDuofenCardRecodDetailOutVOListBean(itemBean);
                keyValueList.add(keyValueBean);
            }
        }

        // Both this and the fission row are appended to the same list object that was handed to
        // the key-value adapter above. The remark row is always added last, even when the remark
        // is empty.
        keyValueList.add(new CPKeyValueStringBean("备注", remark, 0xff949aa8, 0xff949aa8));
        // The first row always has a header. Later rows hide it when their day string equals the
        // previous record's; if the previous record is null, the header keeps its recycled
        // visibility.
        if (position == 0) {
            holder.headerLayout.setVisibility(View.VISIBLE);
        } else if (position > 0) {
            DuofenCardRecodDetailOutVOListBean previousList = dataList.get(position - 1);
            if (previousList != null) {

                //核销时间和领取时间哪个有用显示哪个
                long millisPrevious = previousList.getOperateDate() > 0 ? previousList.getOperateDate() : previousList.getGetDate();
                String timeTitlePrevious = TimeUtils.millis2String(millisPrevious, ONLY_DATE_FORMAT);
                LogUtils.d("timeTitlePrevious=" + timeTitlePrevious);
                if (timeTitle.equals(timeTitlePrevious)) {
                    holder.headerLayout.setVisibility(View.GONE);
                } else {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                }
            }
        }


        // Listeners are attached only if a listener was set before this bind, and each reports the
        // position captured at bind time.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {                   // 条目点击监听
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClick(view, holder, position);
                }
            });
            holder.editIcon.setOnClickListener(new View.OnClickListener() {                   // 编辑点击监听
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemRemark(v, holder, position);
                }
            });
            holder.filterLayout.setOnClickListener(new View.OnClickListener() {          // 筛选点击监听
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemFilter(v, holder, position);
                }
            });
        }
        // Runs last so it overrides the date comparison above.
        if (!isHeaderLayoutVisible) {
            holder.headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() == 0 ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void setRedText(TextView textView, String redContent, String str) {
    }

    /**
     * Item点击监听
     */
    public interface OnItemClickListener {
        /**
         * item 事件
         */
        void OnItemClick(View v, MyHolder holder, int position);

        /**
         * item 编辑事件
         */
        void OnItemRemark(View v, MyHolder holder, int position);

        /**
         * item 筛选事件
         */
        void OnItemFilter(View v, MyHolder holder, int position);
    }

    /**
     * 设置数据
     */
    public void setData(List<DuofenCardRecodDetailOutVOListBean> datas) {
        // Stores the caller's list without copying and refreshes everything.
        dataList = datas;
        LogUtils.d("dataList=" + dataList.size());
        notifyDataSetChanged();
    }

    /**
     * 增加数据
     */
    public void addAll(List<DuofenCardRecodDetailOutVOListBean> datas) {
        LogUtils.d("addAll= datas=" + datas.toString());
        // An empty list gets a full refresh; otherwise only the appended range is announced. For
        // example, 20 existing and 10 new records notify an insert of 10 starting at position 20.
        if (dataList.isEmpty()) {
            this.dataList.addAll(datas);
            notifyDataSetChanged();
        } else {
            int size = this.dataList.size();
            this.dataList.addAll(datas);
            notifyItemRangeInserted(size, datas.size());
        }

    }

    /**
     * 清空数据
     */
    public void clear() {
        // Empties the list in place, so the caller's list is cleared too.
        if (dataList != null) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    public List<DuofenCardRecodDetailOutVOListBean> getDataList() {
        return dataList;
    }

    /**
     * Does not notify; the new value applies as rows are next bound.
     */
    public void setHeaderLayoutVisible(boolean isVisible) {
        this.isHeaderLayoutVisible = isVisible;
    }

    /**
     * ViewHolder
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * headerLayout, filterLayout and the view fields below are filled by ButterKnife.bind;
         * itemLayout is set separately from the root view.
         */
        RelativeLayout itemLayout, headerLayout, filterLayout;
        TextView dateTextView, countTextView, title, redTag, yellowTag, greenTag, packageIcon;
        ImageView editIcon;
        RecyclerView keyValueView;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The inflated root must be a RelativeLayout, or this cast throws.
            itemLayout = (RelativeLayout) itemView;
        }

    }

}
