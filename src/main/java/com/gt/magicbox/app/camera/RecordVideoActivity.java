package com.gt.magicbox.app.camera;

/**
 * 拍摄页面（上传媒体的“拍摄”）：拍照，H5 允许拍视频时（allowTakeVideoWhenTakePhoto）也可录像，
 * 录像时长不超过 videoMaximumDuration 秒。
 */
public class RecordVideoActivity extends FlowCameraActivity {

    @Override
    protected boolean isVideoAllowed() {
        return uploadMediaBean.isAllowTakeVideoWhenTakePhoto();
    }
}
