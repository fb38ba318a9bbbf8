/*
 * Shows every item of a folder as a list. initView binds the list and its no-data hint from the
 * file layout, and initData then asks a FileAllPresenter, built on the fragment's context, to load
 * everything. IFileAllView exposes the list through getRv and the base class loading dialog
 * through showLoading and dismissLoading.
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
 * 全部 显示此文件夹下所有的图片、视频、音频、文件等等内容
 */
public class FileAllFgm extends BaseFragment<IFileAllView, FileAllPresenter> implements IFileAllView {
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
        // The views are looked up only after super.initView has run, and getRv returns null until
        // these lookups are done.
        fileNoDataView = (TextView) view.findViewById(R.id.fileNoDataView);
        fileAllRv = (LQRRecyclerView) view.findViewById(R.id.fileAllRv);
        fileAllRv.setEmpty(fileNoDataView);
    }

    @Override
    public void initData() {
        super.initData();
        // The image, file, video and voice tabs pass a type tag such as "IMG", but this tab calls
        // the overload that takes no argument.
        mPresenter.getAllFileData();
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
        // Closes any dialog still open from showLoading, so that it does not outlive the fragment.
        dismissLoadingDialog();
    }

    @Override
    public LQRRecyclerView getRv() {
        // Returns null if it is called before initView has bound the list.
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
