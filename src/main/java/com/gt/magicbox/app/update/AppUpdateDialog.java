/*
 * Shows an app update prompt for an AppUpdateBeanNew. The title is built from the OEM name string
 * and the version name. The remarks are split on '#' into bullet rows in a vertical RecyclerView.
 * The install button calls the supplied listener and then dismisses. init binds views before any
 * of this, so every step after it relies on the bound fields.
 */
package com.gt.magicbox.app.update;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.AppUpdateBeanNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 更新框
 */

public class AppUpdateDialog extends Dialog {
    View headerBg;
    TextView updateTitle;
    TextView downloadTip;
    RecyclerView updateContentRecyclerView;
    Button installNow;
    private Context context;
    private View.OnClickListener clickListener;

    AppUpdateBeanNew updateBeanNew;

    public Button getInstallNow() {
        return installNow;
    }

    public AppUpdateDialog(Context context, AppUpdateBeanNew updateBeanNew, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.updateBeanNew = updateBeanNew;
        this.clickListener = clickListener;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_update);
        // Binding must follow setContentView, because views are looked up in the window after the
        // layout is set.
        ButterKnife.bind(this, this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Dims the screen behind the dialog to half strength.
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);

        initRecyclerView();

        // With no listener the install button gets no click handler here and does nothing.
        if (clickListener != null) {
            installNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(view);
                    // The caller's listener runs first, then the dialog closes.
                    dismiss();
                }
            });
        }

        // For version name "2.1.0" the title reads the OEM name followed by "升级到2.1.0版本".
        updateTitle.setText(context.getString(R.string.oem_name) + "升级到" + updateBeanNew.getAppVersionName() + "版本");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        updateContentRecyclerView.setLayoutManager(layoutManager);
        // The '#'-separated remarks become one list row each.
        ContentAdapter adapter = new ContentAdapter(context, handlerUpdateData(updateBeanNew.getRemarks()));
        updateContentRecyclerView.setAdapter(adapter);
    }

    /**
     * 更新内容
     *
     * @param remarks 内容
     * @return list
     */
    private List<String> handlerUpdateData(String remarks) {
        List<String> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(remarks)) {
                // For example "修复#优化" gives two rows; String.split drops trailing empty pieces,
                // and null or empty remarks give no rows.
                String[] words = remarks.split("#");
                list = new ArrayList<>(Arrays.asList(words));
            }
        } catch (Exception e) {

        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
