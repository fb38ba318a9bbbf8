package com.gt.magicbox.pay.new_pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.allinpay.usdk.core.data.ResponseData;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.MemberNfcBean;
import com.gt.magicbox.bean.UseCouponArgBean;
import com.gt.magicbox.member.MemberDoResultActivity;
import com.gt.magicbox.pay.PayResultActivity;
import com.gt.magicbox.pay.SalesTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import standin.backend.OpsApi;
import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A card payment on the POS terminal, a member's other pay method, the result and its receipt. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutMethodsTest {

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
    }

    private NewCodePayActivity checkout(double money, Intent extra) {
        Intent intent = extra.putExtra("money", money).putExtra("orderMoney", money);
        NewCodePayActivity activity = Robolectric.buildActivity(NewCodePayActivity.class, intent).setup().get();
        waitFor(() -> activity.orderID != 0);
        return activity;
    }

    @Test
    public void posTerminalSaleIsRecordedOnTheOrder() {
        NewCodePayActivity activity = checkout(25, new Intent());
        String orderNo = SalesApi.orders().stream().filter(o -> o.id == activity.orderID).findFirst().get().orderNo;
        activity.posPayType = NewCodePayActivity.POS_TYPE_ORDER_PAY;
        activity.doTrans(orderNo);
        Intent toTerminal = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.allinpay.usdk", toTerminal.getComponent().getPackageName());

        // The terminal answers with the sale it made.
        ResponseData answer = new ResponseData();
        answer.putValue("REJCODE_CN", "交易成功");
        answer.putValue("REJCODE", "00");
        answer.putValue("CARD_NO", "6222020012345678");
        answer.putValue("TRACE_NO", "000123");
        answer.putValue("REF_NO", "R000123");
        Bundle bundle = new Bundle();
        bundle.putSerializable("RESPONSE", answer);
        shadowOf(activity).receiveResult(toTerminal, Activity.RESULT_OK, new Intent().putExtras(bundle));

        SalesApi.Order order = SalesApi.order(orderNo);
        waitFor(() -> order.status == 1);
        assertEquals(5, order.type);
        assertEquals("6222020012345678", order.cardNo);
    }

    @Test
    public void memberPaysByAnotherMethod() throws Exception {
        SalesApi.Member member = SalesApi.addMember("13700009001", 1, 11);
        MemberNfcBean nfc = new MemberNfcBean();
        nfc.setMemberId(member.id);
        nfc.setCardNo(member.cardNo);
        NewCodePayActivity pay = checkout(30, new Intent().putExtra("customerType", NewCodePayActivity.TYPE_MEMBER_PAY)
                .putExtra("MemberNfcBean", nfc));
        pay.onViewClicked();
        Activity other = Robolectric.buildActivity(MainOtherCashierMethodActivity.class, waitForStarted(pay)).setup().get();
        RecyclerView methods = other.findViewById(R.id.main_other_cashier_method_rv);
        waitFor(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 2);
        methods.measure(0, 0);
        methods.layout(0, 0, 1080, 1920);
        methods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_other_cashier_method_recycle_rl).performClick();
        click(other, R.id.main_other_cashier_method_bt);

        // the code-pay screen below may see the paid order first and start its own result
        Intent[] done = new Intent[1];
        waitFor(() -> (done[0] = shadowOf(other).getNextStartedActivity()) != null
                && MemberDoResultActivity.class.getName().equals(done[0].getComponent().getClassName()));
        assertEquals(30, done[0].getDoubleExtra("realMoney", 0), 0);
    }

    @Test
    public void refusedMemberPayReportsNoDiscount() throws Exception {
        SalesApi.Member member = SalesApi.addMember("13700009002", 1, 11);
        MemberNfcBean nfc = new MemberNfcBean();
        nfc.setMemberId(member.id);
        nfc.setCardNo(member.cardNo);
        // 100 points (1 yuan off) chosen at the checkout; the member's points are used up elsewhere before the pay
        UseCouponArgBean points = new UseCouponArgBean();
        points.setJifenNum(100);
        points.setJifenMoney(1);
        points.setDiscountMoney(1);
        NewCodePayActivity pay = checkout(30, new Intent().putExtra("customerType", NewCodePayActivity.TYPE_MEMBER_PAY_FROM_COUPON)
                .putExtra("MemberNfcBean", nfc).putExtra("UseCouponArgBean", points));
        pay.onViewClicked();
        Activity other = Robolectric.buildActivity(MainOtherCashierMethodActivity.class, waitForStarted(pay)).setup().get();
        RecyclerView methods = other.findViewById(R.id.main_other_cashier_method_rv);
        waitFor(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 2);
        methods.measure(0, 0);
        methods.layout(0, 0, 1080, 1920);
        methods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_other_cashier_method_recycle_rl).performClick();
        long last = SalesApi.orders().stream().mapToLong(o -> o.id).max().getAsLong();

        // the requests are held and run one by one to their end, so whatever the pay sends has arrived
        List<Runnable> calls = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(calls::add));
        try {
            click(other, R.id.main_other_cashier_method_bt);
            while (!calls.isEmpty()) {
                Thread sending = new Thread(calls.remove(0));
                sending.start();
                sending.join();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertEquals("积分或粉币不足", SalesTestSupport.lastToast());
        SalesApi.Order refused = SalesApi.orders().stream().filter(o -> o.id > last).findFirst().get();
        assertEquals(0, refused.status);
        assertNull(refused.discounts);

        // with the points back the pay goes through and reports its discount
        member.integral = 100;
        click(other, R.id.main_other_cashier_method_bt);
        waitFor(() -> SalesApi.orders().stream().anyMatch(o -> o.id > refused.id && o.discounts != null));
    }

    @Test
    public void resultShowsThePaymentAndPrintsItsReceipt() throws Exception {
        SalesTestSupport.cloudPrinter();
        SalesApi.Order order = SalesApi.addPaidOrder(SalesTestSupport.BUS_ID, SalesTestSupport.SHOP_ID, 18, 2);
        Intent intent = new Intent().putExtra("success", true).putExtra("message", "18.0").putExtra("payType", 2)
                .putExtra("orderId", order.id).putExtra("orderNo", order.orderNo);
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        assertEquals("支付成功", text(result, R.id.text_pay_success));
        assertEquals("¥18.0", text(result, R.id.payNumber));
        // The receipt needs the order's details, which load first.
        waitFor(() -> {
            click(result, R.id.printButtonNew);
            return OpsApi.printed().stream().anyMatch(p -> p.contains(order.orderNo));
        });
        click(result, R.id.confirmButton);
        assertTrue(result.isFinishing());
    }
}
