/*
 * Deprecated screen that shows a detail layout with a loading area, an image and a clickable
 * contact button under a toolbar title. onCreate sets the layout, binds views and the click
 * handler through ButterKnife, then sets the title and calls initData.
 */
package com.gt.magicbox.app.other;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.WarnDialog;

/***
 * 微租赁：详情
 * 废弃
 */
@Deprecated
public class LeaseDetailsActivity extends BaseActivity {


    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.bt_cs)
    LinearLayout btCs;
    private Unbinder unbinder;

    private WarnDialog warnDialog;
    private final String TEL = "400-555-0100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_details);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        unbinder = ButterKnife.bind(this);
        setToolBarTitle("微租赁");
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
    }



    /**
     * Called through the generated binding's debounced click listener on bt_cs.
     */
    @OnClick(R.id.bt_cs)
    public void onViewClicked() {
    }
}
