/*
 * Shows a full-screen filter dialog with three option groups and a start/end time range, and
 * reports the choices to a listener when confirm or reset is pressed. onCreate sets the layout,
 * lets ButterKnife fill the view fields and then runs init, which needs those fields, so that
 * order must hold. Every click reaches onViewClicked, which switches on the view id. One
 * time-picker popup serves both time buttons, and popClickFrom records which button opened it, so
 * confirm knows whether the picked value becomes the start or the end.
 */
package com.gt.magicbox.app.order.auth_order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.StatusBarUtilV1;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.SelectMultiCheckGroup;
import com.gt.magicbox.widget.TimePickerPopupWindows;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AuthOrderFilterDialog extends Dialog {

    /**
     * These package-private view fields are filled by AuthOrderFilterDialog_ViewBinding when
     * onCreate calls ButterKnife.bind, and are null before then.
     */
    SelectMultiCheckGroup checkGroup1;
    SelectMultiCheckGroup checkGroup2;
    Button reset;
    Button confirmFilter;
    SelectMultiCheckGroup checkGroup3;
    Button startButton;
    Button endButton;
    ImageView searchToolbarBack;
    View divideLine;
    TextView filter;
    TextView rightTextView;
    RelativeLayout searchToolbar;
    TextView title1;
    TextView title2;
    TextView title3;
    TextView deleteTextView;
    RelativeLayout deleteTimeLayout;


    private TimePickerPopupWindows timePickerPopWindows;
    /**
     * Option labels for the first group; a position reported for a group indexes into its list.
     */
    private List<String> list = Arrays.asList("所有", "预授权","预授权撤销", "预授权完成");
    private List<String> list2 = Arrays.asList("已支付", "待支付", "退款中", "退款成功");
    private List<String> list3 = Arrays.asList("微信", "支付宝", "现金", "储值卡");
    private List<String> list4 = Arrays.asList("设置开始时间", "设置结束时间");
    /**
     * -1 means nothing chosen; a deselect stores 0 instead, so the listener sees -1 only before
     * any selection or after reset.
     */
    private int firstGroupPosition = -1;
    private int secondGroupPosition = -1;
    private int thirdGroupPosition = -1;
    /**
     * Either "startTime", "endTime" or empty; set when a time button opens the picker and cleared
     * when the picker closes.
     */
    private String popClickFrom = "";
    /**
     * Empty means unset; otherwise a picker value parsed with the pattern yyyy-MM-dd HH:mm for
     * comparisons.
     */
    private String startTime = "";
    private String endTime = "";
    private OnConsumeDialogFilterListener dialogFilterListener;
    /**
     * Set only by the two-argument constructor; the other constructors leave it null, and init
     * still passes it to StatusBarUtilV1.
     */
    private Activity activity;


    public AuthOrderFilterDialog(Context context) {
        super(context);
    }

    public AuthOrderFilterDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    protected AuthOrderFilterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_filter);
        // Must follow setContentView so the views exist, and must precede init, which reads the
        // bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Window window = getWindow();
        StatusBarUtilV1.setStatusBar(activity, Color.WHITE);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both dimensions at MATCH_PARENT make the dialog cover the whole screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        checkGroup1.initData(list);
        checkGroup2.initData(list2);
        // Only the first group and its title stay visible, although all three groups get data and
        // listeners.
        checkGroup2.setVisibility(View.GONE);
        checkGroup3.setVisibility(View.GONE);
        title2.setVisibility(View.GONE);
        title3.setVisibility(View.GONE);
        checkGroup3.initData(list3);
        checkGroup1.setOnItemSelectedListener(new SelectMultiCheckGroup.OnItemSelectedListener() {
            @Override
            public void checked(View view, int position, boolean checked) {
                // A deselect yields 0, which is the same as choosing the first option.
                firstGroupPosition = checked ? position : 0;
            }
        });

        checkGroup2.setOnItemSelectedListener(new SelectMultiCheckGroup.OnItemSelectedListener() {
            @Override
            public void checked(View view, int position, boolean checked) {
                secondGroupPosition = checked ? position : 0;
            }
        });

        checkGroup3.setOnItemSelectedListener(new SelectMultiCheckGroup.OnItemSelectedListener() {
            @Override
            public void checked(View view, int position, boolean checked) {
                thirdGroupPosition = checked ? position : 0;
            }
        });

        timePickerPopWindows = new TimePickerPopupWindows(getContext(), true);
        timePickerPopWindows.setConfirmAndCancelListener(new TimePickerPopupWindows.OnConfirmAndCancelListener() {
            @Override
            public void onCancel() {
                // Clearing the source means a later confirm without a new button press changes
                // neither time.
                popClickFrom = "";
                timePickerPopWindows.dismiss();
            }

            @Override
            public void onConfirm(String str) {
                confirm(str);
            }
        });
    }

    /**
     * Applies a picked time to whichever bound opened the picker, rejecting a start later than the
     * set end or an end earlier than the set start; equal times pass because the check is a strict
     * less-than.
     */
    private void confirm(String str) {
        if (popClickFrom.equals("startTime")) {
            long startTimeMillis = TimeUtils.string2Millis(str, new SimpleDateFormat
                    ("yyyy-MM-dd HH:mm"));
            if (!endTime.equals("")) {
                long endTimeMillis = TimeUtils.string2Millis(endTime, new SimpleDateFormat
                        ("yyyy-MM-dd HH:mm"));
                if (endTimeMillis < startTimeMillis) {
                    ToastUtil.getInstance().showToast("设置开始时间不能比结束时间大");
                    // Returning before dismiss keeps the picker open and popClickFrom unchanged,
                    // so the user can pick again for the same bound.
                    return;
                }
            }
            startTime = str;
            startButton.setText(startTime);
        } else if (popClickFrom.equals("endTime")) {
            long endTimeMillis = TimeUtils.string2Millis(str, new SimpleDateFormat
                    ("yyyy-MM-dd HH:mm"));
            if (!startTime.equals("")) {
                long startTimeMillis = TimeUtils.string2Millis(startTime, new SimpleDateFormat
                        ("yyyy-MM-dd HH:mm"));
                if (endTimeMillis < startTimeMillis) {
                    ToastUtil.getInstance().showToast("设置结束时间不能比开始时间小");
                    return;
                }
            }
            endTime = str;
            endButton.setText(endTime);
        }
        popClickFrom = "";
        timePickerPopWindows.dismiss();
    }


    /**
     * Reset has no break, so after clearing every selection and both times it continues into the
     * confirm case, sends -1, -1, -1 and two empty times to the listener and dismisses.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset:
                firstGroupPosition = -1;
                secondGroupPosition = -1;
                thirdGroupPosition = -1;
                startTime = "";
                endTime = "";
                endButton.setText("设置结束时间");
                startButton.setText("设置开始时间");
                checkGroup1.clearSelect();
                checkGroup2.clearSelect();
                checkGroup3.clearSelect();
            case R.id.confirmFilter:
                // Without a listener, confirm and reset only close the dialog.
                if (dialogFilterListener != null)
                    dialogFilterListener.onFilter(firstGroupPosition, secondGroupPosition,
                            thirdGroupPosition, startTime, endTime);
                dismiss();
                break;
            case R.id.startButton:
                popClickFrom = "startTime";
                // The picker opens at the stored start time, or at the current time when none is
                // set.
                Calendar calendar = Calendar.getInstance();
                if (!startTime.equals("")) {
                    calendar.setTime(TimeUtils.string2Date(startTime));
                }
                // Calendar months count from 0, so the +1 passes January as 1.
                timePickerPopWindows.gotoTimePickerPopupWindow(checkGroup1,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar
                                .get(Calendar.DATE), calendar
                                .get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                break;
            case R.id.endButton:
                popClickFrom = "endTime";
                Calendar calendar2 = Calendar.getInstance();
                if (!endTime.equals("")) {
                    calendar2.setTime(TimeUtils.string2Date(endTime));
                }
                timePickerPopWindows.gotoTimePickerPopupWindow(checkGroup1,
                        calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1, calendar2
                                .get(Calendar.DATE), calendar2
                                .get(Calendar.HOUR_OF_DAY), calendar2.get(Calendar.MINUTE));
                break;
            case R.id.search_toolbar_back:
                dismiss();
                break;
            // Clears only the time range; group selections stay and the dialog remains open.
            case R.id.deleteTimeLayout:
                startTime = "";
                endTime = "";
                endButton.setText("设置结束时间");
                startButton.setText("设置开始时间");
                break;
            default:
                break;
        }

    }


    /**
     * Must be called before the user confirms for the result to be delivered.
     */
    public void setDialogFilterListener(
            OnConsumeDialogFilterListener dialogFilterListener) {
        this.dialogFilterListener = dialogFilterListener;
    }

    /**
     * Receives one index per group (-1 or 0 when unset, as described at the position fields) and
     * the start and end times as strings, empty when unset.
     */
    public interface OnConsumeDialogFilterListener {
        void onFilter(int firstPosition, int secondPosition, int thirdPosition,
                      String startTime, String endTime);

    }
}
