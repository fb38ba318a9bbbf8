/*
 * Builds a settings-style row with a left label, a right label, a right icon, an optional checkbox
 * and an optional bottom line, all inflated from one layout. The row is set up once from the
 * HorizontalViewLineStyle attributes. Only the XML constructor exists, so the row is declared in
 * layouts rather than built in code. After inflation, the public setters and getters work on the
 * same four child views. Each one guards against a missing view, so in that case it does nothing
 * or returns false or an empty string instead of failing.
 */
package cn.quaviro.dfchatlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;

public class HorizontalViewLine extends LinearLayout {

    private TextView viewHorizontalLeftText; //左侧文字
    private TextView viewHorizontalRightText; //右侧文字
    private ImageView viewHorizontalRightImg;//右侧图标
    private CheckBox viewHorizontalRightCheckbox;//右侧选择

    public HorizontalViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 自定义view属性
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true makes the layout's views children of this row, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_line_layout, this, true);
        // The TypedArray must stay open until every attribute below has been read; it is recycled
        // only at the end of this method.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalViewLineStyle);
        //左侧文字
        viewHorizontalLeftText = (TextView) findViewById(R.id.viewHorizontalLeftText);
        //右侧文字
        viewHorizontalRightText = (TextView) findViewById(R.id.viewHorizontalRightText);
        //右侧图标
        viewHorizontalRightImg = (ImageView) findViewById(R.id.viewHorizontalRightImg);
        //右侧选择
        viewHorizontalRightCheckbox = (CheckBox) findViewById(R.id.viewHorizontalRightCheckbox);
        //底部横线
        View viewHorizontalBottom = findViewById(R.id.viewHorizontalBottomText);


        //左侧文字内容
        String leftContent = ta.getString(R.styleable.HorizontalViewLineStyle_leftContent);
        //左侧文字样式(加粗、倾斜);
        int leftContentStyle = ta.getInt(R.styleable.HorizontalViewLineStyle_leftContentStyle, Typeface.NORMAL);
        //文字大小
        int leftTextSize = ta.getDimensionPixelOffset(R.styleable.HorizontalViewLineStyle_leftTextSize, -1);

        viewHorizontalLeftText.setText(leftContent);
        // -1 is the default passed when leftTextSize is absent, so the layout's own size is kept.
        // A size given in XML is applied in raw pixels because getDimensionPixelOffset has already
        // converted it, and the result is truncated to a whole pixel.
        if (leftTextSize != -1) {
            viewHorizontalLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }
        // leftContentStyle is a Typeface style int such as Typeface.BOLD; when the attribute is
        // absent it is NORMAL.
        viewHorizontalLeftText.setTypeface(Typeface.defaultFromStyle(leftContentStyle));

        //右侧文字
        String rightContent = ta.getString(R.styleable.HorizontalViewLineStyle_rightContent);
        int rightContentStyle = ta.getInt(R.styleable.HorizontalViewLineStyle_rightContentStyle, Typeface.NORMAL);
        int rightTextSize = ta.getDimensionPixelOffset(R.styleable.HorizontalViewLineStyle_rightTextSize, -1);

        //设置右侧文字单行还是多行 true为单行  false为多行
        boolean rightTextSingleLine = ta.getBoolean(R.styleable.HorizontalViewLineStyle_rightTextSingleLine, true);

        viewHorizontalRightText.setText(rightContent);
        // Same -1 rule as the left text: without rightTextSize the layout's size stays.
        if (rightTextSize != -1) {
            viewHorizontalRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        viewHorizontalRightText.setTypeface(Typeface.defaultFromStyle(rightContentStyle));
        // Defaults to true, so long right-side text is kept to one line unless the XML sets
        // rightTextSingleLine to false.
        viewHorizontalRightText.setSingleLine(rightTextSingleLine);

        int left_text_color = R.styleable.HorizontalViewLineStyle_left_text_color;
        int right_text_color = R.styleable.HorizontalViewLineStyle_right_text_color;

        //左侧文字颜色
        int leftTextColor = ta.getColor(left_text_color, getResources().getColor(R.color.color_333333));
        //右侧文字颜色
        int rightTextColor = ta.getColor(right_text_color, getResources().getColor(R.color.b3b8bc));

        // Without XML colors, the left text uses the color_333333 resource and the right text uses
        // b3b8bc.
        viewHorizontalLeftText.setTextColor(leftTextColor);
        viewHorizontalRightText.setTextColor(rightTextColor);


        //右侧图标
        int right_image = R.styleable.HorizontalViewLineStyle_right_image;
        int res = ta.getResourceId(right_image, -1);
        // getResourceId returns -1 when right_image is not set, and then arrow_to_right is used.
        // Either way the image is set as the view's background, not as its image source.
        if (res != -1) {
            viewHorizontalRightImg.setBackgroundResource(res);
        } else {
            viewHorizontalRightImg.setBackgroundResource(R.mipmap.arrow_to_right);
        }

        //右侧图标是否显示
        boolean isShowRightImg = ta.getBoolean(R.styleable.HorizontalViewLineStyle_show_right_image, true);
        // Goes through the public setter, so XML and later code calls share one visibility rule;
        // the icon shows by default.
        setShowRightImg(isShowRightImg);

        //是否显示右侧选择框
        boolean isShowCheckbox = ta.getBoolean(R.styleable.HorizontalViewLineStyle_show_checkbox, false);
        //右侧选择框是否选中
        boolean isChecked = ta.getBoolean(R.styleable.HorizontalViewLineStyle_checked, false);

        if (isShowCheckbox) {
            viewHorizontalRightCheckbox.setVisibility(VISIBLE);
        } else {
            viewHorizontalRightCheckbox.setVisibility(GONE);
        }
        // The checked state is applied even when the checkbox is hidden, so isCheck still reports
        // the XML value.
        viewHorizontalRightCheckbox.setChecked(isChecked);

        //是否显示下划线
        boolean isShowBottomLine = ta.getBoolean(R.styleable.HorizontalViewLineStyle_show_bottom_line, false);
        //底部分割线
        if (isShowBottomLine) {
            // The bottom line is hidden unless show_bottom_line is true.
            viewHorizontalBottom.setVisibility(View.VISIBLE);
        } else {
            viewHorizontalBottom.setVisibility(View.GONE);
        }
        ta.recycle();
        return;
    }

    /**
     * 给 设置 textview 赋值
     *
     * @param leftText
     */
    public void setLeftText(String leftText) {
        if (viewHorizontalLeftText == null) {
            return;
        }
        // A null text is ignored, leaving the current text in place rather than clearing it; pass
        // "" to clear it.
        if (leftText == null) {
            return;
        }
        viewHorizontalLeftText.setText(leftText);
    }

    /**
     * 给 设置 textview 赋值
     *
     * @param rightText
     */
    public void setRightText(String rightText) {
        if (viewHorizontalRightText == null) {
            return;
        }
        // A null text is ignored here too; "" clears the right label.
        if (rightText == null) {
            return;
        }
        viewHorizontalRightText.setText(rightText);
    }

    /**
     * 设置右侧文字颜色
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        if (viewHorizontalRightText == null) {
            return;
        }
        viewHorizontalRightText.setTextColor(color);
    }

    public void setShowRightImg(boolean isShow) {
        if (viewHorizontalRightImg == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden icon gives up its space in the row.
        if (isShow) {
            viewHorizontalRightImg.setVisibility(View.VISIBLE);
        } else {
            viewHorizontalRightImg.setVisibility(View.GONE);
        }
    }

    public boolean isCheck() {
        boolean result = false;
        // A missing checkbox reads the same as an unchecked one.
        if (viewHorizontalRightCheckbox == null) {
            return false;
        }

        result = viewHorizontalRightCheckbox.isChecked();
        return result;
    }

    public void setCheck(boolean isCheck) {
        if (viewHorizontalRightCheckbox == null) {
            return;
        }

        viewHorizontalRightCheckbox.setChecked(isCheck);
    }

    public void setRightCheckboxOnClickListener(OnClickListener listener) {
        if (viewHorizontalRightCheckbox == null) {
            return;
        }
        // A null listener is ignored, so this call cannot remove a listener already set.
        if (listener == null) {
            return;
        }
        viewHorizontalRightCheckbox.setOnClickListener(listener);
    }

    public String getLeftText() {
        String result = "";
        if(viewHorizontalLeftText == null) {
            return result;
        }

        // getText may return styled text; toString keeps only its characters.
        result = viewHorizontalLeftText.getText().toString();
        return result;
    }

    public String getRightText() {
        String result = "";
        if(viewHorizontalRightText == null) {
            return result;
        }

        result = viewHorizontalRightText.getText().toString();
        return result;
    }
}
