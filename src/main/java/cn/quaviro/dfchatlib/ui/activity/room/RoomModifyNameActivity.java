/*
 * Edits a group's name. The field is prefilled from the room_name extra, and the save button sends
 * the room number and new text to RoomModifyNamePresenter. Empty input is ignored, and input whose
 * TextUtil.getBytes form is longer than 20 bytes is refused with a warning.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomModifyNamePresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomModifyNameView;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TextUtil;

/**
 * 群名称修改
 */
public class RoomModifyNameActivity extends BaseActivity<IRoomModifyNameView, RoomModifyNamePresenter> implements IRoomModifyNameView {

    private EditText modifySaveEt;
    private Button modifySaveBt;

    private String roomNo;
    private String roomName;

    @Override
    protected RoomModifyNamePresenter createPresenter() {
        return new RoomModifyNamePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_modify_name;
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
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.room_name_setting);

        modifySaveEt = findViewById(R.id.modifySaveEt);
        modifySaveBt = findViewById(R.id.modifySaveBt);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is given this activity before any save can be triggered from the button.
        mPresenter.setActivity(this);
        roomNo = getIntent().getStringExtra("room_no");
        roomName = getIntent().getStringExtra("room_name");
        // A missing extra leaves the field empty.
        if (roomName != null) {
            modifySaveEt.setText(roomName);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        modifySaveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = modifySaveEt.getText().toString();
                if (!StringUtils.isEmpty(name)) {
                    // Length is limited in bytes, not characters: a name giving 21 bytes is
                    // rejected, while one giving 20 is sent. A null byte array skips the check.
                    byte[] data = TextUtil.getBytes(name);
                    if (data != null && data.length > 20) {
                        MToast.getInstance().showWarn(getString(R.string.room_name_length_more));
                        return;
                    }
                    mPresenter.saveModifyMyName(roomNo, name);
                }
            }
        });
    }


    @Override
    public void showLoading(String content) {
        showLoadingDialog(content);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open so it does not outlive the screen.
        dismissLoadingDialog();
    }

}
