package com.gt.magicbox.app.exchange;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import standin.backend.OpsApi;
import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.confirmPicker;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.turn;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static com.gt.magicbox.pay.SalesTestSupport.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: hand over a shift (staff, period, preview, receipt); J39: the duty's takings and going off duty. */
@RunWith(RobolectricTestRunner.class)
public class ShiftTest {
    private static final long SHOP = 7402L;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        Hawk.put("shopId", SHOP);
        ShopInfoBean.ShopsEntity shop = new ShopInfoBean.ShopsEntity();
        shop.setId(SHOP);
        shop.setBusinessName("交班门店");
        Hawk.put("ShopInfoBean", new ShopInfoBean(SalesTestSupport.BUS_ID, shop, "交班门店"));
    }

    @Test
    public void handsOverAShiftAndPrintsTheReceipt() throws Exception {
        SalesApi.addPaidOrder(SalesTestSupport.BUS_ID, SHOP, 40, 0);
        SalesApi.Order cash = SalesApi.addPaidOrder(SalesTestSupport.BUS_ID, SHOP, 25, 2);
        cash.returnMoney = 5;

        SelectExchangeWorkActivity select = Robolectric.buildActivity(SelectExchangeWorkActivity.class).setup().get();
        assertEquals("交班门店", select.uvStoreName.getLeftContent());
        // the staff of the shop load, then one is chosen
        waitFor(() -> {
            click(select, R.id.uv_store_worker);
            return !wheels(select).isEmpty();
        });
        confirmPicker(select);
        assertEquals("张店长", select.uvStoreWorker.getLeftContent());
        assertFalse(select.btPrint.isEnabled());

        // from a year back ...
        click(select, R.id.uv_store_start_time);
        turn(wheels(select).get(0), -1);
        confirmPicker(select);
        // ... to now
        Thread.sleep(5);
        click(select, R.id.uv_store_end_time);
        confirmPicker(select);
        assertTrue(select.btPrint.isEnabled());

        click(select, R.id.bt_print);
        Intent toPreview = waitForStarted(select);
        assertEquals(PrintPreviewActivity.class, SalesTestSupport.target(toPreview));
        assertEquals(501L, toPreview.getLongExtra(PrintPreviewActivity.BUS_ID, 0));

        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, toPreview).setup().get();
        waitFor(() -> text(preview, R.id.tv_orders).equals("2"));
        assertEquals("交班门店", text(preview, R.id.tv_store_name));
        assertEquals("张店长", text(preview, R.id.tv_worker));
        assertEquals("￥65.00", text(preview, R.id.tv_orders_actual));
        assertEquals("1", text(preview, R.id.tv_refund_orders));
        assertEquals("￥5.00", text(preview, R.id.tv_orders_refund_actual));
        RecyclerView payTypes = preview.findViewById(R.id.rv_total_data);
        assertEquals(2, payTypes.getAdapter().getItemCount());

        int receipts = SalesApi.dutyReceipts().size();
        click(preview, R.id.bt_confirm);
        waitFor(() -> SalesApi.dutyReceipts().size() > receipts);
        JsonObject receipt = SalesApi.dutyReceipts().get(receipts);
        assertEquals("交班门店", receipt.get("shopName").getAsString());
        assertEquals("张店长", receipt.get("worker").getAsString());
        assertEquals(SHOP, receipt.get("shopId").getAsLong());
    }

    @Test
    public void showsTheDutyTakingsPrintsThemAndGoesOffDuty() {
        long shift = 9402L;
        long shop = SHOP + 1;
        Hawk.put("shiftId", shift);
        SalesApi.addPaidOrder(SalesTestSupport.BUS_ID, shop, shift, 30, 0);
        SalesApi.addPaidOrder(SalesTestSupport.BUS_ID, shop, shift, 12.5, 2);
        SalesApi.Order refunded = SalesApi.addPaidOrder(SalesTestSupport.BUS_ID, shop, shift, 20, 1);
        refunded.returnMoney = 20;

        DutyRecordActivity duty = Robolectric.buildActivity(DutyRecordActivity.class).setup().get();
        waitFor(() -> duty.recyclerView1.getAdapter() != null);
        assertEquals("总收款金额", duty.lists.get(0).key);
        assertEquals("¥ 62.5(共3笔)", duty.lists.get(0).value);
        assertEquals("¥ 30.0", duty.lists.get(1).value);
        assertEquals("¥ 20.0", duty.lists.get(2).value);
        assertEquals("¥ 12.5", duty.lists.get(3).value);
        assertEquals("¥ 20.0(共1笔)", duty.lists2.get(0).value);
        assertEquals("¥ 20.0", duty.lists2.get(2).value);

        SalesTestSupport.cloudPrinter();
        int printed = OpsApi.printed().size();
        click(duty, R.id.leftButton);
        waitFor(() -> OpsApi.printed().size() > printed);
        assertTrue(OpsApi.printed().get(printed).startsWith("shift:"));

        click(duty, R.id.rightButton);
        PayTimeoutDialog confirm = (PayTimeoutDialog) ShadowDialog.getLatestDialog();
        confirm.getRightButton().performClick();
        waitFor(duty::isFinishing);
        assertEquals(0L, ((Number) Hawk.get("shiftId")).longValue());

        // the next duty of that shift starts from nothing
        Hawk.put("shiftId", shift);
        DutyRecordActivity next = Robolectric.buildActivity(DutyRecordActivity.class).setup().get();
        waitFor(() -> next.recyclerView1.getAdapter() != null);
        assertEquals("¥ 0.0(共0笔)", next.lists.get(0).value);
    }
}
