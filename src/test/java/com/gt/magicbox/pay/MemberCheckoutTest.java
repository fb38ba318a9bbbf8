package com.gt.magicbox.pay;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.gt.magicbox.R;
import com.gt.magicbox.app.member.MemberCouponVerListAdapter;
import com.gt.magicbox.app.member.MemberVerActivity;
import com.gt.magicbox.bean.UseCouponArgBean;
import com.gt.magicbox.member.MemberDoResultActivity;
import com.gt.magicbox.member.MemberInfoActivity;
import com.gt.magicbox.pay.new_pay.MemberValuePayFragment;
import com.gt.magicbox.pay.new_pay.NewCodePayActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find a member by phone, check the member out with discount and coupon, pay from the stored value. */
@RunWith(RobolectricTestRunner.class)
public class MemberCheckoutTest {
    private static int count;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static String phone() {
        return "1390000" + String.format("%04d", 100 + ++count);
    }

    @Test
    public void memberFoundByPhoneIsCheckedOutWithDiscountAndCoupon() throws Exception {
        String phone = phone();
        SalesApi.addMember(phone, 1, 11);
        SalesApi.sendCoupon(2001, phone);
        RecognitionActivity find = Robolectric.buildActivity(RecognitionActivity.class,
                new Intent().putExtra("type", RecognitionActivity.TYPE_MEMBER_PAY).putExtra("orderMoney", 200d)).setup().get();
        ((EditText) find.findViewById(R.id.inputEditText)).setText(phone);
        click(find, R.id.confirm);

        Intent verIntent = waitForStarted(find);
        assertEquals(MemberVerActivity.class, SalesTestSupport.target(verIntent));
        MemberVerActivity ver = Robolectric.buildActivity(MemberVerActivity.class, verIntent).setup().get();
        assertEquals(phone, text(ver, R.id.phone));
        click(ver, R.id.confirmPay);

        Intent checkout = waitForStarted(ver);
        assertEquals(NewCodePayActivity.class, SalesTestSupport.target(checkout));
        assertEquals(NewCodePayActivity.TYPE_MEMBER_PAY_FROM_COUPON, checkout.getIntExtra("customerType", -1));
        double due = checkout.getDoubleExtra("money", 0);
        assertTrue("discount taken off: " + due, due > 0 && due < 200);
    }

    @Test
    public void aCouponRefusedAfterAUsableOneLeavesTheUsableOneToPayWith() throws Exception {
        String phone = phone();
        SalesApi.addMember(phone, 1, 11);
        SalesApi.SentCoupon voucher = SalesApi.sendCoupon(2001, phone);
        SalesApi.SentCoupon discount = SalesApi.sendCoupon(2002, phone);
        RecognitionActivity find = Robolectric.buildActivity(RecognitionActivity.class,
                new Intent().putExtra("type", RecognitionActivity.TYPE_MEMBER_PAY).putExtra("orderMoney", 200d)).setup().get();
        ((EditText) find.findViewById(R.id.inputEditText)).setText(phone);
        click(find, R.id.confirm);
        MemberVerActivity ver = Robolectric.buildActivity(MemberVerActivity.class, waitForStarted(find)).setup().get();
        waitFor(() -> ReflectionHelpers.getField(ver, "adapter") != null);
        // 满100减20 taken, then the 9折券, which the member's 9.5 discount refuses
        tapCoupon(ver, voucher.id);
        tapCoupon(ver, discount.id);
        assertEquals("¥170.0", text(ver, R.id.realPay));
        click(ver, R.id.confirmPay);

        Intent checkout = waitForStarted(ver);
        assertEquals(170, checkout.getDoubleExtra("money", 0), 0.001);
        UseCouponArgBean redeem = (UseCouponArgBean) checkout.getSerializableExtra("UseCouponArgBean");
        assertEquals(voucher.id, redeem.getCardId());
        assertEquals(20, redeem.getCouponMoney(), 0.001);
    }

    /** A tap on the coupon row of that id, as the list reports it. */
    private static void tapCoupon(MemberVerActivity ver, long id) {
        MemberCouponVerListAdapter coupons = ReflectionHelpers.getField(ver, "adapter");
        MemberCouponVerListAdapter.OnItemClickListener tap = ReflectionHelpers.getField(coupons, "onItemClickListener");
        for (int i = 0; i < coupons.getBeans().size(); i++) {
            if (coupons.getBeans().get(i).getId() == id) tap.onItemClick(null, null, i, coupons.getBeans().get(i));
        }
    }

    @Test
    public void storedValuePaysTheAmountTypedForTheMember() throws Exception {
        SalesApi.Member member = SalesApi.addMember(phone(), 3, 31);
        SalesApi.recharge(member, 200, "MB0");
        // The member card screen's 收款 opens the keypad for this member.
        MemberInfoActivity card = Robolectric.buildActivity(MemberInfoActivity.class,
                new Intent().putExtra("strId", member.cardNo)).setup().get();
        waitFor(() -> member.cardNo.equals(text(card, R.id.cardNO)));
        click(card, R.id.collectMoney);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, waitForStarted(card)).setup().get();
        click(pay, R.id.payment_key_5);
        click(pay, R.id.payment_key_0);
        click(pay, R.id.payment_key_pay);

        MemberVerActivity ver = Robolectric.buildActivity(MemberVerActivity.class, waitForStarted(pay)).setup().get();
        click(ver, R.id.confirmPay);
        NewCodePayActivity checkout = Robolectric.buildActivity(NewCodePayActivity.class, waitForStarted(ver)).setup().get();
        waitFor(() -> checkout.orderID != 0);
        // The stored-value tab is the last one.
        androidx.viewpager.widget.ViewPager pager = checkout.findViewById(R.id.new_code_pay_viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MemberValuePayFragment stored = null;
        for (Fragment f : checkout.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberValuePayFragment) stored = (MemberValuePayFragment) f;
        }
        stored.onViewClicked();

        Intent done = waitForStarted(checkout);
        assertEquals(MemberDoResultActivity.class, SalesTestSupport.target(done));
        assertEquals(150, member.money, 0.001);
        assertEquals(3, SalesApi.order(done.getStringExtra("orderNo")).type);
    }
}
