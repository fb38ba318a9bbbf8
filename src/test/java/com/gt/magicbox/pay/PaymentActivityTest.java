package com.gt.magicbox.pay;

import android.content.Intent;

import com.gt.magicbox.R;
import com.gt.magicbox.pay.new_pay.NewCodePayActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.lastToast;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Enter an amount on the cashier keypad and check out. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private PaymentActivity activity;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        activity = Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("type", 0)).setup().get();
    }

    private void type(int... keys) {
        for (int key : keys) {
            click(activity, key);
        }
    }

    @Test
    public void typedAmountGoesToTheCheckout() {
        type(R.id.payment_key_1, R.id.payment_key_2, R.id.payment_key_dot, R.id.payment_key_5);
        assertEquals("¥ 12.5", text(activity, R.id.payment_money));
        click(activity, R.id.payment_key_pay);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCodePayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12.5, next.getDoubleExtra("money", 0), 0);
        assertEquals(NewCodePayActivity.TYPE_PAY, next.getIntExtra("customerType", -1));
    }

    @Test
    public void emptyAmountIsRefused() {
        click(activity, R.id.payment_key_pay);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请输入收款金额", lastToast());

        type(R.id.payment_key_0, R.id.payment_key_dot, R.id.payment_key_0);
        click(activity, R.id.payment_key_pay);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void keypadKeepsTwoDecimalsAndTheLimit() {
        type(R.id.payment_key_0, R.id.payment_key_7, R.id.payment_key_dot, R.id.payment_key_9, R.id.payment_key_9,
                R.id.payment_key_9, R.id.payment_key_dot);
        assertEquals("¥ 7.99", text(activity, R.id.payment_money));
        click(activity, R.id.payment_key_clear);
        type(R.id.payment_key_1, R.id.payment_key_0, R.id.payment_key_0, R.id.payment_key_0, R.id.payment_key_0,
                R.id.payment_key_0, R.id.payment_key_1);
        assertEquals("¥ 100000", text(activity, R.id.payment_money));
        assertEquals("单笔收款不能超过100000元", lastToast());
        click(activity, R.id.payment_key_delete);
        assertEquals("¥ 10000", text(activity, R.id.payment_money));
    }

    @Test
    public void memberKeyLooksTheMemberUpForTheAmount() {
        type(R.id.payment_key_3, R.id.payment_key_0);
        click(activity, R.id.payment_key_member);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognitionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RecognitionActivity.TYPE_MEMBER_PAY, next.getIntExtra("type", -1));
        assertEquals(30, next.getDoubleExtra("orderMoney", 0), 0);
    }
}
