/*
 * Presenter for the module selection screen, using the activity both as the view and as the
 * context for toasts and navigation. Module data fetched with a signed request is sorted by UI
 * location, turned into display items and pushed to the view. A second signed request looks up
 * shops for the stored child business id and routes the user. With one shop, login completes and
 * the main screen opens; with several, shop selection opens. Login state is read from and written
 * to Hawk keys such as isMainUser, isLogin and lockScreenFunction.
 */
package com.gt.magicbox.login.erp_select;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.v2.ErpBean;
import com.gt.magicbox.bean.v2.LoginDataBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ErpSelectPresenter implements ErpSelectContract.Presenter {
    List<ErpBean> list;
    /**
     * Reused across updates: it is cleared and refilled rather than replaced, so the view receives
     * the same list instance each time.
     */
    ArrayList<ErpViewItem> items = new ArrayList<>();
    private String TAG = ErpSelectPresenter.class.getSimpleName();
    Context context;
    LoginDataBean dataBean;
    ErpSelectContract.View view;
    ErpSelectActivity erpSelectActivity;

    public ErpSelectPresenter(ErpSelectActivity context, LoginDataBean dataBean, ErpSelectContract.View view) {
        this.context = context;
        this.dataBean = dataBean;
        this.view = view;
        this.erpSelectActivity = context;
        // Registers itself with the view before returning, which lets the activity call start
        // right after construction.
        view.setPresenter(this);
    }


    @Override
    public void start() {
        initData();
    }

    private void enterStandardVersion() {
        // Defaults to false when the key was never written, which sends the user down the
        // direct-login branch.
        boolean isMainUser = Hawk.get("isMainUser", false);
        if (isMainUser) {
            LogUtils.d("isMainUser");
            queryShop();
        } else {
            LogUtils.d("!!isMainUser");
            Hawk.put("isLogin", true);
            // Users who are not the main user skip the shop lookup and are logged in at once.
            // AppManager then removes the login screen.
            Toast.makeText(erpSelectActivity, "登陆成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(erpSelectActivity, MainAppActivity.class);
            erpSelectActivity.startActivity(intent);
            AppManager.getInstance().finishActivity(LoginActivity.class);
        }

    }

    @Override
    public void initData() {
    }

    private void getModuleInfo(ArrayList<String> strings) {
        // TreeMap orders the keys alphabetically, so the signed parameters come as busId,
        // itemKeys, modelType.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("busId", 36);
        // fastjson turns the key list into a JSON array, so two keys become a two-element array
        // rather than a joined string.
        map.put("itemKeys", JSONObject.toJSON(strings));
        map.put("modelType", 0);
        String YiJIanSign = GT_API_Utils.getYiJIanSign(map);
        // When no signature is produced, no request is made and the view is left as it was.
        if (YiJIanSign != null) {
            HttpCall.getApiService().getModuleInfo(YiJIanSign, map)
                    .compose(ResultTransformer.transformer())
                    .subscribe(new BaseObserver<List<ErpBean>>() {
                        @Override
                        protected void onSuccess(List<ErpBean> data) {
                            LogUtils.d("getModuleInfo Success" + " data=" + data.size());
                            addViewItemData(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            // Failures are only logged, and the list on screen keeps whatever it
                            // showed before.
                            LogUtils.i("onFailure code=" + code + "  msg=" + msg);
                        }
                    });
        }
    }

    private void addViewItemData(List<ErpBean> data) {
        // A null or empty response is ignored, so the previous rows stay visible instead of being
        // wiped.
        if (data != null && data.size() > 0) {
            items.clear();
            // Sorts the caller's list in place by ascending uiLocation, so locations 3, 1, 2
            // become 1, 2, 3. list keeps this sorted list, so its indexes match the display rows
            // built below.
            Collections.sort(data, new SortUiLocation());
            list = data;
            for (ErpBean erpBean : data) {
                items.add(new ErpViewItem(erpBean.getLogoUrl(), erpBean.getModelName(), erpBean.getSubTitle()));
            }
            view.updateErp(items);
        }
    }

    /**
     * Orders beans by ascending uiLocation. Returning 0 for equal values lets the stable
     * Collections.sort keep the server's order among ties.
     */
    class SortUiLocation implements Comparator<ErpBean> {
        /** 这里重写的是比较两个对象的大小的方法，具体返回值含义参照compare方法 **/
        @Override
        public int compare(ErpBean o1, ErpBean o2) {
            if (o1.getUiLocation() < o2.getUiLocation()) {
                return -1;
            } else if (o1.getUiLocation() > o2.getUiLocation()) {
                return 1;
            } else {
                return 0;
            }

        }
    }

    private void queryShop() {
        //创建一个集合，装访问时所需的参数
        TreeMap map = new TreeMap();
        // Uses the child business id stored in Hawk, or 0 when none was saved.
        map.put("busId", Hawk.get("childBusId", 0));
        String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().getShopInfoByBusId2(yiJIanSign, map)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<ShopInfoBean.ShopsEntity>>() {
                    @Override
                    protected void onSuccess(List<ShopInfoBean.ShopsEntity> data) {
                        LogUtils.i(TAG, "onSuccess");
                        if (data != null) {
                            if (data.size() == 1) {//只有一家店
                                // Only writes the lock screen default when the key is unset; an
                                // existing value is left unchanged.
                                if (Hawk.get("lockScreenFunction") == null) {
                                    Hawk.put("lockScreenFunction", true);
                                }
                                Hawk.put("isLogin", true);
                                Toast.makeText(erpSelectActivity, "登陆成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(erpSelectActivity, MainAppActivity.class);
                                erpSelectActivity.startActivity(intent);
                                // Closes the login screen so back navigation does not return to it
                                // once login is complete.
                                AppManager.getInstance().finishActivity(LoginActivity.class);
                            } else {
                                // With several shops the user picks one; isLogin is not set here
                                // and the login screen is not finished.
                                Intent intent = new Intent(erpSelectActivity, SelectShopActivity.class);
                                // The cast selects the Serializable putExtra overload, and the
                                // list object must itself be serializable for the intent to carry
                                // it.
                                intent.putExtra("shopList", (Serializable) data);
                                erpSelectActivity.startActivity(intent);
                            }
                        } else {
                            // A null shop list gets the same message as a failed request.
                            ToastUtil.getInstance().showToast("门店信息异常");
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // super runs first, so the base observer's own failure handling happens
                        // before the toast.
                        super.onFailure(code, msg);
                        LogUtils.d(TAG, "onFailure");
                        ToastUtil.getInstance().showToast("门店信息异常");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.d(TAG, "onError");
                        ToastUtil.getInstance().showToast("门店信息异常");
                    }
                });

    }

}
