/*
 * Collects the details for a new group room. The chosen members arrive as four parallel intent
 * lists (accounts, names, head URLs, default-head flags) plus a category. The screen shows a
 * suggested name, a combined avatar, the member count and the group type. Members removed on
 * RoomCreateAlreadySelectedActivity arrive as RxBus events; each is deleted at the same index from
 * every list, after which initData redraws the screen. The avatar can be replaced by one picked
 * image, and the create button validates the name before the presenter either creates the room
 * directly or uploads the image first and then creates it; on success the presenter calls
 * createSuccessful, which closes this flow and opens the new chat.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.notice.RoomCreateAlreadySelectedBean;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.RoomCreateEditInfoPresenter;
import cn.quaviro.dfchatlib.ui.view.IRoomCreateEditInfoView;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.MoreFastEvent;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TextUtil;
import cn.quaviro.dfchatlib.util.image.GlideLoaderDfChat;
import cn.quaviro.dfchatlib.widget.AvatarView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.bean.contact.RoomHeadUrlBean;
import cn.quaviro.netlibrary.http.bean.obtain.CreateRoomObtain;

import com.lcw.library.imagepicker.ImagePicker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建房间之编辑房间信息
 */
public class RoomCreateEditInfoActivity extends BaseActivity<IRoomCreateEditInfoView, RoomCreateEditInfoPresenter> implements IRoomCreateEditInfoView {

    /**
     * Intent extra keys shared with the launching screen and with
     * RoomCreateAlreadySelectedActivity; the first four carry parallel lists in which index i
     * describes the same member.
     */
    public static final String CREATE_ROOM_ACCOUNTS = "create_room_accounts";
    public static final String CREATE_ROOM_NAMES = "create_room_names";
    public static final String CREATE_ROOM_HEAD_URL = "create_room_head_url";
    public static final String CREATE_ROOM_HEAD_URL_DEFAULT = "create_room_head_url_default";
    public static final String CREATE_ROOM_CATEGORY = "create_room_category";

    /**
     * RxBus subscription for member-removal events, disposed in onDestroy and before each
     * re-subscription in initListener.
     */
    private Disposable disposable;

    private AvatarView ivGroupHead;
    private EditText etGroupName;
    private TextView tvGroupCount;
    private TextView tvGroupType;
    private LQRRecyclerView rvGroupMember;

    private List<Long> accounts;
    private List<String> names;
    private List<String> headUrls;
    private List<Boolean> defaultHeaders;

    private int category = 0;
    /**
     * Local path of the avatar picked in onActivityResult; while it is null or empty the room is
     * created without uploading a head image.
     */
    private String selectRoomHead = null;

    /**
     * Request code that matches the image picker result in onActivityResult.
     */
    private final int UPLOAD_ROOM_HEAD_REQUEST = 10;

    @Override
    protected RoomCreateEditInfoPresenter createPresenter() {
        return new RoomCreateEditInfoPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_create_edit_info;
    }

    @Override
    public void init() {
        super.init();
        // The casts are unchecked, so the extras must be lists with the element types shown;
        // accounts must be present because initData reads its size.
        accounts = (List<Long>) getIntent().getSerializableExtra(CREATE_ROOM_ACCOUNTS);
        names = (List<String>) getIntent().getSerializableExtra(CREATE_ROOM_NAMES);
        headUrls = (List<String>) getIntent().getSerializableExtra(CREATE_ROOM_HEAD_URL);
        defaultHeaders = (List<Boolean>) getIntent().getSerializableExtra(CREATE_ROOM_HEAD_URL_DEFAULT);
        // A missing category defaults to 0, which initData shows as an inside group.
        category = getIntent().getIntExtra(CREATE_ROOM_CATEGORY, 0);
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
        ((TextView) findViewById(R.id.tvTitle)).setText("");
        ivGroupHead = findViewById(R.id.ivGroupHead);
        etGroupName = findViewById(R.id.etGroupName);
        tvGroupCount = findViewById(R.id.tvGroupCount);
        tvGroupType = findViewById(R.id.tvGroupType);
        rvGroupMember = findViewById(R.id.rvGroupMember);
    }

    @Override
    public void initData() {
        super.initData();
        // The name suggestion and avatar depend only on names; with no names they are skipped, but
        // the count and type are still shown.
        if (names != null && !names.isEmpty()) {
            String createRoomName = TextUtil.getCreateRoomName(names);
            if (createRoomName != null) {
                // A null suggestion leaves the current text; otherwise, when initData runs again
                // after a removal, this replaces whatever the user typed.
                etGroupName.setText(createRoomName);
            }
            refreshRoomHead();
        }
        // The count follows accounts, so each removal lowers it by one, e.g. from 5人 to 4人.
        tvGroupCount.setText(accounts.size() + "人");
        if (category == 0) {
            tvGroupType.setText(R.string.inside_group);
        } else {
            tvGroupType.setText(getString(R.string.outside_group));
        }
        mPresenter.displayHead(names, headUrls);
    }

    /**
     * Builds one RoomHeadUrlBean per name from the same index of defaultHeaders and headUrls, so
     * both lists need at least as many entries as names.
     */
    private void refreshRoomHead() {
        if (names == null || names.isEmpty()) {
            return;
        }
        List<RoomHeadUrlBean> headData = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            headData.add(new RoomHeadUrlBean(defaultHeaders.get(i), names.get(i), headUrls.get(i)));
        }
        // The disposable is handed to the presenter, which then owns it.
        Disposable setRoomData = ivGroupHead.setRoomData(null, headData);
        mPresenter.addSubscription(setRoomData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the avatar from member data each time the screen comes back to the foreground.
        refreshRoomHead();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Dropping the old subscription first keeps repeated initListener calls from handling each
        // removal event more than once.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = RxBusChat.get().toObservable(RoomCreateAlreadySelectedBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RoomCreateAlreadySelectedBean>() {
                    @Override
                    public void accept(RoomCreateAlreadySelectedBean roomCreateAlreadySelectedBean) {
                        // Events that arrive after the views are gone are ignored.
                        if (!isUiNotNull()) {
                            return;
                        }
                        doOnRemoveSelect(roomCreateAlreadySelectedBean.getAccount());
                    }
                });
        ivGroupHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker limited to one still image, with the camera allowed and GIFs and
                // video excluded; the choice comes back in onActivityResult under
                // UPLOAD_ROOM_HEAD_REQUEST.
                ImagePicker.getInstance()
                        .setTitle("")
                        .showCamera(true)
                        .showImage(true)
                        .setSingleType(true)
                        .filterGif(true)
                        .showVideo(false)
                        .setMaxCount(1)
                        .setImageLoader(new GlideLoaderDfChat())
                        .start(RoomCreateEditInfoActivity.this, UPLOAD_ROOM_HEAD_REQUEST);
            }
        });
        findViewById(R.id.layoutGroupType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.btGroupCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etGroupName.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    MToast.getInstance().showWarn(getString(R.string.room_name_can_not_be_null));
                    return;
                }
                //根据字节长度校验
                byte[] bytes = TextUtil.getBytes(name);
                // A name whose byte array is 21 bytes or longer is refused; if TextUtil.getBytes
                // returns null, the length check is skipped.
                if (bytes != null && bytes.length > 20) {
                    MToast.getInstance().showWarn(getString(R.string.room_name_length_more));
                    return;
                }
                // The double-tap guard runs after validation, so warnings still appear on repeated
                // taps, but only one create request goes out within 2000 ms.
                if (MoreFastEvent.isDoubleClick(2000)) {
                    return;
                }
                if (StringUtils.isEmpty(selectRoomHead)) {
                    // With no picked head, the room is created at once with a null head.
                    showLoading(getString(R.string.processing));
                    mPresenter.doOnCreateRoom(accounts, category, name, null);
                } else {
                    mPresenter.doOnUploadRoomHeadAndCreateRoom(accounts, category, name, selectRoomHead);
                }
            }
        });
        findViewById(R.id.ivRoomPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the screen that opened it.
                finish();
            }
        });
        findViewById(R.id.ivRoomLess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomLess();
            }
        });
    }

    /**
     * Removes only the first entry equal to account; comparing with the primitive long unboxes
     * each Long, so values rather than references are compared.
     */
    private void doOnRemoveSelect(long account) {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        for (int i = 0; i < accounts.size(); i++) {
            if (account == accounts.get(i)) {
                doOnRemoveData(i);
                break;
            }
        }
    }

    /**
     * Removes the same index from all four lists so they stay aligned; the int parameter selects
     * List.remove(int) rather than remove(Object), and each size guard turns an out-of-range
     * position into a no-op for that list.
     */
    private void doOnRemoveData(int position) {
        if (accounts != null && accounts.size() > position) {
            accounts.remove(position);
        }
        if (names != null && names.size() > position) {
            names.remove(position);
        }
        if (headUrls != null && headUrls.size() > position) {
            headUrls.remove(position);
        }
        if (defaultHeaders != null && defaultHeaders.size() > position) {
            defaultHeaders.remove(position);
        }
        // Redraws the count, name, avatar and member display from the shortened lists.
        initData();
    }

    private void roomLess() {
        Intent intent = new Intent(this, RoomCreateAlreadySelectedActivity.class);
        // Sends accounts, names and head URLs but not the default-head flags; the casts hold
        // because the lists came from getSerializableExtra.
        intent.putExtra(CREATE_ROOM_ACCOUNTS, (Serializable) accounts);
        intent.putExtra(CREATE_ROOM_NAMES, (Serializable) names);
        intent.putExtra(CREATE_ROOM_HEAD_URL, (Serializable) headUrls);
        startActivity(intent);
    }

    @Override
    public void createSuccessful(CreateRoomObtain obtain) {
        MToast.getInstance().showToast("已创建");
        // Closes CreateGroupActivity and this screen before opening the chat; the application
        // context is used because this activity is already finishing.
        ChatAppManager.getInstance().finishActivity(CreateGroupActivity.class);
        finish();
        JumpHelper.toChatActivity(getApplicationContext(), obtain.getRoomName(), obtain.getTopicId(), String.valueOf(obtain.getRoomNo()), 2);
    }

    @Override
    public LQRRecyclerView getRv() {
        return rvGroupMember;
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is taken as a selection; a cancelled pick with null data keeps the
        // previous head.
        if (requestCode == UPLOAD_ROOM_HEAD_REQUEST) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("selectItems");
                if (images == null) {
                    LogUtils.e("send images == null");
                    return;
                }
                // Only the first selected path is used, matching setMaxCount(1).
                selectRoomHead = images.get(0);
                ivGroupHead.setImageData(selectRoomHead);
                // onActivityResult runs before onResume, whose refreshRoomHead redraws ivGroupHead
                // from member data, so the picked image is applied again 350 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivGroupHead.setImageData(selectRoomHead);
                    }
                }, 350);
            }
        }
    }
}
