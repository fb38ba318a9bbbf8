/*
 * Screen that shows the detail of a single coupon. onCreate binds the views, reads cardId from the
 * intent and starts cardInfo. cardInfo sends a signed request, and on success stores the result in
 * cardDetailBean before it builds the rule rows and fills the header. Those steps share that
 * field: initRuleData creates the type-specific row, appendCommonData adds the shared rows by
 * reading cardDetailBean, and setRuleAdapter shows the list. setCardView fills the title, tags and
 * the three counters.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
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

public class CouponDetailActivity extends BaseActivity {

    TextView title;
    TextView redTag;
    TextView yellowTag;
    TextView greenTag;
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
    RecyclerView ruleRecyclerView;
    RelativeLayout secondArea;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The -1 starting value is always overwritten in onCreate, which stores 0 when the intent has
     * no cardId extra.
     */
    private long cardId = -1;
    private String qrCodeUrl;
    /**
     * Null until the request succeeds. Every method that renders the card reads it from here.
     */
    NewCardDetailBean cardDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        // Binding must come before the smartRefreshLayout calls below, which would otherwise hit
        // null fields.
        ButterKnife.bind(this);

        cardId = getIntent().getLongExtra("cardId",0L);
        setToolBarTitle("派券");

        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        cardInfo();
    }


    /**
     * Does nothing before data arrives. A missing or empty title keeps whatever text the layout
     * already shows.
     */
    private void setCardView(){
        if (cardDetailBean == null) return;
        if (!TextUtils.isEmpty(cardDetailBean.getTitle())){
            title.setText(cardDetailBean.getTitle());
        }
        // Any industry code without a mapping shows "通用".
        redTag.setText(CouponDictionary.getCouponIndustryString(cardDetailBean.getUseScene()));
        yellowTag.setText(CouponDictionary.getCouponTypeString(cardDetailBean.getCardType()));
        //库存
        leftValue.setText(cardDetailBean.getNumber() == 0 ? "无限" : "" + cardDetailBean.getNumber());
        //领取
        centerValue.setText("" + cardDetailBean.getReceiveNumber());
        //使用
        rightValue.setText("" + cardDetailBean.getUsedNumber());

    }


    /**
     * A TreeMap keeps the keys in sorted order ("busId" before "id"), so the signature is built
     * over a fixed ordering of the same map that is sent.
     */
    private void cardInfo(){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("id", cardId);
        String sign = GT_API_Utils.getYiJIanSign(params);

        // The RetryWhenTransformer is built with 3 for retries. Errors and failures only go on to
        // the BaseObserver defaults, so the screen keeps its layout defaults when the request does
        // not succeed.
        HttpCall.getApiService().cardDetail(sign, Hawk.get("token", ""), params).compose(ResultTransformer.transformer()).retryWhen(new RetryWhenTransformer(3).transformer()).subscribe(new BaseObserver<NewCardDetailBean>(false) {
            @Override
            public void onSuccess(NewCardDetailBean data) {
                // The field must be assigned before initRuleData, because appendCommonData reads
                // cardDetailBean rather than its parameter.
                cardDetailBean= data;
                initRuleData(cardDetailBean);
                setCardView();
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


    /**
     * A null result adds no rows and leaves the list without an adapter.
     */
    private void initRuleData(NewCardDetailBean data) {
        if (data == null) return;
        List<CouponRuleBean> beans = new ArrayList<>();
        // Only card types 1, 2 and 3 get a type-specific row. Type 4 or any other value goes
        // straight to the common rows.
        switch (data.getCardType()) {
            case 1:
                //折扣券
                beans.add(new CouponRuleBean(R.drawable.icon_rule_coupon_tag, "折扣额度", data.getDiscount() + "折"));
                break;
            case 2:
                // With addUser 1 and addUseNumber 2, for example, the text ends in "单次可用2张". The
                // two amounts are formatted by DoubleCalcUtils.
                String thresholdText = "满" + DoubleCalcUtils.getNoDotZeroDoubleString(data.getCashLeastCost()) +
                        "元，减" + DoubleCalcUtils.getNoDotZeroDoubleString(data.getReduceCost()) + "元，" +
                        userNumberString(data.getAddUser(), data.getAddUseNumber());
                beans.add(new CouponRuleBean(R.drawable.icon_rule_coupon_tag, "使用门槛", thresholdText));
                break;
            case 3:
                // This constructor takes the product list itself instead of a text value.
                if (data.getProductOutVO() != null && data.getProductOutVO().size() > 0) {
                    //有关联商品--需要造特殊数据出来
                    beans.add(new CouponRuleBean(R.drawable.icon_rule_coupon_tag, "可兑换其中一件商品", data.getProductOutVO()));
                } else {
                    // A null or empty gift shows as an empty value.
                    String giftText = "";
                    if (!TextUtils.isEmpty(data.getGift())) {
                        giftText = data.getGift();
                    }
                    beans.add(new CouponRuleBean(R.drawable.icon_rule_coupon_tag, "可通过核销二维码兑换", giftText));
                }
                break;
            default:
                break;
        }
        appendCommonData(beans);
        LogUtils.d("beans=" + beans.size());
        setRuleAdapter(beans);
    }

    /**
     * addUserNumber 0 or a null addUseNumber both give one per use. addUseNumber 0 gives many per
     * use, and 5 gives "单次可用5张".
     */
    private String userNumberString(int addUserNumber, Integer addUseNumber) {
        if (addUserNumber == 0) {
            return "单次可用1张";
        }
        if (addUseNumber == null) {
            return "单次可用1张";
        }
        if (addUseNumber == 0) {
            //用户单次可用0张，也是不限张
            return "单次可用多张";
        }
        return "单次可用" + addUseNumber + "张";
    }

    /**
     * Each call builds a new layout manager and a new adapter, replacing any earlier ones.
     */
    private void setRuleAdapter(List<CouponRuleBean> data) {
        LinearLayoutManager manager = new LinearLayoutManager(CouponDetailActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        ruleRecyclerView.setLayoutManager(manager);
        CouponRuleAdapter adapter = new CouponRuleAdapter(CouponDetailActivity.this, data);
        ruleRecyclerView.setAdapter(adapter);
    }

    /**
     * Appends five rows in a fixed order: receive method, validity, usage hours, stores and extra
     * functions. It needs cardDetailBean to be non-null.
     */
    private void appendCommonData(List<CouponRuleBean> beans) {
        //领取方式
        String receiveText = "";
        // isBuy 0 means free. Any other value shows the buy price as returned.
        if (cardDetailBean.getIsBuy() == 0) {
            receiveText += "免费领取";
        } else {
            receiveText += "优惠券购买金额￥" + cardDetailBean.getBuyMoney();
        }
        // A limit applies only when isReceiveNum is 1, and a negative limitNum is shown as 0. For
        // example, limitType 0 with limitNum 2 gives ",每人每天最多领取2张".
        if (cardDetailBean.getIsReceiveNum() == 1) {
            int limit = 0;
            if (cardDetailBean.getLimitNum() >= 0){
                limit = cardDetailBean.getLimitNum();
            }
            if (cardDetailBean.getLimitType() == 0) {
                //每天可领取多少张
                receiveText += "," + "每人每天最多领取" + limit + "张";
            } else {
                receiveText += "," + "每人最多领取" + limit + "张";
            }
        } else {
            //不限张
            receiveText += "," + "可重复领取";
        }
        // The audience text goes on a second line. An unmapped receiveLimit code gives an empty
        // string, which leaves just "可领取".
        receiveText += "\n" + CouponDictionary.getCouponLimit(cardDetailBean.getReceiveLimit()) + "可领取";
        beans.add(new CouponRuleBean(R.drawable.icon_rule_coupon, "领取方式", receiveText));

        //有效期
        String validityText = "";
        // Type 0 joins the begin and end timestamps as returned. Any other type describes the
        // validity relative to when the coupon is received.
        if (cardDetailBean.getType() == 0) {
            //指定日期
            validityText = cardDetailBean.getBeginTimestamp() + "至" + cardDetailBean.getEndTimestamp();
        } else {
            //相对时间
            int fixedBeginTerm = 0;
            // Negative day counts are treated as 0. For example, fixedBeginTerm 3 and fixedTerm 30
            // give "领取3天后开始生效，有效期30天".
            if (cardDetailBean.getFixedBeginTerm() >= 0){
                fixedBeginTerm = cardDetailBean.getFixedBeginTerm();
            }
            int fixedTerm = 0;
            if (cardDetailBean.getFixedTerm() >= 0){
                fixedTerm = cardDetailBean.getFixedTerm();
            }
            String effectText;
            if (fixedBeginTerm == 0) {
                effectText = "领取后立即生效";
            } else {
                effectText = "领取" + fixedBeginTerm + "天后开始生效";
            }
            String termText = "有效期" + fixedTerm + "天";
            validityText = effectText + "，" + termText;
        }
        beans.add(new CouponRuleBean(R.drawable.icon_coupon_term_valid, "有效期限", validityText));

        //使用时段
        beans.add(new CouponRuleBean(R.drawable.icon_coupon_time, "使用时段", CouponHelper.getUserTimeString(cardDetailBean)));

        //使用门店
        String storeNames = "";
        // Missing store names leave the row value empty.
        if (!TextUtils.isEmpty(cardDetailBean.getStoreOutVO())) {
            storeNames = cardDetailBean.getStoreOutVO();
        }
        String storeTitle = "";
        // Here storeTitle is the row title and the store names are its value. useType 0 covers both
        // online and offline, and any other value is offline only.
        if (cardDetailBean.getUseType() == 0) {
            storeTitle = "线上线下通用，线下门店";
        } else {
            storeTitle = "仅限线下门店使用";
        }
        beans.add(new CouponRuleBean(R.drawable.icon_coupon_shop, storeTitle, storeNames));

        //更多功能
        StringBuilder functionTags = new StringBuilder();
        // The tags are joined with no separator. For example, canShare 1 with isRecommend 1 gives
        // "#允许共享#推荐有奖".
        if (cardDetailBean.getCanShare() == 1) {
            functionTags.append("#允许共享");
        }
        if (cardDetailBean.getCanGiveFriend() == 1) {
            functionTags.append("#允许转赠");
        }
        if (cardDetailBean.getIsOwnUse() == 1) {
            functionTags.append("#自助核销");
        }
        if (cardDetailBean.getIsRecommend() == 1) {
            functionTags.append("#推荐有奖");
        }
        // With no tags the row shows "无". Otherwise the four-argument constructor is used with
        // true.
        if (TextUtils.isEmpty(functionTags.toString())) {
            beans.add(new CouponRuleBean(R.drawable.icon_coupon_more_function, "更多功能", "无"));
        } else {
            beans.add(new CouponRuleBean(R.drawable.icon_coupon_more_function, "更多功能", functionTags.toString() , true));
        }
    }
}
