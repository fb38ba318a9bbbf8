package com.gt.magicbox.app.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.order.ReturnMoneySuccessActivity;
import com.gt.magicbox.order.widget.ReasonListDialog;
import com.gt.magicbox.pay.SalesTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.lastToast;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J33-J35: find a paid order in the order list, open it and refund it. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
    private SalesApi.Order order;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        order = SalesApi.addPaidOrder(SalesTestSupport.BUS_ID, SalesTestSupport.SHOP_ID, 35, 2);
    }

    /** Opens the order list and the detail of the paid order; returns the detail screen. */
    private OrderInfoActivity openOrder() throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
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
        waitFor(() -> "退款".equals(text(info, R.id.rightRedButton)));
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
}
