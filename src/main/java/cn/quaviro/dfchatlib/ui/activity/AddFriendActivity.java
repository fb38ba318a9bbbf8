/*
 * Shows the add-friend menu: a line with the user's own chat account, plus four tappable rows. The
 * rows lead to user or room search, to the user's own QR code, to a not-supported notice, or to
 * the QR scanner. Views are looked up in initView, filled in initData and wired in initListener. A
 * single onClick serves all four rows by switching on the view id, and the scan row opens the
 * scanner only after the camera permission is granted.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.MToast;

import com.gt.baselib.utils.PermissionHelper;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout chatAddSearch;
    private LinearLayout chatAddFriendMyAccount;
    private LinearLayout chatAddFriendShake;
    private LinearLayout chatAddFriendScan;
    private TextView tvAccount;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_add_friend;
    }

    @Override
    public void init() {
        super.init();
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

        chatAddSearch = findViewById(R.id.chatAddSearch);
        chatAddFriendMyAccount = findViewById(R.id.chatAddFriendMyAccount);
        chatAddFriendShake = findViewById(R.id.chatAddFriendShake);
        chatAddFriendScan = findViewById(R.id.chatAddFriendScan);
        tvAccount = findViewById(R.id.tvAccount);
    }

    @Override
    public void initData() {
        super.initData();
        // Fills the two placeholders of the my_df_chat_id_colon string with the module name and
        // the stored IM account. It relies on tvAccount having already been found in initView.
        tvAccount.setText(getString(R.string.my_df_chat_id_colon
                , DfChatLibApp.getInstance().getModuleName()
                , SpChat.getImAppAccount()));
    }

    @Override
    public void initListener() {
        super.initListener();
        // All four rows share this activity as their listener, so onClick must tell them apart by
        // view id.
        chatAddSearch.setOnClickListener(this);
        chatAddFriendMyAccount.setOnClickListener(this);
        chatAddFriendShake.setOnClickListener(this);
        chatAddFriendScan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chatAddSearch) {
            startActivity(new Intent(AddFriendActivity.this, SearchUserOrRoomActivity.class));
        } else if (v.getId() == R.id.chatAddFriendMyAccount) {
            //我的账号
            startActivity(new Intent(AddFriendActivity.this, ChatQrCodeActivity.class));
        } else if (v.getId() == R.id.chatAddFriendShake) {
            //摇一摇
            MToast.getInstance().showToast(getString(R.string.not_support));
        } else if (v.getId() == R.id.chatAddFriendScan) {
            //扫一扫
            PermissionHelper.checkPermissionAndInit(AddFriendActivity.this
                    , Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                        @Override
                        public void onGrantDo() {
                            // Reached only once PermissionHelper reports the camera permission as
                            // granted. On denial the user gets a toast and stays on this screen.
                            startActivity(new Intent(AddFriendActivity.this, ChatQrCodeScanActivity.class));
                        }

                        @Override
                        public void onDenied() {
                            MToast.getInstance().showToast("用户拒绝了访问摄像头");
                        }
                    });
        }
    }

    /**
     * Returns null because this screen has no presenter; every action is handled directly in
     * onClick.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
