/*
 * Lazily created singleton, using double-checked locking on a volatile field, that builds the
 * push-message list key by appending a fixed suffix to the userName stored in Hawk, so each user
 * name gets its own key.
 */
package com.gt.magicbox.login;

import com.orhanobut.hawk.Hawk;

public class LoginDataHelper {
    private static volatile LoginDataHelper dataHelper;
    public String getMessageListKey() {
        //推送消息列表
        String PARENT_MESSAGE_LIST = Hawk.get("userName", "")
                + "ParentPushMessageBeanMap";
        return PARENT_MESSAGE_LIST;
    }

    private LoginDataHelper () {

    }

    public static LoginDataHelper getDataHelper () {
        if (dataHelper == null) {
            synchronized (LoginDataHelper.class) {
                if (dataHelper == null) {
                    dataHelper = new LoginDataHelper();
                }
            }
        }
        return dataHelper;
    }


}
