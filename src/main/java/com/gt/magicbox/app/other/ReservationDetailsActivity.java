/*
 * Deprecated screen that shows a loading area and an image under a toolbar title, with views bound
 * through ButterKnife in onCreate and unbound in onDestroy.
 */
package com.gt.magicbox.app.other;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.widget.LoadingLayout;

/***
 * 微预约：详情
 * 废弃
 */
@Deprecated
public class ReservationDetailsActivity extends BaseActivity {
    private Unbinder unbinder;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_details);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        setToolBarTitle("微预约");
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the loadingLayout and imageView fields.
        unbinder.unbind();
    }

    private void initData() {
    }

}
