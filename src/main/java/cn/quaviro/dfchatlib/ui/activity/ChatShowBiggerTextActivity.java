/*
 * Shows one chat message's text full-screen in a scrollable TextView, read from the "CHAT_TEXT"
 * Intent extra.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;

public class ChatShowBiggerTextActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.chat_activity_chat_show_bigger_text;
    }

    @Override
    public void initView() {
        super.initView();
        String text = getIntent().getStringExtra("CHAT_TEXT");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.chat_text));
        TextView textView = (TextView)findViewById(R.id.chatShowBiggerTv);
        // Lets text longer than the view scroll inside the TextView itself.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A null or empty extra keeps the layout's text.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
