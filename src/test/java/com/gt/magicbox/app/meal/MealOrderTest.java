package com.gt.magicbox.app.meal;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gt.magicbox.R;
import com.gt.magicbox.pay.SalesTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.lastToast;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose a service package and its years, and pay for it (no pay service here, so it stays unpaid). */
@RunWith(RobolectricTestRunner.class)
public class MealOrderTest {

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
    }

    @Test
    public void modulePageOpensThePackageWithThePlansEnd() {
        com.orhanobut.hawk.Hawk.deleteAll();
        standin.backend.CoreApi.Account account = standin.backend.CoreApi.addAccount("j92user", "meal12345", null, 0);
        account.endTime = System.currentTimeMillis() + 40L * 24 * 60 * 60 * 1000;
        standin.backend.CoreApi.addShop(account, "套餐店");
        com.gt.magicbox.app.MainAppActivity home = com.gt.magicbox.app.MainAppActivityTest.home(account, "meal12345");
        com.gt.magicbox.main.AppHost.clickText("商品管理");
        com.gt.magicbox.app.webview.AppWebActivity page = com.gt.magicbox.main.AppHost.launch(com.gt.magicbox.main.AppHost.nextStarted(home));
        com.gt.magicbox.app.webview.H5TestPage.bridge(page).goToMealUpgradePage();
        Intent meal = com.gt.magicbox.main.AppHost.nextStarted(page);
        assertEquals(MealActivity.class.getName(), meal.getComponent().getClassName());
        assertEquals(com.gt.magicbox.utils.DateTimeUtils.longToSimple3(account.endTime), meal.getStringExtra("meal_end_time"));
    }

    private static MealOrderActivity orderScreen() {
        MealActivity meal = Robolectric.buildActivity(MealActivity.class,
                new Intent().putExtra(MealActivity.MEAL_LEVEL, 1)).setup().get();
        waitFor(() -> meal.mealViewpager.getAdapter() != null && meal.mealViewpager.getAdapter().getCount() > 0);
        // a tab per package under the pages
        waitFor(() -> meal.mealTabsLayout.getTabCount() > 0 && meal.mealTabsLayout.getTabAt(0).getCustomView() != null);
        assertEquals("基础版", ((android.widget.TextView) meal.mealTabsLayout.getTabAt(0).getCustomView()
                .findViewById(R.id.tabMealName)).getText().toString());
        click(meal, R.id.ll_meal_state_layout);
        Intent toOrder = waitForStarted(meal);
        assertEquals(MealOrderActivity.class.getName(), toOrder.getComponent().getClassName());
        return Robolectric.buildActivity(MealOrderActivity.class, toOrder).setup().get();
    }

    /** Opens the pay sheet, picks the pay way and confirms. */
    private static void pay(MealOrderActivity order, int wayRow) {
        click(order, R.id.meal_older_bt_commit);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(wayRow).performClick();
        sheet.getContentView().findViewById(R.id.pop_meal_bt_pay_confirm).performClick();
    }

    private static boolean ordered(double price, String payStyle) {
        for (Map<String, Object> o : SalesApi.mealOrders()) {
            if (((Number) o.get("price")).doubleValue() == price && payStyle.equals(String.valueOf(o.get("payStyle")))) return true;
        }
        return false;
    }

    @Test
    public void twoYearsOfThePackageAreOrderedAndAlipayAnswersUnpaid() {
        MealOrderActivity order = orderScreen();
        assertEquals("基础版", text(order, R.id.meal_order_tv_package));
        assertEquals("¥998.00", text(order, R.id.meal_older_tv_total_value));

        RadioGroup years = order.findViewById(R.id.mealYearTabs);
        assertEquals("2" + order.getString(R.string.year), ((RadioButton) years.getChildAt(1)).getText().toString());
        ((RadioButton) years.getChildAt(1)).setChecked(true);
        assertEquals("¥1798.00", text(order, R.id.meal_older_tv_total_value));

        pay(order, R.id.layoutCheckAli);
        waitFor(() -> "支付失败".equals(lastToast()));
        assertTrue(ordered(1798.0, "1"));
    }

    @Test
    public void weChatPayNeedsWeChat() {
        MealOrderActivity order = orderScreen();
        pay(order, R.id.layoutCheckWeChat);
        waitFor(() -> order.getString(R.string.wx_not_install).equals(lastToast()));
        assertTrue(ordered(998.0, "0"));
    }

    @Test
    public void theServiceTermsMustBeAccepted() {
        MealOrderActivity order = orderScreen();
        order.findViewById(R.id.meal_order_cb).performClick();
        assertEquals(false, order.findViewById(R.id.meal_older_bt_commit).isEnabled());
    }
}
