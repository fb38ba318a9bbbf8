package com.gt.magicbox.app.switchs.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.model.ChatOtherAccountModel;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountObtain;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.gt.magicbox.app.switchs.ChatOtherAccountAdapter;
import com.gt.magicbox.app.switchs.view.ISwitchAccountView;

import java.util.List;

/**
 * 切换身份: the user's identities with their unread message totals.
 */
public class SwitchAccountPresenter extends BasePresenter<ISwitchAccountView> {
    private ChatOtherAccountModel model = new ChatOtherAccountModel();

    public SwitchAccountPresenter(Context context) {
        super(context);
    }

    /**
     * 各身份未读消息总数
     */
    public void getAppUnreadTotalList() {
        getView().showLoading("");
        model.conversationAccounts().subscribe(new BaseObserver<List<ConversationAccountObtain>>() {
            @Override
            protected void onSuccess(List<ConversationAccountObtain> list) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    if (list != null) {
                        getView().getRv().setAdapter(new ChatOtherAccountAdapter(mContext, list));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    getView().dismissLoading();
                    HttpErrorHelper.onError(e);
                }
            }
        });
    }
}
