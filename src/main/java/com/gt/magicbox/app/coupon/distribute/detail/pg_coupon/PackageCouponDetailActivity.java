/*
 * Shows one coupon package. It reads the package id from the launching Intent, fetches the package
 * details once, and fills a header with stock, received count and receiver count, then a list of
 * the package's cards and a list of rule rows. Data flows from cardInfo's network callback into
 * initSecondArea and initRuleData, and each builds a new adapter for its own RecyclerView. Views
 * are bound in onCreate before the request starts, and the callback returns early once title has
 * been cleared by the binding's unbind.
 */
package com.gt.magicbox.app.coupon.distribute.detail.pg_coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.detail.CouponDetailActivity;
import com.gt.magicbox.app.coupon.distribute.detail.CouponDictionary;
import com.gt.magicbox.app.coupon.distribute.detail.CouponRuleAdapter;
import com.gt.magicbox.app.coupon.distribute.detail.CouponRuleBean;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.CouponPackageDetailBean;
import com.gt.magicbox.bean.NewCardDetailBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 卡包优惠券卡片详情
 */
public class PackageCouponDetailActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, and they are package-private
     * so the binding class can set them.
     */
    TextView title;
    TextView leftKey;
    TextView leftValue;
    LinearLayout leftLayout;
    TextView centerKey;
    TextView centerValue;
    LinearLayout centerLayout;
    TextView rightKey;
    TextView rightValue;
    LinearLayout rightLayout;
    RelativeLayout firstArea;
    //卡片列表
    RecyclerView secondAreaRecyclerView;
    RelativeLayout secondArea;
    RecyclerView thirdAreaRecyclerView;
    RelativeLayout thirdArea;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The package id from the "pgId" extra. It is 0 when the extra is absent, which makes cardInfo
     * skip the request.
     */
    private long pgId;
    private int cardId = -1;
    private String qrCodeUrl;
    NewCardDetailBean cardDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_coupon_detail);
        // Binding has to happen before cardInfo, because the response callback writes into these
        // views.
        ButterKnife.bind(PackageCouponDetailActivity.this);

        pgId = getIntent().getLongExtra("pgId", 0L);
        setToolBarTitle("券包详情");

        // With refresh and load-more both off, the data loads only once per screen.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        cardInfo();//卡卷详情
    }

    //卡卷详情
    private void cardInfo() {
        // An id of zero or below, including a missing extra, sends no request, so the layout keeps
        // its default content.
        if (pgId <= 0) {
            return;
        }
        // A TreeMap keeps the parameters in key order, busId then couponId, and the same map is
        // first signed and then sent.
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("busId", HawkUtils.getHawkData("busId"));
        parameters.put("couponId", pgId);
        String sign = GT_API_Utils.getYiJIanSign(parameters);
        // The token defaults to an empty string when none is stored. The response is unwrapped by
        // ResultTransformer, and failed requests are retried through RetryWhenTransformer.
        HttpCall.getApiService().cardPgDetail(sign, Hawk.get("token", ""), parameters)
                .compose(ResultTransformer.<CouponPackageDetailBean>transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<CouponPackageDetailBean>(false) {
                    @Override
                    public void onSuccess(CouponPackageDetailBean bean) {
                        if (bean != null) {
                            // title is null only after the view binding has been released, so a
                            // response arriving after that is dropped here instead of writing to
                            // cleared fields.
                            if (title == null) {
                                return;
                            }
                            // Prefixing "" turns each value into a string, so numeric counts go to
                            // setText(CharSequence) and are never read as resource ids. A null
                            // name shows as "null".
                            title.setText("" + bean.getPgName());
                            // An inventory of -1 is shown as 无限; any other count is printed as it
                            // is, so 25 shows "25".
                            if (bean.getInventoryCnt() == -1) {
                                leftValue.setText("无限");
                            } else {
                                leftValue.setText("" + bean.getInventoryCnt());
                            }
                            centerValue.setText("" + bean.getReceiveNum());
                            rightValue.setText("" + bean.getReceiveUserNum());
                            // The card list and the rule rows are both rebuilt from this one
                            // response.
                            initSecondArea(bean.getDuofenCardContainVOList());
                            initRuleData(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

    //卡片列表
    private void initSecondArea(List<CouponPackageDetailBean.DuofenCardContainVOListBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        PackageDetailCouponListAdapter adapter = new PackageDetailCouponListAdapter(this, list);

        secondAreaRecyclerView.setLayoutManager(layoutManager);
        secondAreaRecyclerView.setAdapter(adapter);
        // Tapping the right side and tapping the whole row both open CouponDetailActivity, passing
        // the card's id in the "cardId" extra.
        adapter.setOnItemClickListener(new PackageDetailCouponListAdapter.OnItemClickListener() {
            @Override
            public void onRightItemClick(View view, PackageDetailCouponListAdapter.StateHolder holder, int position, CouponPackageDetailBean.DuofenCardContainVOListBean bean) {
                Intent intent1 = new Intent(PackageCouponDetailActivity.this, CouponDetailActivity.class);
                intent1.putExtra("cardId",bean.getId());
                startActivity(intent1);
            }

            @Override
            public void onItemClick(View view, PackageDetailCouponListAdapter.StateHolder holder, int position, CouponPackageDetailBean.DuofenCardContainVOListBean bean) {
                Intent intent2 = new Intent(PackageCouponDetailActivity.this, CouponDetailActivity.class);
                intent2.putExtra("cardId",bean.getId());
                startActivity(intent2);
            }
        });
    }

    //使用规则
    private void initRuleData(CouponPackageDetailBean bean) {
        // The free-receive text adds its receive limit only when cardDetailBean is present.
        // If bean is null, no rule rows are built.
        if (bean == null) {
            return;
        }
        List<CouponRuleBean> list = new ArrayList<>();
        // getIsBuy() == 1 marks a paid package, and the row shows ￥ with the price formatted by
        // DoubleCalcUtils.doubleTrans. Any other value takes the free branch.
        list.add(new CouponRuleBean(R.drawable.icon_rule_coupon
                , "领取方式"
                , bean.getIsBuy() == 1 ?
                "购买金额￥" + DoubleCalcUtils.doubleTrans(bean.getSellMoney()) : cardDetailBean == null ? "免费领取" : "免费领取\n"+CouponDictionary.getCouponLimit(cardDetailBean.getReceiveLimit())+"可领取"));

        // A receive limit of 0 means anyone may receive; every other value shows members-only.
        list.add(new CouponRuleBean(R.drawable.icon_rule_warm
                , "领取限制"
                , bean.getReceiveLimit() == 0 ? "所有人可领取" : "仅会员可领取"));

        // A null or empty end time shows as long-term valid; otherwise the raw end-time string is
        // shown.
        list.add(new CouponRuleBean(R.drawable.icon_coupon_term_valid
                , "有效期限"
                , TextUtils.isEmpty(bean.getEndTime()) ? "长期有效" : bean.getEndTime()));

        LogUtils.d("beans=" + list.size());

        setRuleAdapter(list);
    }

    private void setRuleAdapter(List<CouponRuleBean> list) {
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        // Every row here comes from the three-argument text constructor, so the adapter renders
        // each one as plain value text.
        CouponRuleAdapter adapter2 = new CouponRuleAdapter(this, list);
        thirdAreaRecyclerView.setLayoutManager(layoutManager2);
        thirdAreaRecyclerView.setAdapter(adapter2);
    }


}
