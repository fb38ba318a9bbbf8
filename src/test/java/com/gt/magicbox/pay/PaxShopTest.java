package com.gt.magicbox.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gt.magicbox.R;
import com.gt.magicbox.pay.sp.SpPax;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.lastToast;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Set the PAX terminal's shop by its number and the referrer by phone, from the cashier's PAX bar. */
@RunWith(RobolectricTestRunner.class)
public class PaxShopTest {
    private PaymentActivity pay;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        SpPax.delete();
        pay = Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("type", 0)).setup().get();
    }

    @Test
    public void shopNumberAndReferrerAreKeptForPayments() {
        click(pay, R.id.app_payment_pax_select_shop);
        Intent shopIntent = shadowOf(pay).getNextStartedActivity();
        Activity shop = Robolectric.buildActivity(PayInputShopNumberActivity.class, shopIntent).setup().get();
        ((EditText) shop.findViewById(R.id.pax_input_shop_number)).setText("8001");
        click(shop, R.id.pax_input_shop_confirm);
        waitFor(shop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        assertEquals("测试门店8001", SpPax.getSearchShopData().getBusinessName());
        shadowOf(pay).receiveResult(shopIntent, Activity.RESULT_OK, null);
        assertEquals("测试门店8001", text(pay, R.id.pax_select_no));

        click(pay, R.id.app_payment_pax_recommended);
        Intent referrerIntent = shadowOf(pay).getNextStartedActivity();
        Activity referrer = Robolectric.buildActivity(PayInputRecommendedActivity.class, referrerIntent).setup().get();
        ((EditText) referrer.findViewById(R.id.pax_input_recommend)).setText("13900000001");
        click(referrer, R.id.pax_input_recommend_confirm);
        waitFor(referrer::isFinishing);
        assertEquals("推荐人王五", SpPax.getRecommendedBean().getNickName());
        shadowOf(pay).receiveResult(referrerIntent, Activity.RESULT_OK, null);
        assertEquals("推荐人王五", text(pay, R.id.pax_recommended));

        click(pay, R.id.pax_del_no);
        assertNull(SpPax.getSearchShopData());
    }

    @Test
    public void unknownShopNumberIsRefused() {
        Activity shop = Robolectric.buildActivity(PayInputShopNumberActivity.class).setup().get();
        ((EditText) shop.findViewById(R.id.pax_input_shop_number)).setText("9999");
        click(shop, R.id.pax_input_shop_confirm);
        waitFor(() -> "没有这个门店".equals(lastToast()));
        assertFalse(shop.isFinishing());
        assertNull(SpPax.getSearchShopData());
    }
}
