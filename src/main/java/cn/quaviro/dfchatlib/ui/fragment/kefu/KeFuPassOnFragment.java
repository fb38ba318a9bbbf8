/*
 * Shows the transfer tab of the customer service inbox. It uses the same layout and view ids as
 * the queue tab and follows the same setup order: bind the views, then have the presenter set up
 * the swipe menu, then give the list a vertical linear layout. Unlike the queue tab it does not
 * override initData, and loads the transfer data only the first time the tab becomes visible.
 * IKeFuPassOnView exposes the list, the loading header and the base class loading dialog.
 */
package cn.quaviro.dfchatlib.ui.fragment.kefu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.presenter.kefu.KeFuPassOnPresenter;
import cn.quaviro.dfchatlib.ui.view.kefu.IKeFuPassOnView;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import com.gt.electronic_scale.widget.SwipeRecyclerWithEmptyView;

/**
 * 客服收件箱 ： 转接
 */
public class KeFuPassOnFragment extends BaseFragment<IKeFuPassOnView, KeFuPassOnPresenter> implements IKeFuPassOnView {

    private SwipeRecyclerWithEmptyView keFuLineUpRv;//消息收件箱列表
    private LoadingHeadView keFuLineUpLoadingView;

    /**
     * The flag belongs to the fragment instance rather than its view, so getKFPassOnData runs once
     * per instance. A view rebuilt after onDestroyView does not trigger a second load.
     */
    private boolean isFirstVisible = true;

    @Override
    protected KeFuPassOnPresenter createPresenter() {
        return new KeFuPassOnPresenter(getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_kefu_line_up;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        keFuLineUpRv = (SwipeRecyclerWithEmptyView)view.findViewById(R.id.keFuLineUpRv);
        keFuLineUpLoadingView = (LoadingHeadView)view.findViewById(R.id.keFuLineUpLoadingView);

        //初始化侧滑菜单
        mPresenter.initSwipeMenu();

        // The layout manager is set after the swipe menu setup, in the same order the queue tab
        // uses.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        keFuLineUpRv.setLayoutManager(layoutManager);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Data loads here, on the first visibility only, because this class has no initData load.
        // Every later call finds the flag false and does nothing beyond super.onVisible.
        if (isFirstVisible) {
            isFirstVisible = false;
            mPresenter.getKFPassOnData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any dialog opened through showLoading as soon as the view is torn down.
        dismissLoadingDialog();
    }

    @Override
    public SwipeRecyclerWithEmptyView getRv() {
        // Returns null until initView has looked up the list.
        return keFuLineUpRv;
    }

    @Override
    public LoadingHeadView getLoadingView() {
        return keFuLineUpLoadingView;
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }
}
