/*
 * Wraps a search EditText together with a clear icon. The icon shows only while the trimmed text
 * is non-empty, and tapping it empties the field. Each text change is passed, trimmed, to an
 * optional OnTextChangedListener, while getEtContext returns the raw text. The field asks for
 * focus as soon as it is built.
 */
package cn.quaviro.dfchatlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.quaviro.dfchatlib.R;

public class SearchEditView extends LinearLayout {
    private EditText etSearchContent;  // 搜索

    private OnTextChangedListener onTextChangedListener; // 搜索文本变化监听器
    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.include_app_search_edit, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.searchEt);
        String attr_seatHint = ta.getString(R.styleable.searchEt_seatHint);

        etSearchContent = findViewById(R.id.etSearchContent);
        etSearchContent.setFocusable(true);
        etSearchContent.setFocusableInTouchMode(true);
        etSearchContent.requestFocus();
        final ImageView ivClean = (ImageView) findViewById(R.id.etClean);

        // Hidden at start because the field begins empty.
        ivClean.setVisibility(GONE);

        // The seatHint attribute is applied only when it is present and non-empty; otherwise the
        // layout's own hint stays.
        if (null != attr_seatHint && !attr_seatHint.isEmpty()) {
            etSearchContent.setHint(attr_seatHint);
        }

        etSearchContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field and trims it, so text of only spaces counts as empty: "  "
                // becomes "", hides the icon and reaches the listener as "".
                String content = etSearchContent.getText().toString().trim();
                if (content.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }

                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(content);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ivClean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting "" fires onTextChanged, which hides the icon and sends "" to the
                // listener.
                etSearchContent.setText("");
            }
        });



        ta.recycle();
        return;
    }

    /**
     * 获取输入框的内容
     *
     * @return
     */
    public String getEtContext() {
        if (null != etSearchContent) {
            // Unlike the listener, this returns the text untrimmed, spaces included.
            return etSearchContent.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * 获取编辑框搜索对象
     *
     * @return
     */
    public EditText getEtSearchContent() {
        return etSearchContent;
    }

    /**
     * Only one listener is held: a new call replaces the old one, and null removes it.
     */
    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }


    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
