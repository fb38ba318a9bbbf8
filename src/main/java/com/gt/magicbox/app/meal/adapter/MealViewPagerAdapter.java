/*
 * Supplies one ViewPager page per package entry. Each page is inflated from item_meal_info and
 * shows the yearly price and remark, with colours chosen by the entry's level theme. It also holds
 * a RecyclerView of the entry's ability strings, shown through MealAbilitiesAdapter. Pages are
 * plain views added to the container in instantiateItem and removed in destroyItem, and each view
 * also serves as its page's key.
 */
package com.gt.magicbox.app.meal.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.MealDetailBean;

import java.util.List;
import java.util.Locale;

/**
 * 套餐选择ViewPager适配器。
 */
public class MealViewPagerAdapter extends PagerAdapter {

    /**
     * Stored by reference rather than copied. A null list yields zero pages.
     */
    private List<MealDetailBean> mDataList;//上游数据


    private Context mContext;
    private final String YEAR_UNIT;//年，单位


    public MealViewPagerAdapter(Context mContext, List<MealDetailBean> data) {
        this.mContext = mContext;
        // Resolved once from resources and appended after the price on every page.
        YEAR_UNIT = mContext.getString(R.string.year);
        this.mDataList = data;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false so the container's layout params apply, then added to
        // the container explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_meal_info, container, false);
        //关联控件
        initView(view, position);
        container.addView(view);
        return view;
    }

    //初始化数据
    private void initView(View view, int pos) {
        LinearLayout llLayout = view.findViewById(R.id.item_meal_ll_layout);
        TextView tvPrice = view.findViewById(R.id.item_meal_tv_price_desc);
        TextView tvDesc = view.findViewById(R.id.item_meal_tv_desc);
        String yearStr = YEAR_UNIT;
        MealDetailBean mealBean = mDataList.get(pos);
        double price = mealBean.getOneYearPrice();
        String desc = mealBean.getRemark();
        int level = mealBean.getLevelTheme();
        // Theme 1 and any unlisted value share white text on meal_a6e57. Themes 2 and 3 differ
        // from it only in background colour, and theme 4 uses meal_eddcb2 text on meal_43425a.
        switch (level) {
            case 1:
            default:
                tvPrice.setText(formatMoney(price, yearStr));
                tvDesc.setText(desc);

                tvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
                tvDesc.setTextColor(mContext.getResources().getColor(R.color.white));
                llLayout.setBackgroundColor(mContext.getResources().getColor(R.color.meal_a6e57));
                break;
            case 2:
                tvPrice.setText(formatMoney(price, yearStr));
                tvDesc.setText(desc);

                tvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
                tvDesc.setTextColor(mContext.getResources().getColor(R.color.white));
                llLayout.setBackgroundColor(mContext.getResources().getColor(R.color.meal_d0a15d));
                break;
            case 3:
                tvPrice.setText(formatMoney(price, yearStr));
                tvDesc.setText(desc);

                tvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
                tvDesc.setTextColor(mContext.getResources().getColor(R.color.white));
                llLayout.setBackgroundColor(mContext.getResources().getColor(R.color.meal_756c83));
                break;
            case 4:
                tvPrice.setText(formatMoney(price, yearStr));
                tvDesc.setText(desc);

                tvPrice.setTextColor(mContext.getResources().getColor(R.color.meal_eddcb2));
                tvDesc.setTextColor(mContext.getResources().getColor(R.color.meal_eddcb2));
                llLayout.setBackgroundColor(mContext.getResources().getColor(R.color.meal_43425a));
                break;
        }
        // A new LinearLayoutManager and adapter are built for every instantiated page, since
        // destroyed page views are removed rather than reused.
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        List<String> modelStyle = mealBean.getModelStyle();
        updateList(mRecyclerView, modelStyle);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view added in instantiateItem, the only thing the adapter attached for
        // that page.
        container.removeView((View) object);
    }

    //更新列表
    //RecyclerView列表展示能力
    private void updateList(RecyclerView mRecyclerView, List<String> modelStyle) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MealAbilitiesAdapter mAdapter = new MealAbilitiesAdapter(modelStyle);
        mRecyclerView.setAdapter(mAdapter);
    }

    //格式化钱
    private CharSequence formatMoney(double money, String yearStr) {
        // Locale.US forces a '.' decimal mark so lastIndexOf can locate it. For example, 1280.5
        // gives "¥1280.50/" plus the year unit; start is 1 and end is the index of the '.', so
        // only "1280" is bolded and enlarged 1.6 times.
        String priceStr = String.format(Locale.US, "¥%.2f", money) + "/" + yearStr;
        int start = priceStr.indexOf("¥") + 1;
        int end = priceStr.lastIndexOf(".");
        SpannableString sp = new SpannableString(priceStr);
        sp.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new RelativeSizeSpan(1.6f), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
