package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.ui.base.IBaseView;

/**
 * 扫码
 */
public interface IChatQrCodeScanView extends IBaseView {
}
