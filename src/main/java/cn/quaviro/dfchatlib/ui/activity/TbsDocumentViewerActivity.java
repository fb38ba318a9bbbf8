/*
 * Previews a local file with TbsReaderView and falls back to an error layout with retry and
 * open-elsewhere buttons. Callers start it through viewFile with a path. initView closes the
 * screen with a toast unless the path names an existing file; otherwise it adds a full-size reader
 * view to the root layout and calls displayFile. displayFile asks the reader whether the file's
 * extension is supported, then either opens the file or shows the error layout, and after that it
 * runs retryInit to start X5 kernel initialization and download. filePath and mTbsReaderView are
 * shared by the retry button and onDestroy.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.LogUtils;

import com.gt.baselib.utils.BaseToast;
import com.hanlyjiang.library.utils.FileViewerUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * ReaderCallback is implemented only to log reader events in onCallBackAction.
 */
public class TbsDocumentViewerActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    public static final String FILE_PATH = "filePath";

    private TbsReaderView mTbsReaderView;
    private ViewGroup errorHandleLayout;
    private String filePath;
    private LinearLayout rootViewParent;

    /**
     * Puts the path under FILE_PATH. A path without an extension still launches, and support is
     * then decided from the text after the last dot.
     */
    public static void viewFile(Context context, String filePath) {
        Intent intent = new Intent(context, TbsDocumentViewerActivity.class).putExtra(FILE_PATH, filePath);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_document_viewer_layout;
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

        ((TextView)findViewById(R.id.tvTitle)).setText(R.string.file_preview);

        rootViewParent = findViewById(R.id.fl_rootview);
        errorHandleLayout = findViewById(R.id.ll_error_handle);
        // The buttons are wired before filePath is read, but they read the field at click time, so
        // they use the path set just below.
        initErrorHandleLayout();

        filePath = handleIntent();

        // A null, empty, directory or missing path ends the screen before any reader view exists,
        // so mTbsReaderView stays null and onDestroy skips onStop.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            BaseToast.getInstance().showToast(getString(R.string.file_not_exist));
            finish();
            return;
        }

        mTbsReaderView = new TbsReaderView(this, this);
        mTbsReaderView.onStop();
        mTbsReaderView = new TbsReaderView(this, this);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT params make the reader fill the root layout.
        mTbsReaderView.setLayoutParams(params);
        rootViewParent.addView(mTbsReaderView);
        displayFile(filePath);
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void initErrorHandleLayout() {
        findViewById(R.id.btn_retry_with_tbs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats all of displayFile, including another kernel init and download
                // start.
                displayFile(filePath);
            }
        });
        findViewById(R.id.btn_view_with_other_app).setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Hands the file to another app through FileViewerUtils.viewFile4_4, which is
                // marked for KitKat and later.
                FileViewerUtils.viewFile4_4(v.getContext(), filePath);
            }
        });
    }


    private String handleIntent() {
        // Returns null when there is no intent or no FILE_PATH extra; initView treats that as a
        // missing file.
        if (getIntent() != null) {
            return getIntent().getStringExtra(FILE_PATH);
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen like the back icon does.
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {
        LogUtils.d("onCallBackAction " + arg0 + "," + arg1 + "," + arg2);
    }

    /**
     * 如果支持，调用x5内核打开文件；否则显示错误处理布局
     *
     * @param path 文件路径
     */
    private void displayFile(String path) {
        // The reader gets the file path and a temporary directory, here the external storage root.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // preOpen gets the extension from parseFormat, so report.final.pdf gives pdf. A false
        // result swaps the reader for the error layout.
        boolean result = mTbsReaderView.preOpen(parseFormat(path), true);
        if (result) {
            mTbsReaderView.openFile(bundle);
            mTbsReaderView.setVisibility(View.VISIBLE);
            errorHandleLayout.setVisibility(View.GONE);
        } else {
            mTbsReaderView.setVisibility(View.GONE);
            errorHandleLayout.setVisibility(View.VISIBLE);
        }
        // Kernel setup runs after every display attempt, whether or not it succeeded.
        retryInit();
    }

    private  void retryInit(){
        // 初始化X5内核
        QbSdk.preInit(this, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                LogUtils.d("onCoreInitFinished: ");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                LogUtils.d("onViewInitFinished: " + b);
            }
        });

        // The listener only logs download and install progress; onDestroy clears it.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                LogUtils.d("onDownloadFinish: " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                LogUtils.d("onInstallFinish: " + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                LogUtils.d("onDownloadProgress: " + i);
            }
        });

        // needDownload is only logged; startDownload runs whatever it returns.
        LogUtils.d("needDownload = " + TbsDownloader.needDownload(this, TbsDownloader.DOWNLOAD_OVERSEA_TBS));
        TbsDownloader.startDownload(this);
    }
    private String parseFormat(String path) {
        // With no dot, lastIndexOf gives -1 and the whole path is returned; /sdcard/readme gives
        // /sdcard/readme.
        return path.substring(path.lastIndexOf(".") + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static QbSdk listener is cleared because the anonymous listener holds a reference to
        // this activity.
        QbSdk.setTbsListener(null);
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }
}
