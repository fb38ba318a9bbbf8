/*
 * Shows the tab of the customer service inbox that lists the conversations the current agent is
 * handling. It binds the same list and loading header ids as the other inbox tabs. It sets up no
 * swipe menu and loads its data directly in initData, with no delay and no visibility check.
 * IMineReceptionView exposes the list, the loading header and the base class loading dialog, and
 * the presenter is built on the hosting activity.
 */
package cn.quaviro.dfchatlib.ui.fragment.kefu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.presenter.kefu.MineReceptionPresenter;
import cn.quaviro.dfchatlib.ui.view.kefu.IMineReceptionView;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import com.gt.electronic_scale.widget.SwipeRecyclerWithEmptyView;

/**
 * 客服收件箱 ： 我的接待
 */
public class MineReceptionFragment extends BaseFragment<IMineReceptionView, MineReceptionPresenter> implements IMineReceptionView {

    private SwipeRecyclerWithEmptyView keFuLineUpRv;//消息收件箱列表
    private LoadingHeadView keFuLineUpLoadingView;


    @Override
    protected MineReceptionPresenter createPresenter() {
        return new MineReceptionPresenter(getActivity());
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

        // Unlike the queue and transfer tabs that share this layout, no swipe menu is initialised
        // here. The list only gets a vertical linear layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        keFuLineUpRv.setLayoutManager(layoutManager);

    }

    @Override
    public void initData() {
        super.initData();
        // Requests the data as soon as initData runs. The queue tab defers its load by 400 ms, and
        // the transfer tab waits for first visibility.
        mPresenter.getMineReceptionData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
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
