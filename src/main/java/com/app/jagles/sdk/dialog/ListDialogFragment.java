package com.app.jagles.sdk.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/** A list of rows, each with a text and a tag; the selected tag is marked, a click reports the row's tag. */
public class ListDialogFragment extends DialogFragment {
    private final List<String[]> mItems = new ArrayList<>();
    private String mSelectTag;
    private OnItemDialogFragmentListener mListener;

    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view, String tag, int index);
    }

    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        mListener = listener;
    }

    public void setSelectItem(String tag) {
        mSelectTag = tag;
    }

    public void clearAdapter() {
        mItems.clear();
    }

    public void addContentItem(String text, String tag) {
        mItems.add(new String[]{text, tag});
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            final String[] item = mItems.get(i);
            TextView row = new TextView(inflater.getContext());
            row.setText(item[0]);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(item[1].equals(mSelectTag) ? 0xFF72A158 : Color.DKGRAY);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemDialogFragment(v, item[1], index);
                    }
                }
            });
            root.addView(row);
        }
        return root;
    }
}
