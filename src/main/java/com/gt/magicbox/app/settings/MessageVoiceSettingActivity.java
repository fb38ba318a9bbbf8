/*
 * Loads the business's message voice settings and shows them as tabs, one per project. onCreate
 * reads an optional "projectTag" extra and calls getVoiceSetting. That method posts a signed
 * request through ResultTransformer and DialogTransformer and retries with
 * RetryWhenTransformer(3). On success, items whose tag matches the extra are sorted first. Items
 * are then grouped by project tag in insertion order, and each group becomes a
 * MessageVoiceItemFragment paired with its dictionary entry. initTabLayout attaches these
 * fragments to the ViewPager and TabLayout, gives each tab a custom label and underline, and
 * recolors tabs as the selected page changes.
 */
package com.gt.magicbox.app.settings;

import butterknife.ButterKnife;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.MessageVoiceBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.DialogTransformer;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.new_pay.FragmentAdapter;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MessageVoiceSettingActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appViewPager)
    ViewPager appViewPager;
    /**
     * Tag from the launching intent; -1 means none, and then SortUiLocation rates every pair as
     * equal.
     */
    private int project = -1;
    private FragmentAdapter adapter;
    /**
     * Tab titles, label views and underline views share one index per tab; all are sized in
     * initTabLayout, and setIndexView walks them together.
     */
    private ArrayList<String> mTitles;
    private TextView[] tabTextAry;
    private View[] indicatorAry;
    /**
     * Filled in onSuccess with one fragment per group; initTabLayout relies on it being set before
     * it runs.
     */
    private List<Fragment> tabFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_voice_setting);
        ButterKnife.bind(this);
        setToolBarTitle("消息设置");
        // A missing extra gives -1, so no project is moved to the front.
        project = getIntent().getIntExtra("projectTag", -1);
        LogUtils.d("projectTag=" + project);
        getVoiceSetting();
    }

    private void getVoiceSetting() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("childBusId"));
        // Products at PRODUCTS indices 0 or 3 send oem 0, indices 4 or 5 send oem 1, and any other
        // product omits oem.
        if (Constant.product.equals(BaseConstant.PRODUCTS[0]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            params.put("oem", 0);
        } else if(Constant.product.equals(BaseConstant.PRODUCTS[4]) || Constant.product.equals(BaseConstant.PRODUCTS[5])) {
            params.put("oem", 1);
        }
        // No request is made when getYiJIanSign returns null, so no tabs appear.
        if (null != GT_API_Utils.getYiJIanSign(params)) {
            HttpCall.getAppApiService().getVoiceSetting(GT_API_Utils.getYiJIanSign(params), Hawk.get("token", ""), params)
                    .compose(ResultTransformer.<MessageVoiceBean>transformer())
                    .compose(new DialogTransformer().<MessageVoiceBean>transformer())
                    .retryWhen(new RetryWhenTransformer(3).transformer())
                    .subscribe(new BaseObserver<MessageVoiceBean>() {
                        @Override
                        protected void onSuccess(MessageVoiceBean messageVoiceBean) {
                            // A null body or a null voice setting list leaves the screen without
                            // tabs.
                            if (null != messageVoiceBean && null != messageVoiceBean.getVoiceSetting()) {
                                // Dictionary entries keyed by projectTag as text, for example tag
                                // 7 becomes "7"; with duplicate tags the later entry wins.
                                LinkedHashMap<String, MessageVoiceBean.DictionariesBean> dictionarieMap = new LinkedHashMap<>();
                                if (messageVoiceBean.getDictionaries() != null) {
                                    List<MessageVoiceBean.DictionariesBean> list = messageVoiceBean.getDictionaries();
                                    for (int i = 0; i < list.size(); i++) {
                                        dictionarieMap.put("" + list.get(i).getProjectTag(), list.get(i));
                                    }
                                }
                                LinkedHashMap<String, List<MessageVoiceBean.VoiceSettingBean>> groupMap = groupListBySeq(messageVoiceBean.getVoiceSetting());
                                if (groupMap != null && groupMap.size() > 0) {
                                    // One title slot per group; a slot stays null when no
                                    // dictionary entry has the group's tag.
                                    String[] tabTitles = new String[groupMap.size()];
                                    int index = 0;
                                    tabFragments = new ArrayList<>();
                                    for (Map.Entry<String, List<MessageVoiceBean.VoiceSettingBean>> entry : groupMap.entrySet()) {
                                        List<MessageVoiceBean.VoiceSettingBean> tmpList = entry.getValue();
                                        if (tmpList != null || !tmpList.isEmpty()) {
                                            // Every item in a group shares its tag, so the first
                                            // item is enough to find the dictionary entry.
                                            MessageVoiceBean.DictionariesBean dictionary = dictionarieMap.get("" + tmpList.get(0).getProjectTag());
                                            if (dictionary != null) {
                                                tabTitles[index] = dictionary.getProjectDesc();
                                            }
                                            Bundle bundle = new Bundle();
                                            // The dictionary may be null here, and the fragment
                                            // then skips building its header and list.
                                            bundle.putSerializable("DictionariesBean", dictionary);
                                            // The cast holds because groupListBySeq builds each
                                            // group as an ArrayList.
                                            bundle.putSerializable("List<MessageVoiceBean.VoiceSettingBean>", (Serializable) tmpList);
                                            tabFragments.add(MessageVoiceItemFragment.newInstance(bundle));
                                            index++;
                                        }
                                        for (MessageVoiceBean.VoiceSettingBean bean : tmpList) {
                                            LogUtils.d("model=" + bean.getTemplateId());
                                        }
                                    }
                                    // Runs once, after every group has produced its fragment and
                                    // title.
                                    initTabLayout(tabTitles);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            LogUtils.i("onFailure code=" + code + "  msg=" + msg);
                        }
                    });
        }
    }

    /**
     * Sorts the list in place with SortUiLocation, then buckets items by projectTag text. The
     * LinkedHashMap keeps buckets in the order their first item appears, so the requested project
     * becomes tab 0. Example: with tags [2,5,2] and project 5, the stable sort gives [5,2,2] and
     * the map becomes {"5":[5], "2":[2,2]}.
     */
    private LinkedHashMap<String, List<MessageVoiceBean.VoiceSettingBean>> groupListBySeq(List<MessageVoiceBean.VoiceSettingBean> list) {
        Collections.sort(list, new SortUiLocation());
        LinkedHashMap<String, List<MessageVoiceBean.VoiceSettingBean>> map = new LinkedHashMap<>();
        for (MessageVoiceBean.VoiceSettingBean item : list) {
            List<MessageVoiceBean.VoiceSettingBean> subList;
            if (map.containsKey("" + item.getProjectTag())) {
                LogUtils.d("bean.getProjectTag()=" + item.getProjectTag());
                subList = map.get("" + item.getProjectTag());
                subList.add(item);
            } else {
                subList = new ArrayList<MessageVoiceBean.VoiceSettingBean>();
                subList.add(item);
            }
            LogUtils.d("subList=" + subList.size() + "bean.getProjectTag()=" + item.getProjectTag());
            // Putting an existing key again stores the same list and keeps the key's original
            // position.
            map.put("" + item.getProjectTag(), subList);
        }

        return map;
    }

    /**
     * Needs tabFragments already filled. setupWithViewPager creates the tabs from the adapter.
     * Each tab then gets the app_message_voice_layout_item view, whose label and underline are
     * saved in tabTextAry and indicatorAry.
     */
    private void initTabLayout(String[] strings) {
        tabTextAry = new TextView[strings.length];
        indicatorAry = new View[strings.length];
        mTitles = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            mTitles.add(strings[i]);
        }
        adapter = new FragmentAdapter(getSupportFragmentManager(), tabFragments, mTitles);
        appViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(appViewPager);

        for (int i = 0; i < tabFragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(R.layout.app_message_voice_layout_item);
                TextView textViewHeader = (TextView) tab.getCustomView().findViewById(R.id.text);
                textViewHeader.setText(mTitles.get(i));
                tabTextAry[i] = textViewHeader;
                View view = tab.getCustomView().findViewById(R.id.indicator);
                indicatorAry[i] = view;
                // Matches the underline's width to the label text.
                setIndicatorWidth(indicatorAry[i], tabTextAry[i]);
            }
        }

        // Highlights the first tab; mTitles has one entry per fragment, so the arrays are fully
        // indexed.
        setIndexView(mTitles.size(), 0);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        appViewPager.setOffscreenPageLimit(3);
        appViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-highlights the tab for the page just selected.
                setIndexView(mTitles.size(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Measures the label with UNSPECIFIED specs to get its natural width, then assigns that width
     * to the underline. The indicator must use RelativeLayout.LayoutParams, or the cast fails.
     */
    private void setIndicatorWidth(View indicator, TextView textView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                indicator.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        textView.measure(w, h);
        params.width = textView.getMeasuredWidth();
        indicator.setLayoutParams(params);
    }

    /**
     * Moves items whose tag equals project ahead of the rest and rates every other pair as equal.
     * With project 5, (5,2) gives -1, (2,5) gives 1 and (2,3) gives 0; with project -1, every pair
     * gives 0.
     */
    class SortUiLocation implements Comparator<MessageVoiceBean.VoiceSettingBean> {

        @Override
        public int compare(MessageVoiceBean.VoiceSettingBean o1, MessageVoiceBean.VoiceSettingBean o2) {
            boolean first1 = o1.getProjectTag() == project && project != -1;
            boolean first2 = o2.getProjectTag() == project && project != -1;
            return first1 == first2 ? 0 : (first1 ? -1 : 1);
        }
    }

    /**
     * The tab at curIndex shows its underline and takes the highlight color; all others hide their
     * underline with GONE and take the plain color. viewSize must not exceed the array lengths.
     */
    private void setIndexView(int viewSize, int curIndex) {
        LogUtils.d("curIndex-" + curIndex);
        for (int i = 0; i < viewSize; i++) {
            if (i == curIndex) {
                indicatorAry[i].setVisibility(View.VISIBLE);
                tabTextAry[i].setTextColor(0xffff4949);
            } else {
                indicatorAry[i].setVisibility(View.GONE);
                tabTextAry[i].setTextColor(0xff222222);
            }
        }
    }

}
