/*
 * Builds and shows a bottom action sheet from a list of button labels using PromptDialog. Every
 * label becomes a button with the same text color, and all buttons share one callback that
 * receives the tapped PromptButton. Callers tell the buttons apart by the button they get back.
 */
package com.gt.magicbox.app.widget;

import android.app.Activity;
import android.graphics.Color;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class DialogHelper {
    /**
     * Same as the four-argument form, with no outside-tap handler.
     */
    public static void showBottomDialog(Activity activity, String[] btnParams, onButtonClickListener buttonClickListener){
        showBottomDialog(activity,btnParams,buttonClickListener,null);
    }

    public static void showBottomDialog(Activity activity, String[] btnParams,
                                        onButtonClickListener buttonClickListener, PromptDialog.OnOutsideClickListener outsideClickListener) {
        // Null or empty labels show nothing.
        if(btnParams == null || btnParams.length == 0){
            return;
        }

        PromptDialog promptDialog = new PromptDialog(activity);
        if(outsideClickListener!=null){
            promptDialog.setOnOutsideClickListener(outsideClickListener);
        }
        PromptButton[] promptButtons = new PromptButton[btnParams.length];
        for(int i=0; i<btnParams.length; i++){
            // The button starts with no listener. One is added below only when a callback is
            // given, so without a callback no code here runs on a tap.
            PromptButton button = new PromptButton(btnParams[i], (PromptButtonListener) null);
            button.setTextColor(Color.parseColor("#0076ff"));
            promptButtons[i] = button;
            if(buttonClickListener != null){
                promptButtons[i].setListener(new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        buttonClickListener.onClick(button);
                    }
                });
            }
        }
        // Showing is posted to the UI thread, so callers on other threads can use this. The
        // backdrop alpha is set on the default builder after the sheet is shown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promptDialog.showAlertSheet("",true, promptButtons);
                promptDialog.getDefaultBuilder().backAlpha(150);
            }
        });
    }


    public interface onButtonClickListener{
        void onClick(PromptButton btn);
    }
}
