/*
 * Shows the queue tab of the customer service inbox. initView binds a swipe list and a loading
 * header from the layout shared by all three inbox tabs and has the presenter set up the swipe
 * menu. It then gives the list a vertical linear layout. initData asks the presenter, which is
 * built on the hosting activity, to load the queue 400 ms later. IKeFuLineUpView exposes the list,
 * the loading header and the base class loading dialog.
 */
package cn.quaviro.dfchatlib.ui.fragment.kefu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.presenter.kefu.KeFuLineUpPresenter;
import cn.quaviro.dfchatlib.ui.view.kefu.IKeFuLineUpView;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import com.gt.electronic_scale.widget.SwipeRecyclerWithEmptyView;

/**
 * 客服收件箱 ： 排队中
 */
public class KeFuLineUpFragment extends BaseFragment<IKeFuLineUpView, KeFuLineUpPresenter> implements IKeFuLineUpView {

    private SwipeRecyclerWithEmptyView keFuLineUpRv;//消息收件箱列表
    private LoadingHeadView keFuLineUpLoadingView;


    @Override
    protected KeFuLineUpPresenter createPresenter() {
        return new KeFuLineUpPresenter(getActivity());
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

        // The list receives its layout manager only after the swipe menu setup above. Vertical is
        // already the default for LinearLayoutManager and is set here explicitly.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        keFuLineUpRv.setLayoutManager(layoutManager);

    }

    @Override
    public void initData() {
        super.initData();
        // The load is posted to the base class handler with a 400 ms delay, so getLineUpData runs
        // on a later turn of that handler's looper rather than inside initData.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getLineUpData();
            }
        },400);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any dialog opened through showLoading as soon as the view is torn down, so it
        // does not outlive the list it reports on.
        dismissLoadingDialog();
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
    public SwipeRecyclerWithEmptyView getRv() {
        // Returns null until initView has looked up the list.
        return keFuLineUpRv;
    }

    @Override
    public LoadingHeadView getLoadingView() {
        return keFuLineUpLoadingView;
    }
}
