/*
 * Loads the coupon-distribution entries for the business id stored in Hawk under "busId", shows
 * them as a vertical list, and opens DistributeCouponActivity for the tapped entry. onCreate sets
 * the shared recycler layout and the title, then init sends the request. The RecyclerView gets its
 * layout manager, adapter and decoration only when onSuccess delivers the list, so it stays empty
 * until then.
 */
package com.gt.magicbox.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.SpaceItemDecoration;
import com.gt.magicbox.bean.DistributeCouponMainBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.DialogTransformer;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.commonutil.ConvertUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Description：发放优惠券入口
 */

public class DistributeCouponMainAct extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_recycler_view);
        setToolBarTitle("派发优惠券");
        init();
    }

    private void init(){
        // Hawk returns the default 0 when no "busId" has been saved, so the request then goes out
        // with business id 0. The response passes through ResultTransformer and then
        // DialogTransformer before BaseObserver receives it.
        HttpCall.getApiService().getDistributeCouponMain(Hawk.get("busId",0))
                .compose(ResultTransformer.rxActivityTransformer(this))
                .compose(new DialogTransformer().transformer())
                .subscribe(new BaseObserver<List<DistributeCouponMainBean>>() {
                    @Override protected void onSuccess(List<DistributeCouponMainBean> distributeCouponMainBeans) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DistributeCouponMainAct.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRecyclerView.setLayoutManager(linearLayoutManager);
                        DistributeCouponMainAdapter distributeCouponMainAdapter = new DistributeCouponMainAdapter(DistributeCouponMainAct.this, distributeCouponMainBeans);
                        mRecyclerView.setAdapter(distributeCouponMainAdapter);
                        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(5), 3));
                        distributeCouponMainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(View v, Object item, int position) {
                                Intent intent = new Intent(DistributeCouponMainAct.this, DistributeCouponActivity.class);
                                // The cast assumes the adapter reports DistributeCouponMainBean
                                // items. The entry's id reaches the next screen under the
                                // "receiveId" extra key, so that screen must read the same key.
                                intent.putExtra("receiveId",((DistributeCouponMainBean)item).getId());
                                startActivity(intent);
                            }
                        });
                    }
                });
    }
}
