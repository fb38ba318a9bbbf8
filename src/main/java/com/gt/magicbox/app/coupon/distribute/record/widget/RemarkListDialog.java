/*
 * Bottom-sheet dialog that lists the ReasonBean tags stored in Hawk under listKey, with an add
 * icon and per-row delete and edit actions. init sizes the window and anchors it to the bottom,
 * builds the list through initView, and subscribes to RxbusUpdateRemakDialogBean so that each save
 * in RemarkEditActivity rebuilds the list from Hawk. Deleting removes the entry from the stored
 * list and refreshes the adapter. Editing opens RemarkEditActivity with listKey and the row index.
 * onStop disposes the subscription.
 */
package com.gt.magicbox.app.coupon.distribute.record.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.record.RemarkEditActivity;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.ReasonBean;
import com.gt.magicbox.bean.RxbusUpdateRemakDialogBean;
import com.gt.magicbox.order.widget.EditReasonListAdapter;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ScreenUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RemarkListDialog extends Dialog {
    TextView title;
    ImageView addIcon;
    RecyclerView reasonRecyclerView;

    /**
     * Applied in init; nothing in this class changes it from true.
     */
    private boolean cancelable = true;
    private boolean hasAddReason = true;
    private int lastPosition = -1;
    private int tagPosition = -1;
    private Context context;
    private OnDialogClickListener onDialogClickListener;

    /**
     * Shared with RemarkEditActivity through the remarkSaveKey extra, so both read and write the
     * same stored list.
     */
    private String listKey = "";

    public interface OnDialogClickListener {
        void onAddNew();
    }

    private EditReasonListAdapter adapter;
    /**
     * Must be set before the dialog is created for the first list to use it; rebuilds triggered by
     * RxBus events also pick it up.
     */
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;

    public RemarkListDialog(Context context, String listKey , int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.listKey = listKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_tag_list);
        ButterKnife.bind(this);
        init();
    }

    private Disposable rxDisposable;

    private void init() {
        setCancelable(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed height from dp_230 and full screen width, shown at the bottom with the popup
        // animation style.
        lp.height = (int) (getContext().getResources().getDimension(R.dimen.dp_230));
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.popupViewAnimStyle);
        window.setGravity(Gravity.BOTTOM);

        initView();
        // Rebuild the list whenever a tag has been added or edited
        rxDisposable = RxBus.get().toObservable(RxbusUpdateRemakDialogBean.class).subscribe(new Consumer<RxbusUpdateRemakDialogBean>() {
            @Override
            public void accept(RxbusUpdateRemakDialogBean reasonBean) throws Exception {
                initView();
            }
        });
    }

    /**
     * Requires an adapter built by initView, which only happens when the stored list had at least
     * one entry.
     */
    public void update(ArrayList<ReasonBean> beans) {
        adapter.updateData(beans);
    }

    private void initView() {
        // Read from Hawk on every call, so rebuilds after an edit show the newly saved data.
        List<ReasonBean> reasonBeans = Hawk.get(listKey);

        // The add-icon handler is attached only if a listener was set before this call.
        if (onDialogClickListener != null) {
            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.d("onDialogClickListener  onClick");
                    onDialogClickListener.onAddNew();
                }
            });
        }

        // With no stored tags nothing is attached, so the list keeps whatever adapter it already
        // had, or none.
        if (reasonBeans != null && reasonBeans.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager
                    (context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            reasonRecyclerView.setLayoutManager(layoutManager);
            // A new adapter replaces the old one on every rebuild, so all click listeners are set
            // again on it below.
            adapter = new EditReasonListAdapter(context, reasonBeans);
            if (onItemClickListener != null) {
                adapter.setOnItemClickListener(onItemClickListener);
            }
            adapter.setDeleteOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, Object o, int position) {
                    // Reloads the list from Hawk rather than using the adapter's copy; the row
                    // position is used as the index into the stored order.
                    ArrayList<ReasonBean> historyList = Hawk.get(listKey);
                    if (historyList != null) {
                        if (historyList.get(position) != null) {
                            historyList.remove(position);
                        }
                    }
                    // The shortened list is saved and then shown, e.g. deleting row 1 of [A, B, C]
                    // stores and displays [A, C].
                    Hawk.put(listKey, historyList);
                    adapter.updateData(historyList);
                }
            });

            adapter.setEditOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, Object o, int position) {
                    // The editor saves under the same key and posts the event this dialog listens
                    // for, which rebuilds the list.
                    Intent intent = new Intent(context, RemarkEditActivity.class);
                    intent.putExtra("remarkSaveKey", listKey);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            reasonRecyclerView.setAdapter(adapter);
        }
    }

    public OnDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onStop() {
        // Ends the subscription, so edits saved after the dialog stops no longer rebuild it.
        if (rxDisposable != null) {
            rxDisposable.dispose();
        }
        super.onStop();
    }
}
