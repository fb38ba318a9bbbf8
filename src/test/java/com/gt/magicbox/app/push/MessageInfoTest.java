package com.gt.magicbox.app.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.scan.OpsTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.OpsApi;

import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push messages of one project are listed, 10 a page (pull up for more), and one is marked handled;
 * each template shows its lines.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageInfoTest {
    private static long first;

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
        String extras = "{\"type\":\"2\",\"template\":{\"title\":\"新订单\",\"subtitle\":\"桌台 8\",\"content\":\"请及时处理\",\"pushTime\":"
                + System.currentTimeMillis() + "}}";
        first = OpsApi.addPushMessage(25, "新订单", extras);
        OpsApi.addPushMessage(25, "新订单", extras);
        OpsApi.addPushMessage(32, "CRM 消息", extras);
        OpsApi.addPushMessage(32, "收款", "{\"type\":\"3\",\"template\":{\"title\":\"收款成功\",\"subRemove\":\"¥128\","
                + "\"contents\":[{\"title\":\"支付方式\",\"value\":\"微信\"},{\"title\":\"单号\",\"value\":\"A1001\",\"color\":\"#FF0000\"}]}}");
        OpsApi.addPushMessage(32, "会员", "{\"type\":4,\"template\":{\"title\":\"新会员\","
                + "\"contents\":[{\"title\":\"姓名\",\"value\":\"王五\"},{\"title\":\"会员卡等级\",\"value\":\"金卡\"},"
                + "{\"title\":\"手机\",\"value\":\"13900000000\"}]}}");
        for (int i = 0; i < 12; i++) OpsApi.addPushMessage(40, "行业消息", extras);
    }

    @Before
    public void setUp() {
        OpsTestSupport.signIn();
    }

    @Test
    public void messagesOfTheProjectAreListedAndHandled() {
        Intent intent = new Intent().putExtra(MessageInfoActivity.MSG_TITLE, "应用消息")
                .putExtra(MessageInfoActivity.MSG_PROJECT_TAG, 25);
        MessageInfoActivity activity = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_msg_recycle_more_iv).performClick();
        waitFor(() -> confirmButton(activity) != null);
        confirmButton(activity).performClick();
        waitFor(() -> Integer.valueOf(1).equals(OpsApi.processState(first)));
    }

    @Test
    public void moreMessagesLoadOnPullUpAndThePullDownReloadsTheFirstPage() {
        Intent intent = new Intent().putExtra(MessageInfoActivity.MSG_TITLE, "行业消息")
                .putExtra(MessageInfoActivity.MSG_PROJECT_TAG, 40);
        MessageInfoActivity activity = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefreshLayout);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
    }

    @Test
    public void aPulledUpPageIsAnnouncedAsAllItsRows() {
        Intent intent = new Intent().putExtra(MessageInfoActivity.MSG_TITLE, "行业消息")
                .putExtra(MessageInfoActivity.MSG_PROJECT_TAG, 40);
        MessageInfoActivity activity = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        List<String> inserted = new ArrayList<>();
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        ((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(List.of("10+2"), inserted);
    }

    private static View confirmButton(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(R.id.fl);
    }

    @Test
    public void templateOfTheMessageIsShown() {
        Intent intent = new Intent().putExtra(MessageInfoActivity.MSG_TITLE, "CRM 消息")
                .putExtra(MessageInfoActivity.MSG_PROJECT_TAG, 32);
        MessageInfoActivity activity = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("请及时处理", ((android.widget.TextView) row.findViewById(R.id.content)).getText().toString());
        assertLines(rows.findViewHolderForAdapterPosition(1).itemView, "支付方式", "微信", "单号", "A1001");
        assertLines(rows.findViewHolderForAdapterPosition(2).itemView, "姓名", "王五", "会员卡等级", "金卡", "手机", "13900000000");
    }

    @Test
    public void aRowReusedForAnotherMessageShowsThatMessagesLinesAndLink() {
        OpsApi.addPushMessage(41, "收款", "{\"type\":\"3\",\"template\":{\"title\":\"收款成功\"}}");
        OpsApi.addPushMessage(41, "收款", "{\"type\":\"3\",\"template\":{\"title\":\"收款成功\",\"subtitle\":\"桌台 9\","
                + "\"url\":\"http://127.0.0.1/order/9\",\"urlTitle\":\"查看详情\"}}");
        RecyclerView rows = listOf(41, 2);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        // the list hands the row on to the other message, as it does with rows scrolled away
        rows.getAdapter().bindViewHolder(first, 1);
        assertTrue(first.itemView.findViewById(R.id.subtitle).getVisibility() == View.VISIBLE
                && first.itemView.findViewById(R.id.urlLayout).getVisibility() == View.VISIBLE && first.itemView.isEnabled());
    }

    @Test
    public void aRowReusedForAMessageWithoutAPageOpensNoPage() {
        String lines = "\"contents\":[{\"title\":\"姓名\",\"value\":\"王五\"}]";
        OpsApi.addPushMessage(42, "会员", "{\"type\":4,\"template\":{" + lines + ",\"url\":\"http://127.0.0.1/member/9\"}}");
        OpsApi.addPushMessage(42, "会员", "{\"type\":4,\"template\":{" + lines + "}}");
        RecyclerView rows = listOf(42, 2);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        rows.getAdapter().bindViewHolder(first, 1);
        first.itemView.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The project's message list, laid out once its count rows are in. */
    private static RecyclerView listOf(int projectTag, int count) {
        Intent intent = new Intent().putExtra(MessageInfoActivity.MSG_TITLE, "消息")
                .putExtra(MessageInfoActivity.MSG_PROJECT_TAG, projectTag);
        RecyclerView rows = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    /** The key/value lines of a template 3 or 4 row, each value to the right of its key. */
    private static void assertLines(View row, String... keysAndValues) {
        RecyclerView lines = row.findViewById(R.id.kvRecyclerView);
        assertEquals(keysAndValues.length / 2, lines.getChildCount());
        for (int i = 0; i < lines.getChildCount(); i++) {
            TextView key = lines.getChildAt(i).findViewById(R.id.keyTextView);
            TextView value = lines.getChildAt(i).findViewById(R.id.valueTextView);
            assertEquals(keysAndValues[2 * i], key.getText().toString());
            assertEquals(keysAndValues[2 * i + 1], value.getText().toString());
            assertTrue(key.isShown() && value.isShown() && value.getLeft() >= key.getRight() && value.getWidth() > 0);
        }
    }
}
