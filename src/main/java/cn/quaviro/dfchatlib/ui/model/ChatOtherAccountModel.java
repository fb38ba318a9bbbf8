package cn.quaviro.dfchatlib.ui.model;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountMsgListObtain;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;

import io.reactivex.Observable;

import java.util.List;

/**
 * 其它客户沟通
 */

public class ChatOtherAccountModel {

    /**
     * Nothing is subscribed here; the caller chooses threads and when to subscribe. The token is
     * read when this method runs.
     */
    public Observable<List<ConversationAccountObtain>> conversationAccounts() {
        return DfChatHttpCall.getIMApiService()
                .conversationAccounts(SpChat.getToken())
                .compose(ResultTransformer.transformer());
    }

    /**
     * Fetches the conversation messages for the given account, in the same way as above.
     */
    public Observable<ConversationAccountMsgListObtain> conversationMsg(long account) {
        return DfChatHttpCall.getIMApiService()
                .conversationMsg(SpChat.getToken(), account)
                .compose(ResultTransformer.transformer());
    }
}
