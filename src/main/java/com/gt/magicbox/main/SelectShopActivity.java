/*
 * Lets the user pick one shop from a list, then makes that shop the app's active shop. The list
 * comes from the launching intent's "shopList" extra. When that extra is absent, the list comes
 * from the Hawk-cached "ShopList", and queryShop refreshes it from the server.
 * initReasonRecyclerView builds a new ShopSelectAdapter each time the list changes: on load, on
 * new search text and on a server reply. Its click callback sets selectShopBean and calls
 * onConfirm. onConfirm stores login and shop data in Hawk, sends a bind request for this device
 * and shop, and then, depending on type, either opens MainAppActivity in a fresh task or posts an
 * UpdateErpListBean on RxBus.
 */
package com.gt.magicbox.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.util.MoreFastEvent;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.UpdateErpListBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.setting.LocalPrintHelper;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.AppUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.SearchViewNew;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectShopActivity extends BaseActivity {
    private static final String TAG = SelectShopActivity.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    SearchViewNew searchView;
    @BindView(R.id.shop_select_loading_layout)
    LoadingLayout shopSelectLoadingLayout;
    /**
     * Full shop list before any filtering. Search always filters this list, not the last filtered
     * result, so deleting characters widens the match again.
     */
    private List<ShopInfoBean.ShopsEntity> data;
    /**
     * Non-null only when the launching intent carried it. Together with account, it decides
     * whether resetLoginData writes anything and whether back closes every tracked activity.
     */
    private LoginDataV2 loginDataV2;
    private String account;
    private long imId;
    private ShopSelectAdapter.OnItemClickListener onItemClickListener;
    /**
     * Adapter position of the last clicked row, or -1 when nothing is selected. It is reset to -1
     * whenever a new adapter is built, because positions refer to that adapter's own list.
     */
    private int lastPosition = -1;
    /**
     * Shop that onConfirm commits. While it is null, onConfirm does nothing.
     */
    private ShopInfoBean.ShopsEntity selectShopBean;
    //type 区分shopList 是从哪种来源获取
    public static final int TYPE_SHOP_SELECT_FROM_LOGIN = 0;
    public static final int TYPE_SHOP_SELECT_FROM_PERSONAL = 1;
    /**
     * Decides where onConfirm goes after saving: MainAppActivity for TYPE_SHOP_SELECT_FROM_LOGIN,
     * an RxBus event for any other value.
     */
    private int type = TYPE_SHOP_SELECT_FROM_LOGIN;//默认为登录界面跳转而来
    /**
     * Only passed on to MainAppActivity as its "df_chat_index" extra.
     */
    private boolean isDfChatIndex;
    private ShopSelectAdapter shopSelectAdapter;
    private LoadingProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_shop_select);
        ButterKnife.bind(this);
        setToolBarTitle(getString(R.string.select_shop));
        // The cast checks only that the extra is a List; the element type is not checked until an
        // element is read as ShopsEntity.
        data = (List<ShopInfoBean.ShopsEntity>) getIntent().getSerializableExtra("shopList");
        loginDataV2 = (LoginDataV2) getIntent().getSerializableExtra("loginDataV2");
        account = getIntent().getStringExtra("account");
        imId = getIntent().getLongExtra("imId", 0);
        type = getIntent().getIntExtra("type", TYPE_SHOP_SELECT_FROM_LOGIN);
        isDfChatIndex = getIntent().getBooleanExtra("df_chat_index",false);
        //未传入门店列表时从hawk中获取，并重新请求
        if (data == null){
            data = (List<ShopInfoBean.ShopsEntity>) Hawk.get("ShopList");
            // The cached list is shown at once, and queryShop replaces it when its reply arrives.
            // If the cache is empty as well, the loading layout shows its empty state until then.
            queryShop();
        }

        // With a null or empty list this shows the empty state instead of content.
        initReasonRecyclerView(recyclerView, data);
        initSearch();
    }

    private void initSearch() {

        if (searchView != null) {
            searchView
                    .getSearchEditText()
                    .addTextChangedListener(
                            new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // Nothing is filtered when there is no list. A query with no
                                    // matches leaves the list already on screen. An empty query
                                    // matches every name, so clearing the box restores the full
                                    // list.
                                    if (data != null&&data.size()>0){
                                        List<ShopInfoBean.ShopsEntity> tmpDate = search(searchView.getSearchEditText().getText().toString(),data);
                                        if (tmpDate != null&&!tmpDate.isEmpty()){
                                            // Building a new adapter also resets lastPosition, so
                                            // a row picked before typing is no longer remembered.
                                            initReasonRecyclerView(recyclerView, tmpDate);
                                        }

                                    }
                                }
                            });
        }
    }
    //关键词无分组过滤
    public List search(String words,List<ShopInfoBean.ShopsEntity> list) {
        List tinyList = new ArrayList();
        // Pattern.quote makes the typed text match literally, so characters such as '.' or '(' are
        // not regex syntax. find() matches anywhere in the name, ignoring case, so "ore" matches
        // "ABC Store". Matches keep their input order.
        Pattern pattern = Pattern.compile(Pattern.quote(words), Pattern.CASE_INSENSITIVE);
        for (int j = 0; j < list.size(); j++) {
            Matcher matcher = pattern.matcher(list.get(j).getBusinessName());
            if (matcher.find()) {
                tinyList.add(list.get(j));
            }
        }
        return tinyList;
    }
    /**
     * Sets a new layout manager and a new adapter on every call instead of updating the current
     * adapter. This is where the shown list, the click handling and the content or empty state are
     * all set up.
     */
    private void initReasonRecyclerView(RecyclerView reasonRecyclerView, List<ShopInfoBean.ShopsEntity> datas) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reasonRecyclerView.setLayoutManager(linearLayoutManager);
        shopSelectAdapter = new ShopSelectAdapter(this, datas);
        lastPosition = -1;
        shopSelectAdapter.setOnItemClickListener(new ShopSelectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, ShopSelectAdapter.StateHolder holder, int position, ShopInfoBean.ShopsEntity data) {
                LogUtils.d("lastPosition="+lastPosition+"  position="+position);
                // The adapter has already toggled its own mark before this runs. Example:
                // lastPosition -1, tap row 2 gives lastPosition 2, selectShopBean set to datas[2],
                // then onConfirm. Tapping row 2 again with nothing in between sets it back to -1
                // and null.
                if (lastPosition != position) {
                    lastPosition = position;
                    // getAdapterPosition() gives -1 for a holder no longer bound; then
                    // selectShopBean keeps its earlier value.
                    if (position > -1) {
                        // Indexes datas, the list this adapter was built with (possibly a search
                        // result), not the field data.
                        selectShopBean = datas.get(position);
                    }

                    // When MoreFastEvent.isDoubleClick() returns true the commit is skipped, but
                    // the selection fields above already hold the new row.
                    if (MoreFastEvent.isDoubleClick()) {
                        return;
                    }
                    onConfirm();

                } else {
                    //取消选择门店
                    lastPosition = -1;
                    selectShopBean = null;
                }
            }
        });
        reasonRecyclerView.setAdapter(shopSelectAdapter);

        if (datas!=null&&datas.size()>0){
            shopSelectLoadingLayout.showContent();
        }else{
            shopSelectLoadingLayout.showEmpty();
        }
    }

    /**
     * Order matters here. resetLoginData and the shopName write must come before bindingShop,
     * because bindingShop reads bindId, childBusId, eqId, busId, userName, token and shopName back
     * out of Hawk.
     */
    public void onConfirm() {
        if (selectShopBean != null) {
            resetLoginData();
            // Written only when never stored, so an existing value is kept.
            if (Hawk.get("lockScreenFunction") == null) {
                Hawk.put("lockScreenFunction", true);
            }
            Hawk.put("ShopInfoBean", new ShopInfoBean(selectShopBean.getBusId(), selectShopBean,
                    selectShopBean.getBusinessName()));
            Hawk.put("shopName", selectShopBean.getBusinessName());
            Hawk.put("detailAddress", selectShopBean.getDetailAddress());
            Hawk.put("oldVersion", AppUtils.getAppVersionCode());
            Hawk.put("shopId", selectShopBean.getId());
            Hawk.put("isLogin", true);
            Hawk.delete("innerShopIdMap");
            // The bind request runs asynchronously and its outcome is not checked; the screen
            // moves on without waiting.
            bindingShop(selectShopBean.getId());
            if (type == TYPE_SHOP_SELECT_FROM_LOGIN) {
                Intent intent = new Intent(this, MainAppActivity.class);
                intent.putExtra("fromType", 0);
                intent.putExtra("df_chat_index",isDfChatIndex);
                // NEW_TASK together with CLEAR_TASK discards the existing back stack, so back from
                // the main screen cannot return to login or to this list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                // Any type other than login only posts the event on RxBus for its subscribers;
                // this activity then closes below.
                RxBus.get().post(new UpdateErpListBean());
            }
            // "isOpenLocalPrint" counts as on when it was never stored. The local print service is
            // stopped and started again after each shop change.
            if (Hawk.get("isOpenLocalPrint",true)) {
                LocalPrintHelper.closeService();
                LocalPrintHelper.initLocalPrint();
            }

            MyApplication.releaseCacheWebView();
            // Asks AppManager to close LoginActivity and then to call finishActivity() with no
            // argument.
            AppManager.getInstance().finishActivity(LoginActivity.class);
            AppManager.getInstance().finishActivity();
        }
    }

    /**
     * 更新hawk内的登录信息
     */
    private void resetLoginData() {
        // When either extra is missing, the session values already in Hawk stay unchanged.
        if (loginDataV2 != null && account != null) {
            Hawk.put("ShopList", data);
            // An empty token keeps the previously stored one.
            if (!TextUtils.isEmpty(loginDataV2.getLoginToken())) {
                Hawk.put("token", loginDataV2.getLoginToken());
            }
            Hawk.put("userName", account);
            Hawk.put("level", loginDataV2.getBusData().getLevel());
            Hawk.put("eqId", loginDataV2.getEqId());
            Hawk.put("bindId", loginDataV2.getBindId());
            //存主账号busId
            HawkUtils.setBusId(loginDataV2.getMainBusId());
            Hawk.put("LoginDataV2", loginDataV2);
            Hawk.put("FutureTarget", loginDataV2.getTarget());
            //存记录分支账号的busId
            Hawk.put("childBusId", loginDataV2.getUserId());
            // isMainUser is true when the logged-in user id equals the main account's busId.
            Hawk.put("isMainUser", loginDataV2.getMainBusId() == loginDataV2.getUserId());
        }
    }

    /**
     * 绑定门店id
     */
    private void bindingShop(long shopId) {
        // TreeMap iterates its keys in sorted order, so the signing helper always receives the
        // parameters in the same order.
        TreeMap<String, Object> params = new TreeMap<>();
        // bindId is 0 when Hawk holds none.
        params.put("bindId", Hawk.get("bindId", 0));
        // The same device id is sent as both eqCode and eqName.
        params.put("eqCode", PhoneUtils.getDeviceUniqueID());
        params.put("busId", HawkUtils.getHawkData("childBusId"));
        params.put("eqId", HawkUtils.getHawkData("eqId"));
        params.put("eqName", PhoneUtils.getDeviceUniqueID());
        params.put("eqType", cn.quaviro.netlibrary.utils.AppUtils.getEqType());
        params.put("loginName", Hawk.get("userName", ""));
        params.put("shopId", shopId);
        params.put("shopName", Hawk.get("shopName", ""));
        params.put("zhuBusId", HawkUtils.getHawkData("busId"));
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService()
                .bindingShop(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        super.onFailure(errorCode, error);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                    }
                });
    }

    /**
     * Only called when no list came with the intent. On success it replaces data, caches it under
     * "ShopList" and rebuilds the list. A null list, a failure code and a transport error each
     * show the same toast and leave the cached list on screen.
     */
    private void queryShop() {
        TreeMap<String, Object> params = new TreeMap<>();
        // A negative stored childBusId falls back to the main account's busId.
        if (HawkUtils.getHawkData("childBusId") >= 0) {
            params.put("busId", HawkUtils.getHawkData("childBusId"));
        } else {
            params.put("busId", HawkUtils.getHawkData("busId"));
        }
        String yiJIanSign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().getShopInfoByBusId2(yiJIanSign, params)
                .compose(ResultTransformer.<List<ShopInfoBean.ShopsEntity>>transformer())
                .subscribe(new BaseObserver<List<ShopInfoBean.ShopsEntity>>() {
                    @Override
                    protected void onSuccess(List<ShopInfoBean.ShopsEntity> data) {
                        if(data != null){
                            // Also updates the field, so later searches and resetLoginData use the
                            // fresh list.
                            SelectShopActivity.this.data = data;
                            Hawk.put("ShopList", data);
                            initReasonRecyclerView(recyclerView, data);
                        }else{
                            ToastUtil.getInstance().showToast("门店信息异常");
                        }

                    }

                    @Override
                    protected void onFailure(int errorCode, String error) {
                        super.onFailure(errorCode, error);
                        ToastUtil.getInstance().showToast("门店信息异常");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.getInstance().showToast("门店信息异常");
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Only when launched with credentials does back also call AppManager.finishAllActivity()
        // before the normal back handling.
        if (loginDataV2 != null && account != null) {
            AppManager.getInstance().finishAllActivity();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginDataV2 != null) {
            loginDataV2 = null;
        }
    }
}
