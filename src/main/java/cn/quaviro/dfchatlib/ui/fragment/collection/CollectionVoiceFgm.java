/*
 * Shows collected items of type "VOICE" in the shared collection layout, with the "no data" text
 * view as the empty view. initData asks CollectionAllPresenter for that type, and the presenter
 * fills the list exposed by getRv. Loading callbacks are empty.
 */
package cn.quaviro.dfchatlib.ui.fragment.collection;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.presenter.CollectionAllPresenter;
import cn.quaviro.dfchatlib.ui.view.ICollectionAllView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

public class CollectionVoiceFgm extends BaseFragment<ICollectionAllView, CollectionAllPresenter> implements ICollectionAllView {
    private TextView collectionNoDataView;
    private LQRRecyclerView collectionAllRv;

    @Override
    protected CollectionAllPresenter createPresenter() {
        // Uses getContext(), as the Image page does, rather than getActivity().
        return new CollectionAllPresenter(getContext());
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
        // "VOICE" is passed unchanged as the presenter's type filter.
        mPresenter.getAllCollectionData("VOICE");
    }

    /**
     * Empty, so loading requests from the presenter show nothing here.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public LQRRecyclerView getRv() {
        return collectionAllRv;
    }

}
