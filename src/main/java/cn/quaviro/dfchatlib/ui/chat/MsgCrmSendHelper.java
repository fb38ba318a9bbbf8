/*
 * Sends a CRM record card as a chat message. sendCrmMsg parses the JSON content only to read its
 * type and maps customer, intention, opportunity and contract to the matching CRM message type. It
 * then hands the original content bytes to MiMCSendHelper.doOnSendMessage. No failure callback is
 * involved, so every early exit is silent to the caller.
 */
package cn.quaviro.dfchatlib.ui.chat;

import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.crm.base.CrmBaseBean;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/**
 * 发送CRM消息
 */
public class MsgCrmSendHelper {

    private static MsgCrmSendHelper helper;

    private MsgCrmSendHelper() {
    }

    /**
     * Lazy single instance, created once under the class lock.
     */
    public static MsgCrmSendHelper getHelper() {
        if (helper == null) {
            synchronized (MsgCrmSendHelper.class) {
                if (helper == null) {
                    helper = new MsgCrmSendHelper();
                }
            }
        }
        return helper;
    }

    /**
     *
     * @param list 消息列表，用于判断是否需要显示消息时间
     * @param isUnlimitedGroup 是否是超级群
     * @param relation 关系类型
     * @param industry 行业
     * @param sessionType 消息的会话类型
     * @param toAccountOrTopicId 消息接收者id
     * @param roomNo 群号
     * @param content 消息内容
     */
    public void sendCrmMsg(List<ChatMsg> list, boolean isUnlimitedGroup, long relation, String industry, int sessionType,
                           String toAccountOrTopicId, String roomNo, String content) {
        // Empty content sends nothing and shows no message.
        if (StringUtils.isEmpty(content)){
            return;
        }

        try {
            // The parsed bean is used only for its type; the payload sent is the unchanged content
            // string.
            CrmBaseBean baseBean = JSON.parseObject(content, new TypeReference<CrmBaseBean>() {
            });
            if (baseBean != null && !StringUtils.isEmpty(baseBean.getType())) {
                String msgType;
                switch (baseBean.getType()) {
                    case "customer":
                        msgType = "CRM_CUSTOMER";
                        break;
                    case "intention":
                        msgType = "CRM_INTENTION_CUSTOMER";
                        break;
                    case "opportunity":
                        msgType = "CRM_CUSTOMER_OPPORTUNITY";
                        break;
                    case "contract":
                        msgType = "CRM_CONTRACT";
                        break;
                    // An unrecognized type leaves msgType null, so nothing is sent and no error is
                    // shown. A missing type, by contrast, shows the parse-error toast.
                    default:
                        msgType = null;
                        break;
                }
                if (msgType != null) {
                    // With no logged-in MIMC user the send is dropped without any notice.
                    if (MiMCManager.getInstance().getMIMCUser() == null) {
                        return;
                    }
                    LogUtils.i("sendCrmMsg = " + content);
                    // relation is narrowed to int, so values outside the int range wrap.
                    // needShowTime(list) uses the list to decide whether the new message carries a
                    // time header.
                    MiMCSendHelper.getInstance().doOnSendMessage((int) relation, industry, sessionType,
                            MsgHelper.needShowTime(list), toAccountOrTopicId, roomNo, content.getBytes(), msgType, isUnlimitedGroup);
                }
            } else {
                MToast.getInstance().showError("数据解析出错了~");
            }
        } catch (Exception e) {
            // Malformed JSON or an exception thrown during the send is only logged here, so
            // callers get no signal.
            LogUtils.e("sendCrmMsg e = " + e);
        }
    }
}
