/*
 * Handles a web page's file-input request. A bottom list lets the user cancel, take a photo, pick
 * from the gallery or pick any file, and the matching activity result is routed back to whichever
 * pending page callback is set. The chrome client fills one of the two public callback fields
 * before calling showOptions, and each path that answers a callback also clears it. getInstance
 * returns one shared instance holding this state, so the hosting Activity must forward its results
 * here. fileUri carries the camera's output location from toCamera to the later result.
 */
package cn.quaviro.dfchatlib.util.web;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.util.FileManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Activity需实现方法onActivityResult 调此类的 onActivityResult方法
 */

public class WebCameraHelper {

    private final static int TYPE_REQUEST_PERMISSION = 3;
    /**
     * onActivityResult compares requestCode against TYPE_CAMERA, TYPE_GALLERY and TYPE_ALL_FILE
     * only.
     */
    private final static int TYPE_CAMERA = 1;
    private final static int TYPE_GALLERY = 2;
    private final static int TYPE_ALL_FILE = 3;

    /**
     * Pending callback for the single-Uri chooser form. It is set by the chrome client, and
     * answered and nulled here.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for the Uri-array chooser form. Wherever onActivityResult tests both
     * fields, this one is checked first.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Output location given to the camera, reported as the result when the camera returns
     * RESULT_OK. The returned intent is not read for it.
     */
    private Uri fileUri;

    /**
     * The holder defers creating the instance until getInstance first runs, and class
     * initialization runs that creation once.
     */
    private static class SingletonHolder {
        static final WebCameraHelper INSTANCE = new WebCameraHelper();
    }

    public static WebCameraHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void showOptions(final Activity act) {
        // The list cannot be closed by touch outside, back or drag, so it stays open until the
        // user picks an entry.
        BasePopupView mSelectPhotoDialog = new XPopup.Builder(act)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(false)
                .asBottomList(null, new String[]{act.getString(R.string.cancel), act.getString(R.string.shot), act.getString(R.string.album), act.getString(R.string.file)}, null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Positions follow the item array: 0 cancel, 1 shot, 2 album, 3 file. Any
                        // other position also takes the file branch.
                        if (position == 0) {
                            doOnCancel();
                        } else if (position == 1) {
                            // Without camera permission, the permission request starts and the
                            // pending callback is answered with null at once. After granting, the
                            // user must pick the entry again.
                            if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA}, TYPE_REQUEST_PERMISSION);
                                doOnCancel();
                            } else {
                                toCamera(act);
                            }
                        } else if (position == 2) {
                            // The gallery result comes back under TYPE_GALLERY, with no permission
                            // check first.
                            Intent mIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            act.startActivityForResult(mIntent, TYPE_GALLERY);
                        } else {
                            // The file branch is gated on the same camera permission check as the
                            // shot entry.
                            if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA}, TYPE_REQUEST_PERMISSION);
                                doOnCancel();
                            } else {
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("*/*");
                                act.startActivityForResult(i, TYPE_ALL_FILE);
                            }
                        }
                    }
                });
        mSelectPhotoDialog.show();
    }

    /**
     * 用户取消选择文件
     */
    private void doOnCancel() {
        // Answers each pending callback with null so the page sees no file chosen. Clearing them
        // keeps later results from reaching a callback that was already answered.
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
     * 跳转到照相机
     */
    private void toCamera(Activity activity) {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stored before launch because the camera result is reported from this field, not from the
        // returned intent.
        fileUri = FileManager.getFileUri(activity);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        activity.startActivityForResult(imageCaptureIntent, TYPE_CAMERA);
    }

    /**
     * The Activity's onActivityResult must call this. Request codes other than the three chooser
     * codes change nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Stays null unless a gallery or file pick returns RESULT_OK with an intent, so the
        // single-Uri callback receives null on cancel.
        Uri results = null;
        if (requestCode == TYPE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{fileUri});
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(fileUri);
                    mUploadMessage = null;
                }
            } else {
                if (mUploadCallbackAboveL != null) {
                    // A non-OK camera result goes through parseResult for the array callback,
                    // while the single-Uri callback receives null.
                    mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == TYPE_GALLERY) {
            // The array callback gets the engine's parseResult of the code and intent. The single
            // callback gets the intent's data only on RESULT_OK.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    results = intent.getData();
                }
                mUploadMessage.onReceiveValue(results);
                mUploadMessage = null;
            }
        } else if (requestCode == TYPE_ALL_FILE) {
            // The array callback is always answered. With a null intent it receives null.
            if (mUploadCallbackAboveL != null) {
                Uri[] result = null;
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multiple selection arrives as ClipData, and each item's Uri fills the array
                    // in order. For example, three picked files give a length-3 array.
                    if (clipData != null) {
                        result = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri uri = item.getUri();
                            result[i] = uri;
                        }
                    }
                    // A non-null data string replaces any ClipData array with a one-element array.
                    // When both are present, only the data Uri is reported.
                    if (dataString != null)
                        result = new Uri[]{Uri.parse(dataString)};
                }
                mUploadCallbackAboveL.onReceiveValue(result);
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {

                if (intent != null && resultCode == Activity.RESULT_OK) {
                    results = intent.getData();
                }
                mUploadMessage.onReceiveValue(results);
                mUploadMessage = null;
            }
        }
    }
}
