package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.ui.activity.ContactsFriendsActivity;
import cn.quaviro.dfchatlib.ui.activity.IndustryListActivity;
import com.gt.magicbox.main.AppHost;
import cn.quaviro.dfchatlib.ui.fragment.ContactsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import standin.backend.ChatApi;



/** The contacts tab leads to the friend list, which shows the user's friends from the IM server, to the customers the user received at the customer service, and to the industries that write to the user. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void friendListShowsTheServersFriends() {
        String me = ChatTestSupport.signIn();
        ChatApi.industryMessage(me, 9, "新订单", "桌台1下单 ¥20", "您有新的订单", 1);
        ChatTestSupport.Person friend = new ChatTestSupport.Person();
        ChatTestSupport.befriend(friend);
        ChatTestSupport.Person customer = new ChatTestSupport.Person();
        ChatApi.KeFu.makeAgent(me);
        long waiting = ChatApi.KeFu.customerWaits(customer.account);
        DfChatHttpCall.getIMApiService().postReceptionLineUp(SpChat.getToken(), waiting).blockingFirst();

        AppHost.clickText(ChatTestSupport.home.getString(R.string.contact));
        RecyclerView menu = ChatTestSupport.tabPage(ContactsFragment.class).getRvContacts();
        ChatTestSupport.waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 6);
        layout(menu);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactsFriendsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("relation", 0));

        ContactsFriendsActivity friends = Robolectric.buildActivity(ContactsFriendsActivity.class, intent).setup().get();
        assertEquals("用户" + friend.account.substring(friend.account.length() - 4), onlyRowText(friends.getRecyclerView(), R.id.contactFriendTvName));

        layout(menu);
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("relation", 0));
        RecyclerView customers = Robolectric.buildActivity(ContactsFriendsActivity.class, intent).setup().get().getRecyclerView();
        assertEquals("用户" + customer.account.substring(customer.account.length() - 4), onlyRowText(customers, R.id.contactCustomerTvName));

        layout(menu);
        menu.findViewHolderForAdapterPosition(5).itemView.performClick();
        IndustryListActivity industries = AppHost.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("智慧餐饮", onlyRowText(industries.findViewById(R.id.industryListRv), R.id.contactIndustryName));
    }

    /** Waits until the list shows one row; that row's text in the given view. */
    private static String onlyRowText(RecyclerView list, int textId) {
        ChatTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(textId)).getText().toString();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }
}
