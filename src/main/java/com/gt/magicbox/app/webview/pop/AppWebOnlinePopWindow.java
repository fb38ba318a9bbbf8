/*
 * Shows a small dropdown for picking one of three presence states (online, busy or leave) as a
 * single shared popup. getInstance builds it once, inflating the layout and sizing it to 35% of
 * the screen width. showAtBottom dims the host activity and anchors the popup under a view, and
 * can pre-check the state from a ConfigAvatar. Row clicks wired by setCheckBoxListener check one
 * box through setCheck, report the code 2, 1 or 0 to the listener, and dismiss; the dismiss
 * listener then restores full window opacity. The context used for dimming must be an Activity,
 * because it is cast to one.
 */
package com.gt.magicbox.app.webview.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.gt.magicbox.R;
import com.gt.magicbox.csd.bean.ConfigAvatar;
import com.gt.magicbox.utils.commonutil.LogUtils;

public class AppWebOnlinePopWindow extends PopupWindow
{
    @SuppressLint("StaticFieldLeak")
    private static AppWebOnlinePopWindow onlinePopWindow;

    /**
     * Replaced by showAtBottom, so the dismiss listener undims the activity that showed the popup
     * most recently.
     */
    private Context context;

    private LinearLayout llStateOnline;
    private LinearLayout llStateBusy;
    private LinearLayout llStateLeave;

    private CheckBox cbStateOnline;
    private CheckBox cbStateBusy;
    private CheckBox cbStateLeave;

    public static AppWebOnlinePopWindow getInstance(Context context)
    {
        if(onlinePopWindow == null)
        {
            synchronized(AppWebOnlinePopWindow.class)
            {
                if(onlinePopWindow == null)
                {
                    onlinePopWindow = new AppWebOnlinePopWindow(context);
                }
            }
        }
        return onlinePopWindow;
    }

    private AppWebOnlinePopWindow(Context context)
    {
        super(context);
        this.context = context;
        initialize();
    }

    private void initialize()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_app_online_state, null);
        llStateOnline = view.findViewById(R.id.ll_state_online);
        llStateBusy = view.findViewById(R.id.ll_state_busy);
        llStateLeave = view.findViewById(R.id.ll_state_leave);

        cbStateOnline = view.findViewById(R.id.cb_state_online);
        cbStateBusy = view.findViewById(R.id.cb_state_busy);
        cbStateLeave = view.findViewById(R.id.cb_state_leave);

        setContentView(view);
        initWindow();
    }

    private void initWindow()
    {

        // Width is 35% of the screen width in pixels, truncated to an int; a 1080-pixel-wide
        // screen gives 378.
        setWidth((int)((context.getResources().getDisplayMetrics().widthPixels) * 0.35));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置PopupWindow可获得焦点
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setOnDismissListener(new OnDismissListener()
        {
            @Override public void onDismiss()
            {
                backgroundAlpha((Activity)context, 1f);
            }
        });

        // 设置PopupWindow的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Sets the alpha of the activity's whole window and turns on the dim-behind flag: 0.6 while
     * showing, 1 on dismiss.
     */
    private void backgroundAlpha(Activity context, float alpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void showAtBottom(Context context, View view)
    {
        this.context = context;
        backgroundAlpha((Activity)context, 0.6f);
        // The popup opens 50 px right of and 10 px below the anchor's bottom-left corner.
        showAsDropDown(view, 50, 10);
    }

    public void showAtBottom(Context context, View view, ConfigAvatar avatar)
    {
        LogUtils.d("online showAtBottom");
        showAtBottom(context, view);
        //根据配置设置在线状态
        if(avatar != null)
        {
            // The status uses the same codes as the rows: 0 leave, 1 busy, 2 online.
            setCheck(avatar.getStatus());
        }
    }

    public void setCheckBoxListener(final OnCheckBoxItemClickListener listener)
    {
        llStateOnline.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // Each row checks its own box before notifying the listener and then closes the
                // popup; a null listener is allowed.
                setCheck(2);
                if(listener != null)
                {
                    listener.onItemClick(2);
                }
                dismiss();
            }
        });
        llStateBusy.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                setCheck(1);
                if(listener != null)
                {
                    listener.onItemClick(1);
                }
                dismiss();
            }
        });
        llStateLeave.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                setCheck(0);
                if(listener != null)
                {
                    listener.onItemClick(0);
                }
                dismiss();
            }
        });
    }

    /**
     * Exactly one box ends up checked; any status outside 0 to 2, such as -1 or 3, falls back to
     * online.
     */
    private void setCheck(int status)
    {
        LogUtils.d("setCheck = " + status);
        if(status == 0)
        {
            cbStateOnline.setChecked(false);
            cbStateBusy.setChecked(false);
            cbStateLeave.setChecked(true);
        }

        else if(status == 1)
        {
            cbStateOnline.setChecked(false);
            cbStateBusy.setChecked(true);
            cbStateLeave.setChecked(false);
        }

        else if(status == 2)
        {
            cbStateOnline.setChecked(true);
            cbStateBusy.setChecked(false);
            cbStateLeave.setChecked(false);
        }

        else
        {
            cbStateOnline.setChecked(true);
            cbStateBusy.setChecked(false);
            cbStateLeave.setChecked(false);
        }
    }

    public interface OnCheckBoxItemClickListener
    {
        void onItemClick(int position);
    }

}
