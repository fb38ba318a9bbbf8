/*
 * Re-sends a message that failed earlier: it parses the stored payload back into its model and
 * calls the matching ChatPresenter send method, which builds a brand-new outgoing message. For
 * each handled type, listener.onSuccess receives the original message and its list position before
 * the new send starts. If parsing returns null, neither the listener nor the presenter is called.
 * Types with no case here, such as ROOM_AT, are ignored.
 */
package cn.quaviro.dfchatlib.ui.chat;

import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.model.msg.DfChatFile;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.model.msg.DfChatVoice;
import cn.quaviro.dfchatlib.ui.chat.iml.OnRetrySendListener;
import cn.quaviro.dfchatlib.ui.presenter.ChatPresenter;
import cn.quaviro.dfchatlib.util.StringUtils;

public class MsgRetrySendHelper {
    private static MsgRetrySendHelper helper;

    private MsgRetrySendHelper() {
    }

    public static MsgRetrySendHelper getHelper() {
        if (helper == null) {
            synchronized (MsgRetrySendHelper.class) {
                if (helper == null) {
                    helper = new MsgRetrySendHelper();
                }
            }
        }
        return helper;
    }

    public void retrySendMsg(ChatPresenter mChatPresenter, int finalPosition, long relation, String industry, int sessionType, String toAccount, String roomGroupId, ChatMsg mChatMsg,OnRetrySendListener listener) {
        // Example: a failed VOICE message whose payload parses to content and lengthTime triggers
        // onSuccess(mChatMsg, finalPosition) first, then sendAudioFile with that content and
        // lengthTime.
        switch (mChatMsg.getBizType()) {
            case "IMG":
            case "GIF":
            case "EMOTICON": {
                DfChatImage dfChatImage = MsgHelper.parseImage(mChatMsg.getMessage());
                if (dfChatImage != null) {
                    if (listener != null) {
                        listener.onSuccess(mChatMsg, finalPosition);
                    }
                    // The three image types share one parse; bizType is checked again here to pick
                    // the presenter method, so a GIF stays a GIF and an emoticon stays an emoticon
                    // instead of going out as IMG.
                    if (mChatMsg.getBizType().equals("GIF")) {
                        mChatPresenter.sendGifMsg(relation, industry, sessionType, toAccount, roomGroupId, dfChatImage.getContent(), dfChatImage.getWidth(), dfChatImage.getHeight());
                    } else if (mChatMsg.getBizType().equals("EMOTICON")) {
                        mChatPresenter.sendEmoticonMsg(relation, industry, sessionType, toAccount, roomGroupId, dfChatImage.getContent(), dfChatImage.getWidth(), dfChatImage.getHeight());
                    } else {
                        mChatPresenter.sendImgMsg(relation, industry, sessionType, toAccount, roomGroupId, dfChatImage.getContent(), dfChatImage.getWidth(), dfChatImage.getHeight());
                    }
                }
            }
            break;
            case "VOICE": {
                DfChatVoice dfChatVoice = MsgHelper.parseVoice(mChatMsg.getMessage());
                if (dfChatVoice != null) {
                    if (listener != null) {
                        listener.onSuccess(mChatMsg, finalPosition);
                    }
                    mChatPresenter.sendAudioFile(relation, industry, sessionType, toAccount, roomGroupId, dfChatVoice.getContent(), dfChatVoice.getLengthTime());
                }
            }
            break;
            case "VIDEO": {
                DfChatVideo dfChatVideo = MsgHelper.parseVideo(mChatMsg.getMessage());
                if (dfChatVideo != null) {
                    if (listener != null) {
                        listener.onSuccess(mChatMsg, finalPosition);
                    }
                    mChatPresenter.sendVideoFileMsg(relation, industry, sessionType, toAccount, roomGroupId, dfChatVideo.getContent(), dfChatVideo.getWidth(), dfChatVideo.getHeight(), dfChatVideo.getLengthTime());
                }
            }
            break;
            case "FILE": {
                DfChatFile dfChatFile = MsgHelper.parseFile(mChatMsg.getMessage());
                if (dfChatFile != null) {
                    if (listener != null) {
                        listener.onSuccess(mChatMsg, finalPosition);
                    }
                    // Only the file URL from the parsed model is passed on.
                    mChatPresenter.sendFileMsg(relation, industry, sessionType, toAccount, roomGroupId, dfChatFile.getFileUrl());
                }
            }
            break;
            case "MAP": {
                LocationChatData dfMapLoc = MsgHelper.parseLoc(mChatMsg.getMessage());
                if (dfMapLoc != null) {
                    if (listener != null) {
                        listener.onSuccess(mChatMsg, finalPosition);
                    }
                    mChatPresenter.sendLocationMessage(relation, industry, sessionType, toAccount, roomGroupId, dfMapLoc);
                }
            }
            break;
            case "TEXT": {
                // TEXT has no parse step, so the listener is always called here; the stored base64
                // body is decoded before re-sending.
                if (listener != null) {
                    listener.onSuccess(mChatMsg, finalPosition);
                }
                mChatPresenter.sendTextMsg(relation, industry, sessionType, toAccount, roomGroupId, StringUtils.base64ToStr(mChatMsg.getMessage()));
            }
            break;
        }
    }
}
