/*
 * Presents a two-row coupon menu and routes each choice. The distribute row opens
 * NewDistributeCouponActivity. The verify row posts the shop id and a time-based order id to the
 * getCheckCoupon endpoint, then either opens the returned URL in WebViewActivity or shows the
 * server's message in a dialog. initViewData fills homeData from parallel arrays before initView
 * hands that list to the adapter, so that order matters. The network callbacks run off the UI
 * thread, so both outcomes hop back with runOnUiThread before dismissing the loading dialog or
 * touching views.
 */
package com.gt.magicbox.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.coupon.new_impl.NewDistributeCouponActivity;
import com.gt.magicbox.main.GridItem;
import com.gt.magicbox.main.HomeGridViewAdapter;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.OkHttpUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.webview.WebViewActivity;
import com.gt.magicbox.widget.HintDismissDialog;
import com.gt.magicbox.widget.LoadingProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class CouponChoseActivity extends BaseActivity {


    /**
     * Built lazily by showFailDialog and kept for later failures.
     */
    private HintDismissDialog dismissDialog;
    private HomeGridViewAdapter gridViewAdapter;
    private ListView home_grid;

    /**
     * Parallel arrays indexed by row position. initViewData reads the colour and image arrays at
     * each index of itemNameArray, so each array must be at least as long as it. In the click
     * listener, row 0 starts the verify request and row 1 opens the distribute screen.
     */
    private String[] itemNameArray = new String[]{"优惠券核销", "派发优惠券"};
    private Integer[] imageResArray = new Integer[]{R.drawable.coupon_ver, R.drawable.coupon_distribute};
    /**
     * Focused colours are the normal ARGB colours with alpha 0x99 instead of 0xFF, so 0xFF4DB3FF
     * becomes 0x994DB3FF, about 60% opacity.
     */
    private int[] colorNormalArray = new int[]{0xFF4DB3FF, 0xFFFF9A54};
    private int[] colorFocusedArray = new int[]{0x994DB3FF, 0x99FF9A54};

    private ArrayList<GridItem> homeData = new ArrayList<>();
    private String TAG = CouponChoseActivity.class.getSimpleName();
    /**
     * Dimension resource ids for the logo width and height, one per row, passed to the adapter in
     * initView.
     */
    private int[] widthAry = {R.dimen.dp_47, R.dimen.dp_47};
    private int[] heightAry = {R.dimen.dp_46, R.dimen.dp_46};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView expects this layout to contain R.id.listView.
        setContentView(R.layout.activity_member_chose);
        setToolBarTitle("");
        getToolBarLeft().setText("优惠券");
        initView();
    }


    private void initView() {
        // Must run before the adapter is built so the adapter receives the populated homeData
        // list.
        initViewData();
        home_grid = (ListView) findViewById(R.id.listView);
        gridViewAdapter = new HomeGridViewAdapter(this, R.layout.home_grid_item, homeData, 2);
        gridViewAdapter.setLogoHeightDimen(this, heightAry);
        gridViewAdapter.setLogoWidthDimen(this, widthAry);
        home_grid.setAdapter(gridViewAdapter);
        home_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the index into homeData, so 0 is the first name in itemNameArray
                // and 1 the second.
                switch (position) {
                    case 2:
                        break;
                    case 1:
                          Intent intentDis = new Intent(CouponChoseActivity.this, NewDistributeCouponActivity.class);
                          startActivity(intentDis);
                        break;
                    case 0:
                        // Shown before the request and dismissed in both callbacks, so it closes
                        // after either a reply or a failure.
                        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(CouponChoseActivity.this);
                        progressDialog.show();
                        OkHttpClient okHttpClient = OkHttpUtils.getInstance();
                        TreeMap treeMap = new TreeMap<>();
                        // TreeMap keeps the parameters ordered by key when OkHttpUtils.setRequest
                        // builds the request from them with the signing key.
                        treeMap.put("dfStoreId", HawkUtils.getHawkData("shopId"));
                        // Appending "0" to the millisecond clock forms the order id string, so
                        // 1234567890123 becomes "12345678901230".
                        treeMap.put("couponOrderId", System.currentTimeMillis() + "0");

                        // enqueue is asynchronous: the click handler returns at once, and the
                        // callbacks arrive later on an OkHttp worker thread.
                        okHttpClient.newCall(OkHttpUtils.setRequest(treeMap, "YOUR_SIGN_KEY", Constant.YJ_BASE_URL, "magicBoxMobile/getCheckCoupon", "")).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, final IOException e) {
                                // Dialogs and toasts must be touched on the main thread, hence the
                                // hop.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        ToastUtil.getInstance().showToast(e.getMessage());
                                        LogUtils.d(TAG, "访问 onFailure");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read here on the worker thread because reading it
                                // can block. Only the resulting string crosses to the UI thread.
                                final String string = response.body().string();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        JsonParser jsonParser = new JsonParser();
                                        JsonElement jsonElement = jsonParser.parse(string);
                                        // Code 0 means success with a URL in data, and code 1
                                        // means failure with a message in msg. Any other code only
                                        // logs the code and dismisses the loading dialog.
                                        int code = jsonElement.getAsJsonObject().get("code").getAsInt();
                                        LogUtils.d(TAG, "code = " + code);
                                        if (code == 0) {
                                            // If the data field is missing, a toast is shown
                                            // instead of opening the web view.
                                            if (jsonElement.getAsJsonObject().get("data") == null) {
                                                ToastUtil.getInstance().showToast("数据异常");
                                                return;
                                            }
                                            String data = jsonElement.getAsJsonObject().get("data").getAsString();
                                            Intent intent = new Intent(CouponChoseActivity.this, WebViewActivity.class);
                                            // The URL goes in the "webViewUrl" extra, with type 1
                                            // passed alongside it.
                                            intent.putExtra("webViewUrl", data);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);

                                        } else if (code == 1) {
                                            // Without msg there is nothing to show, so the failure
                                            // ends here after the loading dialog has been
                                            // dismissed.
                                            if (jsonElement.getAsJsonObject().get("msg") == null) {
                                                return;
                                            }
                                            String msg = jsonElement.getAsJsonObject().get("msg").getAsString();
                                            showFailDialog(msg);
                                        }
                                    }
                                });
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Appends one GridItem per name to homeData. The list is never cleared, so a second call would
     * duplicate the rows.
     */
    private void initViewData() {
        for (int i = 0; i < itemNameArray.length; i++) {
            GridItem item = new GridItem();
            item.setNormalColor(colorNormalArray[i]);
            item.setFocusedColor(colorFocusedArray[i]);
            item.setImgRes(imageResArray[i]);
            item.setName(itemNameArray[i]);
            homeData.add(item);
        }
    }


    /**
     * Builds the dialog with the given text on the first call and shows that same instance on
     * later calls.
     */
    private void showFailDialog(String s) {
        if (dismissDialog == null) {
            dismissDialog = new HintDismissDialog(this, s);
        }
        dismissDialog.show();
    }
}
