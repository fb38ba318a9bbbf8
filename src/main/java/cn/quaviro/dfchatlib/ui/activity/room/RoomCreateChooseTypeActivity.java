/*
 * Lets the user choose a group's category, 0 for an inside group and 1 for an outside group, and
 * saves it to the server. initData reads the current category and room number from the Intent and
 * highlights the matching option. Each tap on an option only moves the highlight and choosePos.
 * The save button sends roomNo and choosePos. Only after the server accepts it is the local room
 * record updated and the choice returned to the caller with RESULT_OK.
 */
package cn.quaviro.dfchatlib.ui.activity.room;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.TreeMap;

/**
 * 新建/编辑群类型
 */
public class RoomCreateChooseTypeActivity extends BaseActivity {

    private ImageView groupTypeChooseInside, groupTypeChooseOutside;
    private String roomNo;
    private int choosePos = 0;//0:内群，1:外群

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_room_create_choose_type;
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
        groupTypeChooseInside = findViewById(R.id.groupTypeChooseInside);
        groupTypeChooseOutside = findViewById(R.id.groupTypeChooseOutside);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing category extra falls back to 0, the inside option.
        choosePos = getIntent().getIntExtra("CHOOSE_CATEGORY_KEY", 0);
        roomNo = getIntent().getStringExtra("CHOOSE_ROOM_NOT_KEY");
        choose(choosePos);
    }

    @Override
    public void initListener() {
        findViewById(R.id.groupTypeChooseInsideLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(0);
            }
        });
        findViewById(R.id.groupTypeChooseOutsideLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(1);
            }
        });
        findViewById(R.id.groupTypeChooseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnSaveRoomEditCategory();
            }
        });
    }

    /**
     * Only one of the two icons shows the check image and the other gets a transparent background;
     * any pos other than 0 selects the outside option.
     */
    private void choose(int pos) {
        choosePos = pos;
        if (choosePos == 0) {
            groupTypeChooseInside.setBackgroundResource(R.mipmap.choose_item_check);
            groupTypeChooseOutside.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            groupTypeChooseInside.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            groupTypeChooseOutside.setBackgroundResource(R.mipmap.choose_item_check);
        }
    }

    /**
     * The local category is written only after the server call succeeds, so the database never
     * shows a category the server refused. The choosePos result extra lets the caller show the new
     * type.
     */
    private void doOnSaveRoomEditCategory() {
        showLoadingDialog("");
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("roomNo", roomNo);
        params.put("category", choosePos);
        DfChatHttpCall.getIMApiService().roomEditCategory(SpChat.getToken(), params).compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        // The whole success path, including the local database update, is skipped
                        // once the activity is destroyed. A response that comes after the screen
                        // closes leaves the local category unchanged.
                        if (!isDestroyed()) {
                            dismissLoadingDialog();
                            DBManagerRoom.getInstance().updateCategory(roomNo, choosePos);
                            Intent intent = new Intent();
                            intent.putExtra("choosePos", choosePos);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isDestroyed()) {
                            dismissLoadingDialog();
                            // On failure the screen stays open with the current choice, so saving
                            // can be tried again.
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog here as well, because a pending request skips its own dismissal
        // once the activity is destroyed.
        super.onDestroy();
        dismissLoadingDialog();
    }

}
