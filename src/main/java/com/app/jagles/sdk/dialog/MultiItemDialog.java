package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.MultiItemRecyclerAdapter;
import com.app.jagles.sdk.listener.OnMultiItemClickListener;
import com.app.jagles.sdk.pojo.MultiItemData;
import com.app.jagles.sdk.widget.JARecyclerView;

import java.util.List;

/**
 * The dialog form of {@link MultiItemWrapperWindow}: a title over the same choice list. A choice
 * closes the dialog and is reported with the code given at construction. The views exist once the
 * dialog was shown.
 */
public class MultiItemDialog extends CommonDialog implements OnMultiItemClickListener {
    public TextView mTitleTv;
    private final int mCode;
    private final MultiItemRecyclerAdapter mAdapter;
    private OnMultiItemClickListener mListener;

    public MultiItemDialog(Context context, int code) {
        super(context);
        mCode = code;
        mAdapter = new MultiItemRecyclerAdapter(context);
        mAdapter.setOnMultiItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_popup_window_recycler_layout);
        mTitleTv = findViewById(R.id.popup_title_tv);
        mTitleTv.setVisibility(View.VISIBLE);
        JARecyclerView recyclerView = findViewById(R.id.popup_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    public void setMultiItemClickListener(OnMultiItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<MultiItemData> data) {
        mAdapter.setData(data);
    }

    public void setPositionViaValue(int value) {
        mAdapter.setSelectIndexViaValue(value);
    }

    public void setPosition(int index) {
        mAdapter.setSelectIndex(index);
    }

    @Override
    public boolean onMultiItemClicked(int tag, MultiItemData data, int position) {
        dismiss();
        return mListener != null && mListener.onMultiItemClicked(mCode, data, position);
    }
}
