/*
 * Screen titled "消息" (messages) that only hosts MessageFragment inside its container frame.
 */
package com.gt.magicbox.app;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding follows setContentView so the container id can be found in the inflated layout.
        ButterKnife.bind(this);
        setToolBarTitle("消息");
        // Added only on a fresh start; after a restore the container already holds the fragment.
        if (savedInstanceState == null) {
            // The commit runs asynchronously, so the fragment's views exist only after onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.container, MessageFragment.newInstance()).commit();
        }
    }
}
