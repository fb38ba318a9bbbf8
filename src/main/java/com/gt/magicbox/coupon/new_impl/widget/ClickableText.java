/*
 * Wraps one inflated TextView whose label, two colors and pixel size come from XML attributes, and
 * switches it between those two colors as a checked flag changes. The constructor inflates the
 * layout into this view and reads the styled attributes, and initTyped applies them. setChecked
 * then swaps the colors, while index is a plain tag the caller can store and read back.
 */
package com.gt.magicbox.coupon.new_impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.magicbox.R;

public class ClickableText extends LinearLayout {

    /**
     * Null until initTyped runs, and every setter below dereferences it, so the layout must
     * contain a TextView with id text.
     */
    private TextView textView = null;
    private boolean isChecked;
    private int index;
    private int textColorNormal;
    private int textColorPressed;
    private float textSize;

    public ClickableText(Context context) {
        this(context, null);
    }

    /**
     * This constructor inflates the layout and sets textView; the one-argument constructor
     * delegates to it.
     */
    public ClickableText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views as children, which lets
        // initTyped find the TextView by id straight after.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.selected_text, this);
        // Attributes are read by position in the ClickableText styleable, and t must be recycled,
        // which initTyped does as its last step.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ClickableText);
        initTyped(t);
    }

    /**
     * 初始化属性
     */
    private void initTyped(TypedArray t) {
        textView = (TextView) findViewById(R.id.text);
        String mText = t.getString(0);
        // The fallbacks are ARGB literals: opaque dark gray for the normal color and opaque white
        // for the checked color.
        textColorNormal = t.getColor(1, 0xFF333333);
        textColorPressed = t.getColor(2, 0xFFFFFFFF);
        // A missing size falls back to 14 pixels, not 14 sp, because it is applied below with
        // COMPLEX_UNIT_PX.
        textSize = t.getDimensionPixelSize(3, 14);

        textView.setText(mText);
        textView.setTextColor(textColorNormal);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        t.recycle();
    }

    public void setText(String str) {
        textView.setText(str);
    }

    /**
     * A color set here is replaced the next time setChecked runs.
     */
    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * The one-argument TextView.setTextSize reads the value in sp, unlike the pixel unit used at
     * construction, and the stored textSize field is left unchanged.
     */
    public void setTextSize(int textSize) {
        textView.setTextSize(textSize);
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * 设置选中状态
     *
     * @param bool 是否选中
     */
    public void setChecked(boolean bool) {
        // The flag is stored even when unchanged, and the colors come from the values captured at
        // construction.
        isChecked = bool;
        if (bool) {
            textView.setTextColor(textColorPressed);
        } else {
            textView.setTextColor(textColorNormal);
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
