/*
 * Runs a ticket check-in screen: a camera preview decodes a code, or ScanTicketInputActivity
 * returns one typed by hand, and either way the code goes to doOnCheckTicket. That method sends a
 * signed request with the business, shop and ticket number, and on success doOnShowTicket fills
 * the ticket panel from the response. The camera is set up in onResume and released in onPause, so
 * it is reopened after every return to this screen. The isLoadingData flag is shared between the
 * decode callback and the request callbacks, so only one scanned code is sent until the current
 * request finishes.
 */
package com.gt.magicbox.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.camera.ZxingManager;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.adapter.TicketKeyListBeanAdapter;
import com.gt.magicbox.scan.bean.TicketWriteMessage;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import java.util.TreeMap;

/**
 * 核销
 */
public class ScanTicketActivity extends BaseActivity {

    /**
     * The view fields are package-private so that ScanTicketActivity_ViewBinding, in the same
     * package, can assign them; they stay null until ButterKnife.bind runs in onCreate.
     */
    SurfaceView preview;
    ImageView captureScanLine;
    TextView flashText;
    CheckBox flashCheckbox;
    TextView scanTicketRecord;
    TextView tvTicketUserName;
    TextView tvTicketUserPhone;
    TextView tvTicketUserTime;
    RecyclerView rvTicketUserIdNum;
    TextView tvTicketProName;
    ImageView ivTicketShow;
    TextView tvTicketSpeName;
    TextView tvTicketOrderPrice;
    TextView tvTicketNo;
    LinearLayout ticketScanLayout;

    /**
     * Holds the torch state; each tap on the flash area flips it and passes the new value to the
     * camera.
     */
    private boolean isOpenLight = false;
    private boolean isLoadingData = false; // 记录正在获取门票信息，是否正在重复加载数据

    private boolean isIndexJump; // 是否从首页进入,如果是则不显示我的核销

    /**
     * Created on the first onResume and reused after that; only the camera it holds is released
     * and reopened.
     */
    private ZxingManager zxingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_ticket_layout);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // must come before initData, which uses scanTicketRecord.
        ButterKnife.bind(this);
        setToolBarTitle("扫码核销");
        initData();
    }

    private void initData() {
        // When the extra is absent the value defaults to false, so the "my check-ins" link stays
        // visible.
        isIndexJump = getIntent().getBooleanExtra("isIndexJump", false);
        if (isIndexJump) {
            scanTicketRecord.setVisibility(View.GONE);
        } else {
            scanTicketRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化扫码页面
     */
    private void initScanCamera() {
        // Moves the scan line from the top of its parent down to 90% of the parent's height over
        // 3000 ms. A repeat count of -1 repeats it without end, and RESTART makes it jump back to
        // the top at the start of each pass instead of sliding back up.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                , Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(animation);

        if (zxingManager == null) {
            zxingManager = new ZxingManager(this, preview);
        }
        // init runs on every resume because onPause released the camera; the decode listener is
        // also set again each time.
        zxingManager.init();
        zxingManager.setOnDecodeListener(new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(String s) {
                // The decoder can report the same code many times in a row. Only the first result
                // is sent, and later ones are dropped until onSuccess, onError or the empty-code
                // check in doOnCheckTicket clears the flag.
                if (!isLoadingData) {
                    isLoadingData = true;
                    doOnCheckTicket(s);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with releaseCamera in onPause, so the preview and scan animation restart after
        // returning from the input screen.
        initScanCamera();

    }

    @Override
    public void onPause() {
        // Releasing here frees the camera while this screen is hidden; onResume reopens it through
        // init.
        if (zxingManager != null) {
            zxingManager.releaseCamera();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flashClickArea: // 打开手电筒
                openFlashlight();
                break;
            case R.id.scan_ticket_record: // 我的核销
                // Posts an RxH5ScanCodeBean with an empty string and type 4 to the bus for
                // subscribers, then closes this screen through AppManager.
                RxBus.get().post(new RxH5ScanCodeBean("", 4));
                AppManager.getInstance().finishActivity();
                break;
            case R.id.switchScanCode: // 输入核销码
                doOnInputCode();
                break;
        }
    }

    /**
     * 打开或关闭手电筒
     */
    private void openFlashlight() {
        // The flag is flipped before use, so the first tap passes true and turns the torch on.
        isOpenLight = !isOpenLight;
        zxingManager.openFlashlight(isOpenLight);
        if (isOpenLight) { // 开启手电筒
            flashText.setText("轻触关闭");
            flashCheckbox.setChecked(true);
        } else {
            flashText.setText("轻触照亮");
            flashCheckbox.setChecked(false);
        }
    }

    /**
     * 进入输入核销码页面
     *
     * @Description: 新页面等页面关闭后会在回调中获取核销码
     */
    private void doOnInputCode() {
        Intent intent = new Intent(this, ScanTicketInputActivity.class);
        // The typed code comes back through the result listener instead of onActivityResult. A
        // null result intent is ignored, and onCancel does nothing, so scanning simply continues.
        ActivityResultUtils.startActivityForResult(this, intent).activityResult(new Listener.ResultListener() {
            @Override
            public void onResult(Intent intent) {
                if (intent == null) {
                    return;
                }
                // Reads the "inputCode" extra set by ScanTicketInputActivity.doOnTicketVerify,
                // which already trimmed it and rejected empty text.
                String code = intent.getStringExtra("inputCode");
                doOnCheckTicket(code); // 开始核销
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 根据核销码核销
     */
    private void doOnCheckTicket(String s) {
        // A null or empty code clears the loading flag so the next scan is still accepted, then
        // shows an error without any request.
        if (TextUtils.isEmpty(s)) {
            isLoadingData = false;
            ToastUtil.getInstance().showError("核销失败");
            return;
        }
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // A positive childBusId takes precedence as busId. For example, a childBusId of 0 means
        // the stored busId is sent instead.
        if (HawkUtils.getHawkData("childBusId") > 0) {
            treeMap.put("busId", HawkUtils.getHawkData("childBusId"));
        } else {
            treeMap.put("busId", HawkUtils.getHawkData("busId"));
        }
        treeMap.put("shopId", HawkUtils.getHawkData("shopId"));
        treeMap.put("ticketNo", s);
        // The signature is computed over the same TreeMap that is sent as the request body; a
        // TreeMap iterates its keys in sorted order (busId, shopId, ticketNo).
        String sign = GT_API_Utils.getSign("YOUR_SIGN_KEY", treeMap);
        HttpCall.getMallOrderApiService().ticketWriteMessage(sign, treeMap).compose(ResultTransformer.transformer()).subscribe(new BaseObserver<TicketWriteMessage>() {

            @Override
            public void onSuccess(TicketWriteMessage ticketWriteMessage) {
                // The flag is cleared before the result is checked, so scanning resumes whether or
                // not the check-in worked. A null message clears it but shows nothing.
                isLoadingData = false;
                if (ticketWriteMessage != null) {
                    // A success value of 0 means checked in; any other value shows the server's
                    // failure message as a plain toast.
                    if (ticketWriteMessage.getSuccess() == 0) { // 核销成功
                        doOnShowTicket(ticketWriteMessage);
                    } else {
                        ToastUtil.getInstance().showToast(ticketWriteMessage.getFailMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The flag is cleared after the base observer's error handling, so a failed
                // request does not block later scans.
                isLoadingData = false;
            }
        });
    }

    /**
     * 填充门票信息
     *
     * @Description: 扫描成功后显示门票信息
     */
    private void doOnShowTicket(TicketWriteMessage ticketWriteMessage) {
        // Without basic ticket data the panel is not shown, even though the check-in succeeded.
        if (ticketWriteMessage.getTicketBasic() == null) {
            return;
        }
        // A non-empty failure message is shown as a warning even on success, before the panel is
        // filled.
        if (!TextUtils.isEmpty(ticketWriteMessage.getFailMsg())) {
            ToastUtil.getInstance().showWarn(ticketWriteMessage.getFailMsg());
        }
        ticketScanLayout.setVisibility(View.VISIBLE);

        setTextNotNull(tvTicketUserName, ticketWriteMessage.getTicketBasic().getUseName());
        setTextNotNull(tvTicketUserPhone, ticketWriteMessage.getTicketBasic().getUsePhone());
        // The label is joined with the value, so the result is never null and the null guard in
        // setTextNotNull never skips it; a null use time appears as the text "null". The same
        // holds for the spec, ticket-number and quantity lines.
        setTextNotNull(tvTicketUserTime, "使用时间：" + ticketWriteMessage.getTicketBasic().getUseTime());
        if (ticketWriteMessage.getTicketBasic().getTicketKeyList() != null && !ticketWriteMessage.getTicketBasic().getTicketKeyList().isEmpty()) { // 判断该门票是否还有证件号码
            rvTicketUserIdNum.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on each display, so a second scan replaces
            // the key list rather than adding to it.
            rvTicketUserIdNum.setLayoutManager(new LinearLayoutManager(this));
            rvTicketUserIdNum.setAdapter(new TicketKeyListBeanAdapter(this, ticketWriteMessage.getTicketBasic().getTicketKeyList()));
        } else {
            rvTicketUserIdNum.setVisibility(View.GONE);
        }
        setTextNotNull(tvTicketProName, ticketWriteMessage.getTicketBasic().getProName());
        setTextNotNull(tvTicketSpeName, ticketWriteMessage.getTicketBasic().getSpeName() + " x" + ticketWriteMessage.getTicketBasic().getProNum());
        setTextNotNull(tvTicketOrderPrice, ticketWriteMessage.getTicketBasic().getOrderPrice());
        setTextNotNull(tvTicketNo, "核销码：" + ticketWriteMessage.getTicketBasic().getTicketNo());

        // Only a value of exactly 1 shows the tag image; any other value hides it.
        if (ticketWriteMessage.getTicketBasic().getIsShow() == 1) { // 显示标签
            ivTicketShow.setVisibility(View.VISIBLE);
        } else { // 不显示标签
            ivTicketShow.setVisibility(View.GONE);
        }

    }

    /**
     * 设置文本
     *
     * @Description: 文本控件设置文本内容
     */
    public void setTextNotNull(TextView tv, String message) {
        // A null message leaves the view's current text in place, so a field from an earlier
        // ticket can stay on screen when the new ticket lacks that value.
        if (tv != null && message != null) {
            tv.setText(message);
        }
    }

}
