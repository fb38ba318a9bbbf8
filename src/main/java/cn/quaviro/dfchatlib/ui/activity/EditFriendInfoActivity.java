/*
 * Lets the user change a friend's remark name. The caller passes the current remark and the
 * friend's account as intent extras; the remark pre-fills the text field, and the save button
 * checks the trimmed input before sending it to the IM API with the stored token. When the server
 * confirms, the new name is written to the local friend table and handed back to the caller as the
 * "remarkName" result extra with RESULT_OK, and the screen closes. A rejected request shows a
 * toast and leaves the screen open so the user can try again.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.widget.TagTextView;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

//编辑好友信息
@SuppressWarnings("all")
public class EditFriendInfoActivity extends BaseActivity {

    /**
     * Extra keys callers must use; EditFriendMoreInfoActivity fills both from its own fields when
     * it starts this screen.
     */
    public static final String REMARK_NAME = "remark_name";
    public static final String ACCOUNT = "account";

    private EditText editFriendInfoRemarkEt;
    private TagTextView editFriendInfoTagView;
    /**
     * Only used to pre-fill the field; the value that gets saved is read back from the field.
     */
    private String remarkName;
    private String account;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_friend_info;
    }

    @Override
    public void init() {
        super.init();
        remarkName = getIntent().getStringExtra(REMARK_NAME);
        // getStringExtra returns null for a missing extra, and account is passed unchanged to both
        // the API call and the database update.
        account = getIntent().getStringExtra(ACCOUNT);
        LogUtils.d("remarkName = " + remarkName + ", account = " + account);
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
        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.edit_friend_info));
        editFriendInfoRemarkEt = findViewById(R.id.editFriendInfoRemarkEt);
        editFriendInfoTagView = findViewById(R.id.editFriendInfoTagView);
    }

    @Override
    public void initData() {
        super.initData();
        // A null or empty remark leaves the field as the layout defines it.
        if (!StringUtils.isEmpty(remarkName)) {
            editFriendInfoRemarkEt.setText(remarkName);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.editFriendInfoSaveBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnModifyRemarkName();
            }
        });
    }

    private void doOnModifyRemarkName() {
        // Trimming makes input of only spaces count as empty. The local is final because the async
        // callback captures it, and it hides the remarkName field, which is never updated here.
        final String remarkName = editFriendInfoRemarkEt.getText().toString().trim();
        if (StringUtils.isEmpty(remarkName)) {
            MToast.getInstance().showToast(getString(R.string.remark_name_cannot_be_empty));
            return;
        }
        // Length is counted after trimming, so 25 characters pass and 26 are rejected with a toast
        // and no request.
        if(remarkName.length() > 25) {
            MToast.getInstance().showToast(getString(R.string.remark_name_cannot_exceed_25_digits));
            return;
        }

        // The dialog is dismissed in onSuccess, in onError and again in onDestroy, which covers
        // leaving while the request is still pending.
        showLoadingDialog("");
        DfChatHttpCall.getIMApiService().modifyRemarkName(SpChat.getToken(), account, remarkName)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        dismissLoadingDialog();
                        // A response can arrive and still report failure; in that case only the
                        // fail toast runs and nothing is saved or returned.
                        if (response!=null && response.isSuccess()) {
                            MToast.getInstance().showToast(getString(R.string.successfully_modified));
                            // The local copy is changed only after the server confirms, so the
                            // database never holds a name the server refused.
                            DBManagerFriend.getInstance().upFriendRemarkName(account, remarkName);
                            Intent intent = new Intent();
                            // The literal key "remarkName" differs from REMARK_NAME;
                            // EditFriendMoreInfoActivity reads this literal key from the result.
                            intent.putExtra("remarkName", remarkName);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            MToast.getInstance().showToast(getString(R.string.fail_modified));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // If the activity is already destroyed, for example because the user
                        // backed out mid-request, the dialog and error handling are skipped.
                        if (!isDestroyed()) {
                            dismissLoadingDialog();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls the API directly.
        return null;
    }
}
