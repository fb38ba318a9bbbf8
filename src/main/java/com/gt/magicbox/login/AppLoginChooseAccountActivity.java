/*
 * Shows the accounts passed in the ACCOUNTS_BEANS extra as a list with name, account and a round
 * avatar for each. Tapping a row posts an RxBusWeChatAuthorize event with 2, the WeChat openId and
 * that row's account, and then closes the screen. When the extra is null or empty no adapter is
 * set and the list stays blank.
 */
package com.gt.magicbox.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.RxBusWeChatAuthorize;
import com.gt.magicbox.bean.login.ThirdLoginAccountBean;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.List;

/**
 * 选择要登录的账号
 */

public class AppLoginChooseAccountActivity extends BaseActivity {
    @BindView(R.id.app_login_choose_account_rv)
    LQRRecyclerView appLoginChooseAccountRv;
    private String weChatOpenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_login_choose_account_activity);
        ButterKnife.bind(this);
        setToolBarTitle("选择要登录的账号");
        initData();
    }

    private void initData() {
        weChatOpenId = getIntent().getStringExtra("WE_CHAT_OPEN_ID");
        // Unchecked cast, so the extra must hold a List of ThirdLoginAccountBean.
        final List<ThirdLoginAccountBean> accountsBeans = (List<ThirdLoginAccountBean>) getIntent().getSerializableExtra("ACCOUNTS_BEANS");
        if (accountsBeans != null && !accountsBeans.isEmpty()) {
            // The adapter gets the same list the click handler reads, so a row's position indexes
            // accountsBeans directly.
            BaseRecyclerAdapter<ThirdLoginAccountBean> baseRecyclerAdapter = new BaseRecyclerAdapter<ThirdLoginAccountBean>(this, accountsBeans) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, ThirdLoginAccountBean accountsBean, int position) {
                    holder.setText(R.id.app_login_choose_account_name_tv, accountsBean.getName());
                    holder.setText(R.id.app_login_choose_account_tv, accountsBean.getAccount());
                    // Loads with the application context rather than the activity. The default
                    // head drawable is used as placeholder and on error, and the image is cropped
                    // to a circle.
                    Glide.with(AppLoginChooseAccountActivity.this.getApplicationContext()).load(accountsBean.getHeadUrl()).apply(new RequestOptions().error(R.drawable.app_deafult_head_logo).placeholder(R.drawable.app_deafult_head_logo)).apply(RequestOptions.circleCropTransform()).into((ImageView) (holder.findView(R.id.app_login_choose_account_head_iv)));
                }

                @Override
                public int getLayoutId() {
                    return R.layout.app_login_choose_account_recycle_item;
                }
            };
            appLoginChooseAccountRv.setAdapter(baseRecyclerAdapter);
            baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, Object data, int position) {
                    //授权登录
                    LogUtils.d("account = " + accountsBeans.get(position).getAccount());
                    // Finishing right after the post returns to the previous screen.
                    RxBus.get().post(new RxBusWeChatAuthorize(2, AppLoginChooseAccountActivity.this.weChatOpenId, accountsBeans.get(position).getAccount()));
                    AppLoginChooseAccountActivity.this.finish();
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class behaviour.
        super.onDestroy();
    }

}
