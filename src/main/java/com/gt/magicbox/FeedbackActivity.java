/*
 * Collects a feedback report made of a category picked from a fixed list, free text, and an
 * optional image, and sends it to the log center. The image comes from a screenshot path in the
 * launching intent or from the gallery picker. On commit the text and image state are put into a
 * FeedbackBean. If Base64 image data is held, it is uploaded first and the returned address is
 * written into the bean before the log step runs; otherwise the log step runs at once. A loading
 * dialog covers the submission and is dismissed when it ends or fails, and again in onDestroy.
 */
package com.gt.magicbox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gt.logcenterlib.LogCenter;
import cn.gt.logcenterlib.net.bean.post.LogCenterCoreBase;
import cn.gt.logcenterlib.net.bean.post.LogCenterCoreUi;

import com.alibaba.fastjson.JSON;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.FeedbackBean;
import com.gt.magicbox.bean.ReasonBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.order.widget.ReasonCheckStateAdapter;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.InputManagerHelper;
import com.gt.magicbox.utils.commonutil.Base64BitmapUtil;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.KeyboardListenLayout;
import com.gt.magicbox.widget.LoadingProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.phoneIcon)
    ImageView phoneIcon;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.bottomTextView)
    TextView bottomTextView;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.choseTextView)
    TextView choseTextView;
    @BindView(R.id.reasonRecyclerView)
    RecyclerView reasonRecyclerView;
    @BindView(R.id.choseCardView)
    CardView choseCardView;
    @BindView(R.id.rootLayout)
    KeyboardListenLayout rootLayout;
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.contentEditText)
    EditText contentEditText;
    @BindView(R.id.feedbackCardView)
    CardView feedbackCardView;
    @BindView(R.id.picTextView)
    TextView picTextView;
    @BindView(R.id.uploadImageView)
    ImageView uploadImageView;
    @BindView(R.id.picCardView)
    CardView picCardView;
    @BindView(R.id.commitButton)
    Button commitButton;
    /**
     * Labels in display order; a row's click position indexes straight into this array, so its
     * order must match the list built in initReasonRecyclerView.
     */
    private String[] feedbackType = {"改进建议", "BUG问题", "闪退", "定位问题", "其他"};
    /**
     * Selected category; it stays empty until a row is tapped, and that empty value is what gets
     * submitted if none is chosen.
     */
    private String type = "";
    private String content = "";
    /**
     * Image address for the bean; set to the no-image placeholder on commit when there is no
     * image, or replaced by the server's address after a successful upload.
     */
    private String url = "";
    /**
     * Set once a non-empty screenshot path arrives or a gallery image decodes; it makes a commit
     * count as complete even with empty text, and it stops the image view from reopening the
     * picker.
     */
    private boolean isHaveImage = false;
    private String screenShot = "";
    private ReasonCheckStateAdapter adapter;
    /**
     * Scaled, Base64-encoded image; when it is null or empty, commit skips the upload and goes
     * straight to the log step.
     */
    private String imageBase64;
    private FeedbackBean feedbackBean;
    /**
     * Used only to post the delayed close after a log file upload; its callback handles no
     * messages.
     */
    private Handler mHandler;
    private LoadingProgressDialog loadingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setToolBarTitle("意见反馈");
        initReasonRecyclerView();
        //截图
        screenShot = getIntent().getStringExtra("screenShot");
        // The flag is set from the path alone, before the file is checked, so a path to a missing
        // or undecodable file still counts as an image while imageBase64 stays null.
        if (!TextUtils.isEmpty(screenShot)) {
            isHaveImage = true;
            File file = new File(screenShot);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(screenShot);
                if (bitmap != null) {
                    // The encoded copy is first scaled by ratio with 800 and 1024, while the view
                    // shows the unscaled bitmap.
                    imageBase64 = Base64BitmapUtil.bitmapToBase64(Base64BitmapUtil.ratio(bitmap, 800f, 1024f));
                    uploadImageView.setImageBitmap(bitmap);
                }
            }

        }
        InputManagerHelper.attachToActivity(this)
                .bind(rootLayout, contentEditText)
                .offset(16);
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });
    }

    /**
     * Builds one row per feedbackType entry and records the tapped label in type.
     */
    private void initReasonRecyclerView() {
        List<ReasonBean> dataList = new ArrayList<>();
        for (int i = 0; i < feedbackType.length; i++) {
            dataList.add(new ReasonBean(feedbackType[i]));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reasonRecyclerView.setLayoutManager(layoutManager);
        adapter = new ReasonCheckStateAdapter(this, dataList, 1);
        adapter.setOnItemClickListener(new ReasonCheckStateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, ReasonCheckStateAdapter.StateHolder holder, int position) {
                type = feedbackType[position];
            }
        });
        // Every touch on the list asks the adapter to refresh its current holder first; returning
        // false leaves scrolling and item clicks to the list as usual.
        reasonRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (adapter != null) {
                    adapter.updateCurrentHolder();
                }
                return false;
            }
        });
        reasonRecyclerView.setAdapter(adapter);
    }


    /**
     * Both bound views route here: the commit branch checks the input and submits, and the image
     * branch opens the gallery.
     */
    @OnClick({R.id.commitButton, R.id.uploadImageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commitButton:
                content = contentEditText.getEditableText().toString();
                // A commit is complete when there is text or an image. For example, empty text
                // with no image sets content to the placeholder, leaves isComplete false and only
                // shows a toast, while empty text with an image still submits the placeholder
                // text.
                boolean isComplete = true;
                if (!TextUtils.isEmpty(content)) {
                    isComplete = true;
                } else {
                    isComplete = false;
                    content = "未填写内容";
                }
                if (isHaveImage) {
                    isComplete = true;
                } else {
                    // url is overwritten with the placeholder only here; with an image it keeps
                    // its current value until the upload reply replaces it.
                    url = "未上传图片";
                }
                feedbackBean = new FeedbackBean();
                feedbackBean.setContent(content);
                feedbackBean.setUrl(url);
                feedbackBean.setType(type);
                if (isComplete) {
                    loadingProgressDialog = new LoadingProgressDialog(this, "请稍后...");
                    loadingProgressDialog.show();
                    // With encoded image data, the log step waits for the upload reply. Otherwise
                    // it runs directly, and content is non-empty here because empty input was
                    // replaced by the placeholder above.
                    if (!TextUtils.isEmpty(imageBase64)) {
                        base64Upload(imageBase64);
                    } else {
                        //描述肯定不能为空
                        if (!TextUtils.isEmpty(content)) {
                            doOnUploadLog();
                        }
                    }

                } else {
                    BaseToast.getInstance().showToast("请填写反馈内容或传上传反馈图片~");
                }
                break;
            case R.id.uploadImageView:
                // Once an image is set, taps are ignored, so the first image cannot be replaced
                // from here; request code 2 is the one matched in onActivityResult.
                if (!isHaveImage) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }

    /**
     * The category decides the channel. The positioning category triggers a log file upload and
     * closes after 2000 ms. Any other category sends one real-time debug-level UI event whose log
     * text is content and url joined by a comma, then closes at once.
     */
    private void doOnUploadLog() {
        // type=="定位问题"时上传日志文件，否则实时上传反馈的类型、描述和图片地址
        if (type != null && type.equals("定位问题")) {
            LogCenter.getInstance().uploadFile();
            // The close is posted instead of run at once, which gives the file upload time to
            // start; onDestroy removes this callback if the screen is already gone.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingProgressDialog != null) loadingProgressDialog.dismiss();
                    finish();
                    BaseToast.getInstance().showToast("感谢您的反馈，我们会马上处理~");
                }
            }, 2000);
        } else {
            //上传log到云平台
            LogCenterCoreUi logCenterCoreUi = new LogCenterCoreUi();
            logCenterCoreUi.setEvent(feedbackBean.getType());
            logCenterCoreUi.setLevel("debug");
            logCenterCoreUi.setLog(feedbackBean.getContent() + "," + feedbackBean.getUrl());
            LogCenterCoreBase logCenterCoreBase = new LogCenterCoreBase.ParamBuilder()
                    .setException("意见反馈")
                    .setOutParameter(JSON.toJSONString(logCenterCoreUi))
                    .setType("ui").build();
            LogCenter.getInstance().logRealTimeUpload(logCenterCoreBase);

            if (loadingProgressDialog != null) loadingProgressDialog.dismiss();
            finish();
            BaseToast.getInstance().showToast("感谢您的反馈，我们会马上处理~");
        }
    }

    /**
     * Other request codes are ignored; data is null when the picker is cancelled, and then nothing
     * changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (data != null) {
                    Bitmap bitmap = getBitmapFromUri(data.getData());
                    if (bitmap != null) {
                        uploadImageView.setImageBitmap(bitmap);
                        // Uses the same scaling as the screenshot path, so both image sources are
                        // encoded alike.
                        imageBase64 = Base64BitmapUtil.bitmapToBase64(Base64BitmapUtil.ratio(bitmap, 800f, 1024f));
                        isHaveImage = true;
                        LogUtils.d("imageBase64=" + imageBase64);
                    }
                }
                break;
        }
    }

    /**
     * Returns null when the content resolver cannot load the Uri, after logging the message and
     * the Uri.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (Exception e) {
            Log.e("[Android]", e.getMessage());
            Log.e("[Android]", "目录为：" + uri);
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 以base64形式上传图片，成功后将返回的地址写入反馈并上传
     */
    private void base64Upload(String imageBase64) {
        // The single file entry carries the image as a PNG data URI, and the signature is computed
        // from this same map, which is then sent with it.
        TreeMap hashMap = new TreeMap();
        hashMap.put("file", "data:image/png;base64," + imageBase64);
        String sign = GT_API_Utils.getYiJIanSign(hashMap);
        // Errors pass through RetryWhenTransformer, built with 3, before they reach the observer.
        HttpCall.getApiService().base64Upload(sign, hashMap)
                .compose(ResultTransformer.transformerNoData())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        // Only a non-empty address in the reply moves on to the log step; with an
                        // empty one the dialog closes and the screen stays open with nothing sent.
                        if (!TextUtils.isEmpty((String) response.getData())) {
                            feedbackBean.setUrl((String) response.getData());
                            doOnUploadLog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the delayed finish and toast from running on a
        // destroyed activity, and the dialog is dismissed so it does not outlive its window.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }
}
