/*
 * Shows the signed-in user's own QR card: avatar, name and account ID from SpChat, plus a QR
 * bitmap. Save writes the QR view to a PNG file, and copy puts the account on the clipboard. The
 * bitmap is built on a new thread and delivered to the main thread. The resulting Disposable and
 * the Handler holding the delayed start are both shared with onDestroy, which cancels whichever is
 * still pending.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.app.DfChatQrCodeVar;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.ImageUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.AvatarView;

import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChatQrCodeActivity extends BaseActivity implements View.OnClickListener {

    private AvatarView chatQrCodeIvHead;
    private TextView chatQrCodeTvName;
    private TextView chatQrCodeTvAccount;
    private ImageView chatQrCodeIvImg;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_qr_code;
    }

    @Override
    public void initView() {
        super.initView();

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvLeftTitle)).setText(getString(R.string.mine_qr_code));

        chatQrCodeIvHead = (AvatarView) findViewById(R.id.chatQrCodeIvHead);
        chatQrCodeTvName = (TextView) findViewById(R.id.chatQrCodeTvName);
        chatQrCodeTvAccount = (TextView) findViewById(R.id.chatQrCodeTvAccount);
        chatQrCodeIvImg = (ImageView) findViewById(R.id.chatQrCodeIvImg);

        ((TextView) findViewById(R.id.chatQrCodeTvTip)).setText(getString(R.string.qr_scan_tip, DfChatLibApp.getInstance().getModuleName()));
    }

    @Override
    public void initListener() {
        super.initListener();

        findViewById(R.id.chatQrCodeIvSave).setOnClickListener(this);
        findViewById(R.id.chatQrCodeIvCopy).setOnClickListener(this);
    }

    @Override
    public void initData() {
        chatQrCodeIvHead.setData(SpChat.getAccountName(), SpChat.getAccountHeadUrl());
        chatQrCodeTvName.setText(SpChat.getAccountName());
        // Shows the module name, then "ID:", then the IM account.
        chatQrCodeTvAccount.setText(DfChatLibApp.getInstance().getModuleName() + "ID:" + SpChat.getImAppAccount());

        // The QR size comes from the image view's width and height, which are 0 before the first
        // layout pass. The 150 ms delay lets layout run before they are read.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                createQRCodeOb = Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) {
                        int width = chatQrCodeIvImg.getWidth();
                        int height = chatQrCodeIvImg.getHeight();

                        // Encodes the personal QR string at the view's current pixel size.
                        Bitmap bitmap = CodeCreator.createQRCode(DfChatQrCodeVar.getPersonQr(), width, height, null);
                        // A null bitmap sends only onComplete, so the image view stays empty.
                        if (bitmap != null) {
                            emitter.onNext(bitmap);
                        }

                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        chatQrCodeIvImg.setImageBitmap(bitmap);
                    }
                });
            }
        }, 150);
    }

    /**
     * Set only when the delayed runnable runs. It stays null if the activity is destroyed within
     * the 150 ms.
     */
    private Disposable createQRCodeOb;
    /**
     * The callback returns false, so the Handler handles no messages of its own; it is used only
     * to post the delayed runnable.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing stops a bitmap that is still being built from being delivered to a destroyed
        // view.
        if (createQRCodeOb != null) {
            createQRCodeOb.dispose();
        }
        if (mHandler != null) {
            // A null token removes every pending callback, including the delayed QR runnable if it
            // has not run yet.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chatQrCodeIvSave) {
            try {
                // Saves the QR view as a PNG in the external storage root, named by the current
                // epoch milliseconds (for example "<millis>.png"). Any exception skips the success
                // toast and shows the failure toast instead.
                ImageUtils.saveViewToLocal(this, chatQrCodeIvImg, Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
                MToast.getInstance().showToast(getString(R.string.save_already_album));
            } catch (Exception e) {
                e.printStackTrace();
                MToast.getInstance().showError(getString(R.string.save_failed));
            }
        } else if (id == R.id.chatQrCodeIvCopy) {
            // The clipboard gets the account as transformed by AppConst.copy, not the raw account.
            StringUtils.copyText(this, AppConst.copy(SpChat.getImAppAccount()));
            MToast.getInstance().showToast(getString(R.string.password_is_copy));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
