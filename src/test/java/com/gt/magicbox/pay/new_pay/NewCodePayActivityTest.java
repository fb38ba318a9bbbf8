package com.gt.magicbox.pay.new_pay;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.gt.magicbox.pay.PayResultActivity;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.widget.HintDismissDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import standin.backend.CoreApi;
import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.lastToast;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check out an amount by a scanned pay code or in cash (the checkout PaymentActivity opens). */
@RunWith(RobolectricTestRunner.class)
public class NewCodePayActivityTest {
    private NewCodePayActivity activity;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        Intent intent = new Intent().putExtra("money", 20d).putExtra("orderMoney", 20d)
                .putExtra("customerType", NewCodePayActivity.TYPE_PAY);
        activity = Robolectric.buildActivity(NewCodePayActivity.class, intent).setup().get();
        // The code tab opens the order on the server first.
        waitFor(() -> activity.orderID != 0);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void cashPaymentGivesChangeAndPaysTheOrder() throws Exception {
        assertEquals(0, SalesApi.order(activity.orderNo).status);
        CashPayFragment cash = fragment(CashPayFragment.class);
        cash.realPay.setText("50");
        assertEquals("¥30.0", cash.chargeMoney.getText().toString());
        cash.onViewClicked();

        Intent result = SalesTestSupport.waitForStarted(activity);
        assertEquals(PayResultActivity.class, SalesTestSupport.target(result));
        assertEquals(2, result.getIntExtra("payType", -1));
        assertTrue(result.getBooleanExtra("success", false));
        waitFor(() -> SalesApi.order(activity.orderNo).status == 1);
        assertEquals(2, SalesApi.order(activity.orderNo).type);
    }

    @Test
    public void cashBelowTheAmountIsRefused() {
        CashPayFragment cash = fragment(CashPayFragment.class);
        cash.realPay.setText("15");
        cash.onViewClicked();
        assertEquals("收款金额不能小于应收金额", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, SalesApi.order(activity.orderNo).status);
    }

    @Test
    public void cashOnAnOrderTheCustomersCodeHasPaidIsNotShownAsPaid() {
        fragment(CodePayFragment.class).onDecodeResult(true, "134567890123456789", "");
        waitFor(() -> SalesApi.order(activity.orderNo).status == 1);
        CashPayFragment cash = fragment(CashPayFragment.class);
        cash.realPay.setText("50");
        cash.onViewClicked();
        waitFor(() -> "订单已支付".equals(lastToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, SalesApi.order(activity.orderNo).type);
    }

    @Test
    public void scannedWeChatCodePaysTheOrder() throws Exception {
        fragment(CodePayFragment.class).onDecodeResult(true, "134567890123456789", "");
        // The result is polled every 5 s after the pay request.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        assertEquals(PayResultActivity.class, SalesTestSupport.target(started[0]));
        assertEquals(0, started[0].getIntExtra("payType", -1));
        assertEquals(1, SalesApi.order(activity.orderNo).status);
    }

    @Test
    public void payCodeIsTakenWithThePayWaysOfARealLogin() {
        CoreApi.Account account = CoreApi.addAccount("j25user", "paypass12", null, 0);
        CoreApi.addShop(account, "收银店");
        com.orhanobut.hawk.Hawk.deleteAll();
        com.gt.magicbox.app.MainAppActivityTest.home(account, "paypass12");
        waitFor(() -> com.orhanobut.hawk.Hawk.get("alipay", 1) == 0);
        activity = Robolectric.buildActivity(NewCodePayActivity.class, new Intent().putExtra("money", 8d).putExtra("orderMoney", 8d)
                .putExtra("customerType", NewCodePayActivity.TYPE_PAY)).setup().get();
        waitFor(() -> activity.orderID != 0);
        fragment(CodePayFragment.class).onDecodeResult(true, "284567890123456789", "");
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return SalesApi.order(activity.orderNo).status == 1;
        });
        assertEquals(1, SalesApi.order(activity.orderNo).type);
    }

    @Test
    public void invalidPayCodeIsReportedAndLeavesTheOrderUnpaid() {
        fragment(CodePayFragment.class).onDecodeResult(true, "1399", "");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDismissDialog);
        assertEquals(0, SalesApi.order(activity.orderNo).status);
    }

    @Test
    public void aCodeScannedBeforeTheOrderIsOpenedCanBeScannedAgain() throws Exception {
        // the till's calls are held, so its order is not yet open when the code is scanned
        List<Runnable> calls = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(calls::add));
        try {
            activity = Robolectric.buildActivity(NewCodePayActivity.class, new Intent().putExtra("money", 20d)
                    .putExtra("orderMoney", 20d).putExtra("customerType", NewCodePayActivity.TYPE_PAY)).setup().get();
            fragment(CodePayFragment.class).onDecodeResult(true, "134567890123456789", "");
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        for (Runnable call : calls) {
            Thread sending = new Thread(call);
            sending.start();
            sending.join();
        }
        waitFor(() -> activity.orderID != 0);
        fragment(CodePayFragment.class).onDecodeResult(true, "134567890123456789", "");
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return SalesApi.order(activity.orderNo).status == 1;
        });
    }
}
