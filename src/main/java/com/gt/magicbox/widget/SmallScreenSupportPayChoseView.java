/*
 * Small-screen payment picker. initSupportView reads support flags, decides which of WXPAY, ALIPAY
 * and YIPAY to show, and builds three parallel lists of image view, pay type and logo pair.
 * chosePay looks a type up in those lists and redraws the images from the logo pairs. The views
 * exist only after the two-argument constructor inflates and binds the layout, so initSupportView
 * depends on that constructor.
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
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallScreenSupportPayChoseView extends LinearLayout {

    ImageView wechatImageView;
    LinearLayout choseWeChat;
    ImageView zfbImageView;
    LinearLayout choseZFB;
    ImageView YiPayImageView;
    LinearLayout choseYiPay;
    /**
     * Parallel to payIndexList and logoResList: position i in each list refers to the same payment
     * method.
     */
    List<ImageView> payImageViewList = new ArrayList<>();
    ArrayList<TYPE_PAY> payIndexList = new ArrayList<>();
    /*Resource*/
    ArrayList<Integer[]> logoResList = new ArrayList<>();
    OnPaySelectListener onPaySelectListener;

    public void setOnPaySelectListener(OnPaySelectListener onPaySelectListener) {
        this.onPaySelectListener = onPaySelectListener;
    }

    public interface OnPaySelectListener {
        void onPaySelect(TYPE_PAY type_pay);
    }

    public enum TYPE_PAY {
        WXPAY,
        ALIPAY,
        YIPAY
    }

    public SmallScreenSupportPayChoseView(Context context) {
        super(context);
    }

    public SmallScreenSupportPayChoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The other two constructors skip this inflate and bind, which leaves every view field
        // null.
        LayoutInflater.from(context).inflate(R.layout.ss_support_pay_view, this, true);
        ButterKnife.bind(this);
    }

    public SmallScreenSupportPayChoseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A flag of 0 means supported, and isSupportBankPay of 0 adds WXPAY and ALIPAY whatever their
     * own flags say. Example: flags 1,1,0,0 give [ALIPAY, YIPAY], and ALIPAY is chosen. The lists
     * are only appended to, so a second call adds the entries again.
     */
    public void initSupportView(int isSupportBankPay, int wxSupport, int zfbSupport, int yipaySupport) {
        Integer logo_zfb_disable = R.drawable.chose_zfb_disable;
        Integer logo_zfb = R.drawable.ss_alipay;
        Integer logo_wechat_disable = R.drawable.chose_wechat_disable;
        Integer logo_wechat = R.drawable.ss_wechat;
        if (isSupportBankPay == 0) {
            payImageViewList.add(wechatImageView);
            payImageViewList.add(zfbImageView);
            payIndexList.add(TYPE_PAY.WXPAY);
            payIndexList.add(TYPE_PAY.ALIPAY);
            logoResList.add(new Integer[]{logo_wechat, logo_wechat_disable});
            logoResList.add(new Integer[]{logo_zfb, logo_zfb_disable});
            choseWeChat.setVisibility(VISIBLE);
            choseZFB.setVisibility(VISIBLE);
        } else {
            if (wxSupport == 0) {
                payImageViewList.add(wechatImageView);
                payIndexList.add(TYPE_PAY.WXPAY);
                logoResList.add(new Integer[]{logo_wechat, logo_wechat_disable});
                choseWeChat.setVisibility(VISIBLE);
            }
            if (zfbSupport == 0) {
                payImageViewList.add(zfbImageView);
                payIndexList.add(TYPE_PAY.ALIPAY);
                logoResList.add(new Integer[]{logo_zfb, logo_zfb_disable});
                choseZFB.setVisibility(VISIBLE);
            }
        }
        if (yipaySupport == 0) {
            payImageViewList.add(YiPayImageView);
            payIndexList.add(TYPE_PAY.YIPAY);
            logoResList.add(new Integer[]{R.drawable.ss_yipay, R.drawable.chose_yipay_disable});
            choseYiPay.setVisibility(VISIBLE);
        }
        // If every method is unsupported, the lists stay empty and nothing is chosen.
        if (payIndexList.size() > 0) {
            chosePay(payIndexList.get(0));
        }
    }

    public void chosePay(TYPE_PAY type_pay) {
        // indexOf returns -1 for a type that is not listed, and the range check then skips the
        // redraw.
        int index = payIndexList.indexOf(type_pay);
        LogUtils.d("index=" + index);
        if (index > -1 && index < payImageViewList.size()) {
            for (int i = 0; i < payImageViewList.size(); i++) {
                // Every listed image gets element 0 of its pair, the enabled logo; element 1, the
                // disabled logo, is not used here.
                if (logoResList.get(i) != null) {
                    payImageViewList.get(i).setImageResource(logoResList.get(i)[0]);
                }
            }
        }
    }

    public void onViewClicked(View view) {
        view.getId();
    }
}
