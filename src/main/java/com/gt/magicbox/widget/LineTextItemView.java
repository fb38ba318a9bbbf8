/*
 * Inflates a two-column text row into this LinearLayout and fills the left and right texts from
 * XML attributes read once at construction, where a boolean attribute also shows or removes a
 * bottom view; setTvRight can later replace the right-hand text.
 */
package com.gt.magicbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.magicbox.R;

public class LineTextItemView extends LinearLayout {

    private TextView tvLeft, tvRight;
    private View bottomView;

    /**
     * Only the XML-inflation constructor exists, so this view has to be created from a layout that
     * supplies attributes.
     */
    public LineTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_line_text_item_layout, this, true);
        tvLeft = (TextView)findViewById(R.id.line_text_left);
        tvRight = (TextView)findViewById(R.id.line_text_right);
        bottomView = findViewById(R.id.line_text_bottom_view);
        // Attributes are read by position in the styleable: indices 0 and 1 are the left and right
        // strings (null when unset, which leaves the text empty), and index 2 decides the bottom
        // view, which defaults to hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTextItemView);
        String left = typedArray.getString(0);
        String right = typedArray.getString(1);
        boolean bottom = typedArray.getBoolean(2, false);
        tvLeft.setText(left);
        tvRight.setText(right);
        if(bottom) {
            bottomView.setVisibility(VISIBLE);
        } else {
            bottomView.setVisibility(GONE);
        }
        // Recycling returns the TypedArray to the shared pool, so it must happen after every value
        // has been read.
        typedArray.recycle();
    }

    public void setTvRight(String content){
        if (tvRight != null){
            tvRight.setText(content);
        }
    }

}
