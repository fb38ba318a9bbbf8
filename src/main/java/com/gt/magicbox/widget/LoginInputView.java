/*
 * Builds a login input field from a layout, with a label above the text, an optional clear button
 * and an optional eye button that toggles password visibility. Style attributes read in the
 * two-argument constructor choose password mode, which buttons appear, and the label and hint
 * texts. An inner TextWatcher shows the label and the clear button only while the field holds
 * text, and it forwards every event to a watcher set through setTextWatcher. ButterKnife routes
 * clicks on the two button areas to onViewClicked.
 */
package com.gt.magicbox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.magicbox.R;

public class LoginInputView extends LinearLayout {


    @BindView(R.id.inputEye)
    ImageView inputEye;
    @BindView(R.id.clearClickLayout)
    RelativeLayout clearClickLayout;
    @BindView(R.id.topTip)
    TextView topTip;
    @BindView(R.id.editText)
    public EditText editText;

    @BindView(R.id.eyeClickLayout)
    RelativeLayout eyeClickLayout;
    @BindView(R.id.inputClear)
    ImageView inputClear;
    /**
     * Flipped by each eye click; false means the field uses the masked password input type.
     */
    boolean isInputSee = false;
    private TextWatcher textWatcher;

    /**
     * Only the two-argument constructor inflates the layout and binds the views; this one and the
     * three- and four-argument ones leave the bound fields unset.
     */
    public LoginInputView(Context context) {
        super(context);
    }

    public LoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.widget_login_view, this, true);
        ButterKnife.bind(this, contentView);
        // Attributes are read by position in the styleable: 0 is the hint, 1 the clear button, 2
        // the eye button, 3 password mode and 4 the label text, with every boolean defaulting to
        // false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginInputView);
        String defaultText = typedArray.getString(4);
        String hint = typedArray.getString(0);
        boolean show = typedArray.getBoolean(2, false);
        boolean showClear = typedArray.getBoolean(1, false);
        boolean showPsw = typedArray.getBoolean(3, false);
        //设置输入类型为密码模式
        if (showPsw) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //同时打开布局
        if (show && showClear) {
            clearClickLayout.setVisibility(VISIBLE);
            eyeClickLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clearClickLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_49), (int) getResources().getDimension(R.dimen.dp_11));
            clearClickLayout.setLayoutParams(layoutParams);
        } else
            //眼睛打开
            if (show) {
                clearClickLayout.setVisibility(GONE);
                inputEye.setVisibility(VISIBLE);
            } else if (showClear) {
                clearClickLayout.setVisibility(VISIBLE);
                eyeClickLayout.setVisibility(GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clearClickLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_14), (int) getResources().getDimension(R.dimen.dp_11));
                clearClickLayout.setLayoutParams(layoutParams);
            }


        if (!TextUtils.isEmpty(defaultText)) {
            topTip.setText(defaultText);
        }
        // The label always starts invisible and is revealed by the watcher once text is entered.
        // INVISIBLE keeps its space, so the field does not shift when it appears.
        topTip.setVisibility(INVISIBLE);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        typedArray.recycle();

        // This listener is installed once, and the external watcher is looked up on every event,
        // so setTextWatcher can be called at any time after construction and a replacement takes
        // effect on the next edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (null != textWatcher) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != textWatcher) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
                // Visibility follows the whole field's content, not the change itself: deleting
                // the last character hides the label and the clear area, and typing the first
                // character shows both.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    topTip.setVisibility(INVISIBLE);
                    clearClickLayout.setVisibility(INVISIBLE);
                } else {
                    topTip.setVisibility(VISIBLE);
                    clearClickLayout.setVisibility(VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != textWatcher) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });

    }

    public LoginInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoginInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    @OnClick({R.id.clearClickLayout, R.id.eyeClickLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearClickLayout:
                // Clearing the text fires the watcher, which then hides the label and the clear
                // area.
                editText.setText("");
                break;
            case R.id.eyeClickLayout:
                // Example: the first click sets isInputSee to true, shows the open-eye image and
                // switches to the visible-password type; a second click restores the closed eye
                // and the masked type.
                isInputSee = !isInputSee;
                inputEye.setBackgroundResource(isInputSee ? R.drawable.login_eye : R.drawable.login_eye_close);
                if (isInputSee) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                //将光标移到最后
                editText.setSelection(editText.getText().length());
                break;
        }
    }
}
