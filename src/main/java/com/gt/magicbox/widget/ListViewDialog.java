/*
 * Shows a list of strings through DialogListViewAdapter in a dialog that can only be closed with
 * its cancel image. Once the window has focus, the dialog caps its own height at 60% of the
 * screen. Callers construct it, then supply data with initListView and a click handler with
 * setOnItemClickListener.
 */
package com.gt.magicbox.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.gt.magicbox.R;
import com.gt.magicbox.login.adapter.DialogListViewAdapter;

import java.util.List;

public class ListViewDialog extends Dialog {
    private final Context mContext;
    private ListView mListView;
    private ImageView cancelImg;

    public ListViewDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_listview, null);
        mListView = view.findViewById(R.id.lv_dialog);
        cancelImg = view.findViewById(R.id.dialog_listview_img);
        setContentView(view);
        // Outside touches and the back key are both disabled, so the cancel image's dismiss is the
        // only built-in way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        setHeight();
    }

    private void setHeight() {
        Window dialogWindow = getWindow();
        if (null == dialogWindow) {
            return;
        }
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        int height = dialogWindow.getDecorView().getHeight();
        // Example: on a 1920-pixel screen the limit is 1152, so a 1400-pixel dialog is clamped to
        // 1152, while a 900-pixel dialog keeps its current height parameter.
        if (height >= (int) (d.heightPixels * 0.6)) {
            p.height = (int) (d.heightPixels * 0.6); // 高度设置为屏幕的0.6
        }
        dialogWindow.setAttributes(p);
    }

    public void initListView(Context context, List<String> data) {
        DialogListViewAdapter adapter = new DialogListViewAdapter(context, data);
        mListView.setAdapter(adapter);
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        mListView.setOnItemClickListener(itemClickListener);
    }
}
