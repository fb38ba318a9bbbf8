package com.gt.magicbox.order;

import android.content.Intent;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.app.TradeStaticActivity;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.pay.SalesTestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.backend.CoreApi;
import standin.backend.OpsApi;
import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.confirmPicker;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** A day's takings of the account and of the shop, and printing them; the older screen's income and refunds. */
@RunWith(RobolectricTestRunner.class)
public class TradeStatisticsTest {
    private static final long BUSINESS = 7301L;
    private static final long SHOP = 7302L;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        Hawk.put("childBusId", BUSINESS);
        Hawk.put("shopId", SHOP);
    }

    private static String text(android.widget.TextView view) {
        return view == null ? "" : view.getText().toString();
    }

    private static boolean shown(TabContentFragment page) {
        return page.rootLayout != null && page.rootLayout.getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void showsTheAccountAndShopTakingsAndPrintsThem() {
        SalesApi.addPaidOrder(BUSINESS, SHOP, 50, 0);
        SalesApi.Order other = SalesApi.addPaidOrder(BUSINESS, SHOP + 1, 30, 1);
        other.returnMoney = 10;

        TradeStatisticsActivity screen = Robolectric.buildActivity(TradeStatisticsActivity.class).setup().get();
        // the day is picked again on the calendar (the screen shows today to begin with); picking hides both
        // panels and clears the figures, and each panel shows again only with the new day's figures, which
        // printing needs (the start's figures may have filled the same texts before the pick)
        click(screen, R.id.calendar);
        confirmPicker(screen);
        waitFor(() -> shown(screen.leftFragment) && shown(screen.rightFragment)
                && text(screen.leftFragment.collectTotalCount).equals("订单总数: 2")
                && text(screen.rightFragment.collectTotalCount).equals("订单总数: 1"));

        assertEquals("实收金额: ¥80.0", text(screen.leftFragment.collectTotalMoney));
        assertEquals("订单总数: 1", text(screen.leftFragment.returnTotalCount));
        assertEquals("实退金额: ¥10.0", text(screen.leftFragment.returnTotalMoney));
        assertEquals("¥80.0", text(screen.leftFragment.totalCountValue));
        assertEquals("实收金额: ¥50.0", text(screen.rightFragment.collectTotalMoney));
        assertEquals("订单总数: 0", text(screen.rightFragment.returnTotalCount));

        SalesTestSupport.cloudPrinter();
        int before = OpsApi.printed().size();
        click(screen, R.id.printReceipt);
        waitFor(() -> OpsApi.printed().size() > before);
        String job = OpsApi.printed().get(OpsApi.printed().size() - 1);
        assertEquals(true, job.startsWith("situation:"));
        assertEquals(true, job.contains(String.valueOf(SHOP)));
    }

    @Test
    public void theOlderScreenShowsTheDaysIncomeAndRefundsByPayType() {
        CoreApi.Account account = CoreApi.addAccount("j37user", "trade1234", null, 0);
        long shop = CoreApi.addShop(account, "统计门店");
        SalesApi.addPaidOrder(account.userId, shop, 50, 0);
        SalesApi.addPaidOrder(account.userId, shop, 30, 2).returnMoney = 10;
        Hawk.deleteAll();
        MainAppActivity home = MainAppActivityTest.home(account, "trade1234");

        // no screen opens it: it is started on its own
        TradeStaticActivity screen = AppHost.launch(new Intent(home, TradeStaticActivity.class));
        waitFor(() -> SalesTestSupport.text(screen, R.id.moneyTotal).equals("¥ 80.0"));
        assertEquals("共2笔订单，合计收入", SalesTestSupport.text(screen, R.id.moneyCount));
        List<String> income = AppHost.screenTexts();
        assertEquals("¥ 50.0", income.get(income.lastIndexOf("微信支付") + 1));
        assertEquals("¥ 30.0", income.get(income.lastIndexOf("现金") + 1));
        assertEquals("¥ 80.0", income.get(income.lastIndexOf("收银") + 1));

        click(screen, R.id.switchButton);
        waitFor(() -> SalesTestSupport.text(screen, R.id.moneyTotal).equals("¥ 10.0"));
        assertEquals("共1笔订单，合计退款", SalesTestSupport.text(screen, R.id.moneyCount));
        List<String> refunds = AppHost.screenTexts();
        assertEquals("¥ 0.0", refunds.get(refunds.lastIndexOf("微信支付") + 1));
        assertEquals("¥ 10.0", refunds.get(refunds.lastIndexOf("现金") + 1));
    }
}
