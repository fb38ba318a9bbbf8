package com.app.jagles.sdk.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps between the cells of the hour grid ({@code columns} per row). */
public class PIRScheduleDecoration extends RecyclerView.ItemDecoration {
    private final int mColumns;
    private final int mGap;

    public PIRScheduleDecoration(Context context, int columns) {
        mColumns = columns;
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mColumns;
        outRect.left = mGap * column / mColumns;
        outRect.right = mGap - mGap * (column + 1) / mColumns;
        outRect.top = position >= mColumns ? mGap : 0;
    }
}
