package com.gt.magicbox.app.order.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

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

/**
 * Full-screen filter of the order list: order kind, status and pay type (a position each, -1 for
 * none) and an optional time range ("yyyy-MM-dd HH:mm"), handed to the listener on confirm.
 */
public class OrderFilterDialog extends Dialog implements View.OnClickListener {
    private static final List<String> MODEL_TYPES = Arrays.asList("收银", "商城订单", "外卖订单", "领取会员卡", "会员充值");
    private static final List<String> STATUSES = Arrays.asList("已支付", "待支付", "退款中", "退款成功");
    private static final List<String> PAY_TYPES = Arrays.asList("微信", "支付宝", "现金", "储值卡");
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private final Activity activity;
    private SelectMultiCheckGroup checkGroup1;
    private SelectMultiCheckGroup checkGroup2;
    private SelectMultiCheckGroup checkGroup3;
    private Button startButton;
    private Button endButton;
    private TimePickerPopupWindows timePickerPopWindows;
    private int firstGroupPosition = -1;
    private int secondGroupPosition = -1;
    private int thirdGroupPosition = -1;
    private String popClickFrom = "";
    private String startTime = "";
    private String endTime = "";
    private OnConsumeDialogFilterListener dialogFilterListener;

    public interface OnConsumeDialogFilterListener {
        void onFilter(int modelTypeIndex, int statusIndex, int orderPayTypeIndex, String startTime, String endTime);
    }

    public OrderFilterDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_filter);
        Window window = getWindow();
        StatusBarUtilV1.setStatusBar(activity, Color.WHITE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ((TextView) findViewById(R.id.filter)).setText("筛选");
        ((TextView) findViewById(R.id.title1)).setText("订单类型");
        ((TextView) findViewById(R.id.title2)).setText("订单状态");
        ((TextView) findViewById(R.id.title3)).setText("支付方式");
        checkGroup1 = findViewById(R.id.checkGroup1);
        checkGroup2 = findViewById(R.id.checkGroup2);
        checkGroup3 = findViewById(R.id.checkGroup3);
        startButton = findViewById(R.id.startButton);
        endButton = findViewById(R.id.endButton);
        checkGroup1.initData(MODEL_TYPES);
        checkGroup2.initData(STATUSES);
        checkGroup3.initData(PAY_TYPES);
        checkGroup1.setOnItemSelectedListener(new SelectMultiCheckGroup.OnItemSelectedListener() {
            @Override
            public void checked(View view, int position, boolean isChecked) {
                firstGroupPosition = isChecked ? position : -1;
            }
        });
        checkGroup2.setOnItemSelectedListener(new SelectMultiCheckGroup.OnItemSelectedListener() {
            @Override
            public void checked(View view, int position, boolean isChecked) {
                secondGroupPosition = isChecked ? position : -1;
            }
        });
        checkGroup3.setOnItemSelectedListener(new SelectMultiCheckGroup.OnItemSelectedListener() {
            @Override
            public void checked(View view, int position, boolean isChecked) {
                thirdGroupPosition = isChecked ? position : -1;
            }
        });
        for (int id : new int[]{R.id.reset, R.id.confirmFilter, R.id.startButton, R.id.endButton,
                R.id.search_toolbar_back, R.id.deleteTimeLayout}) {
            findViewById(id).setOnClickListener(this);
        }
        timePickerPopWindows = new TimePickerPopupWindows(getContext(), true);
        timePickerPopWindows.setConfirmAndCancelListener(new TimePickerPopupWindows.OnConfirmAndCancelListener() {
            @Override
            public void onCancel() {
                popClickFrom = "";
                timePickerPopWindows.dismiss();
            }

            @Override
            public void onConfirm(String str) {
                confirmTime(str);
            }
        });
    }

    /** Takes a picked time unless it would make the range end before it starts. */
    private void confirmTime(String str) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        if (popClickFrom.equals("startTime")) {
            if (!endTime.isEmpty() && TimeUtils.string2Millis(endTime, format) < TimeUtils.string2Millis(str, format)) {
                ToastUtil.getInstance().showToast("设置开始时间不能比结束时间大");
                return;
            }
            startTime = str;
            startButton.setText(startTime);
        } else if (popClickFrom.equals("endTime")) {
            if (!startTime.isEmpty() && TimeUtils.string2Millis(str, format) < TimeUtils.string2Millis(startTime, format)) {
                ToastUtil.getInstance().showToast("设置结束时间不能比开始时间小");
                return;
            }
            endTime = str;
            endButton.setText(endTime);
        }
        popClickFrom = "";
        timePickerPopWindows.dismiss();
    }

    private void clearTime() {
        startTime = "";
        endTime = "";
        startButton.setText("设置开始时间");
        endButton.setText("设置结束时间");
    }

    private void pickTime(String from, String current) {
        popClickFrom = from;
        Calendar calendar = Calendar.getInstance();
        if (!current.isEmpty()) {
            calendar.setTime(TimeUtils.string2Date(current));
        }
        timePickerPopWindows.gotoTimePickerPopupWindow(checkGroup1, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset:
                firstGroupPosition = -1;
                secondGroupPosition = -1;
                thirdGroupPosition = -1;
                clearTime();
                checkGroup1.clearSelect();
                checkGroup2.clearSelect();
                checkGroup3.clearSelect();
                break;
            case R.id.confirmFilter:
                if (dialogFilterListener != null) {
                    dialogFilterListener.onFilter(firstGroupPosition, secondGroupPosition, thirdGroupPosition, startTime, endTime);
                }
                dismiss();
                break;
            case R.id.startButton:
                pickTime("startTime", startTime);
                break;
            case R.id.endButton:
                pickTime("endTime", endTime);
                break;
            case R.id.deleteTimeLayout:
                clearTime();
                break;
            case R.id.search_toolbar_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setDialogFilterListener(OnConsumeDialogFilterListener dialogFilterListener) {
        this.dialogFilterListener = dialogFilterListener;
    }
}
