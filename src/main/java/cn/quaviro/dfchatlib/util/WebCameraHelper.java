/*
 * Runs the image choice for a WebView file-upload request: a lazy singleton keeps the WebView's
 * pending callback, offers cancel, camera or album in a bottom list, and then hands the chosen
 * image URI back. The chooser client stores a callback in one of the two public fields before it
 * calls showOptions. The host activity must pass its onActivityResult calls to this instance so
 * the result reaches that callback. Each callback is set to null after one delivery, so a request
 * is answered only once.
 */
package cn.quaviro.dfchatlib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.quaviro.dfchatlib.R;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

public class WebCameraHelper {

    /**
     * Set by toCamera and read when the camera result comes back. Because the helper is a single
     * shared instance, this holds the target of the most recent capture.
     */
    private Uri fileUri;
    /**
     * Request codes that the host activity passes back through onActivityResult; no branch here
     * handles the permission code 3.
     */
    private static final int TYPE_REQUEST_PERMISSION = 3;
    private static final int TYPE_GALLERY = 2;
    private static final int TYPE_CAMERA = 1;

    /**
     * Single-URI callback set by the openFileChooser overloads; mUploadCallbackAboveL is the array
     * form set by onShowFileChooser.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Holder idiom: INSTANCE is built when getInstance first loads this class, so creation is lazy
     * and relies on the JVM's one-time class initialization.
     */
    private static class SingletonHolder {
        static final WebCameraHelper INSTANCE = new WebCameraHelper();
    }

    public static WebCameraHelper getInstance() {
        return WebCameraHelper.SingletonHolder.INSTANCE;
    }

    /**
     * Touch-outside and back-press dismissal are turned off, so the list closes through onSelect
     * and each pending callback gets an answer.
     */
    public void showOptions(final Activity act) {
        new XPopup.Builder(act)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asBottomList(null, new String[]{
                        act.getString(R.string.cancel),
                        act.getString(R.string.shot),
                        act.getString(R.string.album)},
                null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Positions follow the array order: 0 cancel, 1 shot, anything else album.
                        if (position == 0) {
                            doOnCancel();
                        } else if (position == 1) {
                            if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager
                                    .PERMISSION_GRANTED) {
                                // Without camera permission the request is started and the pending
                                // callback is answered with null right away; nothing here opens
                                // the camera after the grant, so the user has to pick again.
                                ActivityCompat.requestPermissions(act, new String[]{Manifest
                                        .permission.CAMERA}, TYPE_REQUEST_PERMISSION);
                                doOnCancel();
                            } else {
                                toCamera(act);
                            }
                        } else {
                            final Intent intent = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            act.startActivityForResult(intent, TYPE_GALLERY);
                        }
                    }
                })
                .show();
    }

    /**
     * Delivers null to whichever callbacks are pending and clears them.
     */
    private void doOnCancel() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * With EXTRA_OUTPUT the camera app writes the photo to fileUri, and the result intent may
     * carry no data, so the camera branch of onActivityResult reports fileUri instead of reading
     * the intent.
     */
    private void toCamera(final Activity activity) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = FileManager.getFileUri(activity);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        activity.startActivityForResult(intent, TYPE_CAMERA);
    }

    /**
     * When both callbacks are set, only the array one is answered. In the gallery branch, the
     * single callback gets intent.getData() only for RESULT_OK with a non-null intent, and
     * otherwise null. Other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == TYPE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (mUploadCallbackAboveL != null) {
                    Uri[] results = {fileUri};
                    mUploadCallbackAboveL.onReceiveValue(results);
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(fileUri);
                    mUploadMessage = null;
                }
            } else {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams
                            .parseResult(resultCode, intent));
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == TYPE_GALLERY) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult
                        (resultCode, intent));
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent
                        .getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }

    }

}
