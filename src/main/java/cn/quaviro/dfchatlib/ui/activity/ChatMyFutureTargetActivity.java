/*
 * Shows a "future target" record passed in as a Serializable Intent extra. It fills a countdown,
 * live, work and description text, plus a vertical photo list. initData reads the extra and hands
 * it to doOnShowFutureTarget, which needs the views that initView has already looked up. If the
 * extra is missing, the screen keeps its layout contents.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.adapter.ChatFutureTargetPhotoAdapter;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;

import com.gt.baselib.bean.FutureTarget;

public class ChatMyFutureTargetActivity extends BaseActivity {

    private TextView chatFutureTargetCountdown;

    private TextView chatFutureTargetLive;

    private TextView chatFutureTargetWork;

    private TextView chatFutureTargetDescription;

    @Override
    protected int provideContentViewId() {
        return R.layout.chat_my_future_target_activity;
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
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.chat_future_target));
        chatFutureTargetCountdown = (TextView) findViewById(R.id.chat_future_target_countdown);
        chatFutureTargetLive = (TextView) findViewById(R.id.chat_future_target_live);
        chatFutureTargetWork = (TextView) findViewById(R.id.chat_future_target_work);
        chatFutureTargetDescription = (TextView) findViewById(R.id.chat_future_target_description);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            FutureTarget futureTarget = (FutureTarget) getIntent().getSerializableExtra("chat_future_target");
            doOnShowFutureTarget(futureTarget);
        }
    }

    private void doOnShowFutureTarget(FutureTarget futureTarget) {
        if (futureTarget == null) {
            return;
        }
        // The countdown is the whole number of days from now until the target's end date,
        // formatted into the countdown string resource.
        chatFutureTargetCountdown.setText(getString(R.string.chat_future_target_countdown, countdownDay(futureTarget.getEndDate())));
        // Each text is set only when non-null, so a null field keeps its layout text rather than
        // clearing it.
        if (futureTarget.getLiveFutureTarget() != null) {
            chatFutureTargetLive.setText(futureTarget.getLiveFutureTarget());
        }
        if (futureTarget.getWorkFutureTarget() != null) {
            chatFutureTargetWork.setText(futureTarget.getWorkFutureTarget());
        }
        if (futureTarget.getDescription() != null) {
            chatFutureTargetDescription.setText(futureTarget.getDescription());
        }
        // The list and its adapter are created here, only once a record exists. Without a record
        // the RecyclerView has no adapter.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.chat_future_target_photo_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ChatFutureTargetPhotoAdapter adapter = new ChatFutureTargetPhotoAdapter(this, futureTarget.getPhotoList());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Treats timestamp as epoch milliseconds, like System.currentTimeMillis. The millisecond
     * difference is divided down to days with long division, which truncates toward zero. For
     * example, an end 60 hours ahead gives 2, 12 hours in the past gives 0, and 36 hours in the
     * past gives -1.
     */
    private String countdownDay(long timestamp) {
        long currentTime = System.currentTimeMillis();
        long dif = (timestamp - currentTime) / 1000 / 60 / 60 / 24;
        return String.valueOf(dif);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
