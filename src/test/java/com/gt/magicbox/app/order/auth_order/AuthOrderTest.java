package com.gt.magicbox.app.order.auth_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.allinpay.usdk.core.data.ResponseData;
import com.gt.magicbox.R;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.pay.new_pay.NewCodePayActivity;
import com.gt.magicbox.widget.PayTimeoutDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A pre-authorisation the POS terminal took is listed and voided. */
@RunWith(RobolectricTestRunner.class)
public class AuthOrderTest {

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
    }

    /** The terminal's answer: a successful transaction with the given fields. */
    private static Intent terminalAnswer(String... keyValues) {
        ResponseData answer = new ResponseData();
        answer.putValue("REJCODE_CN", "交易成功");
        answer.putValue("REJCODE", "00");
        for (int i = 0; i + 1 < keyValues.length; i += 2) answer.putValue(keyValues[i], keyValues[i + 1]);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RESPONSE", answer);
        return new Intent().putExtras(bundle);
    }

    private static SalesApi.Order authRecord(String authNo) {
        for (SalesApi.Order o : SalesApi.orders()) {
            if (o.authStatus != 0 && o.cardNo.equals("6222" + authNo)) return o;
        }
        return null;
    }

    @Test
    public void preAuthorisationIsListedAndVoided() {
        String authNo = String.valueOf(100000 + System.nanoTime() % 800000);
        NewCodePayActivity pay = Robolectric.buildActivity(NewCodePayActivity.class,
                new Intent().putExtra("money", 300d)).setup().get();
        waitFor(() -> pay.orderID != 0);
        pay.posPayType = NewCodePayActivity.POS_TYPE_BANK_PRE_AUTH;
        pay.doAuthTrans();
        Intent toTerminal = shadowOf(pay).getNextStartedActivityForResult().intent;
        shadowOf(pay).receiveResult(toTerminal, Activity.RESULT_OK,
                terminalAnswer("CARD_NO", "6222" + authNo, "AUTH_NO", authNo, "DATE", "1217", "AMOUNT", "000000030000"));
        waitFor(() -> authRecord(authNo) != null);
        SalesApi.Order record = authRecord(authNo);
        assertEquals(1, record.authStatus);

        AuthOrderListActivity list = Robolectric.buildActivity(AuthOrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        int position = -1;
        AuthOrderListAdapter adapter = (AuthOrderListAdapter) rows.getAdapter();
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (adapter.getDataList().get(i).getId() == record.id) position = i;
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 100000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();

        AuthOrderInfoActivity info = Robolectric.buildActivity(AuthOrderInfoActivity.class, waitForStarted(list)).setup().get();
        assertEquals("¥300.0", text(info, R.id.money));
        click(info, R.id.rightRedButton);
        ((PayTimeoutDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        Intent voidIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(voidIntent, Activity.RESULT_OK, terminalAnswer("AUTH_NO", authNo));
        waitFor(() -> record.authStatus == 2);
    }
}
