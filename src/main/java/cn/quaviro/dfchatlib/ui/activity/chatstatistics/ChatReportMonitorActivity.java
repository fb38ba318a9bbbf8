package cn.quaviro.dfchatlib.ui.activity.chatstatistics;

import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;

/**
 * 聊天监控
 * <p>
 * The chat monitoring page of the shop; the IM service offers it no data, so it shows the shop and
 * that there is nothing to show.
 */
public class ChatReportMonitorActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_report_monitor;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.chat_report_monitor);
        ((TextView) findViewById(R.id.monitorShopName)).setText(SpChat.getShopName());
    }
}
