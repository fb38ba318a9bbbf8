/*
 * Debug page that shows a raw chat message JSON string passed in the "chat_msg_source" extra. The
 * string goes into a collapsible JSON viewer. Three buttons act on it: copy the raw text, parse it
 * into a ChatMsg and show MsgHelper's readable text, and copy that parsed text. The page uses no
 * presenter. All three handlers read the msg_source field that initData fills.
 */
package cn.quaviro.dfchatlib.ui.activity.debug;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.yuyh.jsonviewer.library.JsonRecyclerView;

/**
 * description：测试界面
 **/
public class DebugShowChatMsgActivity extends BaseActivity {
    private JsonRecyclerView debugShowMsgDetailJrv;
    private TextView debugShowMsgDetailTv;
    /**
     * Raw JSON from the intent. It is null or empty when the caller sent nothing, and each handler
     * checks for that.
     */
    private String msg_source;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_debug_show_chat_msg;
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

        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.debug_ui_show_chat_msg);

        debugShowMsgDetailTv = findViewById(R.id.debug_show_msg_detail_tv);
        debugShowMsgDetailJrv = findViewById(R.id.debug_show_msg_detail_jrv);
    }

    @Override
    public void initData() {
        super.initData();

        msg_source = getIntent().getStringExtra("chat_msg_source");

        if (!StringUtils.isEmpty(msg_source)) {
            // The viewer is only bound when there is text, so an empty extra leaves it blank.
            debugShowMsgDetailJrv.bindJson(msg_source);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.debug_copy_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(msg_source)) {
                    StringUtils.copyText(DebugShowChatMsgActivity.this, msg_source);
                    LogUtils.i("" + msg_source);
                }
                // The toast is shown on every tap, even when msg_source is empty and nothing was
                // copied.
                MToast.getInstance().showSuccess(getString(R.string.copy));
            }
        });
        findViewById(R.id.debug_parse_msg_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(msg_source)) {
                    try {
                        // The anonymous TypeReference subclass tells fastjson the target type.
                        // Malformed JSON throws here and lands in the catch below.
                        ChatMsg chatMsg = JSON.parseObject(msg_source, new TypeReference<ChatMsg>() {
                        });
                        // A message that parses but has no inner message body leaves the text view
                        // unchanged.
                        if (chatMsg != null && chatMsg.getMessage() != null) {
                            debugShowMsgDetailTv.setText(MsgHelper.parseText(chatMsg.getMessage()));
                            LogUtils.i("" + debugShowMsgDetailTv.getText().toString());
                        }
                    } catch (Exception e) {
                        // Parse failures are only logged. The text view keeps whatever it showed
                        // before.
                        LogUtils.e(e);
                    }
                }
            }
        });

        findViewById(R.id.debug_parse_msg_copy_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(msg_source)) {
                    // Copies whatever the text view holds now, which is empty until a parse has
                    // succeeded.
                    StringUtils.copyText(DebugShowChatMsgActivity.this, debugShowMsgDetailTv.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this page has no presenter, so mPresenter must not be used here.
        return null;
    }
}
