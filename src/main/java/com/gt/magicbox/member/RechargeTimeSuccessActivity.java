/*
 * Shows the result screen after either a timed-card recharge or a member card pickup, chosen by
 * the "type" intent extra. onCreate binds the views, reads the extras and then calls initView,
 * which sets the title and status texts. For a successful pickup it also plays a sound. Closing by
 * the button or by back finishes the payment screens behind this one and then calls the
 * no-argument finishActivity. It then posts an update event on RxBus so that member views can
 * refresh.
 */
package com.gt.magicbox.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.UpdateAddMemberBean;
import com.gt.magicbox.bean.UpdateMemberInfoBean;
import com.gt.magicbox.pay.PaymentActivity;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.voice.VoiceUtils;

public class RechargeTimeSuccessActivity extends BaseActivity {
  /**
   * These are the values of the "type" extra. Any other value makes initView and both close paths
   * do nothing.
   */
  public static final int MEMBER_RECHARGE_TIME = 0;
  public static final int MEMBER_CARD_RECEIVE = 1;
  TextView money;
  TextView returnWay;
  Button step02Next;
  TextView returnSuccess;
  private int activityType = MEMBER_RECHARGE_TIME;
  private String reason = "";
  private double returnMoney;
  private int returnType;
  private boolean isSuccess = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_return_success);
    ButterKnife.bind(this);
    // When the extras are missing, the screen defaults to a recharge that counts as successful.
    activityType = getIntent().getIntExtra("type", MEMBER_RECHARGE_TIME);
    isSuccess = getIntent().getBooleanExtra("isSuccess", true);
    // This can be null when the extra is absent, and initView shows it only when it is non-empty.
    reason = getIntent().getStringExtra("reason");
    initView();
  }

  private void initView() {
    if(activityType == MEMBER_RECHARGE_TIME){
      // The recharge case hides returnWay, so reason is never displayed on that path.
      returnWay.setVisibility(View.GONE);
      returnSuccess.setText("充次成功");
      setToolBarTitle("会员充值");
      step02Next.setText("关闭");
    }else if(activityType == MEMBER_CARD_RECEIVE){
      if(!TextUtils.isEmpty(reason)){
        returnWay.setText(reason);
      }
      if(isSuccess){
        VoiceUtils.playSound(R.raw.member_deal_success);
      }
      String str = isSuccess?"领卡成功":"领卡失败";
      setToolBarTitle("会员新增");
      returnSuccess.setText(str);
      step02Next.setText("关闭");
    }

  }

  /**
   * Runs from step02Next's click. A recharge finishes PaymentActivity, TimeCardRechargeActivity
   * and TimeVerificationActivity and posts UpdateMemberInfoBean. A card pickup finishes only
   * PaymentActivity and posts UpdateAddMemberBean.
   */
  public void onViewClicked() {
    if(activityType == MEMBER_RECHARGE_TIME){
      AppManager.getInstance().finishActivity(PaymentActivity.class);
      AppManager.getInstance().finishActivity(TimeCardRechargeActivity.class);
      AppManager.getInstance().finishActivity(TimeVerificationActivity.class);
      AppManager.getInstance().finishActivity();
      RxBus.get().post(new UpdateMemberInfoBean());
    }else if(activityType == MEMBER_CARD_RECEIVE){
      AppManager.getInstance().finishActivity(PaymentActivity.class);
      AppManager.getInstance().finishActivity();
      RxBus.get().post(new UpdateAddMemberBean());
    }

  }

  /**
   * Repeats the cleanup in onViewClicked, so leaving by back sends the same refresh event.
   * super.onBackPressed still runs after that.
   */
  @Override
  public void onBackPressed() {
    if(activityType == MEMBER_RECHARGE_TIME){
      AppManager.getInstance().finishActivity(PaymentActivity.class);
      AppManager.getInstance().finishActivity(TimeCardRechargeActivity.class);
      AppManager.getInstance().finishActivity(TimeVerificationActivity.class);
      AppManager.getInstance().finishActivity();
      RxBus.get().post(new UpdateMemberInfoBean());
    }else if(activityType == MEMBER_CARD_RECEIVE){
      AppManager.getInstance().finishActivity(PaymentActivity.class);
      AppManager.getInstance().finishActivity();
      RxBus.get().post(new UpdateAddMemberBean());
    }
    super.onBackPressed();
  }

}
