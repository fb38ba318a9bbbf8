/*
 * Hosts a camera scan screen. Inflating the layout binds the preview surface, the scan line and
 * the flashlight controls, and a click on the flash area toggles the torch through the shared
 * ZxingManager. setCodeCallBack starts scanning: it animates the scan line, creates the manager
 * once on the preview surface, runs its init, and then passes the decode listener to it. The
 * camera is freed only through releaseZxingCamera.
 */
package cn.quaviro.dfchatlib.widget.zxing;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;

public class CameraScanView extends RelativeLayout {


    private SurfaceView preview; //展示预览
    private ZxingManager zxingManager;
    private RelativeLayout scanLayout;
    private ImageView captureScanLine, scanImageView;
    private FrameLayout centerLayout;
    /**
     * Holds the torch state last requested from this view. It starts off and flips on each click
     * of the flash area.
     */
    private boolean isOpenLight = false;
    private Context context;
    private TextView flashText;
    private View flashClickArea;
    private CheckBox flashCheckbox;

    public CameraScanView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CameraScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 描述：设置扫描后处理结果。
     *
     * @param onDecodeListener    回调
     */
    public void setCodeCallBack(Activity activity, CaptureActivityHandler.OnDecodeListener onDecodeListener) {
        // Init runs before the listener is stored. The listener therefore reaches the decode
        // handler only when that handler is built after this call, once the camera opens.
        init(activity);
        if (onDecodeListener != null) {
            //处理结果
            zxingManager.setOnDecodeListener(onDecodeListener);
        }
    }

    /**
     * 描述：view 初始化
     */
    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.view_zxing_scan_layout, this, true);
        this.preview = (SurfaceView) v.findViewById(R.id.preview);
        this.captureScanLine = (ImageView) v.findViewById(R.id.capture_scan_line);
        this.scanImageView = (ImageView) v.findViewById(R.id.scanImageView);
        this.flashText = (TextView) v.findViewById(R.id.flashText);
        this.flashClickArea = v.findViewById(R.id.flashClickArea);
        this.centerLayout = (FrameLayout) v.findViewById(R.id.centerLayout);
        this.flashCheckbox = (CheckBox) v.findViewById(R.id.flashCheckbox);
        scanLayout = (RelativeLayout) v.findViewById(R.id.scanLayout);


        // The label and checkbox are set from the new state after the manager call, so they show
        // the state that was requested.
        flashClickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenLight = !isOpenLight;
                zxingManager.openFlashlight(isOpenLight);
                if (isOpenLight) {
                    flashText.setText(context.getString(R.string.touch_close_flash));
                    flashCheckbox.setChecked(true);
                } else {
                    flashText.setText(context.getString(R.string.touch_open_flash));
                    flashCheckbox.setChecked(false);
                }
            }
        });

    }

    /**
     * 描述：对象初始化
     */
    private void init(Activity activity) {
        // Moves the scan line from the top of the parent down to 90% of its height over 3000 ms. A
        // repeat count of -1 means it repeats without end, restarting from the top each time. Each
        // call starts a fresh animation on the line.
        TranslateAnimation mAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(mAnimation);

        // The manager is made once and kept. Later calls reuse the activity and preview from the
        // first call, while init prepares the camera again.
        if (zxingManager == null) {
            zxingManager = new ZxingManager(activity, preview);
        }
        zxingManager.init();

    }


    public SurfaceView getPreview() {
        return preview;
    }

    /**
     * Detaching does not release the camera; that happens only in releaseZxingCamera.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void releaseZxingCamera() {
        if (zxingManager != null) {
            zxingManager.releaseCamera();
        }
    }

}
