package com.gt.magicbox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list or page and shows one of four states: the content (the children given in the layout),
 * a loading spinner, an empty notice or an error notice.
 */
public class LoadingLayout extends FrameLayout {
    private final List<View> contentViews = new ArrayList<>();
    private ProgressBar loadingView;
    private TextView emptyView;
    private TextView errorView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        states();
    }

    /** Adds the state views the first time, after the layout's own children (the content). */
    private void states() {
        if (loadingView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        loadingView = new ProgressBar(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = notice("暂无数据");
        errorView = notice("加载失败,请稍后重试");
        showContent();
    }

    private TextView notice(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    private void show(View shown) {
        states();
        for (View content : contentViews) {
            content.setVisibility(shown == null ? VISIBLE : GONE);
        }
        loadingView.setVisibility(shown == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        states();
        show(loadingView);
    }

    public void showEmpty() {
        states();
        show(emptyView);
    }

    public void showError() {
        states();
        show(errorView);
    }

    public void setErrorText(String text) {
        states();
        errorView.setText(text);
    }
}
