package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.ui.activity.ContactsFriendsActivity;
import cn.quaviro.dfchatlib.ui.fragment.ContactsFragment;
import cn.quaviro.netlibrary.http.bean.obtain.AddFriendObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TreeMap;

/** J97: the contacts tab leads to the friend list, which shows the user's friends from the IM server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactsTest {

    @Test
    public void friendListShowsTheServersFriends() throws Exception {
        String token = ChatTestSupport.start();
        ChatTestSupport.Person friend = new ChatTestSupport.Person();
        TreeMap<String, Object> request = new TreeMap<>();
        request.put("addResponser", friend.account);
        request.put("requestMsg", "hi");
        request.put("source", 1);
        DfChatHttpCall.getIMApiService().addFriend(token, request).blockingFirst();
        TreeMap<String, Object> page = new TreeMap<>();
        AddFriendObtain requests = DfChatHttpCall.getIMApiService().addFriendList(friend.token, page).blockingFirst().getData();
        TreeMap<String, Object> answer = new TreeMap<>();
        answer.put("accepted", 1);
        answer.put("addFriendRequestMsgId", String.valueOf(requests.getRecords().get(0).getId()));
        DfChatHttpCall.getIMApiService().addFriendResponse(friend.token, answer).blockingFirst();
        ChatTestSupport.signIn();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactsFragment contacts = ContactsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        RecyclerView menu = contacts.getRvContacts();
        ChatTestSupport.waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 6);
        layout(menu);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactsFriendsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("relation", 0));

        ContactsFriendsActivity friends = Robolectric.buildActivity(ContactsFriendsActivity.class, intent).setup().get();
        RecyclerView list = friends.getRecyclerView();
        ChatTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layout(list);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contactFriendTvName);
        assertEquals("用户" + friend.account.substring(friend.account.length() - 4), name.getText().toString());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
