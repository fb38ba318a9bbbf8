package com.gt.magicbox.app.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.gt.magicbox.bean.UploadMediaBean;

import java.io.File;
import java.util.ArrayList;

/**
 * 相机页面：用系统相机拍照（允许时也可录像），结果以 "selectItems"（文件路径列表）返回，
 * 与相册选择的结果相同，调用方按同一 requestCode 上传。
 */
public class FlowCameraActivity extends AppCompatActivity {
    private static final int REQUEST_CAPTURE = 1;
    protected UploadMediaBean uploadMediaBean;
    private File photoFile;
    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadMediaBean = (UploadMediaBean) getIntent().getSerializableExtra("UploadMediaBean");
        if (uploadMediaBean == null) {
            uploadMediaBean = new UploadMediaBean();
        }
        if (savedInstanceState == null) {
            startCapture();
        } else {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
            videoFile = (File) savedInstanceState.getSerializable("videoFile");
        }
    }

    /**
     * 是否可以录像
     */
    protected boolean isVideoAllowed() {
        return true;
    }

    private void startCapture() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        long time = System.currentTimeMillis();
        photoFile = new File(dir, "IMG_" + time + ".jpg");
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(photoFile));
        photoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent intent = photoIntent;
        if (isVideoAllowed()) {
            videoFile = new File(dir, "VID_" + time + ".mp4");
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(videoFile));
            videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) uploadMediaBean.getVideoMaximumDuration());
            //相机模式 0 高质量 1 低画质
            videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, uploadMediaBean.getCameraMode() == 1 ? 0 : 1);
            videoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent = Intent.createChooser(photoIntent, "拍照或录像");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{videoIntent});
        }
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            //没有可用的相机
            finish();
        }
    }

    private Uri getUri(File file) {
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
        outState.putSerializable("videoFile", videoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            ArrayList<String> items = new ArrayList<>();
            if (photoFile != null && photoFile.length() > 0) {
                items.add(photoFile.getAbsolutePath());
            } else if (videoFile != null && videoFile.length() > 0) {
                items.add(videoFile.getAbsolutePath());
            }
            if (!items.isEmpty()) {
                Intent result = new Intent();
                result.putStringArrayListExtra("selectItems", items);
                setResult(RESULT_OK, result);
            }
        }
        finish();
    }
}
