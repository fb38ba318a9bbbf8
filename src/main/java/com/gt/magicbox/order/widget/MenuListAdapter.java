package com.gt.magicbox.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a drop-down menu list: one text per row, the selected row marked in red.
 */
public class MenuListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    private int selectedPosition = 0;

    public MenuListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(40, 30, 40, 30);
        }
        textView.setText(list.get(position));
        textView.setTextColor(position == selectedPosition ? Color.rgb(0xF2, 0x4B, 0x4B) : Color.DKGRAY);
        return textView;
    }
}
