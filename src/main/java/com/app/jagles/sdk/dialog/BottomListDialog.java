package com.app.jagles.sdk.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.jagles.sdk.constant.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices under a title. Mode 0 picks one row and closes at once; mode 1 lets several
 * rows be ticked and reports them on confirm. The selection goes to the listener with this
 * dialog's tag.
 */
public class BottomListDialog extends DialogFragment {
    private final List<ItemInfo> mItems = new ArrayList<>();
    private String mHeadTitle;
    private int mMode;
    private SelectedListener mListener;

    public interface SelectedListener {
        void onSelected(String tag, List<Integer> selected);
    }

    public static class ItemInfo {
        private String text;
        private boolean selected;

        public void setText(String text) {
            this.text = text;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public void setSelectedListener(SelectedListener listener) {
        mListener = listener;
    }

    public void setHeadTitle(String title) {
        mHeadTitle = title;
    }

    /** Replaces the rows; mode 0 single choice, 1 multiple choice. */
    public void addItems(List<ItemInfo> items, int mode) {
        mItems.clear();
        mItems.addAll(items);
        mMode = mode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(inflater.getContext());
        title.setText(mHeadTitle);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            final ItemInfo item = mItems.get(i);
            final TextView row = new TextView(inflater.getContext());
            row.setText(item.text);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(item.selected ? 0xFF72A158 : Color.DKGRAY);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMode == 0) {
                        List<Integer> selected = new ArrayList<>();
                        selected.add(index);
                        report(selected);
                    } else {
                        item.selected = !item.selected;
                        row.setTextColor(item.selected ? 0xFF72A158 : Color.DKGRAY);
                    }
                }
            });
            root.addView(row);
        }
        if (mMode == 1) {
            TextView confirm = new TextView(inflater.getContext());
            confirm.setText(SrcStringManager.SRC_confirm);
            confirm.setGravity(Gravity.CENTER);
            confirm.setPadding(padding, padding, padding, padding);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Integer> selected = new ArrayList<>();
                    for (int i = 0; i < mItems.size(); i++) {
                        if (mItems.get(i).selected) {
                            selected.add(i);
                        }
                    }
                    report(selected);
                }
            });
            root.addView(confirm);
        }
        return root;
    }

    private void report(List<Integer> selected) {
        String tag = getTag();
        dismiss();
        if (mListener != null) {
            mListener.onSelected(tag, selected);
        }
    }
}
