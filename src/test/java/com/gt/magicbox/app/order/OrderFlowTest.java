package com.gt.magicbox.app.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.app.order.widget.OrderListAdapter;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.order.ReturnMoneySuccessActivity;
import com.gt.magicbox.order.widget.ReasonListDialog;
import com.gt.magicbox.pay.PayResultActivity;
import com.gt.magicbox.pay.PaymentActivity;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.pay.print.PaxMorePop;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.CoreApi;
import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.lastToast;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cashier's PAX more-menu opens the order list, which loads its next page on pull-up; find a
 * paid order in the order list, open it, re-query an order paid meanwhile, refund one.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
    private SalesApi.Order order;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    /** Signs in, opens the order list and the detail of a paid order; returns the detail screen. */
    private OrderInfoActivity openOrder() throws Exception {
        SalesTestSupport.signIn();
        order = SalesApi.addPaidOrder(SalesTestSupport.BUS_ID, SalesTestSupport.SHOP_ID, 35, 2);
        return openOrder(Robolectric.buildActivity(OrderListActivity.class).setup().get(), "退款");
    }

    /** Opens the detail of the test's order from the order list, once its bottom button says what is given. */
    private OrderInfoActivity openOrder(OrderListActivity list, String button) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        java.util.List<com.gt.magicbox.bean.OrderListBean.RecordsBean> shown =
                ((com.gt.magicbox.app.order.widget.OrderListAdapter) rows.getAdapter()).getDataList();
        int position = -1;
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getId() == order.id) position = i;
        }
        assertTrue("the paid order is listed", position >= 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 100000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent detail = waitForStarted(list);
        assertEquals(OrderInfoActivity.class, SalesTestSupport.target(detail));
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, detail).setup().get();
        waitFor(() -> button.equals(text(info, R.id.rightRedButton)));
        return info;
    }

    @Test
    public void paidOrderIsListedAndRefundedInPart() throws Exception {
        OrderInfoActivity info = openOrder();
        click(info, R.id.rightRedButton);
        Intent refundIntent = waitForStarted(info);
        ReturnMoneyActivity refund = Robolectric.buildActivity(ReturnMoneyActivity.class, refundIntent).setup().get();
        assertEquals("¥ 35.0", text(refund, R.id.order_money_value));
        ((EditText) refund.findViewById(R.id.returnMoney)).setText("10");
        click(refund, R.id.reasonValue);
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons instanceof ReasonListDialog);
        RecyclerView list = reasons.findViewById(R.id.reasonRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ReturnMoneyActivity.REASONS[0], text(refund, R.id.reasonValue));
        click(refund, R.id.rightRedButton);

        Intent done = waitForStarted(refund);
        assertEquals(ReturnMoneySuccessActivity.class, SalesTestSupport.target(done));
        assertEquals(10, done.getDoubleExtra("returnMoney", 0), 0);
        assertEquals(2, order.status);
        assertEquals(10, order.returnMoney, 0);
    }

    @Test
    public void refundAboveTheOrderOrWithoutReasonIsRefused() throws Exception {
        OrderInfoActivity info = openOrder();
        click(info, R.id.rightRedButton);
        ReturnMoneyActivity refund = Robolectric.buildActivity(ReturnMoneyActivity.class, waitForStarted(info)).setup().get();
        ((EditText) refund.findViewById(R.id.returnMoney)).setText("36");
        click(refund, R.id.rightRedButton);
        assertEquals("退款金额不能大于订单金额", lastToast());
        ((EditText) refund.findViewById(R.id.returnMoney)).setText("35");
        click(refund, R.id.rightRedButton);
        assertEquals("请选择退款原因", lastToast());
        assertEquals(1, order.status);
    }

    /**
     * Logs a new account in, opens the cashier from the workbench and, as a PAX build's 更多 does (this build
     * hides that button), its more-menu, and picks the order list there; the shop has the given number of paid orders.
     */
    private OrderListActivity orderListFromTheCashier(String user, int orders) {
        CoreApi.Account account = CoreApi.addAccount(user, "orderpass1", null, 0);
        long shop = CoreApi.addShop(account, "订单店");
        for (int i = 0; i < orders; i++) order = SalesApi.addPaidOrder(account.mainBusId, shop, 35, 2);
        MainAppActivity home = MainAppActivityTest.home(account, "orderpass1");
        AppHost.clickText("收银");
        PaymentActivity cashier = AppHost.launch(AppHost.nextStarted(home));
        PaxMorePop.getInstance().initPop(cashier, cashier.findViewById(R.id.base_toolbar_right), null);
        AppHost.click(AppHost.findView(R.id.pax_order_list));
        Intent list = AppHost.nextStarted(cashier);
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        return AppHost.launch(list);
    }

    @Test
    public void cashiersMoreMenuOpensTheOrderListWhichLoadsMore() throws Exception {
        OrderListActivity list = orderListFromTheCashier("j33user", 16);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        waitFor(() -> ((OrderListAdapter) rows.getAdapter()).getDataList().size() == 15);
        refresh.autoLoadMore();
        AppHost.waitFor("the second page", () -> ((OrderListAdapter) rows.getAdapter()).getDataList().size() == 16
                && refresh.getState() == RefreshState.None);
        openOrder(list, "退款");
    }

    @Test
    public void requeryOfAnOrderPaidMeanwhileShowsThePayResult() throws Exception {
        OrderListActivity list = orderListFromTheCashier("j34user", 1);
        order.status = 0; // still being paid when the list loads
        OrderInfoActivity info = openOrder(list, "查询支付状态");
        order.status = 1; // the customer's payment goes through
        click(info, R.id.rightRedButton);
        Intent result = waitForStarted(info);
        assertEquals(PayResultActivity.class, SalesTestSupport.target(result));
        assertEquals(2, result.getIntExtra("payType", -1));
        assertTrue(result.getBooleanExtra("success", false));
    }
}
