/*
 * Shows a shop's pay-bill QR code and lets the user set an amount, save the card as an image, read
 * the explanation page or go to account assets. initData reads the shop name from Hawk and asks
 * the presenter for code info; showLoadCode then stores the record id, explanation URL and code
 * URL, which the click handlers and setQrCode depend on. Setting an amount regenerates the code
 * with the amount appended and reports it through the presenter, while clearing it restores the
 * plain code. doOnShowPayWayDialog offers a jump to a wallet page built by jumpToMyAssets or
 * simply closes the screen.
 */
package com.gt.magicbox.bill;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.ui.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.about.WebAgreementActivity;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.bill.bean.BillCodeInfoBean;
import com.gt.magicbox.bill.pop.OnConfirmListener;
import com.gt.magicbox.bill.pop.SingleInputDialogView;
import com.gt.magicbox.utils.ViewUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.utils.qr_code_util.QrCodeUtils;
import com.gt.magicbox.widget.WarnDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;

public class PreferentialPayBillActivity extends BaseActivity<PreferentialPayBillView, PreferentialPayBillPresenter>
        implements PreferentialPayBillView {

    /**
     * Assigned by PreferentialPayBillActivity_ViewBinding when ButterKnife.bind runs in initView,
     * and null before that.
     */
    LinearLayout mainPreferentialPayBillLl;
    TextView mainPreferentialPayBillShopNameTv;
    ImageView mainPreferentialPayBillAliIv;
    ImageView mainPreferentialPayBillWechatIv;
    ImageView mainPreferentialPayBillCodeIv;
    ProgressBar mainPreferentialPayBillCodePb;
    LinearLayout mainPreferentialPayBillSetLl;
    TextView mainPreferentialPayBillSetMoneyTv;
    TextView mainPreferentialPayBillMoneyTv;


    /**
     * beanId, webUrl and qrUrl are filled only by showLoadCode; while qrUrl is empty the save and
     * set-money clicks do nothing.
     */
    private long beanId;
    private String webUrl;
    private String qrUrl;

    @Override
    protected PreferentialPayBillPresenter createPresenter() {
        return new PreferentialPayBillPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.main_preferential_pay_bill_activity;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        setStatusBar(getResources().getColor(R.color.meal_a6e57));
    }

    @Override
    public void initData() {
        super.initData();
        // Hawk returns the empty-string default when no name is stored, and that empty name passes
        // the null check, so it is still shown and sent to the presenter.
        String shopName = Hawk.get("shopName", "");
        if (shopName == null) return;
        mainPreferentialPayBillShopNameTv.setText(shopName);
        mPresenter.payBillCodeInfo(shopName);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_preferential_pay_bill_back_iv:
                finish();
                break;
            case R.id.main_preferential_pay_bill_introduction_tv:
                // webUrl comes from showLoadCode, so before the code info arrives the page opens
                // with a null URL extra.
                Intent intent = new Intent(this, WebAgreementActivity.class);
                intent.putExtra("web_title", "优惠买单");
                intent.putExtra("web_url", webUrl);
                startActivity(intent);
                break;
            case R.id.main_preferential_pay_bill_save_code_tv:
                if (TextUtils.isEmpty(qrUrl)) return;
                // For the capture, the amount controls are hidden with INVISIBLE, which keeps
                // their space so the layout does not shift, and the amount text is shown.
                mainPreferentialPayBillSetLl.setVisibility(View.INVISIBLE);
                mainPreferentialPayBillMoneyTv.setVisibility(View.VISIBLE);
                // The 100 ms delay lets the new visibility be drawn before saveView captures
                // mainPreferentialPayBillLl into a timestamp-named PNG in external storage; a
                // failure is only logged.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ViewUtils.saveView(PreferentialPayBillActivity.this,
                                    mainPreferentialPayBillLl,
                                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                        // The set row comes back 300 ms after the capture, while the amount text
                        // stays visible.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mainPreferentialPayBillSetLl.setVisibility(View.VISIBLE);
                            }
                        }, 300);
                    }
                }, 100);
                break;
            case R.id.main_preferential_pay_bill_set_money_tv:
                if (TextUtils.isEmpty(qrUrl)) return;
                // An empty amount text means no amount is set, so the button opens the input
                // dialog; otherwise it clears the amount.
                if (TextUtils.isEmpty(mainPreferentialPayBillMoneyTv.getText().toString())) {
                    new XPopup.Builder(this)
                            .popupAnimation(PopupAnimation.NoAnimation)//禁用弹窗动画
                            .autoOpenSoftInput(true)
                            .asCustom(new SingleInputDialogView(this,
                                    "设置金额", "请输入收款金额",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm(String money) {
                                            // Input is rejected when empty, exactly "0.", or
                                            // parsed to 0 or less; e.g. "12.5" passes, shows
                                            // "￥12.5", redraws the code with "/12.5" appended and
                                            // sends beanId with 12.5 to the presenter.
                                            if (money == null || money.isEmpty()) return;
                                            if (money.equals("0.")) return;
                                            final double moneyCount = Double.parseDouble(money);
                                            if (moneyCount <= 0) return;
                                            mainPreferentialPayBillMoneyTv.setText("￥" + money);
                                            mainPreferentialPayBillMoneyTv.setVisibility(View.VISIBLE);
                                            mainPreferentialPayBillSetMoneyTv.setText("清除金额");
                                            setQrCode(qrUrl, moneyCount);
                                            mPresenter.payBillSetAmount(beanId, moneyCount);
                                        }
                                    })).show();
                } else {
                    // Clearing resets the text and the button label and redraws the plain code,
                    // with no presenter call.
                    mainPreferentialPayBillMoneyTv.setText("");
                    mainPreferentialPayBillMoneyTv.setVisibility(View.GONE);
                    mainPreferentialPayBillSetMoneyTv.setText("设置金额");
                    setQrCode(qrUrl, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that may still be showing when the screen is destroyed.
        dismissLoadingDialog();
    }


    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoadCode(BillCodeInfoBean billCodeInfoBean) {
        // The progress bar is hidden even when no info arrives, leaving the code area empty and
        // qrUrl null.
        mainPreferentialPayBillCodePb.setVisibility(View.GONE);
        if (billCodeInfoBean == null) return;
        beanId = billCodeInfoBean.getId();
        webUrl = billCodeInfoBean.getExplainUrl();
        qrUrl = billCodeInfoBean.getCodeUrl();
        setQrCode(qrUrl, 0);
        // A flag equal to 1 selects the highlighted icon; any other value, including 0, shows the
        // normal one.
        mainPreferentialPayBillAliIv.setBackgroundResource(
                billCodeInfoBean.getAliPay() == 1 ?
                        R.drawable.main_preferential_pay_bill_ali_select : R.drawable.main_preferential_pay_bill_ali_normal);
        mainPreferentialPayBillWechatIv.setBackgroundResource(
                billCodeInfoBean.getWeChatPay() == 1 ?
                        R.drawable.main_preferential_pay_bill_wechat_select : R.drawable.main_preferential_pay_bill_wechat_normal);
    }

    @Override
    public void doOnShowPayWayDialog() {
        // The cancel button leads to the wallet through jumpToMyAssets and the OK button closes
        // this screen.
        final WarnDialog warnDialog = new WarnDialog(PreferentialPayBillActivity.this, getString(R.string.pay_ment_open_first_tip),
                getString(R.string.pay_ment_understand_more), getString(R.string.pay_ment_i_know));
        warnDialog.show();
        warnDialog.setOnCanelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warnDialog.dismiss();
                jumpToMyAssets();
            }
        });
        warnDialog.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warnDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Does nothing for a null url; the amount is appended with Java's double formatting, so 20
     * becomes "/20.0" and 12.5 becomes "/12.5", while 0 leaves the url unchanged.
     */
    private void setQrCode(String url, double money) {
        if (url == null) return;
        url = url + (money == 0 ? "" : ("/" + money));
        // Builds a square bitmap whose side is the x300 dimension in pixels, truncated to int.
        Bitmap bitmap = QrCodeUtils.generateBitmap(url,
                (int) getResources().getDimension(R.dimen.x300), (int) getResources().getDimension(R.dimen.x300));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 80 has no effect; the bytes only serve to hand the
        // image to Glide.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] byteArray = baos.toByteArray();
        // Memory and disk caching are off so every redraw shows the new bytes, and corners are
        // rounded with a 14-pixel radius.
        Glide.with(this)
                .load(byteArray)
                .apply(new RequestOptions()
                        .fitCenter()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new RoundedCorners(14))
                )
                .into(mainPreferentialPayBillCodeIv);
    }

    private void jumpToMyAssets() {
        // Needs the WorkbenchIndexBean cached in Hawk; without it or its index data a toast is
        // shown and the screen stays open.
        WorkbenchIndexBean bean = Hawk.get("WorkbenchIndexBean");
        if (bean == null || bean.getIndexData() == null) {
            ToastUtil.getInstance().showToast("地址异常");
            return;
        }
        String walletUrl = bean.getIndexData().getWalletUrl();
        AppErpListBean erpBean = new AppErpListBean();
        String aWebUrl;
        // urlLoginTokenTerminal adds the login token to a stored wallet URL; without one,
        // urlLoginToken is applied to Constant.WALLET_BASE_URL.
        if (walletUrl != null && !TextUtils.isEmpty(walletUrl)) {
            aWebUrl = WebJsUtils.getInstance().urlLoginTokenTerminal(walletUrl);
        } else {
            aWebUrl = WebJsUtils.getInstance().urlLoginToken(PreferentialPayBillActivity.this, Constant.WALLET_BASE_URL);
        }
        if (!TextUtils.isEmpty(aWebUrl)) {
            try {
                // Every '#' is removed from a parsed copy so that parameters after a hash route
                // become part of the query, where getQueryParameter can read them.
                Uri uri = Uri.parse(aWebUrl.replaceAll("#", ""));
                // Query values get a '#' prefix: backgroundColor=1a2b3c yields theme colour
                // "#1a2b3c", a missing one falls back to "#FFFFFF", and themeGradient is set only
                // when present.
                String backgroundColor = uri.getQueryParameter("backgroundColor");
                String themeGradient = uri.getQueryParameter("themeGradient");
                if (!TextUtils.isEmpty(backgroundColor)) {
                    erpBean.setThemeColor("#" + backgroundColor);
                } else {
                    erpBean.setThemeColor("#FFFFFF");
                }
                if (!TextUtils.isEmpty(themeGradient)) {
                    erpBean.setThemeGradient("#" + themeGradient);
                }
            } catch (Exception e) {
                // A parse failure falls back to white.
                erpBean.setThemeColor("#FFFFFF");
            }
        } else {
            erpBean.setThemeColor("#FFFFFF");
        }

        Intent intent = new Intent(PreferentialPayBillActivity.this, AppWebActivity.class);
        erpBean.setName("账户资产");
        intent.putExtra("type", 0);
        intent.putExtra("AppErpListBean", erpBean);
        // The URL passed on still contains its '#' characters; only the copy used for reading
        // parameters had them removed.
        intent.putExtra("url", aWebUrl);
        startActivity(intent);
        // Closes this screen after starting the wallet page.
        finish();
    }


}
