/*
 * Shows a centered card for a chat group with its name, its group number, an optional avatar and a
 * QR code that is generated off the main thread. The static showPopView only builds and shows the
 * popup. The inner CustomPopup keeps the four values and fills its views in onCreate, once its
 * layout has been inflated. The card also saves the QR image view as a PNG file and copies a value
 * derived from the group number.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.app.DfChatQrCodeVar;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.ImageUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.UIUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GroupCardPopupView {

    /**
     * No instances; the static showPopView is the only entry point.
     */
    private GroupCardPopupView() {

    }

    /**
     * roomNumber is shown, copied and encoded into the QR code; headUrl may be empty, and the
     * avatar is then left as the layout sets it.
     */
    public static void showPopView(Context context,String name,String roomNumber,String headUrl) {
        new XPopup.Builder(context)
                .asCustom(new CustomPopup(context,name,roomNumber,headUrl))
                .show();
    }

    private static class CustomPopup extends CenterPopupView {
        private Context context;
        private String name;
        private String roomNumber;
        private String headUrl;
        public CustomPopup(Context context,String name,String roomNumber,String headUrl) {
            super(context);
            this.context=context;
            this.name=name;
            this.roomNumber=roomNumber;
            this.headUrl=headUrl;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_group_card;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tvName=findViewById(R.id.chatQrCodeTvName);
            TextView tvAccount=findViewById(R.id.chatQrCodeTvAccount);
            AvatarView ivHead=findViewById(R.id.chatQrCodeIvHead);
            final ImageView ivQR=findViewById(R.id.chatQrCodeIvImg);
            TextView scanHint = findViewById(R.id.scan_hint);
            // The hint is formatted from a string resource with the module name taken from the app
            // singleton.
            scanHint.setText(context.getString(R.string.qr_scan_join_group_tip, DfChatLibApp.
                    getInstance
                    ().getModuleName()));
            tvName.setText(name);
            // The label comes from a resource and the number is appended after it, so the view
            // reads as the label followed by roomNumber.
            tvAccount.setText(R.string.group_number_hint);
            tvAccount.append(roomNumber);
            // The avatar is only set when StringUtils.isEmpty does not report headUrl as empty.
            if (!StringUtils.isEmpty(headUrl)){
                ivHead.setRoomData(headUrl);
            }
            findViewById(R.id.chatQrCodeIvSave).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Saves whatever ivQR is drawing at the moment of the tap to the external
                        // storage root, named by the current millisecond time, so repeated saves
                        // get different names. Any exception shows the failure toast in place of
                        // the success toast.
                        ImageUtils.saveViewToLocal(context,ivQR,
                                Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                                        System.currentTimeMillis() + ".png");
                        MToast.getInstance().showToast(context.getString(R.string.save_already_album));
                    }catch (Exception e){
                        e.printStackTrace();
                        MToast.getInstance().showError(context.getString(R.string.save_failed));
                    }
                }
            });
            findViewById(R.id.chatQrCodeIvCopy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the value AppConst.copy builds from roomNumber, which is not
                    // necessarily the raw number.
                    StringUtils.copyText(context, AppConst.copy(roomNumber));
                    MToast.getInstance().showToast(context.getString(R.string.password_is_copy));
                }
            });
            // The QR bitmap is encoded on a new thread and delivered on the main thread, where the
            // image view may be touched.
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(final ObservableEmitter<Bitmap> e) throws Exception {
                    // 212 dp is converted to pixels, so the code keeps the same physical size on
                    // screens of any density.
                    int widthPx = UIUtils.dip2Px(212);
                    int heightPx = UIUtils.dip2Px(212);
                    // The encoded content comes from DfChatQrCodeVar, built from the group number
                    // and the stored IM account.
                    Bitmap qrcode = CodeCreator.createQRCode(DfChatQrCodeVar.getGroupQr
                            (roomNumber, SpChat.getImAppAccount
                                    ()), widthPx, heightPx, null);
                    // A null result only completes the stream, so the image view stays empty and
                    // no error is signalled.
                    if (qrcode != null) {
                        e.onNext(qrcode);
                    }
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) {
                            ivQR.setImageBitmap(bitmap);
                        }
                    });
        }
    }

}
