/*
 * Hosts a three-tab coupon records screen: a web overview page and two RecordListFragment lists
 * created with arguments 1 and 0. onViewCreated first builds the web fragment from the coupon URL
 * stored in Hawk. It then hands all three fragments and their titles to CommonTabLayout, which
 * swaps them in the contain frame. A blank Fragment takes the first tab when no URL is stored.
 */
package com.gt.magicbox.app.coupon.distribute.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.app.webview.x5.X5WebViewFragment;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class RecordListMainFragment extends BaseFragment {
    private Unbinder unbinder;

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.contain)
    FrameLayout contain;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab titles, in the same order as fragmentList: data overview, distribution records,
     * redemption records.
     */
    private String[] titles = {"数据概况", "派券记录", "核销记录"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private X5WebViewFragment x5WebviewFragment;

    public static RecordListMainFragment newInstance() {
        Bundle bundle = new Bundle();
        RecordListMainFragment fragment = new RecordListMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initTab, which reads x5WebviewFragment.
        initWebViewFragment();
        initTab();
    }

    private void initTab() {
        fragmentList.clear();
        mTabEntities.clear();
        // Both lists are cleared first, so a rebuilt view does not append duplicate tabs.
        fragmentList.add(x5WebviewFragment != null ? x5WebviewFragment : new Fragment());
        fragmentList.add(RecordListFragment.newInstance(1));
        fragmentList.add(RecordListFragment.newInstance(0));
        for (int i = 0; i < titles.length; i++) {
            // Each tab uses the same blank drawable for its selected and unselected states.
            mTabEntities.add(new TabEntity(titles[i], R.drawable.null_drawable, R.drawable.null_drawable));
        }

        // Tabs are installed only while the fragment is attached to an activity.
        if (getActivity() != null)
            commonTabLayout.setTabData(mTabEntities, getActivity(), R.id.contain, fragmentList);
    }

    private void initWebViewFragment() {
        WorkbenchIndexBean bean = Hawk.get("WorkbenchIndexBean");
        if (bean != null && bean.getIndexData() != null) {
            String couponUrl = bean.getIndexData().getCouponUrl();
            // Returns whenever couponUrl is null or empty, leaving x5WebviewFragment null so
            // initTab uses a blank tab.
            if (getContext() == null && couponUrl == null || TextUtils.isEmpty(couponUrl))
                return;
            // The stored URL is passed through WebJsUtils.recordListUrl. The result is both put in
            // the arguments and set directly on the fragment, with type 2.
            couponUrl = WebJsUtils.getInstance().recordListUrl(getContext(), couponUrl);
            LogUtils.d("couponUrl = " + couponUrl);
            Bundle bundleWebview = new Bundle();
            bundleWebview.putInt("type", 2);
            bundleWebview.putString("url", couponUrl);
            x5WebviewFragment = X5WebViewFragment.newInstance();
            x5WebviewFragment.setArguments(bundleWebview);
            x5WebviewFragment.setType(2);
            x5WebviewFragment.setUrl(couponUrl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references taken in onCreateView.
        unbinder.unbind();
    }
}
