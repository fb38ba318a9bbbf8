/*
 * Shows the user's files in a five-tab pager: all, file, picture, video and voice. Each tab is
 * backed by its own fragment through `FragmentAdapter`. It reuses the collection screen's layout
 * and view ids, which is why the fields carry collection names.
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
import cn.quaviro.dfchatlib.ui.fragment.file.FileAllFgm;
import cn.quaviro.dfchatlib.ui.fragment.file.FileImageFgm;
import cn.quaviro.dfchatlib.ui.fragment.file.FileMyFileFgm;
import cn.quaviro.dfchatlib.ui.fragment.file.FileVideoFgm;
import cn.quaviro.dfchatlib.ui.fragment.file.FileVoiceFgm;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的文件
 */
public class MyFileActivity extends BaseActivity {

    private FragmentAdapter adapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();

    /**
     * Named after the shared collection layout's view ids, but these hold the file tabs.
     */
    private TabLayout collectionTab;
    private ViewPager collectionVp;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // Reuses the collection layout, so the ids looked up in `initView` must exist there.
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFileActivity.this.finish();
            }
        });
        // 标题
        TextView titleTv = (TextView) findViewById(R.id.tvTitle);
        titleTv.setText(getString(R.string.my_file));

        collectionTab = (TabLayout) findViewById(R.id.collectionTab);
        collectionVp = (ViewPager) findViewById(R.id.collectionVp);
    }

    @Override
    public void initData() {
        super.initData();
        // Appended in order and parallel to `tabFragments`. Calling `initData` again would
        // duplicate the tabs.
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.file));
        titles.add(getString(R.string.picture));
        titles.add(getString(R.string.video));
        titles.add(getString(R.string.voice));

        // The order must match the titles above, for example index 1 is the file title and
        // `FileMyFileFgm`.
        tabFragments.add(new FileAllFgm());
        tabFragments.add(new FileMyFileFgm());
        tabFragments.add(new FileImageFgm());
        tabFragments.add(new FileVideoFgm());
        tabFragments.add(new FileVoiceFgm());
        adapter = new FragmentAdapter(getSupportFragmentManager(), tabFragments, titles);
        collectionVp.setAdapter(adapter);

        int item_num = tabFragments.size();
        for (int i = 0; i < item_num; i++) {
            collectionTab.addTab(collectionTab.newTab().setText(titles.get(i)));
        }
        // `setupWithViewPager` replaces the tabs added in the loop with ones built from the pager
        // adapter.
        collectionTab.setupWithViewPager(collectionVp);
    }
}
