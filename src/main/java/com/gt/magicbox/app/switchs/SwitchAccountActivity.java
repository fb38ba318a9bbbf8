/*
 * Screen that lists accounts to switch to. initView wires the back button, title and recycler
 * view. initData then asks the presenter to load unread totals. The presenter reaches back through
 * ISwitchAccountView for the recycler view and to show or hide the loading dialog.
 */
package com.gt.magicbox.app.switchs;

import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.switchs.presenter.SwitchAccountPresenter;
import com.gt.magicbox.app.switchs.view.ISwitchAccountView;
import com.gt.magicbox.utils.commonutil.AppManager;

public class SwitchAccountActivity extends BaseActivity<ISwitchAccountView, SwitchAccountPresenter> implements ISwitchAccountView {

  private LQRRecyclerView switchAccountRv;

  @Override protected SwitchAccountPresenter createPresenter() {
    // The presenter is created with this activity as its view, so its callbacks land on the
    // methods below.
    return new SwitchAccountPresenter(this);
  }

  @Override protected int provideContentViewId() {
    return R.layout.activity_switch_account;
  }

  @Override public void initView() {
    super.initView();
    // Registers with AppManager so that the app-wide activity stack includes this screen.
    AppManager.getInstance().addActivity(this);
    findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    ((TextView) findViewById(R.id.tvTitle)).setText("切换身份");
    switchAccountRv = (LQRRecyclerView) findViewById(R.id.switch_account_rv);
  }

  @Override public void initData() {
    super.initData();
    mPresenter.getAppUnreadTotalList();
  }

  @Override public LQRRecyclerView getRv() {
    // Stays null until initView has assigned it.
    return switchAccountRv;
  }

  @Override public void showLoading(String msg) {
    showLoadingDialog(msg);
  }

  @Override public void dismissLoading() {
    dismissLoadingDialog();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Dismissing here keeps a dialog opened by a still-running presenter request from outliving
    // the activity.
    dismissLoadingDialog();
  }

}
