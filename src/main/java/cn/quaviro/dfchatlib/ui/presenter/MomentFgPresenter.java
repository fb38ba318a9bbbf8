/*
 * Checks menu permissions for the current business and opens downloaded documents for a fragment.
 * getBusMenusPermission runs two server checks one after the other and stores each answer in
 * SpChat. openTbsDocumentViewer downloads a file from OSS and opens it with TbsHelper while a
 * loading state is shown.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;

import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.oss.OnOssUploadListener;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.impl.OnQueryDataListener;
import cn.quaviro.dfchatlib.ui.view.IMomentFgView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.SecretKey;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TbsHelper;
import cn.quaviro.netlibrary.http.bean.obtain.BusMenusObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;
import java.util.TreeMap;

public class MomentFgPresenter extends BasePresenter<IMomentFgView> {

    public MomentFgPresenter(Context context) {
        super(context);
    }


    /*
     * 先查询知识库权限(erpModel 1100)，保存到 SpChat.setPermissionKnowledgeBase，
     * 再查询公告权限(erpModel 1101)，保存到 SpChat.setPermissionNotice
     */
    public void getBusMenusPermission() {
        // The 1101 check starts only inside the 1100 callback, so the two requests never overlap.
        // Because failures also report false, the second check runs even when the first fails.
        hasRepositoryIssue(1100, new OnQueryDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean hasRead) {
                SpChat.setPermissionKnowledgeBase(hasRead);

                hasRepositoryIssue(1101, new OnQueryDataListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean hasRead) {
                        SpChat.setPermissionNotice(hasRead);
                    }
                });
            }
        });
    }


    /**
     * 1100 是知识库（repository-issue）
     * 1101 是公告（notice-issue）
     */
    private void hasRepositoryIssue(final int erpModel, final OnQueryDataListener<Boolean> listener) {
        // The TreeMap keeps the parameters sorted by key, so they are passed to SecretKey.getSign
        // and to the request in key order.
        TreeMap<String, Object> secretKeyParams = new TreeMap<>();
        secretKeyParams.put("busId", SpChat.getBusId());
        secretKeyParams.put("erpModel", erpModel);
        // The value from SecretKey.getSign is sent together with the token and the same parameter
        // map.
        final String timestamp = SecretKey.getSign(secretKeyParams);
        DfChatHttpCall.getApiService().getBusMenus(timestamp, SpChat.getToken(), secretKeyParams)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<BusMenusObtain>>() {
                    @Override
                    protected void onSuccess(List<BusMenusObtain> datas) {
                        // Any erpModel other than 1100 is checked against notice-issue. Example:
                        // for 1101 and a menu list holding the identifiers repository-issue and
                        // notice-issue, the loop stops at the second entry and reports true.
                        boolean hasRead = false;
                        if (datas != null && !datas.isEmpty()) {
                            if (erpModel == 1100) {
                                for (int i = 0; i < datas.size(); i++) {
                                    if (datas.get(i).getIdenTi() != null && "repository-issue".equals(datas.get(i).getIdenTi())) {
                                        hasRead = true;
                                        break;
                                    }
                                }
                            } else {
                                for (int i = 0; i < datas.size(); i++) {
                                    if (datas.get(i).getIdenTi() != null && "notice-issue".equals(datas.get(i).getIdenTi())) {
                                        hasRead = true;
                                        break;
                                    }
                                }
                            }
                            if (listener != null) {
                                listener.onSuccess(hasRead);
                            }
                        } else {
                            // A null or empty menu list counts as no permission.
                            if (listener != null) {
                                listener.onSuccess(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported through onSuccess as false rather than as a failure,
                        // so callers get an answer on error as well.
                        super.onError(e);
                        if (listener != null) {
                            listener.onSuccess(false);
                        }
                    }
                });
    }

    public void openTbsDocumentViewer(final String filePath, String ossPath) {
        getView().showLoading("");
        OSSHelper.getHelper().download(mContext, ossPath, filePath, new OnOssUploadListener() {
            @Override
            public void onSuccessful(String result) {
                LogUtils.i("result = " + result);

                // The download may finish after the view has gone; in that case the result is
                // dropped and the loading state is left alone.
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissLoading();

                // An empty result path is treated as a failed open.
                if (!StringUtils.isEmpty(result)) {
                    TbsHelper.openFile(mContext, result);
                } else {
                    MToast.getInstance().showError("打开出错");
                }
            }

            @Override
            public void onFail(String fail) {
                LogUtils.i("onFail = " + fail);
                if (isViewAttached()) {
                    getView().dismissLoading();
                    MToast.getInstance().showError("打开出错");
                }
            }

            @Override
            public void onProgress(long progress, long total) {
                // Progress is only logged; nothing is shown on screen.
                LogUtils.i("onProgress" + progress + "/" + total);
            }
        });
    }
}
