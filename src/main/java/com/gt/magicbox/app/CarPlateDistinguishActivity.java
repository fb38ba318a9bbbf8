/*
 * Runs a camera screen that reads vehicle licence plates and returns the most frequent reading to
 * the caller. On create it binds views, starts an endless scan-line animation and copies the
 * recognizer's model files from assets to external storage. It then builds a native recognizer
 * whose handle is kept in a field. Each resume opens a fresh camera manager whose frame callback
 * feeds bitmaps into SimpleRecog. After four non-empty readings, the most common one is returned
 * with result code 1000 and the screen finishes; each pause releases the camera.
 */
package com.gt.magicbox.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.camera.CarPlateCameraManager;
import com.gt.magicbox.utils.MaxAppearUtils;
import com.gt.magicbox.utils.commonutil.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import pr.platerecognization.PlateRecognition;

public class CarPlateDistinguishActivity extends BaseActivity {
    /**
     * Equals the literal 4 that SimpleRecog and the results array use as the number of readings to
     * collect.
     */
    public static final int MAX_COUNT_RESULT = 4;
    private TranslateAnimation animation;
    FrameLayout cameraView;
    ImageView captureScanLine;
    CarPlateCameraManager carPlateCameraManager;
    FrameLayout centerLayout;
    LinearLayout closeLayout;
    LinearLayout flashLightLayout;
    /**
     * Native recognizer handle returned by InitPlateRecognizer and passed back on every
     * SimpleRecog call; onCreate sets it before onResume opens the camera, so the first frame
     * already sees it.
     */
    public long handle;
    ImageView imageView;
    ImageView plateFLashImageView;
    TextView result;
    ImageView resultImageView;
    ImageView scanImageView;
    RelativeLayout scanLayout;
    TextView tip;
    private boolean openFlashLight = false;
    /**
     * Readings collected so far; count is the next free slot and wraps to 0 once four are filled,
     * so old entries are overwritten rather than cleared.
     */
    private String[] results = new String[4];
    private int count = 0;

    static {
        if (OpenCVLoader.initDebug()) {
            Log.d("Opencv", "opencv load_success");
        } else {
            Log.d("Opencv", "opencv can't load opencv .");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_car_plate);
        ButterKnife.bind(this);
        setToolBarTitle("车牌识别");
        // Moves the scan line from the top of its parent down to 90% of the parent's height over
        // three seconds, then jumps back to the top, forever.
        this.animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        this.animation.setDuration(3000L);
        this.animation.setRepeatCount(Animation.INFINITE);
        this.animation.setRepeatMode(Animation.RESTART);
        this.captureScanLine.startAnimation(this.animation);
        // Runs after setContentView and binding and before onResume opens the camera, so the
        // recognizer handle is ready for the first frame.
        initRecognizer();
    }

    private void openCamera() {
        this.carPlateCameraManager = new CarPlateCameraManager(this, this.cameraView);
        // scanResult is left empty; only full-frame bitmaps drive recognition, always at factor 3,
        // which SimpleRecog turns into a 0.3 scale.
        this.carPlateCameraManager.setOnScanCodeCallBack(new CarPlateCameraManager.OnScanCodeCallBack() {
            @Override
            public void scanResult(String str) {
            }

            @Override
            public void onBitmapCallBack(Bitmap bitmap) {
                if (bitmap != null) {
                    Log.d("onBitmapCallBack", "bitmap=" + bitmap.getRowBytes());
                    CarPlateDistinguishActivity.this.SimpleRecog(bitmap, 3);
                }
            }
        });
    }

    public void initRecognizer() {
        // Model files are copied into a gt-plate folder on external storage because the native
        // recognizer is given plain file paths, built below from this folder.
        String plateDir = Environment.getExternalStorageDirectory() + File.separator + "gt-plate";
        copyFilesFromAssets(this, "gt-plate", plateDir);
        this.handle = PlateRecognition.InitPlateRecognizer(plateDir + File.separator + "cascade.xml", plateDir + File.separator + "HorizonalFinemapping.prototxt", plateDir + File.separator + "HorizonalFinemapping.caffemodel", plateDir + File.separator + "Segmentation.prototxt", plateDir + File.separator + "Segmentation.caffemodel", plateDir + File.separator + "CharacterRecognization.prototxt", plateDir + File.separator + "CharacterRecognization.caffemodel", plateDir + File.separator + "SegmenationFree-Inception.prototxt", plateDir + File.separator + "SegmenationFree-Inception.caffemodel");
    }

    /**
     * Copies an asset tree recursively. A path whose list is non-empty is treated as a directory,
     * created at the target and recursed into; an empty list means a file, copied in 1024-byte
     * chunks. A failed mkdir, such as for an existing folder, is only logged, and any exception is
     * printed and swallowed, leaving whatever was copied so far.
     */
    public void copyFilesFromAssets(Context context, String assetPath, String targetPath) {
        try {
            String[] list = context.getAssets().list(assetPath);
            if (list.length > 0) {
                if (!new File(targetPath).mkdir()) {
                    Log.d("mkdir", "can't make folder");
                }
                for (String name : list) {
                    copyFilesFromAssets(context, assetPath + "/" + name, targetPath + "/" + name);
                }
                return;
            }
            InputStream input = context.getAssets().open(assetPath);
            FileOutputStream fileOutputStream = new FileOutputStream(new File(targetPath));
            byte[] buffer = new byte[1024];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            input.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the frame by factor/10 before recognition: a 1280x720 bitmap with factor 3 becomes
     * 384x216. Only non-empty plate strings are counted. On the fourth, MaxAppearUtils picks the
     * most frequent string, which is sent back under the extra "number" with result code 1000
     * before the activity finishes.
     */
    public void SimpleRecog(Bitmap bitmap, int factor) {
        float scale = factor / 10.0f;
        Mat mat = new Mat(bitmap.getWidth(), bitmap.getHeight(), CvType.CV_8UC4);
        Size size = new Size(bitmap.getWidth() * scale, bitmap.getHeight() * scale);
        // bitmapToMat fills the Mat with the bitmap's pixels, and the resize then writes back into
        // the same Mat.
        Utils.bitmapToMat(bitmap, mat);
        Imgproc.resize(mat, mat, size);
        System.currentTimeMillis();
        String plate = PlateRecognition.SimpleRecognization(mat.getNativeObjAddr(), this.handle);
        // Frees the native pixel buffer straight after recognition, since every frame allocates a
        // new Mat.
        mat.release();
        System.currentTimeMillis();
        if (!TextUtils.isEmpty(plate) && this.count < 4) {
            this.results[this.count] = plate;
            this.count++;
            // Resetting count before finishing makes the next batch start again at slot 0.
            if (this.count == 4) {
                this.count = 0;
                Intent intent = new Intent();
                intent.putExtra("number", MaxAppearUtils.getMaxAppearString(this.results));
                setResult(1000, intent);
                finish();
            }
        }
    }

    /**
     * The flash button flips openFlashLight and swaps its icon before telling the camera manager,
     * which onResume must already have created. The close button hands off to AppManager, and any
     * other id does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.closeLayout) {
            if (id == R.id.flashLightLayout) {
                this.openFlashLight = !this.openFlashLight;
                this.plateFLashImageView.setImageResource(this.openFlashLight ? R.drawable.df_falsh_open : R.drawable.df_flash_close);
                this.carPlateCameraManager.openFlashlight(this.openFlashLight);
                return;
            }
            return;
        }
        AppManager.getInstance().finishActivity();
    }

    @Override
    protected void onPause() {
        // The manager exists only once onResume has run, hence the null check.
        if (this.carPlateCameraManager != null) {
            this.carPlateCameraManager.releaseCamera();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // A new manager is built on every resume, pairing with the release in onPause, so the
        // camera is given up and rebuilt each time the screen leaves and returns.
        openCamera();
        super.onResume();
    }
}
