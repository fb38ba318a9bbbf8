/*
 * Hosts the share screen. onCreate sets the layout, binds the views, and loads a new
 * MyShareFragment into fl_container as the root of the Fragmentation stack.
 */
package com.gt.magicbox.app.share;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.app.share.Fragment.MyShareFragment;
import com.gt.magicbox.pay.new_pay.FragmentAdapter;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class MyShareActivity extends SupportActivity {
    private Unbinder unbinder;

    private static int FIRST = 0;

    private int selectedId = FIRST;

    private int SECOND = 1;

    private List<Fragment   > fragments;

    private FragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_my);
        unbinder = ButterKnife.bind(this);
        loadRootFragment(R.id.fl_container, MyShareFragment.newInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate; unbinder is only set there.
        unbinder.unbind();
    }
}
