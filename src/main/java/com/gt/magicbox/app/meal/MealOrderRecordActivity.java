/*
 * Shows the order-record screen with its loading layout, then switches that layout to its empty
 * state three seconds after creation; no records are fetched. The delayed runnable is posted on
 * loadingLayout and removed in onDestroy.
 */
package com.gt.magicbox.app.meal;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.widget.LoadingLayout;

public class MealOrderRecordActivity extends BaseActivity {
    RecyclerView mealOrderRecordRecyclerView;
    LoadingLayout loadingLayout;

    private Unbinder unbinder;
    private Runnable showEmptyRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_order_record);
        unbinder = ButterKnife.bind(this);
        setToolBarTitle("订购记录");
        initView();
        initData();
    }

    private void initData() {
        // 延迟后显示空页面
        showEmptyRunnable = new Runnable() {
            @Override
            public void run() {
                loadingLayout.showEmpty();
            }
        };
        // Scheduled 3000 ms after onCreate; until then the layout keeps its initial state.
        loadingLayout.postDelayed(showEmptyRunnable, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed before unbind, since unbind nulls loadingLayout and the runnable
        // would otherwise still fire after the screen is destroyed.
        loadingLayout.removeCallbacks(showEmptyRunnable);
        unbinder.unbind();
    }

    private void initView() {
    }


}
