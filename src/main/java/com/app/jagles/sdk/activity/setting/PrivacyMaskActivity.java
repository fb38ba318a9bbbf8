/*
 * Lets the user draw up to four privacy-mask rectangles over the live video of one device channel,
 * then writes them back into the remote settings JSON that the caller passed in. onCreate parses
 * that JSON and the device from the intent, and the GL display opens the channel's video. A
 * connect broadcast with state 15 records the frame size and restores the channel's saved regions
 * as rectangles. mShadowRect holds the overlay views and mData the matching list rows, kept
 * aligned by index, and drags, color changes and deletes update both. On finish the rectangles
 * become regions, are compared with the stored ones, and the JSON is returned with RESULT_OK.
 */
package com.app.jagles.sdk.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.activity.base.BaseActivity;
import com.app.jagles.sdk.adapter.PrivacyMaskAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dialog.device.AlertDialog;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.pojo.PrivacyMaskInfo;
import com.app.jagles.sdk.utils.DisplayUtil;
import com.app.jagles.sdk.utils.JAGson;
import com.app.jagles.sdk.utils.JAToast;
import com.app.jagles.sdk.widget.JARecyclerView;
import com.app.jagles.sdk.widget.ShadowRectView;
import com.app.jagles.view.JAGLDisplay;
import com.app.jagles.view.OnGLDisplayCreateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

/**
 * Callers start it with a remote_json string, a serializable device_info and an optional channel
 * number under BUNDLE_CHANNEL_NUM, and read the edited JSON back from the remote_json extra of the
 * result.
 */
public class PrivacyMaskActivity extends BaseActivity {

    private static final String TAG = "PrivacyMask";

    @BindView(R.id.gl_display_fl)
    FrameLayout mDisplayFl;

    @BindView(R.id.add_privacy_mask_tv)
    TextView mPrivacyAddTv;

    @BindView(R.id.add_privacy_mask)
    TextView mAddPrivacyMask;

    @BindView(R.id.add_privacy_mask_bottom_ll)
    LinearLayout mMaskBottomAddLl;

    @BindView(R.id.privacy_mask_ll)
    LinearLayout mPrivacyMaskLl;

    @BindView(R.id.main_multi_privacy_sv)
    JARecyclerView mPrivacyMaskRv;

    @BindView(R.id.color_one_iv)
    ImageView mPrivacyMaskColorOneIv;

    @BindView(R.id.color_two_iv)
    ImageView mPrivacyMaskColorTwoIv;

    @BindView(R.id.color_three_iv)
    ImageView mPrivacyMaskColorThreeIv;

    @BindView(R.id.color_one_bg_iv)
    ImageView mPrivacyMaskColorOneBgIv;

    @BindView(R.id.color_two_bg_iv)
    ImageView mPrivacyMaskColorTwoBgIv;

    @BindView(R.id.color_three_bg_iv)
    ImageView mPrivacyMaskColorThreeBgIv;

    @BindView(R.id.main_d1_description_tv)
    TextView mPrivacyDescriptionTv;

    @BindView(R.id.gl_display_id)
    JAGLDisplay mJAGLDisplay;

    /**
     * Supplies the connect key used to open, close and match the video connection; closeVideo does
     * nothing while it is null.
     */
    protected DeviceInfo mDeviceInfo;

    /**
     * Overlay views, one per rectangle; index i here matches row i of mData, and each view's label
     * is its 1-based position.
     */
    private List<ShadowRectView> mShadowRect = new ArrayList<>();

    private PrivacyMaskAdapter mAdapter;

    /**
     * Rows shown by the adapter; each holds center and size as percentages of the displayed image,
     * a color index into mColor and a status.
     */
    private List<PrivacyMaskInfo> mData;

    //画框的颜色
    private int[] mColor;

    /**
     * The three swatch views in the same order as mColor, and the rings shown behind the selected
     * one.
     */
    private ImageView[] mColorItem;
    private ImageView[] mColorItemBg;

    //当前选中颜色
    private int mCurrentIndex = -1;

    /**
     * Pixel size of the frame from render index 0; stays 0 until the first restore, and add()
     * ignores taps until then.
     */
    private int mImageW, mImageH;

    //当前通道号
    private int mCurrentChannel = 0;

    //最多可设置4个画框
    private static final int MAX_RECT = 4;

    /**
     * Parsed from the intent, edited in place by saveData and serialized back in finish.
     */
    private RemoteInfo mRemoteInfo;

    //提示要不要删除的对话框(多画框)
    private AlertDialog mDeleteTipDialog;

    /**
     * Intent extra key for the channel whose video is shown and whose cover setting is edited; it
     * defaults to 0.
     */
    public static final String BUNDLE_CHANNEL_NUM = "bundle_channel_num";

    /**
     * Set when restoreData starts; it blocks a second restore on later broadcasts and lets
     * saveData run.
     */
    private boolean mIsRestore;

    /**
     * Views must be bound before the color arrays capture them, and initBase must run before
     * initView, which reads mRemoteInfo and opens video with mDeviceInfo and mCurrentChannel. The
     * receiver registered here is removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_privacy_mask_layout);

        ButterKnife.bind(this);
        register();

        // Index i of mColor is the color of swatch i; saved regions store these values and
        // parseColorIndex maps them back.
        mColor = new int[]{getResources().getColor(R.color.src_c26), getResources().getColor(R.color.src_c27), getResources().getColor(R.color.src_c28)};

        mColorItem = new ImageView[]{mPrivacyMaskColorOneIv, mPrivacyMaskColorTwoIv, mPrivacyMaskColorThreeIv};

        mColorItemBg = new ImageView[]{mPrivacyMaskColorOneBgIv, mPrivacyMaskColorTwoBgIv, mPrivacyMaskColorThreeBgIv};

        initBase();

        initView();
    }

    /**
     * Closes every channel's connection whenever the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        closeVideo();
    }

    @Override
    public void onBackPressed() {
        onClickBack(null);
    }

    /**
     * Every exit returns the remote JSON with RESULT_OK. saveData only replaces the current
     * channel's cover setting when its regions changed.
     */
    @Override
    public void finish() {
        //保存数据
        closeVideo();
        // Must run before the JSON is serialized so the new cover setting is included.
        saveData();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Tears down the GL display and drops the receiver registered in onCreate.
        super.onDestroy();
        destroyVideo();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectResultReceiver);
    }

    /**
     * Destroys the render and closes the connections at once, then calls finish on the main looper
     * 180 ms later; finish closes the connections again, saves and sets the result.
     */
    void onClickBack(View v) {
        mJAGLDisplay.getRender().destroy();
        closeVideo();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                PrivacyMaskActivity.this.finish();
            }
        }, 180);
    }

    /**
     * Click handler for the three swatches; a view that matches none falls back to index 0. The
     * chosen color is applied to every rectangle, not only one.
     */
    public void onChangeColor(View v) {

        int currentIndex = 0;
        if (v == mPrivacyMaskColorOneIv){
            currentIndex = 0;
        } else if (v == mPrivacyMaskColorTwoIv) {
            currentIndex = 1;
        } else if (v == mPrivacyMaskColorThreeIv) {
            currentIndex = 2;
        }
        mCurrentIndex = currentIndex;
        updateRectColor();
    }

    /*********************/
    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set));

        // Returning true consumes every touch on the video view itself, and scrolling is turned
        // off as well.
        mJAGLDisplay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mJAGLDisplay.setScrollEnable(false);

        // Video is opened only once the GL surface exists; the loading indicator stays until a
        // later connect broadcast hides it.
        mJAGLDisplay.setGLDisplayCreateListener(new OnGLDisplayCreateListener() {
            @Override
            public void onGLDisplayCreateCallBack(GL10 gl10, long r, int width, int height) {
                mJAGLDisplay.setSwitchPanoramaMode(0);
                mJAGLDisplay.getRender().KeepAspect(true, 0);
                mJAGLDisplay.getRender().setConnectCtxs(JAConnector.getAllConnectCtx(mDeviceInfo.getDeviceConnectKey()));
                mJAGLDisplay.showLoading(0);
                mJAGLDisplay.openVideo(mDeviceInfo.getDeviceConnectKey(), 0, mCurrentChannel, 0, true);
            }
        });

        initAdapter();

        mPrivacyDescriptionTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_privacy_Description));
        mPrivacyAddTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_new_zone));

        mAddPrivacyMask.setText(getSourceString(SrcStringManager.SRC_devicesetting_new_zone));

        //RTL布局时翻转返回按钮
        int ret = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (ret == View.LAYOUT_DIRECTION_RTL) {
            View view = findViewById(R.id.common_title_back_fl);
            if (view != null) {
                view.setRotation(180);
            }
        }

        // If the first stored cover setting already has regions, the bottom add panel is swapped
        // for the compact add button, as addRect does after the first rectangle. Only the setting
        // at index 0 is checked here.
        if (mRemoteInfo.getIPCam().getDevCoverSetting() != null && mRemoteInfo.getIPCam().getDevCoverSetting().size() > 0
                && mRemoteInfo.getIPCam().getDevCoverSetting().get(0).getRegions() != null &&
                mRemoteInfo.getIPCam().getDevCoverSetting().get(0).getRegions().size() > 0) {
            mMaskBottomAddLl.setVisibility(View.GONE);
            mAddPrivacyMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter shares mData by reference, so later list changes show after the matching notify
     * call.
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new PrivacyMaskAdapter(this, mData);

        mPrivacyMaskRv.setLayoutManager(new LinearLayoutManager(this));
        mPrivacyMaskRv.setAdapter(mAdapter);

        mPrivacyMaskRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The last row gets 58 dp of bottom space and the others 8 dp; with four rows, row
                // index 3 gets the larger gap.
                if (parent.getChildAdapterPosition(view) == mData.size()-1){
                    outRect.bottom = (int)DisplayUtil.dip2px(PrivacyMaskActivity.this, 58);
                } else {
                    outRect.bottom = (int)DisplayUtil.dip2px(PrivacyMaskActivity.this, 8);
                }
            }
        });

        mAdapter.setListener(mEditListener);
    }

    /**
     * Row callbacks from the adapter; the row index doubles as the index into mShadowRect.
     */
    PrivacyMaskAdapter.OnEditListener mEditListener = new PrivacyMaskAdapter.OnEditListener() {
        @Override
        public void onEdit(int index) {
            mData.get(index).setStatus(STATUS_EDIT);
            mAdapter.notifyItemChanged(index);

            mShadowRect.get(index).switchStatus(STATUS_EDIT);
        }

        @Override
        public void onColorChange(int index, int colorIndex) {
            mData.get(index).setColorIndex(colorIndex);
            mAdapter.notifyItemChanged(index);
            mShadowRect.get(index).setBackgroundColor(addAlpha(mColor[colorIndex]));
            mShadowRect.get(index).setBorderColor(addAlpha(mColor[colorIndex]));
        }
    };

    /**
     * Any failure is only printed, leaving the fields unset and mCurrentChannel at 0 if it had not
     * been read yet.
     */
    private void initBase() {
        try{
            String remoteJson = getIntent().getStringExtra("remote_json");
            mRemoteInfo = JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class);
            mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");

            mCurrentChannel = getIntent().getIntExtra(BUNDLE_CHANNEL_NUM, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until a swatch is chosen and at least one rectangle exists. Sizes each swatch
     * 16 dp, or 18 dp when selected, shows only the selected ring, then gives every rectangle and
     * row the selected color.
     */
    private void updateRectColor() {

        if (mCurrentIndex < 0 || mData.size() == 0){
            return;
        }

        //改变三个小圈的大小
        int radius;
        for (int i = 0; i < mColorItem.length; i++) {
            ViewGroup.LayoutParams params = mColorItem[i].getLayoutParams();
            radius = (int)DisplayUtil.dip2px(this, 16);
            if (i == mCurrentIndex){
                radius = (int)DisplayUtil.dip2px(this, 18);
                mColorItemBg[i].setVisibility(View.VISIBLE);
            } else {
                mColorItemBg[i].setVisibility(View.GONE);
            }
            params.height = radius;
            params.width = radius;
            mColorItem[i].setLayoutParams(params);

        }

        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setColorIndex(mCurrentIndex);
            mShadowRect.get(i).setBackgroundColor(addAlpha(mColor[mCurrentIndex]));
            mShadowRect.get(i).setBorderColor(addAlpha(mColor[mCurrentIndex]));
            mShadowRect.get(i).invalidate();

        }
    }

    /**
     * Both actions are registered, but the receiver acts only on ja_result_connect.
     */
    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectResultReceiver, filter);
    }

    /*****************************************/
    private void closeVideo() {
        // Channels 0 through getChannelCount() minus 1 are all closed, not only mCurrentChannel,
        // passing each channel number twice.
        if (mDeviceInfo == null){
            return;
        }
        for (int i = 0; i < mDeviceInfo.getChannelCount(); i++) {
            JAConnector.closeDevice(mDeviceInfo.getDeviceConnectKey(), 0, i, i);
        }
    }

    private void destroyVideo() {
        mJAGLDisplay.setGLDisplayCreateListener(null);
        mJAGLDisplay.setGestureListener(null);
        mJAGLDisplay.directDestroy();
    }

    //保存数据
    private void saveData() {
        // Before the first frame the saved rectangles are not restored and none can be added, so
        // there is nothing to replace.
        if (!mIsRestore) {
            return;
        }
        // Builds one region per rectangle, in list order. The other channels' settings are kept.
        List<RemoteInfo.DevCoverSetting> saveDevCoverSetting = mRemoteInfo.getIPCam().getDevCoverSetting() != null
                ? new ArrayList<>(mRemoteInfo.getIPCam().getDevCoverSetting()) : new ArrayList<>();
        List<RemoteInfo.Regions> saveRegions = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            RemoteInfo.Regions region = new RemoteInfo.Regions();
            PrivacyMaskInfo privacyMaskInfo = mData.get(i);
            region.setRegionX(privacyMaskInfo.getCenterX());
            region.setRegionY(privacyMaskInfo.getCenterY());
            region.setRegionW(privacyMaskInfo.getRectW());
            region.setRegionH(privacyMaskInfo.getRectH());
            // Drops the first two hex digits, which for an opaque color are the alpha byte: an
            // example value 0xFF112233 gives "ff112233" and then "112233". parseColorIndex
            // reverses this by substring match.
            region.setRegionColor(Integer.toHexString(mColor[privacyMaskInfo.getColorIndex()]).substring(2));
            saveRegions.add(region);
        }

        //对比前后数据是否一致，若一致则不需要保存
        if (compareWhetherSameOrNot(saveRegions)){
            return;
        }

        //保存数据
        RemoteInfo.DevCoverSetting devCoverSetting = new RemoteInfo.DevCoverSetting();
        // Enabled is false when all rectangles were deleted, so an emptied channel is saved as
        // disabled with no regions.
        devCoverSetting.setChannelNum(mCurrentChannel);
        devCoverSetting.setMaxRegion(MAX_RECT);
        devCoverSetting.setEnabled(!saveRegions.isEmpty());
        devCoverSetting.setRegions(saveRegions);
        // List position is used as the channel number: an existing entry at index mCurrentChannel
        // is replaced, otherwise the setting is appended. Example: with two stored settings and
        // channel 1, entry 1 is replaced; with channel 3 it becomes entry 2.
        if (saveDevCoverSetting.size() > mCurrentChannel) {
            saveDevCoverSetting.set(mCurrentChannel, devCoverSetting);
        } else {
            saveDevCoverSetting.add(devCoverSetting);
        }
        mRemoteInfo.getIPCam().setDevCoverSetting(saveDevCoverSetting);
    }

    /**
     * Returns true when the new regions equal the stored ones at mCurrentChannel's list position.
     * Sizes must match and each stored region needs some new region equal to it by Regions.equals,
     * so order does not matter. With no stored entry or null regions, only an empty new list
     * counts as the same.
     */
    private boolean compareWhetherSameOrNot(List<RemoteInfo.Regions> saveRegions) {
        List<RemoteInfo.DevCoverSetting> beforeDevCoverSetting = mRemoteInfo.getIPCam().getDevCoverSetting();
        if (beforeDevCoverSetting != null && beforeDevCoverSetting.size() > mCurrentChannel) {
            List<RemoteInfo.Regions> beforeRegions = beforeDevCoverSetting.get(mCurrentChannel).getRegions();
            if (beforeRegions == null) {
                return saveRegions.isEmpty();
            }
            if (beforeRegions.size() == saveRegions.size()) {
                for (RemoteInfo.Regions beforeRegion : beforeRegions) {
                    boolean isTheSame = false;
                    for (RemoteInfo.Regions saveRegion : saveRegions) {
                        if (beforeRegion.equals(saveRegion)) {
                            isTheSame = true;
                            break;
                        }
                    }
                    if (!isTheSame) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            if (saveRegions.isEmpty()) {
                return true;
            } else {
                return false;
            }
        }
    }
    /*****************************************/
    //region

    //宽最小为显示宽度的20%，高最小为显示高度的15%
    private static final float MIN_W_RATIO = 0.20F;
    /**
     * These ratios also give a new rectangle's default stored size, 20 by 15 percent.
     */
    private static final float MIN_H_RATIO = 0.15F;

    //状态
    private static final int STATUS_EDIT = 1;
    /**
     * STATUS_EDIT marks a rectangle or row being edited; STATUS_LOGIC_DELETE is the resting state,
     * in which a tap on the rectangle asks to delete it.
     */
    private static final int STATUS_LOGIC_DELETE = 2;

    /**
     * 画框
     * @param isEdit 是否为编辑状态；坐标和宽高参数给-1F的表示默认
     */
    private void addRect(final boolean isEdit, final float centerX, final float centerY, final float rectW, final float rectH, final int colorIndex) {
        // Past MAX_RECT rows a toast is shown and nothing is created.
        if (mData.size() >= MAX_RECT){
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_privacy_area_Upper_limit));
            return;
        }

        // The view fills mDisplayFl, and its real geometry is set in the runnable below, once
        // layout gives it a measured size.
        final ShadowRectView rectView = new ShadowRectView(this);
        rectView.setBackgroundColor(addAlpha(mColor[colorIndex]));
        rectView.setBorderColor(addAlpha(mColor[colorIndex]));

        rectView.switchStatus(isEdit ? STATUS_EDIT : STATUS_LOGIC_DELETE);

        // Posted so the measured size is known; if the frame size or the measured size is zero,
        // the view stays on screen but no row is added.
        rectView.post(new Runnable() {
            @Override
            public void run() {

                float mContainerWidth = rectView.getMeasuredWidth();
                float mContainerHeight = rectView.getMeasuredHeight();

                //按画面宽高比计算显示区域
                float displayW, displayH;
                if (mImageW != 0 && mImageH != 0 && mContainerWidth != 0 && mContainerHeight != 0){
                    // A ratio above 1 means the frame is wider than the container relative to its
                    // height, so width fills and height shrinks. Example: a 1920x1080 frame in a
                    // 1000x1000 container gives ratio 1.78 and a 1000 by 562.5 display; a
                    // 1080x1920 frame gives ratio 0.5625 and 562.5 by 1000.
                    float ratio = (mImageW * mContainerHeight) / (mImageH * mContainerWidth);
                    if (ratio < 1){
                        displayW = ratio * mContainerWidth;
                        displayH = mContainerHeight;
                    } else if (ratio > 1) {
                        displayW = mContainerWidth;
                        displayH = mContainerWidth * mImageH / mImageW;
                    } else {
                        displayW = mContainerWidth;
                        displayH = mContainerHeight;
                    }
                    rectView.setMaxWidth(displayW);
                    rectView.setMaxHeight(displayH);

                    //设置最小宽高
                    rectView.setMinWidth(MIN_W_RATIO * rectView.getMaxWidth());
                    rectView.setMinHeight(MIN_H_RATIO * rectView.getMaxHeight());
                    // The min offsets are the letterbox margins, so a percentage of 0 is the
                    // displayed image's left or top edge, not the view's. With the 1000 by 562.5
                    // display above they are 0 and 218.75.
                    rectView.setMinOffsetX(mContainerWidth/2F - displayW/2F);
                    rectView.setMinOffsetY(mContainerHeight/2F - displayH/2F);

                    //初始化数据
                    final PrivacyMaskInfo info = new PrivacyMaskInfo();
                    // Defaults kept when a passed value is negative: center 0 and size 20 by 15
                    // percent.
                    info.setCenterX(0F);
                    info.setCenterY(0F);
                    info.setRectW(MIN_W_RATIO * 100F);
                    info.setRectH(MIN_H_RATIO * 100F);
                    info.setColorIndex(colorIndex);
                    info.setStatus(isEdit ? STATUS_EDIT : STATUS_LOGIC_DELETE);

                    // Each value is a percentage of the displayed image, and the -1 from add()
                    // keeps the default. Example on the 1000 by 562.5 display: centerX 50 gives
                    // offsetX 500, and centerY 50 gives offsetY 281.25 + 218.75 = 500.
                    if (centerX >= 0){
                        rectView.setOffsetX((centerX/100F*rectView.getMaxWidth() + rectView.getMinOffsetX()));
                        info.setCenterX(centerX);
                    }
                    if (centerY >= 0){
                        rectView.setOffsetY((centerY/100F*rectView.getMaxHeight() + rectView.getMinOffsetY()));
                        info.setCenterY(centerY);
                    }
                    if (rectW >= 0){
                        rectView.setRectWidth(rectW/100F*rectView.getMaxWidth());
                        info.setRectW(rectW);
                    }
                    if (rectH >= 0){
                        rectView.setRectHeight(rectH/100F*rectView.getMaxHeight());
                        info.setRectH(rectH);
                    }

                    // The row is appended after its view was appended to mShadowRect, which keeps
                    // both lists in the same order.
                    mData.add(info);
                    mPrivacyMaskLl.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    rectView.resetRect();

                    // The first rectangle to appear selects its color as the current swatch;
                    // updateRectColor then repaints all rectangles with it.
                    if (mCurrentIndex < 0){
                        mCurrentIndex = colorIndex;
                        updateRectColor();
                    }
                }
            }
        });

        // Drags and taps on the rectangle are reported to mTouchListener.
        rectView.setListener(mTouchListener);
        mShadowRect.add(rectView);

        // The label is the 1-based position in mShadowRect, so the third rectangle shows 3;
        // deleteRect renumbers after removals.
        rectView.setContent(mShadowRect.size() + "");

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mDisplayFl.addView(rectView, params);

        // The first rectangle replaces the bottom add panel with the compact add button.
        if (mMaskBottomAddLl.getVisibility() == View.VISIBLE){
            mMaskBottomAddLl.setVisibility(View.GONE);
            mAddPrivacyMask.setVisibility(View.VISIBLE);
        }

    }


    //删除指定画框
    public void deleteRect(int i){
        // Removes row i and overlay view i together so the two lists stay aligned, hides the list
        // when it empties, and renumbers the remaining labels from 1.
        mData.remove(i);
        mAdapter.notifyItemRemoved(i);
        mAdapter.notifyDataSetChanged();

        if (mData.size() == 0){
            mPrivacyMaskLl.setVisibility(View.GONE);
        }

        ShadowRectView rectView = mShadowRect.remove(i);
        for (int j = 0; j < mShadowRect.size(); j++) {
            mShadowRect.get(j).setContent(j + 1 + "");
        }
        rectView.setListener(null);
        mDisplayFl.removeView(rectView);
    }

    /**
     * Adds an editable rectangle with default geometry, only once the frame size is known; it uses
     * the selected swatch, or swatch 0 when none is chosen.
     */
    public void add(){
        if (mImageW == 0 || mImageH == 0){
            return;
        }
        addRect(true, -1F, -1F, -1F, -1F, mCurrentIndex >= 0 ? mCurrentIndex : 0);
    }

    /**
     * Reuses one dialog, replacing its listener on each call so confirm deletes the rectangle
     * passed this time.
     */
    private void showDeleteTipDialog(final ShadowRectView rectView){

        if (mDeleteTipDialog == null){
            mDeleteTipDialog = new AlertDialog(this);
        }

        mDeleteTipDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                if (v == mDeleteTipDialog.confirmBtn){
                    //删除
                    int i = 0;
                    // Looks up the rectangle's current position, since earlier deletions shift
                    // indexes.
                    for (int j = 0; j < mShadowRect.size(); j++) {
                        if (rectView == mShadowRect.get(j)){
                            i = j;
                            break;
                        }
                    }
                    deleteRect(i);
                }
            }
        });
        mDeleteTipDialog.show();
        mDeleteTipDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mDeleteTipDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
        mDeleteTipDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_delete_area));
        mDeleteTipDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c29));
    }

    final ShadowRectView.OnTouchEventListener mTouchListener = new ShadowRectView.OnTouchEventListener() {
        @Override
        public void onRectChange(ShadowRectView rectView) {
            float centerX, centerY, rectW, rectH;
            // Inverse of addRect's mapping: the offset minus the letterbox margin, as a percentage
            // of the displayed width or height. Example: offsetX 750 with margin 0 and width 1000
            // gives 75. Sizes come from the view's scale, so a scale of 0.2 gives 20.
            centerX = (rectView.getOffsetX() - rectView.getMinOffsetX()) * 100F/ rectView.getMaxWidth();
            centerY = (rectView.getOffsetY() - rectView.getMinOffsetY()) * 100F/ rectView.getMaxHeight();
            rectW = 100F * rectView.getRectScaleX();
            rectH = 100F * rectView.getRectScaleY();

            for (int i = 0; i < mShadowRect.size(); i++) {
                // The size guard skips a view whose row its posted runnable has not added yet.
                if (mShadowRect.get(i) == rectView && mData.size() > i){
                    mData.get(i).setCenterX(centerX);
                    mData.get(i).setCenterY(centerY);
                    mData.get(i).setRectW(rectW);
                    mData.get(i).setRectH(rectH);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }

        }

        @Override
        public void onClickEdit(ShadowRectView rectView) {
            // A tap on an editing rectangle only ends editing; a tap on a resting one asks whether
            // to delete it.
            if (rectView.getCurrentStatus() == STATUS_EDIT){
                rectView.switchStatus(STATUS_LOGIC_DELETE);
                int i = 0;
                for (int j = 0; j < mShadowRect.size(); j++) {
                    if (rectView == mShadowRect.get(j)){
                        i = j;
                        break;
                    }
                }
                mData.get(i).setStatus(STATUS_LOGIC_DELETE);
                mAdapter.notifyItemChanged(i);
            } else {
                //显示对话框
                showDeleteTipDialog(rectView);
            }
        }
    };

    //endregion
    /*****************************************/

    //region
    private void restoreData() {
        // The flag is set before the posted work, so repeated broadcasts do not queue a second
        // restore.
        mIsRestore = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //region
                if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getDevCoverSetting() != null
                        && mRemoteInfo.getIPCam().getDevCoverSetting().size() > 0) {
                    int i = 0;
                    for (RemoteInfo.DevCoverSetting devCoverSetting : mRemoteInfo.getIPCam().getDevCoverSetting()) {
                        // i advances over every setting, and it is compared with the current
                        // channel.
                        if (mCurrentChannel != i++) continue;

                        List<RemoteInfo.Regions> list = devCoverSetting.getRegions();
                        if (list == null || list.size() == 0) continue;

                        // Each stored region becomes a non-editing rectangle, and its color string
                        // is matched back to a swatch index.
                        for (int j = 0; j < list.size(); j++) {
                            PrivacyMaskInfo info = new PrivacyMaskInfo();
                            info.setCenterX(list.get(j).getRegionX());
                            info.setCenterY(list.get(j).getRegionY());
                            info.setColorIndex(parseColorIndex(list.get(j).getRegionColor()));
                            info.setRectW(list.get(j).getRegionW());
                            info.setRectH(list.get(j).getRegionH());

                            addRect(false, info.getCenterX(), info.getCenterY(), info.getRectW(), info.getRectH(), info.getColorIndex());
                        }
                    }
                }
                //endregion
            }
        });
    }

    /**
     * Matches case-insensitively by substring against each swatch's hex text, so "112233" matches
     * "ff112233"; an empty string or no match gives swatch 0.
     */
    private int parseColorIndex(String regionColor) {

        if (!TextUtils.isEmpty(regionColor)){
            for (int i = 0; i < mColor.length; i++) {
                if (Integer.toHexString(mColor[i]).toUpperCase().contains(regionColor.toUpperCase())){
                    return i;
                }
            }
        }
        return 0;
    }
    //endregion

    //给颜色添加透明度
    private int addAlpha(int currentColor) {
        // Keeps the RGB bits and masks the alpha byte, so an opaque alpha of 0xFF becomes 0x7B and
        // the color draws semi-transparent.
        return currentColor & 0x7BFFFFFF;
    }



    /**
     * Handles only connect results whose key is contained in, or equal to, this device's connect
     * key. State 6 reopens the video, 10 hides the loading view, and 15 also captures the render 0
     * frame size once and restores the saved rectangles.
     */
    private final BroadcastReceiver mConnectResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ja_result_connect")) {
                Bundle bundle = intent.getExtras();
                String result = bundle.getString("ja_key_connect_message");
                int index = bundle.getInt("ja_key_connect_index");
                int res = bundle.getInt("ja_key_connect_state");
                Log.d(TAG, "onReceive: ---------> deviceIndex设备连接key：" + result + " 设备连接状态：" + res + "---" + index);
                if (mDeviceInfo.getDeviceConnectKey().contains(result) || mDeviceInfo.getDeviceConnectKey().equals(result)) {
                    switch (res) {
                        case 6:
                            // The reported index is passed both as the channel and as the display
                            // position.
                            mJAGLDisplay.openVideo(mDeviceInfo.getDeviceConnectKey(), 0, index, index, true);
                            break;
                        case 10:
                            mJAGLDisplay.hideLoading(index);
                            break;
                        case 15:
                            mJAGLDisplay.hideLoading(index);
                            // Guarded by mIsRestore, so rectangles are rebuilt only once even when
                            // state 15 repeats.
                            if (!mIsRestore){
                                mImageW = mJAGLDisplay.getRender().getFrameWidth(0);
                                mImageH = mJAGLDisplay.getRender().getFrameHeight(0);

                                restoreData();
                            }
                            break;
                    }
                }
            }
        }
    };

}
