/*
 * Callback that receives a row position, record id, nickname and customer account.
 */
package cn.quaviro.dfchatlib.ui.adapter.impl.kefu;

public interface OnKeFuLineUpListener {

    void onClick(int position, long recordId, String nickName, long customerAccount);

}
