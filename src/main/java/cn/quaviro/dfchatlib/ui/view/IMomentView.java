/*
 * View contract around a DfWebView. The presenter can call JavaScript by method name with data,
 * open the camera or album with upload parameters, and report an upload-limit error or upgrade
 * progress.
 */
package cn.quaviro.dfchatlib.ui.view;

import cn.quaviro.dfchatlib.model.UploadMediaJsonBean;
import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.dfchatlib.widget.DfWebView;

public interface IMomentView extends IBaseView {
    void takePhoto(UploadMediaJsonBean uploadMediaJsonBean);

    void showAlbum(UploadMediaJsonBean uploadMediaJsonBean);

    DfWebView getWb();

    void callJs(String method,String data);

    void showUploadLimitError();

    void showUpgradeProgress(int progress);
}
