/*
 * Shows the printer devices passed in through the starting intent and saves the row the user taps
 * as "printerBean" in Hawk. YiPrinterSelectAdapter reads that same key back to mark the current
 * choice. The intent's "type" extra decides what happens on leaving. When opened from the
 * print-order flow with a row tapped, onPause posts a refresh event on RxBus and finishes the
 * screen. A toolbar button opens the auto-print settings screen.
 */
package com.gt.magicbox.app.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.RxbusReturnPrintBean;
import com.gt.magicbox.bean.YilianyunDeviceBean;
import com.gt.magicbox.setting.AutoPrintSettingActivity;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class YiPrinterSelectActivity extends BaseActivity {

    private static final String TAG = YiPrinterSelectActivity.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<YilianyunDeviceBean> data;
    private YilianyunDeviceBean selectPrintBean;
    private LoadingProgressDialog dialog;

    private YiPrinterSelectAdapter yiPrinterSelectAdapter;

    /**
     * 类型 ---- 0 设置 ----- 1 打印
     */
    public static final int TYPE_SELECT_PRINTER_FROM_PERSONAL = 0;
    public static final int TYPE_SELECT_PRINTER_FROM_PRINT_ORDER = 1;
    /**
     * Only TYPE_SELECT_PRINTER_FROM_PRINT_ORDER changes behavior, and only in onPause.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_printer_select);
        ButterKnife.bind(this);
        setToolBarTitle(getString(com.gt.magicbox.R.string.select_yi_printer));
        // The toolbar's search button is reused as a settings button.
        getSearch().setImageResource(R.drawable.icon_setting);
        getSearch().setVisibility(View.VISIBLE);
        getSearch().setBackgroundResource(R.drawable.btn_white_gray);
        getSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiPrinterSelectActivity.this, AutoPrintSettingActivity.class);
                startActivity(intent);
            }
        });

        // Unchecked cast: the extra must hold a Serializable list of YilianyunDeviceBean. If the
        // extra is absent, data is null and the adapter reports zero rows.
        data = (List<YilianyunDeviceBean>) getIntent().getSerializableExtra("YilianyunDeviceBeanList");
        type = getIntent().getIntExtra("type", TYPE_SELECT_PRINTER_FROM_PERSONAL);
        initReasonRecyclerView(recyclerView, data);
    }


    private void initReasonRecyclerView(RecyclerView view, final List<YilianyunDeviceBean> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);
        yiPrinterSelectAdapter = new YiPrinterSelectAdapter(this, data);
        yiPrinterSelectAdapter.setOnItemClickListener(new YiPrinterSelectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, YiPrinterSelectAdapter.StateHolder holder, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, holder, position);
                }
                LogUtils.d("lastPosition=" + lastPosition + "  position=" + position);
                // lastPosition starts at -1, so the first tap on any row saves it. A second tap on
                // the same row writes nothing. Example: tap row 2 and data.get(2) is saved; tap
                // row 2 again and the adapter clears its highlight, but the saved printer stays.
                if (lastPosition != position) {
                    lastPosition = position;
                    // getAdapterPosition() gives -1 for a detached holder, so this check keeps
                    // data.get from being called with -1.
                    if (position > -1) {
                        Hawk.put("printerBean", data.get(position));
                    }
                }
            }
        });
        view.setAdapter(yiPrinterSelectAdapter);
    }

    /**
     * Index of the last row saved to Hawk on this screen; -1 means nothing has been tapped yet,
     * which onPause relies on.
     */
    private int lastPosition = -1;
    private YiPrinterSelectAdapter.OnItemClickListener onItemClickListener;

    @Override
    protected void onPause() {
        // 从打印订单进入且已选择打印机时，通知刷新并直接关闭
        if (type == TYPE_SELECT_PRINTER_FROM_PRINT_ORDER && lastPosition > -1 && Hawk.get("printerBean") != null) {
            // lastPosition > -1 requires a tap on this screen, so a printer saved only on an
            // earlier visit does not trigger the event and close.
            RxBus.get().post(new RxbusReturnPrintBean());
            AppManager.getInstance().finishActivity();
        }
        // super.onPause runs last, after any finish request.
        super.onPause();

    }

}
