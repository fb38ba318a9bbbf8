/*
 * Shows a small draggable overlay for an ongoing voice call. Tapping it reopens VoiceCallActivity.
 * onCreate adds the overlay to the WindowManager and wires its listeners; onDestroy removes it.
 * The touch listener moves the overlay by the finger's step-by-step deltas and, on release,
 * swallows the click when the finger moved. The position is kept in the shared wmParams fields.
 */
package cn.quaviro.dfchatlib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.activity.VoiceCallActivity;
import cn.quaviro.dfchatlib.util.UIUtils;

/**
 * 描述：语音通话悬浮窗
 */
public class FloatVoiceWindowService extends Service {


    //手势移动
    private int mStartX;
    private int mStartY;
    private int mTouchStartX;
    private int mTouchStartY;
    private boolean isMove;
    private WindowManager mWindowManager;
    private View mFloatingLayout;
    private RelativeLayout smallSizePreviewLayout;
    private WindowManager.LayoutParams wmParams;

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initWindow must run first: it inflates mFloatingLayout, which initFloating then searches
        // for the clickable view.
        initWindow();
        initFloating();
        initSurface();


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The view is removed only if it was added; WindowManager keeps overlays until they are
        // removed explicitly.
        if (mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
        }

    }

    private synchronized void initSurface() {

    }

    /**
     * Gravity is right/top, so x and y are pixel offsets from the screen's top-right corner. Here
     * that is 10 px in from the right and 110 px down.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = createParams();
        wmParams.gravity = Gravity.RIGHT | Gravity.TOP;
        wmParams.x = 10;
        wmParams.y = 110;
        mFloatingLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_float_voice_layout,null);
        mWindowManager.addView(mFloatingLayout,wmParams);

    }

    /**
     * Also assigns the wmParams field as a side effect. TYPE_APPLICATION_OVERLAY is used on
     * Android 8.0+ and TYPE_SYSTEM_ALERT below that. NOT_FOCUSABLE keeps key input with the app
     * underneath. The window is a 64 dp square.
     */
    private WindowManager.LayoutParams createParams(){
        wmParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            wmParams.type =  WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.width = UIUtils.dip2Px(64);
        wmParams.height = UIUtils.dip2Px(64);
        wmParams.format = PixelFormat.RGBA_8888;
        return wmParams;
    }

    private void initFloating(){
        smallSizePreviewLayout = mFloatingLayout.findViewById(R.id.view_float_layout);
        smallSizePreviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(new Intent(FloatVoiceWindowService.this, VoiceCallActivity.class));
                // NEW_TASK is needed because the activity is started from a service context, not
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        smallSizePreviewLayout.setOnTouchListener(new FloatingListener());
    }

    /**
     * Tracks a press through its down, move and up events using the service's shared gesture
     * fields.
     */
    private class FloatingListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action){
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    // mStart stays fixed at the press point for the drag test on release, while
                    // mTouchStart is advanced on every move.
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - mTouchStartX;
                    int movedY = nowY - mTouchStartY;
                    // With right gravity, x grows leftward, so a finger moving right must shrink
                    // x. For example, a 5 px step right and 3 px down turns x=10, y=110 into x=5,
                    // y=113.
                    wmParams.x -= movedX;
                    wmParams.y += movedY;
                    mWindowManager.updateViewLayout(mFloatingLayout,wmParams);
                    // Resetting the reference point makes each move apply only the delta since the
                    // last event, not the total since the press.
                    mTouchStartX = nowX;
                    mTouchStartY = nowY;
                    break;
                case MotionEvent.ACTION_UP:
                    // Compares raw screen positions at press and release; a shift of 1 px or
                    // more counts as a drag. Returning true then consumes the up event, so the
                    // click listener does not open the call screen.
                    int stopX = (int) event.getRawX();
                int stopY = (int) event.getRawY();
                    if (Math.abs(mStartX - stopX) >= 1 || Math.abs(mStartY - stopY) >= 1) {
                        isMove = true;
                    }
                    break;
                default:
                    break;
            }
            // isMove is false on down and during moves, so the view's own handling keeps tracking
            // the press; only a release after movement returns true.
            return isMove;
        }
    }

    /**
     * A new binder is created on each bind; it gives the client a direct reference to this
     * service.
     */
    public class MyBinder extends Binder {
        public FloatVoiceWindowService getService(){
            return FloatVoiceWindowService.this;
        }
    }
}
