/*
 * Lists the ERP entries stored in Hawk under "AppErpListBean" that have a non-empty assessUrl and
 * opens the chosen one in AppWebActivity. Entries without one are dropped; if the stored list is
 * missing, empty or filtered down to nothing, the loading layout shows its empty state instead of
 * the list.
 */
package com.gt.magicbox.app.appraise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.app.appraise.adapter.AppraiseManagerAdapter;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.widget.LoadingLayout;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppraiseManagerActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    RecyclerView appraiseManagerRecyclerView;
    private List<AppErpListBean> appraiseList;
    private AppraiseManagerAdapter adapter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_manager);

        // Comes before initView and initData, which both use the bound loadingLayout and
        // RecyclerView.
        unbinder = ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        goneToolBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appraiseManagerRecyclerView.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    private void initData() {
       // The raw Hawk value is cast unchecked; a value of another type under this key would fail
       // here or while iterating.
       List<AppErpListBean> erpListBeans = (List<AppErpListBean>) Hawk.get("AppErpListBean");
       if(null != erpListBeans && erpListBeans.size() > 0) {
           appraiseList = new ArrayList<>();
           for(AppErpListBean erpListBean : erpListBeans) {
               // For example, of three entries whose assessUrl is a URL, an empty string and null,
               // only the first is kept.
               if(null != erpListBean.getAssessUrl() && !erpListBean.getAssessUrl().isEmpty()) {
                   appraiseList.add(erpListBean);
               }
           }
           if(appraiseList.size() > 0) {
               loadingLayout.showContent();
               adapter = new AppraiseManagerAdapter(this, appraiseList);
               appraiseManagerRecyclerView.setAdapter(adapter);
               adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                   @Override
                   public void onClick(View v, Object data, int position) {
                       appraiseList.get(position).setName(appraiseList.get(position).getName());
                       Intent intent = new Intent(AppraiseManagerActivity.this,AppWebActivity.class);
                       // The bean goes in as a Serializable extra, so its runtime class must
                       // implement Serializable or this cast throws.
                       intent.putExtra("AppErpListBean", (Serializable) appraiseList.get(position));
                       // The page gets the URL WebJsUtils builds from assessUrl rather than the
                       // raw field.
                       intent.putExtra("url",WebJsUtils.getInstance().url(AppraiseManagerActivity.this, appraiseList.get(position).getAssessUrl()));
                       startActivity(intent);
                   }

               });
           } else {
               loadingLayout.showEmpty();
           }
       } else {
           loadingLayout.showEmpty();
       }

    }

@Override
protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
}
}
