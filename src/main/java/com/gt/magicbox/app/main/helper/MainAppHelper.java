/*
 * A single process-wide helper for the home screen. It fetches the payment-way flags, the POS info
 * and the push industry list, signing each request's parameter map and saving the results in Hawk
 * for other screens to read. It also starts the camera, the album picker and the QR scan screen
 * after checking runtime permissions. photoPath and photoCameraUri are shared state: the launch
 * methods set them and the caller reads them back through the getters once the started activity
 * returns.
 */
package com.gt.magicbox.app.main.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.Constant;
import com.gt.magicbox.app.H5ScanActivity;
import com.gt.magicbox.app.main.bean.PosInfoBean;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.NewPayWayBean;
import com.gt.magicbox.bean.OpenPayBean;
import com.gt.magicbox.bean.ProjectBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.CameraUtil;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 首页需要涉及到的权限
 */
public class MainAppHelper {
    /**
     * getHelper creates this lazily and hands the same instance to every caller, so photoPath and
     * photoCameraUri are shared by every screen that uses it.
     */
    private static MainAppHelper helper;

    public static MainAppHelper getHelper(){
        // The outer null check skips locking once the instance exists. The inner check, made under
        // the class lock, stops two threads that both saw null from each creating an instance.
        if (helper==null){
            synchronized (MainAppHelper.class){
                if (helper==null){
                    helper=new MainAppHelper();
                }
            }
        }
        return  helper;
    }

    //新的支付方式的配置
    public void queryNewPay() {
        // The map is filled before signing and then sent unchanged alongside its signature.
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("busId", HawkUtils.getHawkData("busId"));
        String sign = GT_API_Utils.getYiJIanSign(paramsMap);
        HttpCall.getApiService().payWay(sign, paramsMap)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<NewPayWayBean>(new int[]{1}) {

                    @Override
                    public void onSuccess(NewPayWayBean data) {
                        // A null body writes nothing, so flags stored earlier stay in Hawk. Each
                        // payment flag is stored under its own key.
                        if (data!=null){
                            Hawk.put("wxpay", data.getWxpay());
                            Hawk.put("alipay", data.getAlipay());
                            Hawk.put("dfpay", data.getDfpay());
                            Hawk.put("yipay", data.getYipay());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

    //pos存放订单的机的信息
    public void getPosInfo(){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("busId"));
        map.put("shopId", HawkUtils.getHawkData("shopId"));
        String sign2 = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().posInfo(sign2, map)
                .compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<PosInfoBean>(false) {

                    @Override
                    public void onSuccess(PosInfoBean data) {
                        if(data!=null){
                            // The flag is stored under isOpenPos, not isOpen, so readers must use
                            // that key.
                            Hawk.put("isOpenPos", data.getIsOpen());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    // 获取推送行业
    public void getPushMessage() {
        // The push list is fetched only for products other than the first and fifth entries of
        // BaseConstant.PRODUCTS. For those two products nothing is requested or stored.
        if (!Constant.product.equals(BaseConstant.PRODUCTS[0])
                && !Constant.product.equals(BaseConstant.PRODUCTS[4])) {
            TreeMap<String, Object> paramsMap = new TreeMap<>();
            // The sign is computed over an empty map because this request sends no parameters.
            String sign = GT_API_Utils.getYiJIanSign(paramsMap);
            HttpCall.getApiService().getPushMessErpList(sign, paramsMap)
                    .compose(ResultTransformer.transformer())
                    .subscribe(new BaseObserver<List<ProjectBean>>() {

                        @Override
                        public void onSuccess(List<ProjectBean> data) {
                            // A null or empty list leaves any previously stored PushIndustryMap in
                            // place.
                            if (data != null && data.size() > 0) {
                                LogUtils.d("data=" + data.size());
                                Map<Integer, String> PushIndustrymap = new HashMap<>();
                                for (int i = 0; i < data.size(); i++) {
                                    // Entries are keyed by project tag, so when tags repeat the
                                    // later description overwrites the earlier one. For example,
                                    // tags 3, 5 and 3 give a map of two entries, with tag 3
                                    // holding the third item's description.
                                    PushIndustrymap.put(data.get(i).getProjectTag(), data.get(i).getProjectDesc());
                                }
                                Hawk.put("PushIndustryMap", PushIndustrymap);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                        }
                    });
        }
    }


    //申请权限打开相机
    public void gotoCamera(Activity activity,int type) {
        // From Android 6.0 on, the camera and storage permissions are both required. Each missing
        // one is requested with code 201, and the method returns without opening the camera, so
        // the permission result arrives with 201 for either request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {//先判断有没有权限
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA}, 201);
                return;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {//先判断有没有权限
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                        return;
                    } else { // 已经获得过存储权限，则打开相机
                        openCamera(activity,type);
                    }
                }
            }

        } else {//小于6.0直接打开相机
            openCamera(activity,type);
        }
    }

    /**
     * 存放图片路径
     */
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE. On Android 10 and later the output
     * goes to a MediaStore Uri from CameraUtil, and photoPath is left as it was. Below that, a
     * file is created and its absolute path saved in photoPath. The file is exposed through the
     * app's FileProvider from Android 7.0 on, or as a plain file Uri before it.
     */
    private void openCamera(Activity activity,int type) {
        // 创建Intent，准备跳转至相机页面
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有相机
        if (cameraIntent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        File file = null;
        Uri imageUri = null;

        // 用于保存调用相机拍照后所生成的文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageUri = CameraUtil.createImageUri();
        } else {
            try {
                file = CameraUtil.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file != null) {
                photoPath = file.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= 24) {
                    // The authority is the package name plus .fileprovider. It must match the
                    // provider declared in the manifest, or getUriForFile throws
                    // IllegalArgumentException.
                    imageUri = FileProvider.getUriForFile(
                            activity,
                            activity.getPackageName() + ".fileprovider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
            }
        }
        // photoCameraUri is assigned even when it is null. So after a failed image creation,
        // getPhotoCameraUri returns null and no camera is started.
        photoCameraUri = imageUri;
        if (photoCameraUri != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoCameraUri);
            // The write grant lets the camera app save into the Uri. The type argument becomes the
            // request code, so the caller's onActivityResult can tell which flow returned.
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //授予写入权限
            activity.startActivityForResult(cameraIntent, type);
        }
    }

    private Uri photoCameraUri;

    public Uri getPhotoCameraUri() {
        return photoCameraUri;
    }

    public void gotoAlbum(Activity activity,int type) {
        // Only the read-storage permission is checked, and it is requested with code 202. When it
        // is missing, the picker is not opened in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        // photoPath is overwritten with a fixed path under external storage. After an album pick,
        // getPhotoPath therefore returns this path rather than the last camera file.
        photoPath = Environment.getExternalStorageDirectory() + "/df/temp.jpg";
        File file = new File(photoPath);
        Uri originalUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        intent.setDataAndType(uri, "image/*");
        activity.startActivityForResult(intent, type);
    }

    //打开扫码
    public void openScanQRCode(Activity mActivity,String type, OpenPayBean openPayBean) {
        // The scan screen opens only after PermissionHelper reports that camera access was
        // granted; a denial shows a toast instead.
        PermissionHelper.checkPermissionAndInit(mActivity, Manifest.permission.CAMERA,
                new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onGrantDo() {
                        Intent intent = new Intent(mActivity, H5ScanActivity.class);
                        // type and OpenPayBean are added only when present, so the scan screen may
                        // receive neither extra.
                        if (!TextUtils.isEmpty(type)) {
                            intent.putExtra("type", type);
                        }
                        if (openPayBean != null) {
                            intent.putExtra("OpenPayBean", openPayBean);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                    }
                });
    }
}
