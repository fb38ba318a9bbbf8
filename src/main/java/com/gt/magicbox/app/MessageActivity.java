package com.gt.magicbox.app;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

/**
 * Message screen: sets the title and puts a MessageFragment into the container, which shows the
 * content.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setToolBarTitle("消息");
        // Uses add rather than replace, so whatever is already in the container stays beneath the
        // new fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.container, MessageFragment.newInstance()).commit();
    }
}
