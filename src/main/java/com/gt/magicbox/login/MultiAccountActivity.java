/*
 * Hosts MultiAccountFragment in a single container and passes the MultiAccountBean, type and
 * ResetPasswordArgBean extras on as fragment arguments. The toolbar has an empty title and is made
 * flat with its divider line hidden. After the activity is recreated, it picks up the fragment the
 * manager restored instead of adding a new one.
 */
package com.gt.magicbox.login;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.MultiAccountBean;
import com.gt.magicbox.bean.ResetPasswordArgBean;
import com.gt.magicbox.utils.commonutil.LogUtils;

public class MultiAccountActivity extends BaseActivity {

    MultiAccountBean multiAccountBean;
    MultiAccountFragment multiAccountFragment;
    int type;
    ResetPasswordArgBean resetPasswordArgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        LogUtils.d("MultiAccountActivity onCreate");
        multiAccountBean = (MultiAccountBean) getIntent().getSerializableExtra("MultiAccountBean");
        // Defaults to 1 when the extra is missing; the fragment treats 1 as account login and 2 as
        // password reset.
        type = getIntent().getIntExtra("type", 1);
        resetPasswordArgBean = (ResetPasswordArgBean) getIntent().getSerializableExtra("ResetPasswordArgBean");
        setToolBarTitle("");
        if (getmToolbar() != null) {
            // setElevation and setTranslationZ are only available from API level 21.
            if (Build.VERSION.SDK_INT >= 21) {
                getmToolbar().setElevation(0);
                getmToolbar().setTranslationZ(0);
            }
            getToolbarDivideLine().setVisibility(View.GONE);
        }
        // On recreation the FragmentManager has already restored the fragment, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            multiAccountFragment = (MultiAccountFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MultiAccountBean", multiAccountBean);
        bundle.putInt("type", type);
        bundle.putSerializable("ResetPasswordArgBean", resetPasswordArgBean);
        multiAccountFragment = MultiAccountFragment.newInstance(bundle);
        // Both custom animations are passed as the enter and exit animations for adding this
        // fragment.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left)
                .add(R.id.container, multiAccountFragment)
                .commit();
    }
}
