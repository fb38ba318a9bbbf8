/*
 * Search box that shows its clear button only while the edit field holds non-blank text, and
 * empties the field when that button is pressed; callers reach the field through
 * getSearchEditText.
 */
package com.gt.magicbox.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gt.magicbox.R;

public class SearchViewNew extends LinearLayout implements TextWatcher,View.OnClickListener {
    private EditText et_search;
    private Button bt_clear;
    /**
     * This is the only constructor, so the view is always built with attributes, as from XML. The
     * clear button starts hidden because the field starts empty.
     */
    public SearchViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_view_new,this,true);
        et_search = (EditText) findViewById(R.id.et_search);
        bt_clear = (Button) findViewById(R.id.bt_clear);
        bt_clear.setVisibility(GONE);
        et_search.addTextChangedListener(this);
        bt_clear.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text made only of spaces counts as empty, so the button stays hidden.
        if (et_search.getText().toString().trim().isEmpty()){
            bt_clear.setVisibility(GONE);
        }else{
            bt_clear.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Setting empty text fires afterTextChanged again, which hides the clear button.
        et_search.setText("");
    }

    public EditText getSearchEditText() {
        return et_search;
    }
}
