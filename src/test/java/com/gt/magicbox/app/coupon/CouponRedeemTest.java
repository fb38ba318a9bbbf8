package com.gt.magicbox.app.coupon;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.app.coupon.distribute.VerFragment;
import com.gt.magicbox.app.coupon.distribute.ver.NewMemberVerActivity;
import com.gt.magicbox.app.coupon.distribute.ver.VerCouponListAdapter;
import com.gt.magicbox.app.coupon.distribute.ver.VerResultActivity;
import com.gt.magicbox.bean.CouponDetailBean;
import com.gt.magicbox.bean.UseCouponArgBean;
import com.gt.magicbox.coupon.new_impl.widget.CouponInstructionPopupWindows;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.pay.PayResultActivity;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.pay.new_pay.CashPayFragment;
import com.gt.magicbox.pay.new_pay.NewCodePayActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.backend.CoreApi;
import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Redeem a coupon by typing its code, with the member's checkout (the rest of the bill paid in cash). */
@RunWith(RobolectricTestRunner.class)
public class CouponRedeemTest {
    private static int count;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        CouponSendTest.couponsEnabled();
    }

    /** A member holding one coupon of the given kind. */
    private static SalesApi.SentCoupon couponOfANewMember(long cardId) throws Exception {
        String phone = "1370000" + (1100 + ++count);
        SalesApi.addMember(phone, 1, 0);
        return SalesApi.sendCoupon(cardId, phone);
    }

    private static Intent typeCode(String code) {
        return typeCode(Robolectric.buildActivity(CouponActivity.class).setup().get(), code);
    }

    /** Opens the 核销 tab, switches its scanner to typing, types the code and returns what that opens. */
    private static Intent typeCode(CouponActivity coupons, String code) {
        VerFragment ver = null;
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof VerFragment) ver = (VerFragment) f;
        }
        assertNotNull(ver);
        ((ViewPager) coupons.findViewById(R.id.appViewPager)).setCurrentItem(1);
        assertEquals("请扫描优惠券二维码进行核销", ver.getCameraScanView().getTip().getText().toString());
        View switchToTyping = ver.getCameraScanView().getSwitchScanCode();
        assertEquals("输入优惠券码", ((TextView) switchToTyping.findViewById(R.id.buttonText)).getText().toString());
        switchToTyping.performClick();
        assertTrue(ver.getView().findViewById(R.id.inputEditText).isShown());
        ((EditText) ver.getView().findViewById(R.id.inputEditText)).setText(code);
        ver.getView().findViewById(R.id.confirm).performClick();
        return waitForStarted(coupons);
    }

    private static NewMemberVerActivity checkout(Intent toVer, SalesApi.SentCoupon coupon, String amount) {
        assertEquals(NewMemberVerActivity.class.getName(), toVer.getComponent().getClassName());
        NewMemberVerActivity check = Robolectric.buildActivity(NewMemberVerActivity.class, toVer).setup().get();
        // the member, then the member's card (its discount) load
        waitFor(() -> coupon.phone.equals(text(check, R.id.phone)) && check.findViewById(R.id.discountTitle) != null);
        ((EditText) check.findViewById(R.id.moneyEditText)).setText(amount);
        return check;
    }

    @Test
    public void aVoucherCoveringTheBillIsRedeemedAtOnce() throws Exception {
        SalesApi.SentCoupon coupon = couponOfANewMember(2003);
        NewMemberVerActivity check = checkout(typeCode(coupon.code), coupon, "10");
        assertEquals("¥0.0", text(check, R.id.realPay));

        click(check, R.id.confirmPay);
        Intent result = waitForStarted(check);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, coupon.state);
        assertNotNull(SalesApi.order(result.getStringExtra("orderNo")));
    }

    @Test
    public void theRestOfTheBillIsPaidInCashAndTheCouponRedeemed() throws Exception {
        SalesApi.SentCoupon coupon = couponOfANewMember(2001);
        NewMemberVerActivity check = checkout(typeCode(coupon.code), coupon, "150");
        // the member's 9.5 discount (7.5 off) and then 20 off the 100 threshold
        assertEquals("¥122.5", text(check, R.id.realPay));
        // the member's card (its cardInfo answer) goes with the rest to the till
        waitFor(() -> ReflectionHelpers.getField(check, "memberNfcBean") != null);

        click(check, R.id.confirmPay);
        Intent pay = waitForStarted(check);
        assertEquals(NewCodePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(12, pay.getIntExtra("customerType", 0));
        assertEquals(122.5, pay.getDoubleExtra("money", 0), 0.001);
        UseCouponArgBean redeem = (UseCouponArgBean) pay.getSerializableExtra("UseCouponArgBean");
        assertEquals(coupon.id, redeem.getCardId());
        // redeemed only once the rest is paid
        assertEquals(0, coupon.state);

        NewCodePayActivity till = Robolectric.buildActivity(NewCodePayActivity.class, pay).setup().get();
        CashPayFragment cash = cashPage(till, "122.5");
        // the page's calls are held as they leave, then sent one after the other
        List<Runnable> calls = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> holding(calls));
        try {
            cash.getView().findViewById(R.id.confirmPay).performClick();
            // the till's settling (processOrder) first: the rest and the result wait for its answer
            assertEquals(1, calls.size());
            assertNull(shadowOf(till).getNextStartedActivity());
            send(calls.get(0));
            // the coupon's use and the member pay; the order's discounts wait for the member pay's answer
            waitFor(() -> calls.size() == 3);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        Intent result = waitForStarted(till);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        send(calls.get(1));
        send(calls.get(2));

        waitFor(() -> coupon.state == 1);
        // the coupon is redeemed as paid in cash
        assertEquals(10, (int) ReflectionHelpers.getField(till.useCouponArgBean, "payType"));
        SalesApi.Order order = SalesApi.order(result.getStringExtra("orderNo"));
        assertEquals(1, order.status);
        assertEquals(2, order.type);
        assertEquals(SalesApi.memberByPhone(coupon.phone).id, order.memberId);
    }

    @Test
    public void aCouponThatTakesNothingOffTheBillStaysUnusedAfterPayment() throws Exception {
        CoreApi.Account account = CoreApi.addAccount("j51user", "redeem123", null, 0);
        CoreApi.addShop(account, "核销店");
        Hawk.deleteAll();
        MainAppActivity home = MainAppActivityTest.home(account, "redeem123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the workbench stores its index (the records page's address) on a pool thread
        waitFor(() -> Hawk.contains("WorkbenchIndexBean"));
        AppHost.clickText("优惠券");
        CouponActivity coupons = AppHost.launch(AppHost.nextStarted(home));
        // 满100减20 on a bill of 80, 76 after the member's discount: short of the threshold
        SalesApi.SentCoupon coupon = couponOfANewMember(2001);
        NewMemberVerActivity check = checkout(typeCode(coupons, coupon.code), coupon, "80");
        assertEquals("¥76.0", text(check, R.id.realPay));
        waitFor(() -> ReflectionHelpers.getField(check, "memberNfcBean") != null);
        click(check, R.id.confirmPay);
        NewCodePayActivity till = Robolectric.buildActivity(NewCodePayActivity.class, waitForStarted(check)).setup().get();
        CashPayFragment cash = cashPage(till, "76");
        // the page's calls are held; the till's settling is sent, and its answer sends the coupon's (then the member
        // pay), held too
        List<Runnable> calls = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> holding(calls));
        try {
            cash.getView().findViewById(R.id.confirmPay).performClick();
            send(calls.get(0));
            waitFor(() -> calls.size() == 3);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        send(calls.get(1));
        assertEquals(1, SalesApi.order(waitForStarted(till).getStringExtra("orderNo")).status);
        assertEquals(0, coupon.state);
    }

    /** The till's cash page once the till has its order, with the amount received typed in. */
    private static CashPayFragment cashPage(NewCodePayActivity till, String received) {
        waitFor(() -> till.orderID != 0);
        CashPayFragment cash = null;
        for (Fragment f : till.getSupportFragmentManager().getFragments()) {
            if (f instanceof CashPayFragment) cash = (CashPayFragment) f;
        }
        ((EditText) cash.getView().findViewById(R.id.realPay)).setText(received);
        return cash;
    }

    /** Sends a held call and waits for the server's answer. */
    /** An io scheduler that holds in calls what the till's pay code sends; the rest (the home's chat) runs on. */
    private static Scheduler holding(List<Runnable> calls) {
        return Schedulers.from(call -> {
            if (Arrays.stream(Thread.currentThread().getStackTrace()).anyMatch(f -> f.getClassName().startsWith("com.gt.magicbox.pay.new_pay."))) {
                calls.add(call);
            } else {
                new Thread(call).start();
            }
        });
    }

    private static void send(Runnable call) throws InterruptedException {
        Thread sending = new Thread(call);
        sending.start();
        sending.join();
    }

    @Test
    public void aRedeemedCouponOpensItsResult() throws Exception {
        SalesApi.SentCoupon coupon = couponOfANewMember(2002);
        coupon.state = 1;
        Intent opened = typeCode(coupon.code);
        assertEquals(VerResultActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(VerResultActivity.class, opened).setup();
    }

    /** The older redemption notes (coupon.new_impl) close from their 关闭 and 知道了 though a tap beside them doesn't. */
    @Test
    public void theRedemptionNotesCloseFromTheirButtons() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CouponInstructionPopupWindows notes = new CouponInstructionPopupWindows(screen, false);
        for (int button : new int[]{R.id.pop_coupon_instruction_close, R.id.pop_coupon_instruction_IKnowIt}) {
            notes.showAtLocation(screen.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            notes.getContentView().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(notes.isShowing());
            notes.getContentView().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(notes.isShowing());
        }
    }

    @Test
    public void aDiscountCouponShowsNoCountOfACashCouponBeforeIt() {
        // the row that showed the cash coupon is handed on to the discount coupon, as a list does with its rows
        List<CouponDetailBean> coupons = List.of(new com.google.gson.Gson().fromJson(
                "[{\"cardType\":2,\"reduceCost\":10,\"num\":5},{\"cardType\":1,\"discount\":9,\"num\":1}]", CouponDetailBean[].class));
        NewMemberVerActivity screen = Robolectric.buildActivity(NewMemberVerActivity.class).setup().get();
        VerCouponListAdapter adapter = new VerCouponListAdapter(screen, coupons);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        VerCouponListAdapter.StateHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.centerBottomTextView)).getText().toString());
    }
}
