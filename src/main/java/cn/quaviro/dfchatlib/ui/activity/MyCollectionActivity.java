/*
 * Shows collected items in a six-tab pager: all, text, picture, video, voice and file. Each tab is
 * backed by its own fragment through `FragmentAdapter`. `initData` fills two parallel lists,
 * builds the adapter, and links the `TabLayout` to the `ViewPager`.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.adapter.FragmentAdapter;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.fragment.collection.CollectionAllFgm;
import cn.quaviro.dfchatlib.ui.fragment.collection.CollectionFileFgm;
import cn.quaviro.dfchatlib.ui.fragment.collection.CollectionImageFgm;
import cn.quaviro.dfchatlib.ui.fragment.collection.CollectionTextFgm;
import cn.quaviro.dfchatlib.ui.fragment.collection.CollectionVideoFgm;
import cn.quaviro.dfchatlib.ui.fragment.collection.CollectionVoiceFgm;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {

    private FragmentAdapter adapter;
    /**
     * Parallel to `tabFragments`: the title at index i labels fragment i, so both lists must keep
     * the same order and length.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();

    private TabLayout collectionTab;
    private ViewPager collectionVp;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCollectionActivity.this.finish();
            }
        });
        // 标题
        TextView titleTv = (TextView) findViewById(R.id.tvTitle);
        titleTv.setText(getString(R.string.my_collection));

        collectionTab = (TabLayout) findViewById(R.id.collectionTab);
        collectionVp = (ViewPager) findViewById(R.id.collectionVp);
    }

    @Override
    public void initData() {
        super.initData();
        // These calls append, so running `initData` twice would duplicate every tab and title.
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.text));
        titles.add(getString(R.string.picture));
        titles.add(getString(R.string.video));
        titles.add(getString(R.string.voice));
        titles.add(getString(R.string.file));

        // The order must match the titles above, for example index 2 is the picture title and the
        // image fragment.
        tabFragments.add(new CollectionAllFgm());
        tabFragments.add(new CollectionTextFgm());
        tabFragments.add(new CollectionImageFgm());
        tabFragments.add(new CollectionVideoFgm());
        tabFragments.add(new CollectionVoiceFgm());
        tabFragments.add(new CollectionFileFgm());
        adapter = new FragmentAdapter(getSupportFragmentManager(), tabFragments, titles);
        collectionVp.setAdapter(adapter);

        // The loop count comes from the fragment list, and `titles.get(i)` needs the title list to
        // be at least as long.
        int item_num = tabFragments.size();
        for (int i = 0; i < item_num; i++) {
            collectionTab.addTab(collectionTab.newTab().setText(titles.get(i)));
        }
        // In the Material library, `setupWithViewPager` clears the existing tabs and rebuilds them
        // from the pager adapter. The tabs added in the loop above are therefore replaced.
        collectionTab.setupWithViewPager(collectionVp);
    }
}
