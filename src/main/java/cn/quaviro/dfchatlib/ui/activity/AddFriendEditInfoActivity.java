/*
 * Collects a reason and an optional remark name for a friend request to the account passed in the
 * launching intent, checks them, and posts the request to the IM API. The reason is prefilled from
 * the user's own account name. The send button runs the checks and the network call in onClick,
 * and a successful reply closes the screen with a confirmation toast.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.TreeMap;

/**
 * desc：添加好友
 */
public class AddFriendEditInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText add_friend_reason_et;
    private EditText add_friend_remark_et;
    private Button bt;
    /**
     * Target account and request source, read from the TO_ACCOUNT and SOURCE extras. Source
     * defaults to 0 when the extra is missing.
     */
    private String toAccount;
    private int source;

    /**
     * Extra keys that a launching screen must use to pass the target account and the source.
     */
    public static final String TO_ACCOUNT = "to_account";
    public static final String SOURCE = "source";


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_add_friend_edit_info;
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
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.add_friend));

        add_friend_reason_et = findViewById(R.id.add_friend_reason_et);
        add_friend_remark_et = findViewById(R.id.add_friend_remark_et);
        bt = findViewById(R.id.add_friend_send_verification_bt);
    }

    @Override
    public void initData() {
        super.initData();
        toAccount = getIntent().getStringExtra(TO_ACCOUNT);
        source = getIntent().getIntExtra(SOURCE, 0);

        add_friend_reason_et.setText(getString(R.string.i_am, SpChat.getAccountName()));
    }

    @Override
    public void initListener() {
        super.initListener();
        bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure: blank reason, then reason over 25
        // characters, then remark over 25 characters.
        if (StringUtils.isBlank(add_friend_reason_et.getText().toString())) {
            MToast.getInstance().showToast(getString(R.string.add_friend_reason_can_not_be_bull));
            return;
        }
        // Length is measured before trimming. A 24-character reason with two trailing spaces is 26
        // characters long, so it is rejected even though only 24 would be sent.
        if (add_friend_reason_et.getText().toString().length() > 25) {
            MToast.getInstance().showToast(getString(R.string.reason_for_application_cannot_exceed_25_digits));
            return;
        }
        if (add_friend_remark_et.getText().toString().length() > 25) {
            MToast.getInstance().showToast(getString(R.string.remark_name_cannot_exceed_25_digits));
            return;
        }
        TreeMap<String, Object> body = new TreeMap<>();
        body.put("source", source);
        body.put("addResponser", toAccount);
        // The reason is sent trimmed. The remark key is added only when the remark is not blank,
        // so an empty remark leaves responseRemarkName out of the body.
        body.put("requestMsg", add_friend_reason_et.getText().toString().trim());
        if (!StringUtils.isBlank(add_friend_remark_et.getText().toString())) {
            body.put("responseRemarkName", add_friend_remark_et.getText().toString().trim());
        }
        DfChatHttpCall.getIMApiService().addFriend(SpChat.getToken(), body)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {

                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        MToast.getInstance().showToast(getString(R.string.already_send_req));
                        finish();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // The screen stays open on error so the user can edit and resend.
                        HttpErrorHelper.onError(ex);
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
