/*
 * Lists the user's industry message channels; tapping one opens a routed screen. initData starts
 * an async database read that fills the list from the cache, and at the same time fetches the list
 * from the server. Server entries with isShow equal to 1 are saved to the database and replace the
 * displayed list. Each row's tag picks one of three ARouter paths, and the tag and a title are
 * passed as extras.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerIndustry;
import cn.quaviro.dfchatlib.db.model.Industry;
import cn.quaviro.dfchatlib.push.NotifyReceiverHelper;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.adapter.IndustryListAdapter;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.SecretKey;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.obtain.IndustryBeanObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.litepal.crud.callback.FindMultiCallback;

/**
 * 我的行业
 */

public class IndustryListActivity extends BaseActivity {

    private LQRRecyclerView industryListRv;
    private LoadingHeadView industryLoading;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; database and network work are done directly in this activity.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_industry_list;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tvTitle)).setText(R.string.my_industry);
        industryLoading = (LoadingHeadView) findViewById(R.id.industryLoading);
        industryListRv = (LQRRecyclerView) findViewById(R.id.industryListRv);
    }

    @Override
    public void initData() {
        super.initData();
        DBManagerIndustry.getInstance().findIndustryAsync(new FindMultiCallback<Industry>() {
            @Override
            public void onFinish(List<Industry> industryList) {
                // The async read can finish after the user has left, so the views are only touched
                // while the activity is alive.
                if (!isDestroyed() && !isFinishing()) {
                    // The loading header is marked done even when the cache is empty.
                    industryLoading.loadingSuccess();
                    setIndustryData(industryList);
                }
            }
        });
        getOrSaveIndustryAccount();
    }

    private void setIndustryData(final List<Industry> industryList) {
        // A null or empty list keeps whatever adapter is already set, so an empty server result
        // does not clear the cached rows.
        if (industryList != null && !industryList.isEmpty()) {
            // A new adapter is built on each call; since both the cache and the server can call
            // this, the later list replaces the earlier one.
            IndustryListAdapter adapter = new IndustryListAdapter(getApplicationContext(), industryList);
            industryListRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder holder, ViewGroup parent, View itemView, int position) {
                    // The list captured here is the one the adapter shows, so the position indexes
                    // the same list.
                    jumpMessage(industryList.get(position).getTag());
                }
            });
        }
    }

    private void jumpMessage(long tag) {
        String path;
        // Tags 97 and 100 each get their own screen, and every other tag goes to the generic
        // message screen; for example, tag 5 opens MessageInfoActivity with msg_project_tag 5.
        if (tag == 97L) {
            path = "/app/appraise/AppraiseActivity";
        } else if (tag == 100L) {
            path = "/app/login_helper/HelperActivity";
        } else {
            path = "/app/push/MessageInfoActivity";
        }
        Postcard postcard = ARouter.getInstance().build(path)
                .withLong("msg_message_id", 0L);
        // The title is looked up from the tag through NotifyReceiverHelper; the long tag is cast
        // to int both for this lookup and for the extra.
        postcard.withString("msg_title", NotifyReceiverHelper.getHelper().getNtyName((int)tag))
                .withInt("msg_project_tag", (int)tag)
                .navigation();
    }

    private void getOrSaveIndustryAccount() {
        // A missing product yields the default empty string and oem 0; only the two listed product
        // values set oem to 1.
        String product = Hawk.get("product", "");
        int oem = 0;
        if (product != null && (product.equals("oem114") || product.equals("oem114Sunmi"))) {
            oem = 1;
        }
        // The same sorted map is passed to getSign and sent as the request parameters, so the
        // signature is computed over exactly what is sent.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("oem", oem);
        treeMap.put("shopId", SpChat.getShopId());
        String sign = SecretKey.getSign(treeMap);
        DfChatHttpCall.getApiService().getPushErpList(sign, SpChat.getToken(), treeMap)
                .compose(ResultTransformer.transformer()).subscribe(new BaseObserver<List<IndustryBeanObtain>>(false) {
            @Override
            protected void onSuccess(List<IndustryBeanObtain> beanList) {
                // A null or empty reply changes nothing, so the cached list stays on screen.
                if (beanList != null && !beanList.isEmpty()) {
                    List<Industry> industryList = new ArrayList<>();
                    for (int i = 0; i < beanList.size(); i++) {
                        // Only entries with isShow equal to 1 are kept; if none pass, an empty
                        // list is saved and the display is left as it was.
                        if (beanList.get(i).getIsShow() == 1) {
                            industryList.add(new Industry(beanList.get(i)));
                        }
                    }
                    // The filtered list is saved before it is shown, so the next visit's cache
                    // read shows the same entries.
                    DBManagerIndustry.getInstance().saveAll(industryList);
                    // The database is written even if the screen has gone; only the display is
                    // skipped.
                    if (isUiNotNull()) {
                        setIndustryData(industryList);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                // Errors are always logged, but the user-facing error handling runs only while the
                // UI exists.
                LogUtils.e("getIndustryAccount onError e = " + e);
                if (isUiNotNull()) {
                    HttpErrorHelper.onError(e);
                }
            }
        });
    }
}
