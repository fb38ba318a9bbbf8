package com.gt.magicbox.app.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gt.magicbox.bean.TabItemBean;

import java.util.List;

/**
 * 主页 ViewPager 的适配器：第 i 页是第 i 个 tab 的 fragment，页标题为 tab 名称
 */
public class MainAppFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<TabItemBean> tabItems;

    public MainAppFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<TabItemBean> tabItems) {
        super(fm);
        this.fragments = fragments;
        this.tabItems = tabItems;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems == null || position >= tabItems.size() ? null : tabItems.get(position).getTabName();
    }
}
