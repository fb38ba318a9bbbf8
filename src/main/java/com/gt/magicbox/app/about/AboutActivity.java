/*
 * Shows the about screen: version name, links to the service agreement and privacy statement, an
 * update row and a rating row, with parts hidden or retitled according to Constant.product. The
 * update row's text comes from an RxBus event of type RxBusRequestAppVersionBean, which makes
 * updateVersionName compare the version code cached in Hawk with the installed one. Clicks run an
 * update check, open a store page, or start WebAgreementActivity with a title and URL in the
 * web_title and web_url extras.
 */
package com.gt.magicbox.app.about;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.AppUpdateBeanNew;
import com.gt.magicbox.bean.RxBusRequestAppVersionBean;
import com.gt.magicbox.update.SunmiUpdateHelper;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppUtils;
import com.gt.magicbox.utils.view.UnderlineTextView;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.beta.Beta;

import java.util.List;

import io.reactivex.functions.Consumer;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.duoFriendLayout)
    RelativeLayout duoFriendLayout;
    @BindView(R.id.dfLogo)
    ImageView dfLogo;
    @BindView(R.id.tv_about_service_agreement)
    UnderlineTextView tvAboutServiceAgreement;
    @BindView(R.id.tv_about_line2)
    TextView tvAboutLine2;
    @BindView(R.id.tv_about_privacy_statement)
    UnderlineTextView tvAboutPrivacyStatement;
    @BindView(R.id.tv_about_line32)
    TextView tvAboutLine32;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.rl_about_duo_friend_layout)
    RelativeLayout rlAboutDuoFriendLayout;
    @BindView(R.id.tv_about_line1)
    TextView tvAboutLine1;
    @BindView(R.id.updateKey)
    TextView updateKey;
    @BindView(R.id.updateValue)
    TextView updateValue;
    @BindView(R.id.updateRightArrow)
    ImageView updateRightArrow;
    @BindView(R.id.updateLayout)
    RelativeLayout updateLayout;
    @BindView(R.id.evalueLine)
    View evalueLine;
    @BindView(R.id.evaluateKey)
    TextView evaluateKey;
    @BindView(R.id.evaluateValue)
    TextView evaluateValue;
    @BindView(R.id.evaluateRightArrow)
    ImageView evaluateRightArrow;
    @BindView(R.id.evaluateLayout)
    RelativeLayout evaluateLayout;

    /**
     * Set when the cached newest version code is higher than the installed version code and
     * cleared otherwise; written only by updateVersionName.
     */
    private boolean isCanUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        setToolBarTitle("关于");
        initView();
    }

    private void initView() {
        // PRODUCTS[4] hides the duoFriendLayout row and the rating divider and uses the oem114
        // texts. An isOemPax build hides both duoFriend rows and keeps the agreement texts the
        // layout defines. Every other build shows duoFriendLayout with the gt texts.
        if (Constant.product.equals(BaseConstant.PRODUCTS[4])) {
            duoFriendLayout.setVisibility(View.GONE);
            evalueLine.setVisibility(View.GONE);
            tvAboutServiceAgreement.setText(getString(R.string.oem114_service_agreement));
            tvAboutPrivacyStatement.setText(getString(R.string.oem114_privacy_statement));
        } else if (BaseConstant.isOemPax()) {
            duoFriendLayout.setVisibility(View.GONE);
            rlAboutDuoFriendLayout.setVisibility(View.GONE);
        } else {
            duoFriendLayout.setVisibility(View.VISIBLE);
            tvAboutServiceAgreement.setText(getString(R.string.gt_service_agreement));
            tvAboutPrivacyStatement.setText(getString(R.string.gt_privacy_statement));
        }

        versionName.setText("版本号V " + AppUtils.getAppVersionName());
        // Each non-null event refreshes the update row; until one arrives, updateValue keeps its
        // layout text.
        addSubscription(RxBus.get().toObservable(RxBusRequestAppVersionBean.class)
                .subscribe(new Consumer<RxBusRequestAppVersionBean>() {
                    @Override
                    public void accept(RxBusRequestAppVersionBean bean) throws Exception {
                        if (bean != null) {
                            updateVersionName();
                        }
                    }
                }));
    }

    /**
     * Acts only while updateValue is bound, the Hawk key currentActivityName contains
     * AboutActivity, and an AppUpdateBeanNew is cached. Example: a cached code of 25 against an
     * installed 24 shows 可更新至V plus the cached newestVersionName, while 24 against 24 shows
     * 当前已是最新版本.
     */
    private void updateVersionName() {
        if (updateValue != null) {
            String currentActivityName = Hawk.get("currentActivityName", "");
            if (currentActivityName.contains("AboutActivity")) {
                final String newestVersionName = Hawk.get("newestVersionName", "");
                AppUpdateBeanNew appUpdateBeanNew = Hawk.get("AppUpdateBeanNew");
                if (appUpdateBeanNew != null) {
                    final int appCode = appUpdateBeanNew.getAppVersionCode();
                    // The view change runs on the main thread, whatever thread delivered the RxBus
                    // event.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (appCode > AppUtils.getAppVersionCode()) {
                                // 可更新
                                updateValue.setText("可更新至V" + newestVersionName);
                                isCanUpdate = true;
                            } else {
                                // 不可更新
                                updateValue.setText("当前已是最新版本");
                                isCanUpdate = false;
                            }
                        }
                    });
                }
            }
        }
    }

    @OnClick({R.id.duoFriendLayout, R.id.tv_about_service_agreement, R.id.tv_about_privacy_statement,
            R.id.updateLayout, R.id.evaluateLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updateLayout:
                // PRODUCTS[5] and PRODUCTS[3] use SunmiUpdateHelper.checkPosUpdate; all other
                // products call Beta.checkUpgrade from the Bugly library.
                if (Constant.product.equals(BaseConstant.PRODUCTS[5]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
                    // 检查商米POS更新
                    SunmiUpdateHelper.checkPosUpdate(this);
                } else {
                    Beta.checkUpgrade();
                }
                break;
            case R.id.evaluateLayout:
                if (BaseConstant.PRODUCTS[0].equals(Constant.product) ||
                        BaseConstant.PRODUCTS[4].equals(Constant.product)) {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if (Constant.product.equals(BaseConstant.PRODUCTS[5])
                        || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
                    // The woyou.market URI is opened only when queryIntentActivities, limited to
                    // DEFAULT-category matches, returns at least one activity.
                    String marketUrl = String.format("market://woyou.market/appDetail?packageName=%s", getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                    intent.addCategory("android.intent.category.DEFAULT");
                    List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    boolean isJump = infos.size() > 0;
                    if (isJump) {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.duoFriendLayout:
                Intent duoFriendIntent = new Intent(this, WebAgreementActivity.class);
                duoFriendIntent.putExtra("web_title", getString(R.string.duofriend_address));
                duoFriendIntent.putExtra("web_url", "https://www.vendor.example/");
                startActivity(duoFriendIntent);
                break;
            case R.id.tv_about_service_agreement:
                Intent serviceAgreementIntent = new Intent(this, WebAgreementActivity.class);
                // Both agreement links choose their title by isOem114, which is tested separately
                // from the PRODUCTS[4] check in initView, while the URL always comes from
                // AboutConstant.
                if (BaseConstant.isOem114()) {
                    serviceAgreementIntent.putExtra("web_title", getString(R.string.oem114_service_agreement));
                } else {
                    serviceAgreementIntent.putExtra("web_title", getString(R.string.gt_service_agreement));
                }
                serviceAgreementIntent.putExtra("web_url", AboutConstant.getAddressAgreement());
                startActivity(serviceAgreementIntent);
                break;
            case R.id.tv_about_privacy_statement:
                Intent privacyStatementIntent = new Intent(this, WebAgreementActivity.class);
                if (BaseConstant.isOem114()) {
                    privacyStatementIntent.putExtra("web_title", getString(R.string.oem114_privacy_statement));
                } else {
                    privacyStatementIntent.putExtra("web_title", getString(R.string.gt_privacy_statement));
                }
                privacyStatementIntent.putExtra("web_url", AboutConstant.getAddressStatement());
                startActivity(privacyStatementIntent);
                break;
        }
    }
}
