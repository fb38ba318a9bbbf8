package cn.quaviro.dfchatlib.mimc.bean;

import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import java.util.List;

/**
 * Answer of the MIMC recent-contacts query.
 */
public class ConversationBean {
    private List<ConversationDataBean> data;

    public List<ConversationDataBean> getData() {
        return data;
    }

    public void setData(List<ConversationDataBean> data) {
        this.data = data;
    }
}
