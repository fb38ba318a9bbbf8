package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;

/**
 * 朋友圈
 */
public interface IMomentFgView extends IBaseView {
}
