/*
 * Report page where the user picks a reason from a fixed list, writes a description and attaches
 * pictures. Tapping the add-image view opens ImagePicker. Its result comes back through
 * onActivityResult, is added to chooseList and is shown in a second list. The submit button only
 * checks that the text box is not empty. After a one-second delay it dismisses the loading dialog
 * and shows a success toast. It does not read the chosen reason or images, and sends no request
 * from this code.
 */
package cn.quaviro.dfchatlib.ui.activity.help;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.model.DfReportSelectBean;
import cn.quaviro.dfchatlib.ui.adapter.DfReportAdapter;
import cn.quaviro.dfchatlib.ui.adapter.DfReportImageAdapter;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.image.GlideLoaderDfChat;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.lcw.library.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * description：举报说明
 **/
public class DfReportActivity extends BaseActivity {

    /**
     * Request code that ties the ImagePicker result back to this page in onActivityResult.
     */
    public final static int REQUEST_IMAGE_PICKER = 1230;
    private LQRRecyclerView dfReportRv;
    private LQRRecyclerView dfAddImageRv;
    private EditText dfReportEt;
    private Button dfReportBt;
    /**
     * Accumulates every image path picked so far. Each pick appends and nothing is ever removed.
     */
    private ArrayList<String> chooseList = new ArrayList<>();


    @Override
    protected int provideContentViewId() {
        return R.layout.df_report_activity;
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
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.df_report));
        dfReportRv = findViewById(R.id.dfReportRv);
        dfAddImageRv = findViewById(R.id.dfAddImageRv);
        dfReportEt = findViewById(R.id.dfReportEt);
        dfReportBt = findViewById(R.id.dfReportBt);
    }

    @Override
    public void initData() {
        super.initData();
        // Eight fixed report reasons built in code. DfReportAdapter handles the selection state.
        List<DfReportSelectBean> mDataList = new ArrayList<>();
        mDataList.add(new DfReportSelectBean("买卖野生动/植物"));
        mDataList.add(new DfReportSelectBean("色情"));
        mDataList.add(new DfReportSelectBean("欺诈"));
        mDataList.add(new DfReportSelectBean("广告骚扰"));
        mDataList.add(new DfReportSelectBean("违法"));
        mDataList.add(new DfReportSelectBean("政治敏感"));
        mDataList.add(new DfReportSelectBean("侵权举报"));
        mDataList.add(new DfReportSelectBean("其他不良行为"));
        DfReportAdapter dfReportAdapter = new DfReportAdapter(DfReportActivity.this, mDataList);
        dfReportRv.setAdapter(dfReportAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.dfAddImageIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit of 9 applies to each picker session only. Because results are appended
                // to chooseList, two full picks leave 18 paths.
                ImagePicker.getInstance().setTitle("")
                        .showCamera(false)
                        .showImage(true)
                        .showVideo(false)
                        .setSingleType(true).setChatPage(true)
                        .setMaxCount(9)
                        .setImageLoader(new GlideLoaderDfChat())
                        .start(DfReportActivity.this, REQUEST_IMAGE_PICKER);
            }
        });

        dfReportBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected. Text made only of spaces counts as content.
                if (dfReportEt.getText().toString().isEmpty()) {
                    MToast.getInstance().showWarn("请输入反馈内容");
                } else {
                    showLoadingDialog("提交中...");
                    // handler is inherited from BaseActivity. After 1000 ms the runnable closes
                    // the dialog and shows the success toast. If the page is closed first,
                    // onDestroy has already dismissed the dialog.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            MToast.getInstance().showSuccess("投诉已提交，空聊团体会尽快核实，感谢您的支持！");
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_PICKER) {
            // A result without an Intent, for example when the picker is left without choosing, is
            // ignored.
            if (data == null) {
                return;
            }
            doOnRequestImagePicker(data);
        }
    }

    private void doOnRequestImagePicker(Intent data) {
        // "selectItems" is the key the picker uses for the chosen paths.
        ArrayList<String> images = data.getStringArrayListExtra("selectItems");
        if (images == null) {
            LogUtils.e("send images == null");
            return;
        }
        chooseList.addAll(images);
        // A new adapter is built over the whole accumulated list on each pick, so earlier images
        // stay shown.
        DfReportImageAdapter dfReportImageAdapter = new DfReportImageAdapter(DfReportActivity.this, chooseList);
        dfAddImageRv.setAdapter(dfReportImageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
