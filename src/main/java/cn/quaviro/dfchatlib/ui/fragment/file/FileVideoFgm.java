/*
 * Shows the video tab of a folder. It shares the layout, the view ids and the FileAllPresenter
 * with the other file tabs and narrows the load with the "VIDEO" tag. initView binds the list and
 * its no-data hint, and initData then requests the data. IFileAllView exposes the list and the
 * base class loading dialog.
 */
package cn.quaviro.dfchatlib.ui.fragment.file;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseFragment;
import cn.quaviro.dfchatlib.ui.presenter.FileAllPresenter;
import cn.quaviro.dfchatlib.ui.view.IFileAllView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * 视频 显示此文件夹下所有的视频内容
 */
public class FileVideoFgm extends BaseFragment<IFileAllView, FileAllPresenter> implements IFileAllView {
    private TextView fileNoDataView;//暂无数据提示
    private LQRRecyclerView fileAllRv;//显示的列表

    private boolean isFirstVisible = true;//是否第一次可见
    @Override
    protected FileAllPresenter createPresenter() {
        return new FileAllPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_file_all;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The lookups happen after super.initView, and getRv returns null until they have run.
        fileNoDataView = (TextView) view.findViewById(R.id.fileNoDataView);
        fileAllRv = (LQRRecyclerView) view.findViewById(R.id.fileAllRv);
        fileAllRv.setEmpty(fileNoDataView);
    }

    @Override
    public void initData() {
        super.initData();
        // "VIDEO" is passed to the presenter exactly as written. It must match a tag that
        // getAllFileData accepts, as "IMG", "FILE" and "VOICE" do in the sibling tabs.
        mPresenter.getAllFileData("VIDEO");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFirstVisible) {
            isFirstVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog opened through showLoading, so that it does not stay on screen after
        // the fragment is destroyed.
        dismissLoadingDialog();
    }

    @Override
    public LQRRecyclerView getRv() {
        // Returns null before initView has bound the list.
        return fileAllRv;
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
