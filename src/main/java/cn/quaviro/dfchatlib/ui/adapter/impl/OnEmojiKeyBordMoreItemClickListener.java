/*
 * One-method callback interface whose only argument is an int.
 */
package cn.quaviro.dfchatlib.ui.adapter.impl;

public interface OnEmojiKeyBordMoreItemClickListener {

    /**
     * 更多面板条目点击，type 为条目类型编号
     */
    void onItemClick(int type);
}
