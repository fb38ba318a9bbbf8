package com.gt.magicbox.coupon.new_impl;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gt.magicbox.bean.YhqErpBean;

import java.util.ArrayList;

/**
 * Pages of the coupon distribution screen: one coupon list per ERP, titled by the ERP's name.
 */
public class NewDistributeCouponPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<? extends Fragment> fragments;
    private final ArrayList<YhqErpBean> tabs;

    public NewDistributeCouponPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> fragments, ArrayList<YhqErpBean> tabs,
                                           Activity activity) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public String getPageTitle(int position) {
        return tabs.get(position).erpName;
    }
}
