/*
 * Edits or creates one group bulletin and saves it to the server. The room number, any existing
 * text and an id come in as extras, and an id of -1 means no id is sent. A live counter shows the
 * trimmed length and 200 minus that length. Saving checks for text and a room number and looks up
 * an admin member of the room in the local database, whose account is sent as ownerAccount. It
 * then posts through updateRoom, and on success returns the saved id, text and creation time to
 * the caller before closing.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.bean.obtain.room.UpdateRoomObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.TreeMap;

public class RoomAnnouncementEditActivity extends BaseActivity {

    private EditText annEt;
    private TextView annLengthTv;
    private String roomNo, bulletin;
    /**
     * -1 when the caller supplied no id; in that case bulletinId is left out of the save request.
     */
    private long bulletinId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_announcement_edit;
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
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.group_bulletin));
        annEt = findViewById(R.id.annEt);
        annLengthTv = findViewById(R.id.annLengthTv);
    }

    @Override
    public void initData() {
        super.initData();
        roomNo = getIntent().getStringExtra("room_no");
        bulletin = getIntent().getStringExtra("bulletin_content");
        bulletinId = getIntent().getLongExtra("bulletin_id", -1);
        if (!StringUtils.isEmpty(bulletin)) {
            // This count uses the untrimmed text, whereas the watcher below trims it; for "Hello"
            // the arguments are 5 and 195.
            annEt.append(bulletin);
            annLengthTv.setText(getString(R.string.bulletin_limit, bulletin.length(), 200 - bulletin.length()));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.annBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnSaveBulletin();
            }
        });
        annEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "  hi " trims to length 2, giving the arguments 2 and 198.
                String bulletin = annEt.getText().toString().trim();
                annLengthTv.setText(getString(R.string.bulletin_limit, bulletin.length(), 200 - bulletin.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void doOnSaveBulletin() {
        // Text made only of whitespace counts as empty and is rejected before any request is made.
        if (annEt.getText().toString().trim().isEmpty()) {
            MToast.getInstance().showToast(getString(R.string.announcement_not_be_null));
            return;
        }
        if (StringUtils.isEmpty(roomNo)) {
            MToast.getInstance().showToast(getString(R.string.save_announcement_error_room_num_null));
            return;
        }
        // With no admin member stored for the room, the save stops here with no toast and no
        // loading dialog.
        RoomMember admin = DBManagerRoom.getInstance().getRoomMemberAdmin(roomNo);
        if (admin == null) return;
        showLoadingDialog("");
        // A TreeMap keeps the request keys in sorted order.
        TreeMap<String, Object> params = new TreeMap<>();
        // The id is sent only when the editor was opened with one.
        if (bulletinId != -1) {
            params.put("bulletinId", bulletinId);
        }
        // The raw text is sent, not the trimmed copy used by the empty check.
        params.put("bulletin", annEt.getText().toString());
        params.put("ownerAccount", admin.getAccount());
        params.put("roomNo", roomNo);
        DfChatHttpCall.getIMApiService().updateRoom(SpChat.getToken(), params)
                .compose(ResultTransformer.<UpdateRoomObtain>transformer())
                .subscribe(new BaseObserver<UpdateRoomObtain>() {
                    @Override
                    protected void onSuccess(UpdateRoomObtain bean) {
                        // The response can arrive after the screen has closed, so a destroyed
                        // activity ignores it.
                        if (isDestroyed()) return;
                        dismissLoadingDialog();
                        MToast.getInstance().showToast(getString(R.string.save_announcement_success));
                        // A result is set only when the response carries a bulletin; the screen
                        // finishes either way.
                        if (bean != null && bean.getRoomBulletin() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("bulletin_id", bean.getRoomBulletin().getId());
                            intent.putExtra("bulletin_content", bean.getRoomBulletin().getBulletin());
                            intent.putExtra("bulletin_time", bean.getRoomBulletin().getCreateTime());
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDestroyed()) return;
                        dismissLoadingDialog();
                        // On failure the screen stays open with the text intact, so the save can
                        // be tried again.
                        HttpErrorHelper.onError(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if a request is still pending when the screen goes away.
        dismissLoadingDialog();
    }

}
