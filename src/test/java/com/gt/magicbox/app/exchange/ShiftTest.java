package com.gt.magicbox.app.exchange;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.login.v2.LoginActivityTest;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;


import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import standin.backend.CoreApi;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hand over a shift (staff, period, preview with its refunds by pay type, receipt); the duty's takings and going off duty. */
@RunWith(RobolectricTestRunner.class)
public class ShiftTest {

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Test
    public void handsOverAShiftAndPrintsTheReceipt() throws Exception {
        CoreApi.Account account = CoreApi.addAccount("j38user", "shift1234", null, 0);
        long shop = CoreApi.addShop(account, "交班门店");
        CoreApi.addAccount("j38cashier", "shift1234", null, account.userId);
        CoreApi.Account other = CoreApi.addAccount("j38other", "shift1234", null, 0);
        CoreApi.addShop(other, "别家交班店");
        SalesApi.addPaidOrder(account.userId, shop, 40, 0);
        SalesApi.Order cash = SalesApi.addPaidOrder(account.userId, shop, 25, 2);
        cash.returnMoney = 5;

        // each business's hand-over picker offers its own accounts only: first another business on the device
        LoginActivity login = LoginActivityTest.openLogin();
        LoginActivityTest.login(login, "j38other", "shift1234");
        AppHost.nextStarted(login);
        assertEquals(List.of("j38other"), staffOffered(AppHost.launch(new Intent(login, SelectExchangeWorkActivity.class))));

        // the handover hangs off the older Me tab, which this build leaves out: it opens from the home as there
        MainAppActivity home = MainAppActivityTest.home(login, account, "shift1234");
        SelectExchangeWorkActivity select = AppHost.launch(new Intent(home, SelectExchangeWorkActivity.class));
        assertEquals("交班门店", select.uvStoreName.getLeftContent());
        // 打印预览 before the period is picked does nothing
        assertFalse(select.btPrint.isEnabled());
        tap(select.btPrint);
        assertFalse(select.btPrint.isEnabled());
        assertNull(shadowOf(select).getNextStartedActivity());
        // the staff of the shop load, then one is chosen
        assertEquals(List.of("j38user", "j38cashier"), staffOffered(select));
        confirmPicker(select);
        assertEquals("j38user", select.uvStoreWorker.getLeftContent());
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

        tap(select.btPrint);
        Intent toPreview = waitForStarted(select);
        assertEquals(PrintPreviewActivity.class, SalesTestSupport.target(toPreview));
        assertEquals(account.userId, toPreview.getLongExtra(PrintPreviewActivity.BUS_ID, 0));

        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, toPreview).setup().get();
        waitFor(() -> text(preview, R.id.tv_orders).equals("2"));
        assertEquals("交班门店", text(preview, R.id.tv_store_name));
        assertEquals("j38user", text(preview, R.id.tv_worker));
        assertEquals("￥65.00", text(preview, R.id.tv_orders_actual));
        assertEquals("1", text(preview, R.id.tv_refund_orders));
        assertEquals("￥5.00", text(preview, R.id.tv_orders_refund_actual));
        RecyclerView payTypes = preview.findViewById(R.id.rv_total_data);
        assertEquals(2, payTypes.getAdapter().getItemCount());
        // the refund section lists the refund under its pay type
        assertEquals(View.VISIBLE, preview.findViewById(R.id.layout_refund_data).getVisibility());
        RecyclerView refunds = preview.findViewById(R.id.rv_total_refund_data);
        assertEquals(1, refunds.getAdapter().getItemCount());
        View refundRow = refunds.getChildAt(0);
        assertEquals("现金", ((TextView) refundRow.findViewById(R.id.tv_pay_method)).getText().toString());
        assertEquals("1", ((TextView) refundRow.findViewById(R.id.tv_pay_counts)).getText().toString());
        assertEquals("-￥5.00", ((TextView) refundRow.findViewById(R.id.tv_pay_amount)).getText().toString());

        int receipts = SalesApi.dutyReceipts().size();
        click(preview, R.id.bt_confirm);
        waitFor(() -> SalesApi.dutyReceipts().size() > receipts);
        JsonObject receipt = SalesApi.dutyReceipts().get(receipts);
        assertEquals("交班门店", receipt.get("shopName").getAsString());
        assertEquals("j38user", receipt.get("worker").getAsString());
        assertEquals(shop, receipt.get("shopId").getAsLong());

        // a preview left before its totals arrive (they are held, then sent) is not filled in
        List<Runnable> calls = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(calls::add));
        ActivityController<PrintPreviewActivity> left;
        try {
            left = Robolectric.buildActivity(PrintPreviewActivity.class, toPreview).setup();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        left.pause().stop().destroy();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        Thread sending = new Thread(calls.get(0));
        sending.start();
        sending.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), crashes);
    }

    /** The staff the hand-over screen's picker offers, once the shop's staff loaded (the picker stays open). */
    private static List<String> staffOffered(SelectExchangeWorkActivity select) {
        waitFor(() -> {
            click(select, R.id.uv_store_worker);
            return !wheels(select).isEmpty();
        });
        return Arrays.asList(wheels(select).get(0).getDisplayedValues());
    }

    /** A finger's tap on the view (a disabled one takes it and does nothing). */
    private static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDutyTakingsPrintsThemAndGoesOffDuty() {
        long shift = 9402L;
        CoreApi.Account account = CoreApi.addAccount("j39user", "duty1234", null, 0);
        long shop = CoreApi.addShop(account, "值班门店");
        long otherShop = CoreApi.addShop(CoreApi.addAccount("j39other", "duty1234", null, 0), "别家门店");
        SalesApi.addPaidOrder(account.mainBusId, shop, shift, 30, 0);
        SalesApi.addPaidOrder(account.mainBusId, shop, shift, 12.5, 2);
        SalesApi.Order refunded = SalesApi.addPaidOrder(account.mainBusId, shop, shift, 20, 1);
        refunded.returnMoney = 20;

        // another business signed in on the device sees none of those takings, under its own staff, at the shop
        // the device is bound to, with the device's number
        LoginActivity login = LoginActivityTest.openLogin();
        signIn(login, "j39other", otherShop);
        DutyRecordActivity other = dutyRecord(shift);
        assertEquals("j39other  (别家门店)", other.headerTextView.getText().toString());
        assertEquals(PhoneUtils.getDeviceUniqueID(), other.deviceNumValue.getText().toString());
        assertEquals("¥ 0.0(共0笔)", other.lists.get(0).value);

        signIn(login, "j39user", shop);
        DutyRecordActivity duty = dutyRecord(shift);
        // the header names the shift's staff and the device's shop
        assertEquals("j39user  (值班门店)", duty.headerTextView.getText().toString());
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
        assertEquals("¥ 0.0(共0笔)", dutyRecord(shift).lists.get(0).value);
    }

    /** Logs the account in on the login screen and waits until the device is bound to its only shop. */
    private static void signIn(LoginActivity login, String name, long shop) {
        LoginActivityTest.login(login, name, "duty1234");
        AppHost.nextStarted(login);
        AppHost.waitFor("the device bound to the shop", () -> Long.valueOf(shop).equals(CoreApi.boundShop(PhoneUtils.getDeviceUniqueID())));
    }

    /** The duty record of the shift (kept as the device's shift), once its takings are shown. */
    private static DutyRecordActivity dutyRecord(long shift) {
        Hawk.put("shiftId", shift);
        DutyRecordActivity duty = Robolectric.buildActivity(DutyRecordActivity.class).setup().get();
        waitFor(() -> duty.recyclerView1.getAdapter() != null);
        return duty;
    }
}
