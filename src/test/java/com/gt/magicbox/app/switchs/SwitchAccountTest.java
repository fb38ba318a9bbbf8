package com.gt.magicbox.app.switchs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.ChatTestSupport;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.sp.SpChat;

import com.google.gson.Gson;
import com.gt.baselib.bean.BusAccountsBean;
import com.gt.magicbox.R;
import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.ChatApi;

/** The user makes one account the common account; what the user's other account receives is forwarded to it. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void commonAccountReceivesWhatTheOtherAccountIsSent() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person otherIdentity = new ChatTestSupport.Person();
        ChatTestSupport.Person customer = new ChatTestSupport.Person();
        ChatApi.sameOwner(me, otherIdentity.account);
        Gson gson = new Gson();
        ArrayList<BusAccountsBean> accounts = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"account\":\"zongdian\",\"imId\":" + me + ",\"shopName\":\"总店\"}", BusAccountsBean.class),
                gson.fromJson("{\"account\":\"fendian\",\"imId\":" + otherIdentity.account + ",\"shopName\":\"分店\"}", BusAccountsBean.class)));
        SwitchAccountSetActivity set = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SwitchAccountSetActivity.class)
                .putExtra("BusAccountsBeanList", accounts));
        TextView save = set.findViewById(R.id.switch_account_set_tv);

        AppHost.click(save);
        AppHost.click(save);
        assertEquals("请选择常用账号", ShadowToast.getTextOfLatestToast());
        AppHost.click(save);
        RecyclerView rows = set.findViewById(R.id.switch_account_set_rv);
        AppHost.click(row(rows, 0));
        AppHost.click(save);
        ChatTestSupport.waitUntil(() -> SpChat.getCommonAccount() == Long.parseLong(me));
        assertEquals("已设置为常用账号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, set.findViewById(R.id.switch_account_cancel_tv).getVisibility());

        customer.sendText(otherIdentity.account, "在吗");
        ChatTestSupport.waitUntil(() -> {
            ConversationDataBean forwarded = DBManagerConversation.getInstance().getConversation("11111111");
            return forwarded != null && forwarded.getUnreadCount() == 1 && "在吗".equals(MsgHelper.parseText(forwarded.getPayload()));
        });
        ChatTestSupport.waitUntil(() -> AppHost.screenTexts().contains("在吗"));
        AppHost.clickText("在吗");
        assertEquals(ChatOtherAccountActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        SwitchAccountActivity identities = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SwitchAccountActivity.class));
        RecyclerView list = identities.findViewById(R.id.switch_account_rv);
        ChatTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            boolean other = otherIdentity.account.endsWith(((TextView) row.findViewById(R.id.chat_other_account_recycle_tv)).getText().toString().substring(2));
            assertEquals(other ? View.VISIBLE : View.GONE, row.findViewById(R.id.chat_other_account_recycle_count_tv).getVisibility());
        }
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
