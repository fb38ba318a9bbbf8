/*
 * Shows a bottom sheet listing products for warehousing. After ButterKnife binding, it wires the
 * close and continue buttons. It fills the RecyclerView only when the product list is non-empty,
 * and passes the caller's count listener to the adapter. The event listener is told when the user
 * chooses to continue and whenever the sheet is dismissed. The sheet's height is capped at 85% of
 * the window.
 */
package com.gt.magicbox.scan.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.scan.adapter.ScanWarehousingAdapter;
import com.gt.magicbox.scan.adapter.impl.OnWarehousingCountListener;
import com.gt.magicbox.scan.bean.ims.CallSourceProduceBean;
import com.gt.magicbox.scan.pop.impl.OnImsWarehousingPopEventListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ImsWarehousingPop extends BottomPopupView {
    private Context mContext;
    private List<CallSourceProduceBean> produceBeans;
    LinearLayout popIMSClose;
    TextView popIMSNotData;
    RecyclerView popIMSRv;
    private ScanWarehousingAdapter adapter;
    TextView imsStockTotalCountPros;
    TextView imsFinishScanCode;

    private OnWarehousingCountListener listener;
    private OnImsWarehousingPopEventListener popEventListener;


    public ImsWarehousingPop(Context context,
                             List<CallSourceProduceBean> _produceBeans,
                             OnWarehousingCountListener listener,
                             OnImsWarehousingPopEventListener popEventListener) {
        super(context);
        this.mContext = context;
        this.produceBeans = _produceBeans;
        this.listener = listener;
        this.popEventListener = popEventListener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_scan_ims;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before any view field is touched, since the bound fields stay null until this
        // call.
        ButterKnife.bind(this);
        popIMSClose.setOnClickListener((v) -> dismiss());
        imsFinishScanCode.setText("继续扫描");
        // Dismisses first and then reports onContinue, so the caller gets the continue event even
        // though the sheet is already closing.
        imsFinishScanCode.setOnClickListener((v) -> {
            dismiss();
            if (popEventListener != null) {
                popEventListener.onContinue();
            }

        });
        // On a null or empty list it returns before the list is filled, so the layout's default
        // state stays on screen.
        if (produceBeans == null || produceBeans.isEmpty()) {
            return;
        }
        // Hides the empty-state text only after a non-empty list is confirmed.
        popIMSNotData.setVisibility(View.GONE);
        popIMSRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ScanWarehousingAdapter(mContext, produceBeans);
        popIMSRv.setAdapter(adapter);
        // The adapter only gets the count listener when one was supplied; otherwise count edits
        // are not reported out.
        if (listener != null) {
            adapter.setOnWarehousingCountListener(listener);
        }


    }


    @Override
    protected int getMaxHeight() {
        // For example, a 2000-pixel window gives a 1700-pixel cap; the cast truncates any
        // fraction.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected void onDismiss() {
        // Reports every dismissal to the event listener, whichever button or gesture caused it.
        super.onDismiss();
        if (popEventListener != null) {
            popEventListener.onDismiss();
        }
    }
}
