/*
 * Shows one member's card details and sends the cashier on to payment, point and visit-count
 * redemption, top-up and physical-card pages. The member arrives either as a serialized bean in
 * the launching intent or, when that is absent, as a card string that queryNFCMemberInfo resolves
 * through the server. Each successful lookup replaces both member fields and redraws through
 * initView. An RxBus event and a child page returning UPDATE_ACTIVITY both trigger the same
 * re-query by the current card number. NFC foreground dispatch is switched on in onResume and off
 * in onPause, so tag reads reach this page while it is in front.
 */
package com.gt.magicbox.member;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.NewMemberInfoBean;
import com.gt.magicbox.bean.QueryMemberNfcBean;
import com.gt.magicbox.bean.UpdateMemberInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.nfc.NFCApplyCardActivity;
import com.gt.magicbox.nfc.NFCApplyCardDetailActivity;
import com.gt.magicbox.pay.PaymentActivity;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.TipsPopupWindows;
import com.orhanobut.hawk.Hawk;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MemberInfoActivity extends BaseActivity {
    /**
     * View fields are filled by ButterKnife.bind in onCreate through
     * MemberInfoActivity_ViewBinding and set back to null by its unbind, so they are usable only
     * between those two points.
     */
    ImageView memberCardLogo;
    TextView cardName;
    TextView cardNO;
    TextView cardLevel;
    ImageView memberLogo;
    TextView memberNick;
    TextView memberDiscount;
    TextView fanCoinNumber;
    TextView flowNumber;
    LinearLayout fanCoinAndFlowLayout;
    ImageView imgIntegral;
    TextView integralKey;
    TextView integralValue;
    RelativeLayout integralLayout;
    ImageView imgTimeCard;
    TextView timeCardKey;
    TextView timeCardValue;
    RelativeLayout timeCardLayout;
    ImageView imgBalance;
    TextView balanceKey;
    TextView balanceValue;
    RelativeLayout balanceLayout;
    ImageView memberInfoBg;
    TextView memberInfoActivity_textView_apply_card;
    private String TAG=MemberInfoActivity.class.getSimpleName();
    /**
     * NFC标识符
     */
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Flat member data. Its card number drives every re-query, and it is what the points,
     * visit-count and card pages receive.
     */
    private NewMemberInfoBean.DataBean memberInfoBean=null;//会员信息
    /**
     * Whole response wrapper including its code. It is kept alongside the flat data for the pages
     * that take the full bean.
     */
    private NewMemberInfoBean newMemberInfoBean=null;//会员信息
    /**
     * onActivityResult ignores requestCode, so any child page finishing with result 1 causes a
     * reload.
     */
    public static final int UPDATE_ACTIVITY = 1;//需要刷新会员信息的返回码
    /**
     * Built only when the activity was opened without a member bean, and set back to null once the
     * popup closes.
     */
    private TipsPopupWindows wrongNFC;
    private Disposable updateDisposable;
    /**
     * Shared Glide options that cache both source and transformed images on disk.
     */
    private RequestOptions allCacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_new_info);
        // Must run before initView, which writes into the bound views.
        ButterKnife.bind(this);
        setToolBarTitle("会员详情");
        // Either extra may be absent. A null memberInfoBean is the signal below to look the member
        // up by strId instead.
        memberInfoBean = (NewMemberInfoBean.DataBean) getIntent().getSerializableExtra("memberInfoBean");
        newMemberInfoBean = (NewMemberInfoBean)getIntent().getSerializableExtra("NewMemberInfoBean");
        initView(memberInfoBean);
        // Reloads on every UpdateMemberInfoBean posted anywhere on the bus until onDestroy
        // disposes the subscription. Events that arrive before a member is known are dropped.
        updateDisposable = RxBus.get().toObservable(UpdateMemberInfoBean.class).subscribe(new Consumer<UpdateMemberInfoBean>() {
            @Override
            public void accept(UpdateMemberInfoBean updateMemberInfoBean) throws Exception {
               if (memberInfoBean!=null){
                   queryNFCMemberInfo(memberInfoBean.getCardNo());
               }
            }
        });
        // The popup is prepared before the lookup because the lookup's not-bound branch shows it.
        // With no strId either there is nothing to display, so the page closes at once.
        if (memberInfoBean==null){
            String strId=getIntent().getStringExtra("strId");
            LogUtils.d("重定向 strId:"+strId);
            initWrongNFCCardNOPopWindow();
            if (!TextUtils.isEmpty(strId)) {
                queryNFCMemberInfo(strId);
            }else {
                finish();
            }
        }
    }

    /**
     * Null data leaves all views untouched. Text fields are overwritten only for non-empty server
     * values, so a reload keeps the earlier text for a field that comes back empty.
     */
    private void initView(NewMemberInfoBean.DataBean data){
        if (data!=null){
            String logoUrl=data.getHeadimgurl();
            LogUtils.d(TAG,"logoUrl="+logoUrl);
            if (getApplicationContext()!=null) {
                Glide.with(getApplicationContext()).load(logoUrl).apply(allCacheOptions)
                        .apply(RequestOptions.placeholderOf(R.drawable.member_default))
                        .apply(RequestOptions.circleCropTransform())
                  .into(memberLogo);
            }
            if (!TextUtils.isEmpty(data.getCtName())){
                cardName.setText(data.getCtName());
            }
            if (!TextUtils.isEmpty(data.getNickName())){
                memberNick.setText(data.getNickName());
            }
            if (!TextUtils.isEmpty(data.getGradeName())){
                cardLevel.setText("会员等级:"+data.getGradeName());
            }
            if (!TextUtils.isEmpty(data.getCardNo())){
                cardNO.setText(data.getCardNo());
            }
            // The discount row shows only for values strictly between 0 and 10, so both 0 and 10
            // hide it.
            if (data.getDiscount()>0&&data.getDiscount()<10){
                memberDiscount.setVisibility(View.VISIBLE);
                memberDiscount.setText("可享折扣:"+data.getDiscount()+"折");
            }else {
                memberDiscount.setVisibility(View.GONE);
            }
            // Concatenating with an empty string makes a CharSequence; passing a number straight
            // to setText would be read as a string resource id.
            fanCoinNumber.setText(""+data.getFans_currency());
            flowNumber.setText(""+data.getFlow());
            // The points row appears only for a positive balance, so a member with 0 points cannot
            // open point redemption.
            if (data.getIntegral()>0) {
                integralLayout.setVisibility(View.VISIBLE);
                integralValue.setText("" + data.getIntegral());
            }else {
                integralLayout.setVisibility(View.GONE);
            }
            // The visit-count row also stays visible at 0 when the card type name contains 次卡, so
            // such a card shows 0 instead of hiding the row.
            if (data.getFrequency()>0||(data.getCtName()!=null&&data.getCtName().contains("次卡"))) {
                timeCardLayout.setVisibility(View.VISIBLE);
                timeCardValue.setText(""+data.getFrequency());
            }else {
                timeCardLayout.setVisibility(View.GONE);
            }
            // Same rule for the balance row, using 储值卡 in the card type name.
            if (data.getMoney()>0||(data.getCtName()!=null&&data.getCtName().contains("储值卡"))) {
                balanceLayout.setVisibility(View.VISIBLE);
                balanceValue.setText(""+data.getMoney());
            }else {
                balanceLayout.setVisibility(View.GONE);
            }
            // Only the value 1 gives the made-card label; every other value gives the make-card
            // label.
            if (data.getIsbandingNFC()==1){
                memberInfoActivity_textView_apply_card.setText("已制卡");
            }else {
                memberInfoActivity_textView_apply_card.setText("制卡");
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the RxBus subscription so events after teardown no longer start server queries for
        // this page.
        if (updateDisposable!=null&&!updateDisposable.isDisposed()){
            updateDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        /**
         * 以下代码用于获取NFC适配器
         */
            mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // This PendingIntent reopens this same activity class, and foreground dispatch fires
            // it for a scanned tag.
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                    getClass()), 0);

    }
  @Override
    protected void onResume() {
        super.onResume();

      LogUtils.d("mNfcAdapterIsNull:"+(mNfcAdapter==null?"true":"false"));
      /**
       * NFC开启后，在onResume中会回调以下代码，用于尝试获取mNfcAdapter
       */
      if (mNfcAdapter==null&&Hawk.get("isSupportNFC",false)) {
          mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
          LogUtils.d("isSupportNFC:"+(Hawk.get("isSupportNFC",false)?"true":"false")
                  +"\nmNfcAdapterIsNull:"+(mNfcAdapter==null?"true":"false")+"\nmPendingIntent"+(mPendingIntent==null?"true":"false"));
      }

      // 启动NFC
        if (mNfcAdapter!=null) {
            // Null filters and tech lists route every tag intent to this activity while it is in
            // the foreground; the platform allows enabling only while resumed.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("mNfcAdapterIsNull:"+(mNfcAdapter==null?"true":"false"));
        /**
         * 在onPause中尝试获取mNfcAdapter
         */
        if (mNfcAdapter==null&&Hawk.get("isSupportNFC",false)) {
            mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            LogUtils.d("isSupportNFC:"+(Hawk.get("isSupportNFC",false)?"true":"false")
                    +"\nmNfcAdapterIsNull:"+(mNfcAdapter==null?"true":"false")+"\nmPendingIntent"+(mPendingIntent==null?"true":"false"));
        }
        // 关闭NFC
        if (mNfcAdapter!=null) {
            // Turns dispatch off before the activity leaves the foreground, matching the enable in
            // onResume.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All children are started with request code 0, so only the result code decides whether to
        // reload.
        if (resultCode== UPDATE_ACTIVITY){
            if (memberInfoBean!=null) {
                queryNFCMemberInfo(memberInfoBean.getCardNo());
            }
        }
    }

    /**
     * MemberInfoActivity_ViewBinding wires this to the five click targets. Payment and recharge
     * get the whole response bean. Points and card pages get the flat data under the same key
     * name, and only the visit-count page gets both.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collectMoney:
                Intent intentCollect=new Intent(this, PaymentActivity.class);
                intentCollect.putExtra("type", PaymentActivity.TYPE_MEMBER_COLLECT);
                intentCollect.putExtra("memberInfoBean",newMemberInfoBean);
                startActivity(intentCollect);
                break;
            case R.id.integralLayout:
                Intent intentIntegral = new Intent(getApplicationContext(), TimeVerificationActivity.class);
                intentIntegral.putExtra("memberInfoBean", memberInfoBean);
                intentIntegral.putExtra("type", TimeVerificationActivity.TYPE_INTEGRAL_VERIFICATION);
                // Started for a result so that a returned UPDATE_ACTIVITY refreshes the point
                // balance shown here.
                startActivityForResult(intentIntegral, 0);
                break;
            case R.id.timeCardLayout:
                    Intent intentTime = new Intent(getApplicationContext(), TimeVerificationActivity.class);
                    intentTime.putExtra("memberInfoBean", memberInfoBean);
                    intentTime.putExtra("NewMemberInfoBean", newMemberInfoBean);
                    intentTime.putExtra("type", TimeVerificationActivity.TYPE_TIME_VERIFICATION);
                    startActivityForResult(intentTime, 0);
                break;
            case R.id.balanceLayout:
                    Intent intentBalance = new Intent(getApplicationContext(), MemberRechargeNewActivity.class);
                    intentBalance.putExtra("memberInfoBean", newMemberInfoBean);
                    startActivityForResult(intentBalance, 0);
                break;
            case R.id.memberInfoActivity_textView_apply_card:
                // Ignores the tap while no member has been loaded yet.
                if (memberInfoBean==null) {
                    break;
                }
                // A value of 0 opens the apply page without waiting for a result. Any other value
                // opens the detail page, whose result can trigger a reload.
                if (memberInfoBean.getIsbandingNFC()==0) {
                    Intent intent = new Intent(getApplicationContext(), NFCApplyCardActivity.class);
                    intent.putExtra("memberInfoBean", memberInfoBean);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getApplicationContext(), NFCApplyCardDetailActivity.class);
                    intent.putExtra("memberInfoBean", memberInfoBean);
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }
    /**
     * 实体卡NFC,请求会员信息
     */
    private void queryNFCMemberInfo(String ncfStr) {
        // A fresh dialog is made per call. It is dismissed on the not-bound branch, at the end of
        // success, and on error or failure.
        final LoadingProgressDialog loadingDialog=new LoadingProgressDialog(this);
        loadingDialog.show();
        // The request pairs the value stored under busId with the card string, which is either the
        // intent's strId or a known card number.
        QueryMemberNfcBean bean=new QueryMemberNfcBean(HawkUtils.getHawkData("busId"),ncfStr);
        HttpCall.getApiService().queryNFCMemberInfoCardNo(bean)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        LogUtils.d(TAG,"queryNFCMemberInfo onSuccess ");
                        // Only response code 0 is parsed; other codes just close the dialog.
                        if (baseResponse!=null&&baseResponse.getCode()== 0){
                            LogUtils.d(TAG,"queryNFCMemberInfo onSuccess data="+baseResponse.getData());
                            // data arrives untyped and is turned into text with toString before
                            // Gson maps it to NewMemberInfoBean.
                            if (!TextUtils.isEmpty(baseResponse.getData().toString())){
                                NewMemberInfoBean newMemberInfoBean = new Gson().fromJson(baseResponse.getData().toString(), NewMemberInfoBean.class);
                                if (newMemberInfoBean==null){
                                    return;
                                }
                                // 5005: 实体卡未绑定会员
                                if (newMemberInfoBean.getCode()== 5005||
                                        newMemberInfoBean.getData()==null){
                                    // An inner code of 5005 or missing data shows the not-bound
                                    // popup, and closing that popup ends the page. Because
                                    // wrongNFC is built only when the page opened without a bean,
                                    // a reload of an already-known member shows nothing here.
                                    loadingDialog.dismiss();
                                    // Showing a popup on a finishing or destroyed activity fails
                                    // for lack of a valid window, so it is skipped then.
                                    if (!MemberInfoActivity.this.isDestroyed()&&!MemberInfoActivity.this.isFinishing()){
                                        if (wrongNFC!=null&&!wrongNFC.isShowing()){
                                            // A 60 dp horizontal offset converted to pixels, for
                                            // example 120 px at density 2.0.
                                            wrongNFC.showAtLocation(memberCardLogo, Gravity.CENTER,dip2px(MemberInfoActivity.this,60),0);
                                        }
                                    }
                                    return;
                                }
                                if (newMemberInfoBean.getData()!=null){
                                    // Both fields are replaced together so that later clicks and
                                    // reloads use the new member.
                                    MemberInfoActivity.this.newMemberInfoBean = newMemberInfoBean;
                                    MemberInfoActivity.this.memberInfoBean = newMemberInfoBean.getData();
                                    initView(newMemberInfoBean.getData());
                                }
                            }
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG,"queryNFCMemberInfo onError e "+e.getMessage());
                        loadingDialog.dismiss();
                        // The dialog closes first, then the base observer's own handling runs.
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                       LogUtils.d(TAG,"queryNFCMemberInfo onFailure msg = "+msg);
                        loadingDialog.dismiss();
                        super.onFailure(status, msg);
                    }

                });
    }

    /**
     * Builds the not-bound popup with only a close button. Dismissing it by that button or any
     * other way finishes the activity, because a page opened without a member has nothing to show.
     */
    public void initWrongNFCCardNOPopWindow(){
        wrongNFC = new TipsPopupWindows(this, new TipsPopupWindows.OnClickListener() {
            @Override
            public void positiveClick(TipsPopupWindows tipsPopupWindows) {

            }

            @Override
            public void negativeClick(TipsPopupWindows tipsPopupWindows) {
                if (tipsPopupWindows!=null&&tipsPopupWindows.isShowing()){
                    tipsPopupWindows.dismiss();
                }
                finish();
                wrongNFC=null;
            }
        },false);
        wrongNFC.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
                wrongNFC=null;
            }
        });
        wrongNFC.setTipsText("此实体卡未绑定会员信息，\n暂不支持使用");
        wrongNFC.getTipsPositiveButton().setVisibility(View.GONE);
        wrongNFC.getTipsNegativeTextView().setText("关闭");
    }
    /**
     * 将字节数组转为大写十六进制字符串
     */
    private String bytesToHexString(byte[] src){

        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty input returns null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }

        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            // The byte widens to a sign-extended int, so the mask after the shift keeps one digit.
            // For 0xA5 (-91), (0xFFFFFFA5 >>> 4) & 0x0F gives 0xA, and 0x3C yields '3' then 'C'.
            buffer[0] = Character.toUpperCase(Character.forDigit((src[i] >>> 4) & 0x0F, 16));
            buffer[1] = Character.toUpperCase(Character.forDigit(src[i] & 0x0F, 16));
            // Each two-character pair is printed to standard output as it is built.
            System.out.println(buffer);
            stringBuilder.append(buffer);
        }

        return stringBuilder.toString();
    }
    /**
     * Rounds dp to the nearest pixel. For example, 60 dp at density 2.625 gives 157.5 + 0.5, which
     * is 158.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
