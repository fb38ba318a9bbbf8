package com.gt.magicbox.scan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.utils.RxBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.backend.OpsApi;

import static com.gt.magicbox.scan.OpsTestSupport.click;
import static com.gt.magicbox.scan.OpsTestSupport.lastToast;
import static com.gt.magicbox.scan.OpsTestSupport.text;
import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Retail pick by searched barcodes, mall ticket write-off by typed code, canteen meal-code write-off. */
@RunWith(RobolectricTestRunner.class)
public class ScanWriteOffTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
        OpsApi.addProduct("6902000000010", "牙刷", 3.5, 0, 50);
        OpsApi.addTicket("T20240001", "景区门票");
        OpsApi.addMealCode("M1001", "午餐", "员工餐卡");
        OpsApi.addMealCode("M1002", "晚餐", "夜班餐卡");
        OpsApi.addMealCode("M1003", "早餐", "员工餐卡");
    }

    @Before
    public void setUp() {
        OpsTestSupport.signIn();
    }

    /** The write-off button ignores a second tap within half a second. */
    private static void pauseBetweenTaps() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The same barcode searched twice is one row of two (its total twice the price), handed back to the page. */
    @Test
    public void retailPickCountsRepeatedGoods() {
        ScanSuperRetailActivity activity = Robolectric.buildActivity(ScanSuperRetailActivity.class).setup().get();
        List<RxH5ScanCodeBean> toPage = new ArrayList<>();
        RxBus.get().toObservable(RxH5ScanCodeBean.class).subscribe(toPage::add);
        RecyclerView rows = activity.findViewById(R.id.super_retail_rv);
        type(activity, R.id.super_retail_et, "6902000000010");
        click(activity, R.id.super_retail_search_tv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        click(activity, R.id.super_retail_search_tv);
        waitFor(() -> text(activity, R.id.retail_total_count).contains("2"));
        assertEquals(1, rows.getAdapter().getItemCount());
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("7.0", text(activity, R.id.super_retail_price_total));

        click(activity, R.id.retail_commit_bt);
        assertEquals(5, toPage.get(0).getType());
        assertTrue(toPage.get(0).getJsonString(), toPage.get(0).getJsonString().contains("\"number\":2"));
    }

    /** A typed ticket code is written off once; the second try is refused. */
    @Test
    public void ticketIsWrittenOffOnce() {
        ScanTicketActivity activity = Robolectric.buildActivity(ScanTicketActivity.class).setup().get();
        for (int attempt = 0; attempt < 2; attempt++) {
            click(activity, R.id.switchScanCode);
            Intent request = shadowOf(activity).getNextStartedActivity();
            ScanTicketInputActivity input = Robolectric.buildActivity(ScanTicketInputActivity.class, request).setup().get();
            type(input, R.id.scanTicketEd, "T20240001");
            click(input, R.id.scanTicketVerify);
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(input).getResultIntent());
            if (attempt == 0) {
                waitFor(() -> "景区门票".equals(text(activity, R.id.tvTicketProName)));
                assertEquals(View.VISIBLE, activity.findViewById(R.id.ticket_scan_layout).getVisibility());
            } else {
                waitFor(() -> "该券码已核销".equals(lastToast()));
            }
        }
    }

    /** A typed meal code is written off (old and new canteen screens); an empty code is refused before any request. */
    @Test
    public void mealCodeIsWrittenOff() {
        ScanCanteenInputActivity activity = Robolectric.buildActivity(ScanCanteenInputActivity.class).setup().get();
        click(activity, R.id.scanCanteenWriteOff);
        assertEquals("核销失败", lastToast());
        pauseBetweenTaps();

        type(activity, R.id.scanCanteenEt, "M1001");
        click(activity, R.id.scanCanteenWriteOff);
        RecyclerView rows = activity.findViewById(R.id.scan_canteen_input_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("核销成功", lastToast());

        // the newer canteen's screen lists the written-off meal, its card (餐别) and when it was written off
        pauseBetweenTaps();
        ScanCanteenNewInputActivity newer = Robolectric.buildActivity(ScanCanteenNewInputActivity.class).setup().get();
        type(newer, R.id.scanCanteenEt, "M1002");
        click(newer, R.id.scanCanteenWriteOff);
        RecyclerView newRows = newer.findViewById(R.id.scan_canteen_input_rv);
        waitFor(() -> newRows.getAdapter() != null && newRows.getAdapter().getItemCount() == 1);
        newRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        newRows.layout(0, 0, 1080, newRows.getMeasuredHeight());
        View row = newRows.getChildAt(0);
        assertEquals("晚餐(1)份", ((TextView) row.findViewById(R.id.tvScanCanteenTotal)).getText().toString());
        assertEquals("夜班餐卡", ((TextView) row.findViewById(R.id.tvScanCanteenMealModel)).getText().toString());
        String time = ((TextView) row.findViewById(R.id.tvScanCanteenTime)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    /** An amount picked on the new canteen's scan screen and then cleared (a zero entry) is not charged; the meal is written off. */
    @Test
    public void clearedAmountIsNotCharged() {
        ScanCanteenNewActivity activity = Robolectric.buildActivity(ScanCanteenNewActivity.class).setup().get();
        for (double amount : new double[]{5, 0}) {
            pauseBetweenTaps();
            click(activity, R.id.scan_canteen_cash_register);
            Intent request = OpsTestSupport.waitForStarted(activity);
            shadowOf(activity).receiveResult(request, 11, new Intent().putExtra("CanteenAmount", amount));
        }
        assertEquals("收银", text(activity, R.id.scan_canteen_cash_register));
        activity.doOnWriteOff("M1003");
        waitFor(() -> lastToast() != null && lastToast().endsWith("成功"));
        com.gt.magicbox.scan.cached.ScanCanteenCached.cachedListNew = null; // the screen's rows outlive it (one app process)
        assertEquals("核销成功", lastToast());
    }

    /** On both canteen scan screens a meal written off after a charged one, its row taking over the charge's, shows the write-off headings. */
    @Test
    public void writeOffRowReusingAChargeRowShowsWriteOffHeadings() {
        OpsApi.addMealCode("M1004", "午餐", "员工餐卡");
        OpsApi.addMealCode("M1005", "午餐", "员工餐卡");
        OpsApi.addMealCode("M1006", "午餐", "员工餐卡");
        OpsApi.addMealCode("M1007", "午餐", "员工餐卡");
        ScanCanteenActivity older = Robolectric.buildActivity(ScanCanteenActivity.class).setup().get();
        assertWriteOffHeadingsOnReuse(older, older::doOnWriteOff, "M1004", "M1005");
        ScanCanteenNewActivity newer = Robolectric.buildActivity(ScanCanteenNewActivity.class).setup().get();
        assertWriteOffHeadingsOnReuse(newer, newer::doOnWriteOff, "M1006", "M1007");
        com.gt.magicbox.scan.cached.ScanCanteenCached.cachedList = null;
        com.gt.magicbox.scan.cached.ScanCanteenCached.cachedListNew = null;
    }

    private static void assertWriteOffHeadingsOnReuse(Activity screen, Consumer<String> writeOff, String charged, String writtenOff) {
        RecyclerView rows = screen.findViewById(R.id.scan_canteen_rv);
        for (double amount : new double[]{5, 0}) {
            pauseBetweenTaps();
            click(screen, R.id.scan_canteen_cash_register);
            Intent request = OpsTestSupport.waitForStarted(screen);
            shadowOf(screen).receiveResult(request, 11, new Intent().putExtra("CanteenAmount", amount));
            writeOff.accept(amount > 0 ? charged : writtenOff);
            int count = amount > 0 ? 1 : 2;
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // the charge's row (now second) is handed to the written-off meal on top, as the list does with rows scrolled away
        RecyclerView.ViewHolder chargeRow = rows.findViewHolderForAdapterPosition(1);
        rows.getAdapter().bindViewHolder(chargeRow, 0);
        String headings = ((TextView) chargeRow.itemView.findViewById(R.id.tvScanCanteenTitle1)).getText() + " "
                + ((TextView) chargeRow.itemView.findViewById(R.id.tvScanCanteenTitle2)).getText() + " "
                + ((TextView) chargeRow.itemView.findViewById(R.id.tvScanCanteenTitle3)).getText();
        assertEquals("就餐时间 餐别 菜品", headings);
    }
}
