// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): the settings a builder hands to its picker.
package com.bigkoo.pickerview.configure;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;
    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";
    public int titleColor = Color.BLACK;
    public int submitColor = Color.parseColor("#057dff");
    public int cancelColor = Color.parseColor("#057dff");
    public int titleBgColor = Color.parseColor("#f5f5f5");
    public int bgColor = Color.WHITE;
    public int outSideColor = Color.parseColor("#60000000");
    public int textColorCenter = Color.parseColor("#2a2a2a");
    public int dividerColor = Color.LTGRAY;
    public int contentTextSize = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean outSideCancelable = true;
    public boolean restoreItem;
    public boolean centerLabel = true;
    public int option1;
    public int option2;
    public int option3;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
