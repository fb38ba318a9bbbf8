package com.gt.magicbox.app.baidu_face;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.gt.magicbox.bean.H5IdBean;
import com.gt.magicbox.bean.RxH5UpdateBean;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * 人脸活体检测 + 身份证核验（H5 faceLivenessAndIdCheck）：前置摄像头的预览帧交给人脸 SDK 的活体检测模块
 * （授权由 AppWebActivity.startFaceLiveness 里的 initialize 校验），SDK 给出的结果经 RxH5UpdateBean(57)
 * 交给页面的 faceCallBack：通过为 code 0，否则 code -1 与 SDK 的提示，然后关闭。
 */
public class FaceLivenessExpActivity extends AppCompatActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback, ILivenessStrategyCallback {
    /**
     * 活体检测未通过（含人脸 SDK 未授权）
     */
    public static final int CODE_LIVENESS_FAILED = -1;

    private H5IdBean idBean;
    private ILivenessStrategy livenessStrategy;
    private Camera camera;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idBean = (H5IdBean) getIntent().getSerializableExtra("H5IdBean");
        SurfaceView previewView = new SurfaceView(this);
        previewView.getHolder().addCallback(this);
        setContentView(previewView);
        livenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();
        livenessStrategy.setLivenessStrategyStatusCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(frontCameraId());
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtils.e(e);
            onLivenessCompletion(null, "无法打开摄像头", null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        livenessStrategy.livenessStrategy(data);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (answered) {
            return;
        }
        answered = true;
        releaseCamera();
        JSONObject result = new JSONObject();
        result.put("code", status == FaceStatusEnum.OK ? 0 : CODE_LIVENESS_FAILED);
        result.put("msg", message);
        if (idBean != null) {
            result.put("cardNo", idBean.getCardNo());
            result.put("name", idBean.getName());
        }
        if (status != FaceStatusEnum.OK) {
            ToastUtil.getInstance().showToast(message);
        }
        RxBus.get().post(new RxH5UpdateBean(result.toJSONString(), RxH5UpdateBean.ACTION_FACE_LIVENESS_CALLBACK));
        finish();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }
}
