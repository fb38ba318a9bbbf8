package com.gt.magicbox.order.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.ReasonBean;

import java.util.ArrayList;

/**
 * Bottom dialog that lists reasons under a title and reports the one the user picks.
 * showAddReason shows the "add reason" row (its click reports position -1); dismissOnAffirm closes
 * the dialog once a reason is picked.
 */
public class ReasonListDialog extends Dialog {
    RecyclerView reasonRecyclerView;
    TextView mTvTitle;
    RelativeLayout mAddReason;
    TextView tv_empty;

    private final Activity activity;
    private final ArrayList<ReasonBean> reasonBeans;
    private final String title;
    private final boolean showAddReason;
    private final boolean dismissOnAffirm;
    private OnAffirmClickListener onAffirmClickListener;

    public interface OnAffirmClickListener {
        void onAffirm(View view, int position);
    }

    public ReasonListDialog(Activity activity, ArrayList<ReasonBean> reasonBeans, int themeResId, String title,
                            boolean showAddReason, boolean dismissOnAffirm) {
        super(activity, themeResId);
        this.activity = activity;
        this.reasonBeans = reasonBeans;
        this.title = title;
        this.showAddReason = showAddReason;
        this.dismissOnAffirm = dismissOnAffirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reason_list);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
        mTvTitle.setText(title);
        mAddReason.setVisibility(showAddReason ? View.VISIBLE : View.GONE);
        boolean empty = reasonBeans == null || reasonBeans.isEmpty();
        tv_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reasonRecyclerView.setLayoutManager(layoutManager);
        ReasonCheckStateAdapter adapter = new ReasonCheckStateAdapter(activity, reasonBeans, 1);
        adapter.setOnItemClickListener(new ReasonCheckStateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, ReasonCheckStateAdapter.StateHolder holder, int position) {
                if (onAffirmClickListener != null) {
                    onAffirmClickListener.onAffirm(view, position);
                }
                if (dismissOnAffirm) {
                    dismiss();
                }
            }
        });
        reasonRecyclerView.setAdapter(adapter);
    }

    public void setOnAffirmClickListener(OnAffirmClickListener onAffirmClickListener) {
        this.onAffirmClickListener = onAffirmClickListener;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addReason:
                if (onAffirmClickListener != null) {
                    onAffirmClickListener.onAffirm(view, -1);
                }
                break;
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
