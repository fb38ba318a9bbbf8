package com.gt.magicbox.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.ItemMoreListShareBean;
import com.gt.magicbox.widget.adapter.MoreListItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页“更多”菜单（底部弹出）：分享给微信好友/朋友圈、复制链接、生成长图；生成的长图显示在菜单上方
 */
public class MoreListDialog extends Dialog {
    private final Activity activity;
    private SubsamplingScaleImageView screenShotImage;
    private RecyclerView reasonRecyclerView;
    private MoreListItemAdapter adapter;
    private MoreListItemAdapter.OnItemClickListener itemClickListener;

    public MoreListDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        setContentView(R.layout.dialog_more_list);
        screenShotImage = findViewById(R.id.moreListScreenShotImage);
        reasonRecyclerView = findViewById(R.id.moreListRecyclerView);
        List<ItemMoreListShareBean> data = new ArrayList<>();
        data.add(new ItemMoreListShareBean("微信好友", R.drawable.item_share_wechat));
        data.add(new ItemMoreListShareBean("微信朋友圈", R.drawable.item_share_moment));
        data.add(new ItemMoreListShareBean("复制链接", R.drawable.item_share_copy_link));
        data.add(new ItemMoreListShareBean("生成长图", R.drawable.item_share_long_pic));
        adapter = new MoreListItemAdapter(activity, data);
        adapter.setOnItemClickListener(new MoreListItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, MoreListItemAdapter.StateHolder holder, int position, ItemMoreListShareBean bean) {
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(view, holder, position, bean);
                }
            }
        });
        reasonRecyclerView.setLayoutManager(new GridLayoutManager(activity, data.size()));
        reasonRecyclerView.setAdapter(adapter);
        findViewById(R.id.moreListCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public SubsamplingScaleImageView getScreenShotImage() {
        return screenShotImage;
    }

    public RecyclerView getReasonRecyclerView() {
        return reasonRecyclerView;
    }

    public MoreListItemAdapter getAdapter() {
        return adapter;
    }

    public void setItemClickListener(MoreListItemAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
