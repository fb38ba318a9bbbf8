/*
 * Shows the statistics overview page for the current shop and hands its data work to
 * ChatReportStatisticsPresenter. The header starts with the shop name stored in SpChat, and the
 * presenter fills the list through getRv(). Taps on the shop name or the time row open the
 * presenter's pickers. The presenter drives the loading dialog through showLoading and
 * dismissLoading.
 */
package cn.quaviro.dfchatlib.ui.activity.chatstatistics;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.ChatReportStatisticsPresenter;
import cn.quaviro.dfchatlib.ui.view.IChatReportStatisticsView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

/**
 * description：统计概览页面
 **/
public class ChatReportStatisticsActivity extends BaseActivity<IChatReportStatisticsView, ChatReportStatisticsPresenter>
        implements IChatReportStatisticsView
        , View.OnClickListener {
    /**
     * 头部名称
     */
    private TextView staShopName;
    /**
     * 统计列表
     */
    private LQRRecyclerView staRv;

    @Override
    protected ChatReportStatisticsPresenter createPresenter() {
        return new ChatReportStatisticsPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_report_statistics;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText("统计概览");
        staShopName = findViewById(R.id.staShopName);
        staRv = findViewById(R.id.staRv);
        // The header starts with the cached shop name, before the presenter has loaded anything.
        staShopName.setText(SpChat.getShopName());
    }

    @Override
    public void initData() {
        super.initData();
        // Loading is left to the presenter, which reaches the list through getRv() and the dialog
        // through showLoading/dismissLoading.
        mPresenter.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // staShopName is assigned in initView, so this call needs initView to have run first or it
        // throws a NullPointerException.
        staShopName.setOnClickListener(this);
        findViewById(R.id.staShopTime).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.staShopName) {
            mPresenter.showSelectName();
        } else if (v.getId() == R.id.staShopTime) {
            mPresenter.showSelectTime();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog the presenter may have left open, so it does not outlive the
        // window.
        dismissLoadingDialog();
    }

    @Override
    public void showLoading(String text) {
        showLoadingDialog(text);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * Gives the presenter the list view so it can attach its own adapter.
     */
    @Override
    public LQRRecyclerView getRv() {
        return staRv;
    }
}
