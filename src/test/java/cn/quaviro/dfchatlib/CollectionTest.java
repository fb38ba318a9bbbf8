package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.ui.activity.MyCollectionActivity;
import cn.quaviro.dfchatlib.ui.model.ChatModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** A message the user keeps as a favourite is listed under "my favourites". */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void keptMessageIsListedInFavourites() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        other.sendText(me, "明天十点发货");
        ChatTestSupport.waitUntil(() -> DBManagerChatMsg.getInstance().getLastMsg(other.account) != null);
        ChatMsg message = DBManagerChatMsg.getInstance().getLastMsg(other.account);

        AtomicBoolean saved = new AtomicBoolean();
        new ChatModel().doOnCollection(message, "对方", (isSuccess, e) -> saved.set(isSuccess));
        ChatTestSupport.waitUntil(saved::get);

        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.collectionAllRv);
        ChatTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("TEXT", message.getBizType());
    }
}
