package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.FileUtils;

import java.io.File;

/**
 * 拍照/录像
 * <p>
 * Takes a picture or records a video with the camera app and returns it: extras path, take_photo
 * (true for a picture) and width / height. The extra take_photo_mode limits the choice: 1 pictures
 * only, 2 videos only, otherwise both.
 */
public class TakePhotoActivity extends BaseActivity {
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;
    private File output;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_take_photo;
    }

    @Override
    public void initView() {
        super.initView();
        int mode = getIntent().getIntExtra("take_photo_mode", 0);
        View photo = findViewById(R.id.takePhotoBtPhoto);
        View video = findViewById(R.id.takePhotoBtVideo);
        photo.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        video.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        photo.setOnClickListener(v -> capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", REQUEST_PHOTO));
        video.setOnClickListener(v -> capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", REQUEST_VIDEO));
        findViewById(R.id.takePhotoBtCancel).setOnClickListener(v -> finish());
    }

    private void capture(String action, String suffix, int requestCode) {
        output = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "take_" + System.currentTimeMillis() + suffix);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", output);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || output == null || !output.exists()) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("path", output.getAbsolutePath());
        if (requestCode == REQUEST_PHOTO) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(output.getAbsolutePath(), options);
            result.putExtra("take_photo", true);
            result.putExtra("width", options.outWidth > 0 ? options.outWidth : 200);
            result.putExtra("height", options.outHeight > 0 ? options.outHeight : 200);
        } else {
            DfChatVideo video = FileUtils.getLocalVideoInfo(output.getAbsolutePath());
            result.putExtra("take_photo", false);
            result.putExtra("width", video == null ? 200 : (int) video.getWidth());
            result.putExtra("height", video == null ? 200 : (int) video.getHeight());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
