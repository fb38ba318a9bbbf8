/*
 * One-method callback that hands the tapped DfChatFile to its implementer.
 */
package cn.quaviro.dfchatlib.ui.adapter.impl;

import cn.quaviro.dfchatlib.model.msg.DfChatFile;

public interface OnFileClickListener {

    /**
     * 文件点击事件
     */
    void onFileClick(DfChatFile dfChatFile);
}
