/*
 * Shows a non-cancellable-by-outside-touch loading dialog whose message depends on state: 1 keeps
 * the layout text, 2 shows a fixed loading text and 3 shows the constructor message. The loading
 * image's animation starts in onStart and stops in onStop.
 */
package com.gt.lookstore.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gt.lookstore.R;

public class WaitDialog extends AlertDialog {
	private ImageView image_loading;
	private TextView text_msg;
	private String msg = "";
	private int state;

	public WaitDialog(Context context, int state) {
		super(context, R.style.WaitDialog);
		this.state = state;
	}

	public WaitDialog(Context context, int state, String msg) {
		super(context, R.style.WaitDialog);
		this.state = state;
		this.msg = msg;
	}

	private AnimationDrawable animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_wait);
		image_loading = findViewById(R.id.image_loading);
		text_msg = findViewById(R.id.text_loading);
		switch (state) {
		case 1:
			break;
		case 2:
			text_msg.setText("正在加载...");
			break;
		case 3:
			text_msg.setText(msg);
			break;
		}

		// Assumes the layout's image drawable is an AnimationDrawable; onStart uses it, so
		// onCreate must have run first.
		animation = (AnimationDrawable) image_loading.getDrawable();
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * text_msg is assigned in onCreate, so this works only after the dialog has been created.
	 */
	public void setText_msg(String string) {
		text_msg.setText(string);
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
