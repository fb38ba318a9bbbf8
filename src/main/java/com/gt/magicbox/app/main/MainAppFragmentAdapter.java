package com.gt.magicbox.app.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gt.magicbox.bean.TabItemBean;

import java.util.List;

/**
 * 主页 ViewPager 的适配器：第 i 页是第 i 个 tab 的 fragment，页标题为 tab 名称。切换工作台时主页会用新的 fragment
 * 列表建新的适配器，换下的适配器移除它的 fragment（state 适配器），新列表的 fragment 才会显示。
 */
public class MainAppFragmentAdapter extends FragmentStatePagerAdapter {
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
