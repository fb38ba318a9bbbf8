package com.gt.magicbox.app.coupon.distribute.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.H5ShareBean;
import com.gt.magicbox.bean.NewCardDetailBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.MobShareHelper;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.PhoneContactsUtils;
import com.gt.magicbox.utils.commonutil.Base64BitmapUtil;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.utils.commonutil.Utils;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.gt.magicbox.widget.PopupWindows;
import com.gt.magicbox.wxapi.WxUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 优惠券码: sends one coupon face to face. Shows the coupon's H5 receive code and its mini-program
 * codes (one page each), shares the H5 page or opens the mini-program in WeChat, and sends the
 * coupon to a phone by SMS (a coupon with a price is given free only after a confirmation). The
 * coupon-package twin is PackageCouponQrCodeActivity.
 */
public class CouponQrCodeActivity extends BaseActivity implements View.OnClickListener {
    private View bottomShareLayout;
    private View rightBottomLayout;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    private long cardId;
    private String cardName;
    private int cardIsBuy;
    private NewCardDetailBean cardDetailBean;
    private String qrCodeUrl;
    private List<CouponAppletQrCodeBean> appletList;
    private int appletPosition = 0;
    private PopupWindows popupWindows;
    private EditText phoneEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_qr_code);
        setToolBarTitle("派券");
        cardId = getIntent().getLongExtra("cardId", 0);
        cardName = getIntent().getStringExtra("cardName");
        cardIsBuy = getIntent().getIntExtra("cardIsBuy", 0);
        bottomShareLayout = findViewById(R.id.bottomShareLayout);
        rightBottomLayout = findViewById(R.id.rightBottomLayout);
        tabLayout = findViewById(R.id.main_coupon_qr_code_tb);
        viewPager = findViewById(R.id.main_coupon_qr_code_vp);
        for (int id : new int[]{R.id.leftBottomLayout, R.id.centerBottomLayout, R.id.rightBottomLayout, R.id.bottom_share_tip_tv}) {
            findViewById(id).setOnClickListener(this);
        }
        // This product shares by SMS only.
        if (Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            findViewById(R.id.leftBottomLayout).setVisibility(View.GONE);
            findViewById(R.id.centerBottomLayout).setVisibility(View.GONE);
        }
        cardInfo();
    }

    private void cardInfo() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("id", cardId);
        HttpCall.getApiService().cardDetail(GT_API_Utils.getYiJIanSign(params), Hawk.get("token", ""), params)
                .compose(ResultTransformer.<NewCardDetailBean>transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<NewCardDetailBean>(false) {
                    @Override
                    public void onSuccess(NewCardDetailBean result) {
                        if (isDestroyed() || isFinishing() || result == null) {
                            return;
                        }
                        cardDetailBean = result;
                        if (cardName == null) {
                            cardName = result.getTitle();
                            cardIsBuy = result.getIsBuy();
                        }
                        bottomShareLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(result.getReceiveCouponUrl())) {
                            String symbol = result.getReceiveCouponUrl().contains("?") ? "&" : "?";
                            qrCodeUrl = result.getReceiveCouponUrl() + symbol + "staffId="
                                    + HawkUtils.getHawkData("childBusId") + "&getType=0";
                            setDataList(null);
                        }
                        // A coupon synchronised to the ERP is not sent by SMS.
                        rightBottomLayout.setVisibility(result.getSynERP() == 1 ? View.GONE : View.VISIBLE);
                        getCouponAppletQrCode();
                    }
                });
    }

    /** Rebuilds the pages: the H5 code first, then the mini-program codes. */
    private void setDataList(List<CouponAppletQrCodeBean> result) {
        appletList = new ArrayList<>();
        CouponAppletQrCodeBean h5Bean = new CouponAppletQrCodeBean();
        h5Bean.setAppletUrl(qrCodeUrl);
        h5Bean.setIndustryName("H5派券码");
        appletList.add(h5Bean);
        if (result != null) {
            appletList.addAll(result);
        }
        viewPager.setAdapter(new CouponAppletQrCodeVpAdapter(this, appletList));
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(appletList.get(position).getIndustryName());
            }
        }).attach();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                appletPosition = position;
                qrCodeUrl = appletList.get(position).getAppletUrl();
            }
        });
    }

    private void getCouponAppletQrCode() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("sendBusId", HawkUtils.getHawkData("childBusId"));
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        params.put("cardOrPgId", cardId);
        params.put("getType", 0);
        params.put("sendType", 0);
        params.put("shareType", 2);
        params.put("type", 1);
        HttpCall.getMemberApiService().getCouponAppletQrCode(GT_API_Utils.getYiJIanSign(params), Hawk.get("token", ""), params)
                .compose(ResultTransformer.<List<CouponAppletQrCodeBean>>transformer())
                .subscribe(new BaseObserver<List<CouponAppletQrCodeBean>>(false) {
                    @Override
                    protected void onSuccess(List<CouponAppletQrCodeBean> result) {
                        if (!isDestroyed() && !isFinishing()) {
                            setDataList(result);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBottomLayout:
                share(22);
                break;
            case R.id.centerBottomLayout:
                share(23);
                break;
            case R.id.rightBottomLayout:
                if (cardDetailBean != null) {
                    showSmsPopup();
                }
                break;
            case R.id.bottom_share_tip_tv:
                showDialog("由于微信平台限制，小程序暂不支持直接分享微信好友，请跳转微信后点击右上角“...”转发好友", "", "我知道了");
                break;
            default:
                break;
        }
    }

    /** Shares the H5 page to WeChat (22 friends, 23 moments), or opens the shown mini-program. */
    private void share(int platformType) {
        if (!WxUtil.isWXAppInstalled()) {
            ToastUtil.getInstance().showToast("请下载并安装微信");
            return;
        }
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return;
        }
        if (appletPosition == 0) {
            H5ShareBean shareBean = new H5ShareBean();
            shareBean.setTitle(Hawk.get("shopName", "") + (cardIsBuy == 1 ? "向你推荐" : "送你")
                    + (cardName != null ? cardName : "") + "啦！名额有限，快来领取！");
            shareBean.setDetail("消费多多，优惠多多");
            shareBean.setImageUrl(Base64BitmapUtil.bitmapToBase64(
                    BitmapFactory.decodeResource(getResources(), R.drawable.share_wechat_coupon)));
            shareBean.setTargetUrl(qrCodeUrl + (platformType == 22 ? "&sendType=1" : "&sendType=2"));
            shareBean.setPlatformType(platformType);
            MobShareHelper.switchPlatformShare(this, shareBean);
        } else if (appletPosition < appletList.size()) {
            WxUtil.toApplet(appletList.get(appletPosition).getAppId(), appletList.get(appletPosition).getUrl());
        }
    }

    private void showSmsPopup() {
        popupWindows = new PopupWindows(this);
        View contentView = popupWindows.initPopupWindow(R.layout.coupon_send_sms,
                (int) Utils.getContext().getResources().getDimension(R.dimen.dp_295));
        String tips = cardDetailBean.getIsSendCheck() == 1
                ? "输入手机号确定后，需要通过审核才可发放到该手机账号" : "输入手机号码可直接免费发放优惠券到该手机账户中";
        TextView tipTv = contentView.findViewById(R.id.tip);
        if (cardDetailBean.getIsBuy() == 0) {
            tipTv.setText(Html.fromHtml("当前优惠券为<font color=\"#f04a4a\">免费券</font><font color=\"#949AA8\">，" + tips + "</font>"));
        } else {
            tipTv.setText(Html.fromHtml("当前优惠券为<font color=\"#f04a4a\">售价¥"
                    + DoubleCalcUtils.getNoDotZeroDoubleString(cardDetailBean.getBuyMoney())
                    + "的收费券</font><font color=\"#949AA8\">，" + tips + "</font>"));
        }
        phoneEditText = contentView.findViewById(R.id.phoneEditText);
        contentView.findViewById(R.id.closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        contentView.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = phoneEditText.getEditableText().toString();
                if (mobile.length() != 11) {
                    BaseToast.getInstance().showToast("请输入正确的手机号码");
                } else if (cardDetailBean.getIsBuy() == 0) {
                    sendSms();
                } else {
                    confirmFreeSend();
                }
            }
        });
        contentView.findViewById(R.id.contactIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.checkPermissionAndInit(CouponQrCodeActivity.this, Manifest.permission.READ_CONTACTS,
                        new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast("请授权访问通讯录");
                            }
                        });
            }
        });
        popupWindows.showAtLocation(bottomShareLayout, Gravity.BOTTOM, 0, 0);
    }

    private void confirmFreeSend() {
        final PayTimeoutDialog dialog = new PayTimeoutDialog(this, "赠券确认",
                "是否向" + phoneEditText.getEditableText().toString() + "用户免费赠送售价¥"
                        + DoubleCalcUtils.getNoDotZeroDoubleString(cardDetailBean.getBuyMoney()) + "的优惠券",
                R.style.HttpRequestDialogStyle);
        dialog.getLeftButton().setText("取消");
        dialog.getRightButton().setText("确定");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sendSms();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && data != null && phoneEditText != null) {
            String[] result = PhoneContactsUtils.getPhoneContacts(data.getData());
            if (result != null && result.length > 1 && !TextUtils.isEmpty(result[1])) {
                phoneEditText.setText(result[1].trim().replace(" ", ""));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendSms() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("cardId", cardId);
        params.put("isBuy", cardDetailBean.getIsBuy());
        params.put("phone", phoneEditText.getEditableText().toString());
        params.put("sendBusId", HawkUtils.getHawkData("childBusId"));
        params.put("type", 0);
        params.put("cardType", 0);
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        HttpCall.getApiService().sendCouponBySms(GT_API_Utils.getYiJIanSign(params), Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (result != null && result.getCode() == 0) {
                            BaseToast.getInstance().showToast(cardDetailBean.getIsSendCheck() == 0
                                    ? "赠券成功" : "已提交，审核通过后即可发放成功");
                            if (popupWindows != null) {
                                popupWindows.dismiss();
                            }
                        }
                    }
                });
    }
}
