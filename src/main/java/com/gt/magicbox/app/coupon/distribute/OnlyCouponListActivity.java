/*
 * Hosts a coupon list screen: copies the phone number, member id and type extras from the
 * launching intent into a bundle and hands them to a CouponListFragment placed in the container
 * view.
 */
package com.gt.magicbox.app.coupon.distribute;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

public class OnlyCouponListActivity extends BaseActivity {

    FrameLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        String mobilePhone = getIntent().getStringExtra("mobilePhone");
        String memberId = getIntent().getStringExtra("memberId");
        int type = getIntent().getIntExtra("type", 0);
        ButterKnife.bind(this);

        Bundle bundle = new Bundle();
        bundle.putString("mobilePhone", mobilePhone);
        bundle.putString("memberId", memberId);
        bundle.putInt("type", type);
        setToolBarTitle("优惠券");
        // The fragment is only added on first creation, because after recreation the fragment
        // manager restores the existing one and adding again would stack a duplicate list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CouponListFragment.newInstance(bundle))
                    .commit();
        }

    }
}
