/*
 * Shows a full-width dialog anchored to the top of the screen that lists ReasonBean entries stored
 * in Hawk under the key given to the constructor, with a delete and an edit action on each row.
 * onCreate binds the views and runs init, which sizes the window, builds the list through initView
 * and subscribes to RxBus so that each RxbusUpdateRemakDialogBean event reloads the list from
 * Hawk. Hawk is the shared state: a delete writes the shortened list back under the same key, and
 * an edit passes that key and the row position to RemarkEditActivity. onStop disposes the
 * subscription and onStart renews it.
 */
package com.gt.magicbox.app.widget;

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

import butterknife.BindView;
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

public class CouponFilterDialog extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.addIcon)
    ImageView addIcon;
    @BindView(R.id.reasonRecyclerView)
    RecyclerView reasonRecyclerView;

    /**
     * Always true here, so init makes the dialog cancelable with the back key.
     */
    private boolean cancelable = true;
    private boolean hasAddReason = true;
    /**
     * Handed to each new adapter in initView and read only when the list is built, so it must be
     * set before show() or before the next reload to take effect.
     */
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;
    private OnDialogClickListener onDialogClickListener;
    private Disposable rxDisposable;

    /**
     * Replaced by a new instance on every initView call that finds a non-empty list, and stays
     * null while the stored list is null or empty.
     */
    private EditReasonListAdapter adapter;
    private int lastPosition = -1;
    private Context context;
    private int tagPosition = -1;
    private String listKey = "";

    /**
     * key names the Hawk entry that holds the reason list; themeResId is passed to Dialog as the
     * window theme.
     */
    public CouponFilterDialog(Context context, String key, int themeResId)
    {
        super(context, themeResId);
        this.context = context;
        listKey = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_agreement);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setCancelable(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Height comes from the dp_230 dimension, which getDimension converts to pixels; width
        // spans the full screen width.
        params.height = (int) getContext().getResources().getDimension(R.dimen.dp_230);
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
        window.setWindowAnimations(R.style.couponPopupViewAnimStyle);
        window.setGravity(Gravity.TOP);
        initView();

        // Rebuild the list whenever a remark has been edited elsewhere
        rxDisposable = RxBus.get().toObservable(RxbusUpdateRemakDialogBean.class).subscribe(new Consumer<RxbusUpdateRemakDialogBean>() {
            @Override
            public void accept(RxbusUpdateRemakDialogBean rxbusUpdateRemakDialogBean) throws Exception {
                initView();
            }
        });

    }

    /**
     * Pushes a list to the current adapter without writing it to Hawk, so the next reload from
     * Hawk replaces it.
     */
    public void update(ArrayList<ReasonBean> reasonBeans) {
        adapter.updateData(reasonBeans);
    }

    private void initView() {
        // Unchecked cast: the Hawk entry under listKey is taken to be a list of ReasonBean; a
        // missing key yields null, and the list setup below is skipped.
        List<ReasonBean> reasonBeanArrayList = (List<ReasonBean>) Hawk.get(listKey);


        // The add icon gets a click handler only if a dialog listener was set before this build.
        if(onDialogClickListener != null) {
            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.d("onDialogClickListener  onClick");
                    onDialogClickListener.onAddNew();
                }
            });
        }
        // With an empty or absent list, the RecyclerView keeps whatever adapter it already had, or
        // none on the first build.
        if(reasonBeanArrayList != null && reasonBeanArrayList.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            reasonRecyclerView.setLayoutManager(linearLayoutManager);
            adapter = new EditReasonListAdapter(context, reasonBeanArrayList);
            if(onItemClickListener != null) {
                adapter.setOnItemClickListener(onItemClickListener);
            }
            adapter.setDeleteOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, Object item, int position) {
                    // Reads the list again from Hawk rather than from the adapter, removes the
                    // clicked index, stores the result under the same key and refreshes the
                    // adapter. Example: with [A, B, C] stored, a delete at position 1 stores and
                    // shows [A, C].
                    ArrayList<ReasonBean> reasonBeanArrayList = (ArrayList<ReasonBean>) Hawk.get(listKey);
                    if(reasonBeanArrayList != null && reasonBeanArrayList.get(position) != null) {
                        reasonBeanArrayList.remove(position);
                    }
                    Hawk.put(listKey ,reasonBeanArrayList);
                    adapter.updateData(reasonBeanArrayList);
                }
            });
            adapter.setEditOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, Object item, int position) {
                    // Passes the Hawk key and the row position so the editor can address the same
                    // stored entry.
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

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribe again if an earlier onStop ended the subscription made in init
        if (rxDisposable != null && rxDisposable.isDisposed()) {
            rxDisposable = RxBus.get().toObservable(RxbusUpdateRemakDialogBean.class).subscribe(new Consumer<RxbusUpdateRemakDialogBean>() {
                @Override
                public void accept(RxbusUpdateRemakDialogBean rxbusUpdateRemakDialogBean) throws Exception {
                    initView();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        // Ends the RxBus subscription made in init or onStart; otherwise events would keep calling
        // initView on this dialog.
        if (rxDisposable != null) {
            rxDisposable.dispose();
        }
        super.onStop();
    }

    /**
     * Callback for the add icon, invoked from the click handler that initView installs.
     */
    public interface OnDialogClickListener {
        void onAddNew();
    }

}
