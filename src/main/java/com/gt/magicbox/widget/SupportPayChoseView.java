/*
 * Shows a set of payment-method rows and sets their icons. The two-argument constructor inflates
 * support_pay_view into this view and binds its icon and row fields. initSupportView then decides
 * which of the WeChat, Alipay and YiPay rows become visible and records each one in three parallel
 * lists. chosePay reads those lists to set icon images. initSupportView must run only on an
 * instance built with the two-argument constructor, because it dereferences the bound views.
 */
package com.gt.magicbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 支持的支付方式列表
 */
public class SupportPayChoseView extends LinearLayout {
    /**
     * These are filled by the binding class. They stay null when the view is built through the
     * one- or three-argument constructors, which neither inflate nor bind.
     */
    ImageView wechatImageView;
    LinearLayout choseWeChat;
    ImageView zfbImageView;
    LinearLayout choseZFB;
    ImageView YiPayImageView;
    LinearLayout choseYiPay;

    public void setOnPaySelectListener(OnPaySelectListener onPaySelectListener) {
        this.onPaySelectListener = onPaySelectListener;
    }

    OnPaySelectListener onPaySelectListener;

    public SupportPayChoseView(Context context) {
        super(context);
    }

    public SupportPayChoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.support_pay_view, this, true));


    }

    public SupportPayChoseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These are parallel lists: position i in payIndexList, logoResList and payImageViewList
     * describes the same visible row, in the order initSupportView added them.
     */
    ArrayList<TYPE_PAY> payIndexList = new ArrayList<>();
    /**
     * Each entry is a pair of drawable ids; chosePay reads only element 0.
     */
    ArrayList<Integer[]> logoResList = new ArrayList<>();
    List<ImageView> payImageViewList = new ArrayList<>();

    /**
     * @param mode  0表示销售模式 1表示运营模式
     * @param wxpay 0表示支持 1表示不支持
     * @param zfb
     * @param yipay
     */
    public void initSupportView(int mode, int wxpay, int zfb, int yipay) {

        // Mode 0 always lists WeChat and Alipay and ignores the wxpay and zfb flags. Any other
        // mode adds each of them only when its flag is 0.
        if (mode == 0) {
            payImageViewList.add(wechatImageView);
            payImageViewList.add(zfbImageView);
            payIndexList.add(TYPE_PAY.WXPAY);
            payIndexList.add(TYPE_PAY.ALIPAY);


            logoResList.add(new Integer[]{R.drawable.s_wechat, R.drawable.chose_wechat_disable});
            logoResList.add(new Integer[]{R.drawable.s_alipay, R.drawable.chose_zfb_disable});

            choseWeChat.setVisibility(View.VISIBLE);
            choseZFB.setVisibility(View.VISIBLE);

        } else {
            if (wxpay == 0) {
                payImageViewList.add(wechatImageView);
                payIndexList.add(TYPE_PAY.WXPAY);

                logoResList.add(new Integer[]{R.drawable.s_wechat, R.drawable.chose_wechat_disable});

                choseWeChat.setVisibility(View.VISIBLE);
            }
            if (zfb == 0) {
                payImageViewList.add(zfbImageView);
                payIndexList.add(TYPE_PAY.ALIPAY);

                logoResList.add(new Integer[]{R.drawable.s_alipay, R.drawable.chose_zfb_disable});

                choseZFB.setVisibility(View.VISIBLE);
            }
        }
        // YiPay is decided the same way in every mode and is left out whenever
        // BaseConstant.isOemPax() returns true.
        if (yipay == 0 && !BaseConstant.isOemPax()) {
            payImageViewList.add(YiPayImageView);
            payIndexList.add(TYPE_PAY.YIPAY);

            logoResList.add(new Integer[]{R.drawable.s_yipay, R.drawable.chose_yipay_disable});

            choseYiPay.setVisibility(View.VISIBLE);
        }

        // Example: mode 1, wxpay 1, zfb 0, yipay 0, not Pax gives [ALIPAY, YIPAY], so ALIPAY is
        // passed to chosePay. The lists are appended to and never cleared, and nothing is chosen
        // when no row was added.
        if (payIndexList.size() > 0) {
            chosePay(payIndexList.get(0));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choseWeChat:
                break;
            case R.id.choseZFB:
                break;
            case R.id.choseYiPay:
                break;
        }
    }

    public void chosePay(TYPE_PAY type_pay) {
        // indexOf returns -1 for a type that initSupportView did not add, and in that case no
        // image changes.
        int index = payIndexList.indexOf(type_pay);
        LogUtils.d("index=" + index);
        if (index > -1 && index < payImageViewList.size()) {

            // When the type is present, every listed icon is set to its own first drawable,
            // whichever type was passed.
            for (int i = 0; i < payImageViewList.size(); i++) {
                if (logoResList.get(i) != null) {
                    payImageViewList.get(i).setImageResource(logoResList.get(i)[0]);
                }
            }
        }

    }

    public enum TYPE_PAY {WXPAY, ALIPAY, YIPAY}

    public interface OnPaySelectListener {
        void onPaySelect(TYPE_PAY pay);
    }
}
