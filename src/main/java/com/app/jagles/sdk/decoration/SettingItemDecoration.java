package com.app.jagles.sdk.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.R;

/** Dividers of a settings list; the listener says per row whether it has one and whether it is indented. */
public class SettingItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mPadding;
    private final OnPaddingListener mListener;

    public interface OnPaddingListener {
        boolean enableDivider(int position);

        boolean enablePadding(int position);
    }

    public SettingItemDecoration(Context context, OnPaddingListener listener) {
        mListener = listener;
        mPaint.setColor(context.getResources().getColor(R.color.src_line_c9));
        mHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        mPadding = context.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position >= 0 && mListener.enableDivider(position) ? mHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || !mListener.enableDivider(position)) {
                continue;
            }
            int left = mListener.enablePadding(position) ? mPadding : 0;
            c.drawRect(left, child.getBottom(), parent.getWidth(), child.getBottom() + mHeight, mPaint);
        }
    }
}
