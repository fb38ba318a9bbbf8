/*
 * Shows a loading header that switches between three views: an animated loading indicator, a
 * hidden header after success, and an error message. init inflates the layout and calls
 * startLoading at once, so a new header is visible and animating. The state field records which
 * branch ran last: 1 from startLoading, 0 from loadingSuccess and 2 from loadError. Callers read
 * that value through getState.
 */
package cn.quaviro.dfchatlib.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;

public class LoadingHeadView extends RelativeLayout {

    private ImageView loadStateIv;
    private TextView load_state_tv;
    private TextView load_state_error;
    private LinearLayout load_state_layout_loading;
    private LinearLayout load_state_layout_error;
    private int state;
    public LoadingHeadView(Context context) {
        super(context);
        init(context);
    }

    public LoadingHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_header, this,true);
        load_state_layout_loading = view.findViewById(R.id.load_state_layout_loading);
        load_state_tv = view.findViewById(R.id.load_state_tv);
        loadStateIv = view.findViewById(R.id.load_state_iv);
        load_state_layout_error = view.findViewById(R.id.load_state_layout_error);
        load_state_error = view.findViewById(R.id.load_state_error);
        startLoading();
    }

    /**
     * loading开始
     */
    public void startLoading() {
        setVisibility(VISIBLE);
        // If the image view is missing, the header is still made visible, but the layouts and
        // state are left unchanged.
        if (loadStateIv != null) {
            load_state_layout_loading.setVisibility(VISIBLE);
            load_state_layout_error.setVisibility(GONE);
            // The image's drawable must be an AnimationDrawable; any other drawable type fails
            // this cast.
            final AnimationDrawable drawable = (AnimationDrawable) loadStateIv.getDrawable();
            drawable.start();
            setState(1);
        }
    }

    /**
     * loading结束
     */
    public void loadingSuccess() {
        // Hides the whole header, loading and error parts alike.
        setVisibility(GONE);
        setState(0);
    }

    public void loadError(String errorMsg) {
        setState(2);
        setVisibility(VISIBLE);
        // Expects both state layouts to have been found in init.
        load_state_layout_loading.setVisibility(GONE);
        load_state_layout_error.setVisibility(VISIBLE);
        if(load_state_error != null){
            load_state_error.setText(errorMsg);
        }
    }


    /**
     * 设置重新加载监听
     * @param listener
     */
    public void setOnLoadStateClick(OnClickListener listener){

        if(load_state_error == null){
            return;
        }

        load_state_error.setOnClickListener(listener);

        // Attaching the listener also restarts loading, so the header switches straight back to
        // the loading state. If the error text is missing, neither step happens.
        startLoading();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
