/*
 * Lists selectable modules in a vertical RecyclerView and acts as the view half of a presenter
 * pair. onCreate reads the LoginDataBean extra and builds the presenter, which hands itself back
 * through setPresenter. It then starts the presenter. The presenter drives the screen by calling
 * showErp to build the adapter and updateErp to replace its rows later. Click handlers are kept in
 * fields and looked up at click time, so the presenter may register them before or after the list
 * exists.
 */
package com.gt.magicbox.login.erp_select;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.v2.LoginDataBean;

import java.util.List;

public class ErpSelectActivity extends BaseActivity implements ErpSelectContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ErpSelectContract.Presenter presenter;
    private LoginDataBean dataBean;
    private ErpSelectAdapter adapter;
    /**
     * Called when a row is clicked; while null, row clicks are ignored.
     */
    private ErpSelectAdapter.OnItemClickListener onItemClickListener;
    /**
     * Called for the row's button rather than the row itself; while null, those clicks are
     * ignored.
     */
    private ErpSelectAdapter.OnItemClickListener onItemButtonClickListener;
    private int lastPosition;

    @Override
    public void setPresenter(ErpSelectContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showErp(List<ErpViewItem> items) {
        // Each call builds a new layout manager and adapter, replacing any list shown before.
        initRecyclerView(recyclerView, items);
    }

    @Override
    public void updateErp(List<ErpViewItem> items) {
        // Before showErp has built the adapter there is nothing to update, so items passed here
        // are dropped.
        if (adapter != null) {
            adapter.setBeans(items);
        }
    }

    @Override
    public void setErpItemSelect(ErpSelectAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setErpItemButtonSelect(ErpSelectAdapter.OnItemClickListener onItemClickListener) {
        this.onItemButtonClickListener = onItemClickListener;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erp_select);
        ButterKnife.bind(this);
        // The extra must be stored under the key LoginDataBean; if it is absent the presenter
        // receives null.
        dataBean = (LoginDataBean) this.getIntent().getSerializableExtra("LoginDataBean");
        // the presenter registers itself through setPresenter
        new ErpSelectPresenter(this, dataBean, this);
        // Must come after the constructor, because presenter is only assigned when the constructor
        // calls setPresenter; calling start earlier would throw NullPointerException.
        presenter.start();

    }

    private void initRecyclerView(RecyclerView recyclerView, List<ErpViewItem> items) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置adapter
        adapter = new ErpSelectAdapter(this, items);

        // The adapter keeps this forwarding listener, which reads onItemClickListener on every
        // click, so a listener set after the list is built still takes effect.
        adapter.setOnItemClickListener(new ErpSelectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, ErpSelectAdapter.StateHolder state, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(view, state, position);
                }
            }
        });

        adapter.setOnButtonClickListener(new ErpSelectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, ErpSelectAdapter.StateHolder state, int position) {
                if (onItemButtonClickListener != null) {
                    onItemButtonClickListener.OnItemClick(view, state, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


}
