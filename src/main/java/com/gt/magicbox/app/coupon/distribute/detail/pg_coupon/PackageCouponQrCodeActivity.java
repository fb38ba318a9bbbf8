/*
 * Shows a coupon package's share codes in a tabbed pager and lets staff share them or send the
 * package to a phone number by SMS. On create it reads the card id, name and buy flag from the
 * intent and fetches the package detail. From that detail it builds the H5 receive link, shows it
 * as the first page, then requests applet codes and rebuilds the pager with the H5 entry first and
 * any applet entries after it. qrCodeUrl and appletPosition are shared state: the page callback
 * keeps them in step with the selected tab, and mobShare reads them to choose between a web-link
 * share and opening an applet. The SMS popup checks the number, asks for confirmation when the
 * package is paid, and then posts the send request.
 */
package com.gt.magicbox.app.coupon.distribute.detail.pg_coupon;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.detail.CouponAppletQrCodeBean;
import com.gt.magicbox.app.coupon.distribute.detail.CouponAppletQrCodeVpAdapter;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.CouponPackageDetailBean;
import com.gt.magicbox.bean.H5ShareBean;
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
import com.gt.magicbox.utils.commonutil.LogUtils;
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
 * 券包码
 */
public class PackageCouponQrCodeActivity extends BaseActivity {
    /**
     * Bottom action buttons; onCreate hides the left and center ones for one product, and
     * setCardView hides the right one when synERP is 1.
     */
    @BindView(R.id.leftBottomLayout)
    LinearLayout leftBottomLayout;
    @BindView(R.id.centerBottomLayout)
    LinearLayout centerBottomLayout;
    @BindView(R.id.rightBottomLayout)
    LinearLayout rightBottomLayout;
    /**
     * Made visible only after the package detail arrives; it is also the anchor the SMS popup is
     * shown against.
     */
    @BindView(R.id.bottomShareLayout)
    RelativeLayout bottomShareLayout;

    @BindView(R.id.main_coupon_qr_code_tb)
    TabLayout mainCouponQrCodeTb;
    @BindView(R.id.main_coupon_qr_code_vp)
    ViewPager2 mainCouponQrCodeVp;

    /**
     * Set to the H5 link in setCardView, then replaced with the selected page's appletUrl on every
     * page change; mobShare does nothing while it is empty.
     */
    private String qrCodeUrl; //优惠券链接
    /**
     * Overwritten in onCreate from the intent extra, which falls back to 0 when absent; sent as
     * couponId and cardOrPgId.
     */
    private long cardId = -1;

    private PopupWindows popupWindows;
    /**
     * Looked up again each time the popup is built, so it always refers to the newest popup;
     * contact picks and sendSms read from it.
     */
    private EditText phoneEditText;
    CouponPackageDetailBean couponPackageDetailBean;

    private String cardName;
    /**
     * A value of 1 switches the share title to the "recommend" wording.
     */
    private int cardIsBuy;
    /**
     * Rebuilt by setDataList with the H5 entry always at index 0, so list indexes match pager and
     * tab positions.
     */
    private List<CouponAppletQrCodeBean> appletList;
    /**
     * 0 means the H5 page is selected; mobShare treats any other value as an applet page.
     */
    private int appletPosition = 0;
    /**
     * Both are kept so setDataList can detach or unregister the previous ones before adding new
     * ones; otherwise a second rebuild would leave two mediators and two callbacks on the same
     * views.
     */
    private TabLayoutMediator tabLayoutMediator;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_qr_code);
        ButterKnife.bind(this);

        cardId = getIntent().getLongExtra("cardId", 0);
        cardName = getIntent().getStringExtra("cardName");
        cardIsBuy = getIntent().getIntExtra("cardIsBuy", 0);
        setToolBarTitle("派券");
        // For the product equal to BaseConstant.PRODUCTS[3] both share buttons are hidden, so at
        // most the SMS button stays.
        if (Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            leftBottomLayout.setVisibility(View.GONE);
            centerBottomLayout.setVisibility(View.GONE);
        }
        // Starts the loading chain: detail request, then setCardView, then the applet code
        // request.
        cardInfo();
    }

    /**
     * The TreeMap keeps the parameters sorted by key when they are passed to the signer and sent
     * with the request.
     */
    private void cardInfo() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("couponId", cardId);

        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().cardPgDetail(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<CouponPackageDetailBean>(false) {
                    @Override
                    public void onSuccess(CouponPackageDetailBean result) {
                        // The response can arrive after the screen has closed; it is dropped then
                        // so no views of a finished activity are touched.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // A null result leaves the share bar hidden, and setCardView never runs,
                        // so the applet codes are not requested and the pager stays empty.
                        if (result != null) {
                            if (bottomShareLayout != null) {
                                bottomShareLayout.setVisibility(View.VISIBLE);
                            }
                            couponPackageDetailBean = result;
                            setCardView();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    private void setCardView() {
        if (couponPackageDetailBean != null) {
            // The join character depends on the existing query: "path/get" becomes
            // "path/get?staffId=7&getType=0", while "path/get?id=5" becomes
            // "path/get?id=5&staffId=7&getType=0", with 7 standing for the stored childBusId.
            if (!TextUtils.isEmpty(couponPackageDetailBean.getReceiveCouponUrl())) {
                String symbol = "?";
                if (couponPackageDetailBean.getReceiveCouponUrl().contains(symbol)) {
                    symbol = "&";
                }
                qrCodeUrl = couponPackageDetailBean.getReceiveCouponUrl()
                        + symbol
                        + "staffId=" + HawkUtils.getHawkData("childBusId")
                        + "&getType=0";
                // Shows the H5 tab at once; getCouponAppletQrCode rebuilds the list later. With an
                // empty receive URL this step is skipped and the H5 entry later gets a null link.
                setDataList(null);
            }
            rightBottomLayout.setVisibility(couponPackageDetailBean.getSynERP() == 1 ? View.GONE : View.VISIBLE);
        }
        // Runs even when there is no receive URL, so the applet codes still load.
        getCouponAppletQrCode();
    }

    /**
     * Rebuilds the pager from scratch with a new list and adapter, so each call replaces the
     * previous pages instead of adding to them.
     */
    private void setDataList(List<CouponAppletQrCodeBean> result) {
        appletList = new ArrayList<>();

        CouponAppletQrCodeBean h5Bean = new CouponAppletQrCodeBean();
        h5Bean.setAppletUrl(qrCodeUrl);
        h5Bean.setIndustryName("H5派券码");
        appletList.add(h5Bean);

        // A null or empty result leaves only the H5 entry; the error path relies on this fallback.
        if (result != null && !result.isEmpty()) {
            appletList.addAll(result);
        }

        CouponAppletQrCodeVpAdapter adapter = new CouponAppletQrCodeVpAdapter(this, appletList);
        mainCouponQrCodeVp.setAdapter(adapter);

        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        tabLayoutMediator = new TabLayoutMediator(mainCouponQrCodeTb, mainCouponQrCodeVp, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Tab labels come from industryName; the H5 entry carries its own fixed label.
                tab.setText(appletList.get(position).getIndustryName());
            }
        });
        tabLayoutMediator.attach();

        if (pageChangeCallback != null) {
            mainCouponQrCodeVp.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                appletPosition = position;
                if (appletList != null && !appletList.isEmpty()) {
                    qrCodeUrl = appletList.get(position).getAppletUrl();
                }
                LogUtils.d("onPageSelected = " + position + "，qrCodeUrl = " + qrCodeUrl);
            }
        };
        mainCouponQrCodeVp.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Receives the clicks that the generated binder forwards from the four bound views.
     */
    @OnClick({R.id.leftBottomLayout, R.id.centerBottomLayout, R.id.rightBottomLayout, R.id.bottom_share_tip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBottomLayout:
                // 22 and 23 are passed on as the platform type; mobShare maps them to sendType 1
                // and 2.
                mobShare(22);
                break;
            case R.id.centerBottomLayout:
                mobShare(23);
                break;
            case R.id.rightBottomLayout:
                initPopupWindow(bottomShareLayout);
                break;
            case R.id.bottom_share_tip_tv:
                showDialog("由于微信平台限制，小程序暂不支持直接分享微信好友，请跳转微信后点击右上角“...”转发好友", "", "我知道了");
                break;
            default:
                break;
        }
    }

    /**
     * WeChat must be installed for both the web share and the applet jump; an empty link ends the
     * call without any message.
     */
    private void mobShare(int platformType) {
        if (!WxUtil.isWXAppInstalled()) {
            ToastUtil.getInstance().showToast("请下载并安装微信");
            return;
        }
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return;
        }

        // For example, shop "A", cardIsBuy 1 and cardName "B" give "A向你推荐B啦！名额有限，快来领取！"; a missing
        // shop name or card name becomes an empty string.
        String title = Hawk.get("shopName", "") + (cardIsBuy == 1 ? "向你推荐" : "送你")
                + (cardName != null ? cardName : "")
                + "啦！名额有限，快来领取！";
        // Page 0 sends a web-link share with a bundled image encoded as Base64.
        if (appletPosition == 0) {
            H5ShareBean shareBean = new H5ShareBean();
            shareBean.setTitle(title);
            shareBean.setDetail("消费多多，优惠多多");

            String imageUrl = Base64BitmapUtil.bitmapToBase64(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.share_wechat_coupon));
            shareBean.setImageUrl(imageUrl);
            String url = qrCodeUrl;

            // The H5 link already has a query from setCardView, so sendType is appended with "&":
            // 22 adds sendType=1, 23 adds sendType=2, and any other value adds nothing.
            if (platformType == 22) {
                url += "&sendType=1";
            } else if (platformType == 23) {
                url += "&sendType=2";
            }
            shareBean.setTargetUrl(url);
            shareBean.setPlatformType(platformType);
            MobShareHelper.switchPlatformShare(this, shareBean);
        } else {
            // Other pages open the selected applet by its appId and url; the size check stops a
            // stale position from reading past a rebuilt list.
            if (appletList != null && !appletList.isEmpty()) {
                if (appletList.size() > appletPosition) {
                    WxUtil.toApplet(appletList.get(appletPosition).getAppId(), appletList.get(appletPosition).getUrl());
                }
            }
        }
    }

    /**
     * Builds a new popup on every call, replacing popupWindows and phoneEditText; the tip text
     * depends on isSendCheck (review needed or direct) and isBuy (free, or paid with its price).
     */
    private void initPopupWindow(View parent) {
        popupWindows = new PopupWindows(this);
        @SuppressLint("InflateParams")
        View contentView = popupWindows.initPopupWindow(R.layout.coupon_send_sms, (int) Utils.getContext().getResources().getDimension(R.dimen.dp_295));

        ImageView contactIcon = contentView.findViewById(R.id.contactIcon);
        ImageView closeIcon = contentView.findViewById(R.id.closeIcon);
        TextView tipTv = contentView.findViewById(R.id.tip);

        String tips;
        if (couponPackageDetailBean.getIsSendCheck() == 1) {
            tips = "输入手机号确定后，需要通过审核才可发放到该手机账号";
        } else {
            tips = "输入手机号码可直接免费发放券包到该手机账户中";
        }
        if (couponPackageDetailBean.getIsBuy() == 0) {
            tipTv.setText(Html.fromHtml("当前券包为<font color=\"#f04a4a\">免费券包</font><font color=\"#949AA8\">，" + tips + "</font>"));
        } else {
            tipTv.setText(Html.fromHtml("当前券包为<font color=\"#f04a4a\">售价¥" + DoubleCalcUtils.getNoDotZeroDoubleString(couponPackageDetailBean.getSellMoney()) +
                    "的收费券包</font><font color=\"#949AA8\">，" + tips + "</font>"));
        }

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });

        Button confirmButton = contentView.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is accepted when it is exactly 11 characters long; free packages are
                // sent at once, paid ones go through a confirmation dialog first.
                if (phoneEditText != null) {
                    String mobile = phoneEditText.getEditableText().toString();
                    if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                        BaseToast.getInstance().showToast("请输入正确的手机号码");
                        return;
                    }
                    if (couponPackageDetailBean != null) {
                        if (couponPackageDetailBean.getIsBuy() == 0) {
                            sendSms();
                        } else {
                            showTipDialog();
                        }
                    }
                }
            }
        });
        // Assigned before the popup is shown, so the confirm listener above sees this popup's
        // field by the time it can be clicked.
        phoneEditText = contentView.findViewById(R.id.phoneEditText);
        contactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a contact needs READ_CONTACTS; the pick returns to onActivityResult with
                // request code 0.
                PermissionHelper.checkPermissionAndInit(PackageCouponQrCodeActivity.this, Manifest.permission.READ_CONTACTS, new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onGrantDo() {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, 0);
                    }

                    @Override
                    public void onDenied() {
                        BaseToast.getInstance().showToast("请授权访问通讯录");
                    }
                });
            }
        });
        popupWindows.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Asks before a paid package is given away for free, showing the number and the price; only
     * the right button goes on to send.
     */
    private void showTipDialog() {
        final PayTimeoutDialog dialog = new PayTimeoutDialog(PackageCouponQrCodeActivity.this,
                "赠券确认",
                "是否向"
                        + phoneEditText.getEditableText().toString()
                        + "用户免费赠送售价¥"
                        + DoubleCalcUtils.getNoDotZeroDoubleString(couponPackageDetailBean.getSellMoney())
                        + "的优惠券包",
                R.style.HttpRequestDialogStyle);
        dialog.getContent().setTextColor(0xFF333333);
        dialog.getTitle().setTextColor(0xFF333333);
        dialog.getLeftButton().setTextColor(0xFF222222);
        dialog.getRightButton().setTextColor(0xFFFF4949);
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
        // result[1] holds the picked number; trimming and removing spaces turns "123 4567 8901"
        // into "12345678901", which then passes the 11-character check.
        if (requestCode == 0 && data != null) {
            //处理返回的data,获取选择的联系人信息
            String[] result = PhoneContactsUtils.getPhoneContacts(data.getData());
            if (result != null && result.length > 0) {
                if (!TextUtils.isEmpty(result[1])) {
                    if (phoneEditText != null) {
                        phoneEditText.setText(result[1].trim().replace(" ", ""));
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the package id from the detail (pgId), not the intent cardId, along with the typed
     * phone number and the stored business and shop ids.
     */
    private void sendSms() {
        if (couponPackageDetailBean == null) {
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("cardId", couponPackageDetailBean.getPgId());
        params.put("isBuy", couponPackageDetailBean.getIsBuy());
        params.put("phone", phoneEditText.getEditableText().toString());
        params.put("sendBusId", HawkUtils.getHawkData("childBusId"));
        params.put("type", 0);
        params.put("cardType", 1);
        params.put("shopId", HawkUtils.getHawkData("shopId"));

        final String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().sendCouponBySms(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformerNoData())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (result != null) {
                            // Only code 0 closes the popup, so after any other outcome the number
                            // stays entered and the user can try again; the toast wording follows
                            // isSendCheck.
                            if (result.getCode() == 0) {
                                if (couponPackageDetailBean.getIsSendCheck() == 0) {
                                    BaseToast.getInstance().showToast("赠券成功");
                                } else {
                                    BaseToast.getInstance().showToast("已提交，审核通过后即可发放成功");
                                }
                                if (popupWindows != null) {
                                    popupWindows.dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * Uses the member API service and has no retry wrapper, unlike the two other requests here.
     */
    private void getCouponAppletQrCode() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("sendBusId", HawkUtils.getHawkData("childBusId"));
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        params.put("cardOrPgId", cardId);
        params.put("getType", 0);
        params.put("sendType", 0);
        params.put("shareType", 2);
        params.put("type", 2);

        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getMemberApiService().getCouponAppletQrCode(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<CouponAppletQrCodeBean>>() {
                    @Override
                    protected void onSuccess(List<CouponAppletQrCodeBean> result) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // Success and error both end in setDataList, so the H5 tab stays even when
                        // the applet codes fail to load.
                        setDataList(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        setDataList(null);
                    }
                });
    }
}
