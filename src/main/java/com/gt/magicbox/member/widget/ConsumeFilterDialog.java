/*
 * Shows a full-screen filter dialog with two option groups: record type (points exchange, member
 * top-up, consumption, card deductions) and time range (all, today, last 7 days, last 30 days).
 * onCreate sets the layout, binds the views through ButterKnife and then runs init, which fills
 * both groups and listens for check changes. Each group's last checked position is kept in a
 * field, and -1 means nothing is chosen. Reset clears both fields and both groups. Confirm passes
 * the two positions to the registered listener and closes the dialog.
 */
package com.gt.magicbox.member.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.SelectMultiCheckGroup;

import java.util.Arrays;
import java.util.List;

public class ConsumeFilterDialog extends Dialog {
    SelectMultiCheckGroup checkGroup1;
    SelectMultiCheckGroup checkGroup2;
    Button reset;
    Button confirmFilter;

    /**
     * The index of an entry in this list is the value later reported as order, so changing the
     * order here changes what callers receive.
     */
    private List<String> list = Arrays.asList("积分兑换", "会员充值", "消费记录","会员卡扣次");
    private List<String> list2 = Arrays.asList("全部时间", "今天", "近7天","近30天");
    /**
     * -1 is the "no choice" value for both groups; it is also what onFilter receives when a group
     * is left empty.
     */
    private int firstGroupPosition = -1;
    private int secondGroupPosition = -1;

    public ConsumeFilterDialog(Context context) {
        super(context);
    }

    public ConsumeFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConsumeFilterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consume_filter);
        // Binding must come before init, because init uses checkGroup1 and checkGroup2, which stay
        // null until ButterKnife assigns them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Both dimensions are set to MATCH_PARENT so the dialog fills the screen instead of
        // wrapping its content.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        checkGroup1.initData(list);
        checkGroup2.initData(list2);
        checkGroup1.setOnItemSelectedListener(new SelectMultiCheckGroup.OnItemSelectedListener() {
            @Override
            public void checked(View view, int position, boolean isChecked) {
                // A check stores that position. An uncheck clears the field only if it matches the
                // stored one. For example, with 2 stored, unchecking 2 gives -1, but unchecking 1
                // keeps 2.
                firstGroupPosition = isChecked ? position : (firstGroupPosition == position ? -1 : firstGroupPosition);
            }
        });
        checkGroup2.setOnItemSelectedListener(new SelectMultiCheckGroup.OnItemSelectedListener() {
            @Override
            public void checked(View view, int position, boolean isChecked) {
                secondGroupPosition = isChecked ? position : (secondGroupPosition == position ? -1 : secondGroupPosition);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.consume_toolbar_back://返回
                dismiss();
                break;
            case R.id.reset://重置
                firstGroupPosition = -1;
                secondGroupPosition = -1;
                // The views are cleared as well as the fields; otherwise the groups would still
                // show checks that the fields no longer record.
                checkGroup1.clearSelect();
                checkGroup2.clearSelect();
                break;
            case R.id.confirmFilter://确定
                // The listener is optional; with none set, confirm just closes the dialog.
                if (null != dialogFilterListener) {
                    dialogFilterListener.onFilter(firstGroupPosition, secondGroupPosition);
                }
                dismiss();
                break;
            default:
        }
    }

    private OnConsumeDialogFilterListener dialogFilterListener;

    public interface OnConsumeDialogFilterListener {
        /**
         * order is the first group's position and recent is the second's, each -1 when unset.
         */
        void onFilter(int order,int recent);
    }

    public void setDialogFilterListener(OnConsumeDialogFilterListener dialogFilterListener) {
        this.dialogFilterListener = dialogFilterListener;
    }
}
