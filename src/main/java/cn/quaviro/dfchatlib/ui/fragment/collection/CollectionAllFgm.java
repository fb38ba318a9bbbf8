/*
 * Shows every collected item in one recycler view, while CollectionAllPresenter does the loading
 * and filling. initView finds the list and its "no data" text view and registers that text view as
 * the list's empty view. initData asks the presenter for the collection data with no type filter.
 * The presenter reaches the list through getRv. Its loading callbacks open and close the base
 * class's dialog.
 */
package cn.quaviro.dfchatlib.ui.fragment.collection;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.presenter.CollectionAllPresenter;
import cn.quaviro.dfchatlib.ui.view.ICollectionAllView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * 全部的收藏页
 *
 */
public class CollectionAllFgm extends BaseFragment<ICollectionAllView, CollectionAllPresenter> implements ICollectionAllView {
    /**
     * Cleared on the first onVisible call and read nowhere else in this class.
     */
    private boolean isFirstVisible = true;
    private TextView collectionNoDataView;
    private LQRRecyclerView collectionAllRv;

    @Override
    protected CollectionAllPresenter createPresenter() {
        return new CollectionAllPresenter(getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_collection_all;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        collectionNoDataView = (TextView) rootView.findViewById(R.id.collectionNoDataView);
        collectionAllRv = (LQRRecyclerView) rootView.findViewById(R.id.collectionAllRv);
        collectionAllRv.setEmpty(collectionNoDataView);
    }

    @Override
    public void initData() {
        super.initData();
        // The no-argument call; the sibling pages pass a type string such as "FILE" or "IMG"
        // instead.
        mPresenter.getAllCollectionData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFirstVisible) {
            isFirstVisible = false;
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog still open from showLoading, so it does not outlive the fragment.
        dismissLoadingDialog();
    }

    @Override
    public LQRRecyclerView getRv() {
        return collectionAllRv;
    }

}
