/*
 * Shows the signed-in account's profile (name, phone, email, gender, head picture and, on the chat
 * branch, the chat account) from the "LoginDataV2" object cached in Hawk, and lets the user change
 * parts of it. Text rows open other screens, while gender and head picture are changed here
 * through signed API calls. A new head picture runs through the camera or gallery,
 * onActivityResult, base64Upload and then appUpdateMsg, which writes the returned URL into the
 * cached login data and redraws the icon. Two RxBus subscriptions made in initView refresh the
 * screen while it is open, and onDestroy disposes them.
 */
package com.gt.magicbox.app.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.ChatQrCodeActivity;
import cn.quaviro.dfchatlib.ui.activity.DisplayMineDfChatInfoActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.app.msg.UpdateUserInfoMsg;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.AccountInfoBean;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.Base64BitmapUtil;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PopupWindows;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * The three request codes below are what onActivityResult branches on; the permission requests use
 * the separate codes 201 and 202.
 */
public class AccountActivity extends BaseActivity {

    public static final int REQUEST_CODE_TAKE_PICTURE = 1;
    public static final int REQUEST_CODE_PIC_PHOTO = 2;
    public static final int REQUEST_CODE_MODIFY_NAME = 3;

    @BindView(R.id.account_value)
    TextView accountValue;
    @BindView(R.id.account_layout)
    RelativeLayout accountLayout;
    @BindView(R.id.email_value)
    TextView emailValue;
    @BindView(R.id.emailLayout)
    RelativeLayout emailLayout;
    @BindView(R.id.phone_key)
    TextView phoneKey;
    @BindView(R.id.phone_value)
    TextView phoneValue;
    @BindView(R.id.phone_right_arrow)
    ImageView phoneRightArrow;
    @BindView(R.id.phoneLayout)
    RelativeLayout phoneLayout;
    @BindView(R.id.personal_icon)
    ImageView personalIcon;
    @BindView(R.id.name_value)
    TextView nameValue;
    @BindView(R.id.name_right_arrow)
    ImageView nameRightArrow;
    @BindView(R.id.nameLayout)
    RelativeLayout nameLayout;
    @BindView(R.id.sex_value)
    TextView sexValue;
    @BindView(R.id.dfChatAccountString)
    TextView dfChatAccountString;
    @BindView(R.id.dfChatValue)
    TextView dfChatValue;
    @BindView(R.id.dfChatLayout)
    LinearLayout dfChatLayout;

    /**
     * Rebuilt on every tap of the head row, so each tap gets a new popup with fresh listeners.
     */
    private PopupWindows popupWindows;
    /**
     * Subscription to AccountInfoBean events on the bus; it is held so onDestroy can dispose it.
     */
    private Disposable rxAccountDisposable;
    /**
     * Subscription to UpdateUserInfoMsg events; each event re-runs setInfo from the Hawk cache.
     */
    private Disposable mUpdateUserInfoDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_account);
        setToolBarTitle(getString(R.string.account_info));
        // Views must be bound before initView, because initView and setInfo write to the bound
        // fields straight away.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * @Description: 初始化View
     */
    private void initView() {
        // A main account labels the row as a secure phone and keeps the email row; any other
        // account hides the email row, so that row can only be tapped on main accounts.
        if (DuoFriendUtils.isMainAccount()) {
            phoneKey.setText("安全手机");
        } else {
            emailLayout.setVisibility(View.GONE);
            phoneKey.setText("手机");
        }

        if (BaseConstant.isDfChatBranch()) {
            String imAccount = SpChat.getImAppAccount();
            // An empty chat account leaves whatever text the layout already gives the value view.
            if (!TextUtils.isEmpty(imAccount)) {
                dfChatValue.setText(imAccount);
            }
            dfChatAccountString.setText(getString(R.string.chat_name) + "号码");
            dfChatLayout.setVisibility(View.VISIBLE);
        }

        // Fills the rows from the cache before the bus listeners exist, so the first paint does
        // not wait for an event.
        setInfo();

        rxAccountDisposable =
                RxBus.get().toObservable(AccountInfoBean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<AccountInfoBean>() {
                            @Override
                            public void accept(AccountInfoBean accountInfoBean) throws Exception {
                                // Writes the phone text exactly as received, without the 11-digit
                                // masking that setInfo applies.
                                disPlayHead(accountInfoBean.getHeadUrl());
                                phoneValue.setText(accountInfoBean.getPhone());
                            }
                        });

        mUpdateUserInfoDisposable =
                RxBus.get().toObservable(UpdateUserInfoMsg.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<UpdateUserInfoMsg>() {
                            @Override
                            public void accept(UpdateUserInfoMsg s) throws Exception {
                                setInfo();
                            }
                        });
    }

    private void setInfo() {
        // Returns early if the views are not bound; all the fields are bound together, so one null
        // check stands for the rest.
        if (accountValue == null) {
            return;
        }
        LoginDataV2 mLoginData = (LoginDataV2) Hawk.get("LoginDataV2");
        if (mLoginData != null && mLoginData.getBusData() != null) {
            disPlayHead(mLoginData.getBusData().getHeadUrl());
            if (!TextUtils.isEmpty(mLoginData.getBusData().getName())) {
                accountValue.setText(mLoginData.getBusData().getName());
            }

            if (!TextUtils.isEmpty(mLoginData.getBusData().getPhone())) {
                String phoneStr = mLoginData.getBusData().getPhone();
                if (phoneStr.length() == 11) {
                    // Only an 11-digit number is masked, keeping the first 3 and last 4 digits:
                    // 13812345678 becomes 138****5678. Any other length is shown unchanged.
                    phoneStr = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7, 11);
                }
                phoneValue.setText(phoneStr);
            }

            if (!TextUtils.isEmpty(mLoginData.getBusData().getEmail())) {
                emailValue.setText(mLoginData.getBusData().getEmail());
            } else {
                // A hint instead of text leaves the email value empty, so modifyInfo sends an
                // empty "vf_email".
                emailValue.setHint("未绑定");
            }

            nameValue.setText(StringUtils.disPlaySecondStr(mLoginData.getBusData().getName(),
                    mLoginData.getBusData().getRealName()));

            if (StringUtils.isEmpty(mLoginData.getBusData().getGender())) {
                sexValue.setText("未知");
            } else {
                // Only "1" maps to 男; any other non-empty value, such as "0", shows 女.
                sexValue.setText(mLoginData.getBusData().getGender().equals("1") ? "男" : "女");
            }
        }
    }

    @OnClick({R.id.emailLayout, R.id.phoneLayout, R.id.nameLayout, R.id.sexLayout,
            R.id.headLayout, R.id.dfChatAccountLayout, R.id.dfChatDisplayInfoInsideLayout,
            R.id.dfChatDisplayInfoLayout, R.id.account_wechat_auth_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_wechat_auth_rl:
                startActivity(new Intent(AccountActivity.this, AppWeChatAuthSettingActivity.class));
                break;
            case R.id.emailLayout:
                modifyInfo(1);
                break;
            case R.id.phoneLayout:
                // The verify screen gets type 0 for a main account and type 3 otherwise, while the
                // email row sends type 1.
                modifyInfo(DuoFriendUtils.isMainAccount() ? 0 : 3);
                break;
            case R.id.nameLayout:
                Intent intent1 = new Intent(AccountActivity.this, ModifyNameActivity.class);
                // Passes the name as shown, after disPlaySecondStr has chosen it, not the raw
                // cached name.
                intent1.putExtra("vf_name", nameValue.getText().toString().trim());
                // The result is not read from the returned intent. onActivityResult rereads the
                // name from the Hawk cache instead, so the edit screen must have updated that
                // cache.
                startActivityForResult(intent1, REQUEST_CODE_MODIFY_NAME);
                break;
            case R.id.sexLayout:
                modifySex();
                break;
            case R.id.headLayout:
                initPopupWindow();
                // Anchored at the bottom with zero offsets; initPopupWindow must run first because
                // it creates the popupWindows instance used here.
                popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.dfChatAccountLayout:
                startActivity(new Intent(this, ChatQrCodeActivity.class));
                break;

            case R.id.dfChatDisplayInfoInsideLayout: {
                Intent intent = new Intent(this, DisplayMineDfChatInfoActivity.class);
                // The same activity opens from two rows; only this one adds info_type_key 1, and
                // the other row sends no extra.
                intent.putExtra("info_type_key", 1);
                startActivity(intent);
                break;
            }

            case R.id.dfChatDisplayInfoLayout:
                startActivity(new Intent(this, DisplayMineDfChatInfoActivity.class));
                break;
        }
    }

    private void modifySex() {
        // Reads the current choice back from the shown text, so the gender picker follows whatever
        // setInfo or the last save displayed.
        String sexStr = sexValue.getText().toString();
        int index = -1;
        // Starts at -1, so with 未知 or empty text no entry matches and index stays -1; 女 gives 0
        // and 男 gives 1.
        if (!StringUtils.isEmpty(sexStr)) {
            if (sexStr.equals("女")) {
                index = 0;
            } else if (sexStr.equals("男")) {
                index = 1;
            }
        }

        new XPopup.Builder(this)
                .asBottomList("修改性别", new String[]{"女", "男"}, null, index, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        appUserUpdateMsg(position);
                    }
                }).show();
    }

    /**
     * Hands the verify screen the displayed values, so "vf_phone" holds the masked form when the
     * stored number has 11 digits.
     */
    private void modifyInfo(int type) {
        Intent intent = new Intent(AccountActivity.this, VerifyActivity.class);
        intent.putExtra("vf_type", type);
        intent.putExtra("vf_account", accountValue.getText().toString().trim());
        intent.putExtra("vf_phone", phoneValue.getText().toString().trim());
        intent.putExtra("vf_email", emailValue.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * @Description: 初始化PopupWindow中的布局
     */
    private void initPopupWindow() {
        popupWindows = new PopupWindows(this);
        // Uses the device editor popup layout and relabels its rename and delete buttons as
        // take-picture and album below.
        View vPopupWindowView = popupWindows.initPopupWindow(R.layout.popupwindow_device_editor);

        Button btnTakePicture = (Button) vPopupWindowView.findViewById(R.id.device_rename_btn);
        Button btnAlbum = (Button) vPopupWindowView.findViewById(R.id.device_delete_btn);
        Button btnCancel = (Button) vPopupWindowView.findViewById(R.id.device_cancel_btn);

        btnTakePicture.setText(getString(R.string.account_take_picture));
        btnAlbum.setText(getString(R.string.account_album));
        // 0xff3fb4ff is a fully opaque ARGB color given to all three buttons.
        btnTakePicture.setTextColor(0xff3fb4ff);
        btnAlbum.setTextColor(0xff3fb4ff);
        btnCancel.setTextColor(0xff3fb4ff);

        btnTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindows != null) {
                    // Each button closes the popup before acting, so the camera or gallery does
                    // not open behind a visible popup.
                    popupWindows.dismiss();
                }
                gotoCamera();
            }
        });

        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
                gotoAlbum();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });
    }

    private void gotoCamera() {
        // Runtime permission checks apply only from API 23; on older versions the capture intent
        // starts at once.
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] mPermissions = {Manifest.permission.CAMERA};

            // This branch only asks for the permission and starts no capture, so the camera opens
            // here only when permission is already held.
            ActivityCompat.requestPermissions(this, mPermissions, 201);
        } else {
            // Without an output URI the camera app returns a small bitmap in the "data" extra,
            // which onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PICTURE);
        }
    }

    private void gotoAlbum() {
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] mPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

            // Same pattern as gotoCamera: this call only asks for storage access, and the picker
            // starts only when access is already granted.
            ActivityCompat.requestPermissions(this, mPermissions, 202);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);

            // Limits the picker to images in shared external storage; the chosen item comes back
            // as a content Uri in the result's data.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, REQUEST_CODE_PIC_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on request code alone; a cancelled capture usually returns no "data" bitmap, so
        // bitmap stays null and nothing is uploaded.
        if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
            Bitmap bitmap = null;
            if (data != null && data.getExtras() != null) {
                try {
                    // The cast sits in the try so a missing or wrong-typed extra leaves bitmap
                    // null instead of ending the callback.
                    bitmap = (Bitmap) data.getExtras().getParcelable("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                // Both picture paths reduce the bitmap with ratio at 600 by 600 before encoding,
                // which keeps the upload body smaller than a full-size photo.
                bitmap = Base64BitmapUtil.ratio(bitmap, 600f, 600f);
                String imageBase64 = Base64BitmapUtil.bitmapToBase64(bitmap);
                LogUtils.d("imageBase64=" + imageBase64);
                if (!TextUtils.isEmpty(imageBase64)) {
                    base64Upload(imageBase64);
                }
            }
        }

        if (requestCode == REQUEST_CODE_PIC_PHOTO) {
            // A cancelled pick returns no data, so this stops before getData could be read from a
            // null intent.
            if (data == null) {
                return;
            }
            Bitmap bitmap = getBitmapFromUri(data.getData());
            if (bitmap != null) {
                bitmap = Base64BitmapUtil.ratio(bitmap, 600f, 600f);
                String imageBase64 = Base64BitmapUtil.bitmapToBase64(bitmap);
                LogUtils.d("imageBase64=" + imageBase64);
                if (!TextUtils.isEmpty(imageBase64)) {
                    base64Upload(imageBase64);
                }
            }
        }

        if (requestCode == REQUEST_CODE_MODIFY_NAME) {
            // Refreshes only the name row, using the same disPlaySecondStr rule as setInfo so both
            // paths show the name the same way.
            LoginDataV2 mLoginDataV2 = (LoginDataV2) Hawk.get("LoginDataV2");
            if (mLoginDataV2 != null && mLoginDataV2.getBusData() != null) {
                nameValue.setText(StringUtils.disPlaySecondStr(mLoginDataV2.getBusData().getName(),
                        mLoginDataV2.getBusData().getRealName()));
            }
        }
    }

    /**
     * @Description: Base64上传
     */
    private void base64Upload(final String base64) {
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this);
        // A TreeMap keeps its keys sorted; the same map is passed to the signer and sent as the
        // request body.
        TreeMap<String, Object> map = new TreeMap<>();
        // Wraps the Base64 text as a PNG data URI in the single "file" field.
        map.put("file", "data:image/png;base64," + base64);
        String sign = GT_API_Utils.getYiJIanSign(map);
        Observable<BaseResponse<String>> observable = HttpCall.getApiService().base64Upload(sign, map);
        // RetryWhenTransformer(3) resubscribes to the upload on error before the observer's
        // onError runs.
        observable.compose(ResultTransformer.<BaseResponse<String>>transformerNoData())
                .retryWhen(new RetryWhenTransformer(3)
                        .transformer())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        loadingProgressDialog.dismiss();
                        // Only a non-empty response, taken as the uploaded picture's URL, goes on
                        // to appUpdateMsg; an empty one ends the chain with the old picture still
                        // shown.
                        if (!TextUtils.isEmpty(response.getData())) {
                            appUpdateMsg(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        loadingProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        loadingProgressDialog.dismiss();
                    }
                });
    }

    /**
     * @Description: 用户修改头像
     */
    private void appUpdateMsg(final String picUrl) {
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this);
        TreeMap<String, Object> map = new TreeMap<>();
        // The business id comes from the "childBusId" Hawk entry and is signed along with the new
        // picture URL.
        map.put("busId", HawkUtils.getHawkData("childBusId"));
        map.put("headUrl", picUrl);
        String sign = GT_API_Utils.getYiJIanSign(map);
        Observable<BaseResponse<String>> observable = HttpCall.getApiService().appUpdateMsg(sign, map);
        observable.compose(ResultTransformer.<BaseResponse<String>>transformerNoData())
                .retryWhen(new RetryWhenTransformer(3)
                        .transformer())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        loadingProgressDialog.dismiss();
                        // Writes the new URL into the cached login data so setInfo and later
                        // screens that read LoginDataV2 show the new picture.
                        LoginDataV2 mLoginData = (LoginDataV2) Hawk.get("LoginDataV2");
                        if (mLoginData != null && mLoginData.getBusData() != null) {
                            mLoginData.getBusData().setHeadUrl(picUrl);
                            Hawk.put("LoginDataV2", mLoginData);
                        }

                        // Redraws from the URL just saved rather than waiting for a bus event.
                        disPlayHead(picUrl);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        loadingProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        loadingProgressDialog.dismiss();
                    }
                });
    }

    //'0'表示女，'1'表示男
    private void appUserUpdateMsg(final int gender) {
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("childBusId"));
        map.put("gender", gender);
        String sign = GT_API_Utils.getYiJIanSign(map);
        Observable<BaseResponse<String>> observable = HttpCall.getApiService()
                .appUserUpdateMsg(sign, Hawk.get("token", ""), map);
        observable.compose(ResultTransformer.<BaseResponse<String>>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The cache is updated before the lifecycle check, so the saved gender
                        // reaches Hawk even if the screen has closed by the time the reply
                        // arrives.
                        LoginDataV2 mLoginData = (LoginDataV2) Hawk.get("LoginDataV2");
                        if (mLoginData != null && mLoginData.getBusData() != null) {
                            mLoginData.getBusData().setGender(String.valueOf(gender));
                            Hawk.put("LoginDataV2", mLoginData);
                        }

                        // Stops before touching views or the dialog once the activity is finishing
                        // or destroyed.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }

                        loadingProgressDialog.dismiss();
                        // Same mapping as setInfo: 1 shows 男 and 0 shows 女.
                        sexValue.setText(gender == 1 ? "男" : "女");
                        ToastUtil.getInstance().showToast("修改成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Errors are first handled by BaseObserver through the super call; the
                        // dialog is dismissed only while the activity is still alive.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        loadingProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Decodes the picked image in full at its stored size; ratio in onActivityResult reduces it
     * afterwards.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            return MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing both bus subscriptions stops later events from calling setInfo or disPlayHead
        // on a destroyed screen.
        if (rxAccountDisposable != null) {
            rxAccountDisposable.dispose();
        }
        if (mUpdateUserInfoDisposable != null) {
            mUpdateUserInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    private void disPlayHead(String headUrl) {
        LogUtils.d("headUrl = " + headUrl);
        // Glide.with(Activity) fails for a destroyed activity, so late bus events and network
        // replies skip the load instead of crashing.
        if (personalIcon != null && !isDestroyed()) {
            // A null or broken URL shows the default head logo, which is also the placeholder
            // while loading, and the circle-crop option draws every picture as a circle.
            Glide.with(this)
                    .load(headUrl)
                    .apply(new RequestOptions()
                            .error(R.drawable.app_deafult_head_logo)
                            .placeholder(R.drawable.app_deafult_head_logo))
                    .apply(RequestOptions.circleCropTransform())
                    .into(personalIcon);
        }
    }
}
