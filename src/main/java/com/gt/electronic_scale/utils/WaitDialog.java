/*
 * Shows a loading dialog that outside touches can't dismiss. Its looping image animation runs only
 * between onStart and onStop, and the text under the image is chosen by a state code given at
 * construction.
 */
package com.gt.electronic_scale.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gt.electronic_scale.R;

/**
 * 加载框
 */
public class WaitDialog extends AlertDialog {
    private ImageView image_loading;
    private TextView text_msg;
    private AnimationDrawable animation;
    /**
     * 1-----默认的加载进度条
     * 2-----加载中...
     * 3-----setText("进度条上方要显示的文字")
     */
    private int state = 1;
    private String msg ="";

    public WaitDialog(Context context,int state) {
        super(context, R.style.WaitDialog);
        this.state =state;
    }

    public WaitDialog(Context context,int state,String msg) {
        super(context, R.style.WaitDialog);
        this.state =state;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wait);
        image_loading = (ImageView) findViewById(R.id.image_loading);
        text_msg = (TextView)findViewById(R.id.text_loading);

        // State 1, or any value other than 2 and 3, keeps the text the layout defines; 3 shows the
        // constructor's msg, which is empty if the two-argument constructor was used.
        switch (state){
            case 1:
                break;
            case 2:
                text_msg.setText("正在加载...");
                break;
            case 3:
                text_msg.setText(msg);
                break;
        }
        // 获得动画对象
        animation = (AnimationDrawable) image_loading.getDrawable();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Needs onCreate to have run first, since text_msg is only looked up there.
     */
    public void setText_msg(String msg){
        text_msg.setText(msg);
    }

    @Override
    protected void onStart() {

        super.onStart();
        animation.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        animation.stop();
    }
}
