/*
 * Receives one matched mention bean and the text left after it, or two nulls.
 */
package cn.quaviro.dfchatlib.util.at;

import cn.quaviro.dfchatlib.model.msg.room.DfRoomAtNew;

public interface OnDealWithAtTxtCallback {
    void onCall(DfRoomAtNew.ContentBean contentBean, String inputTxt);
}
