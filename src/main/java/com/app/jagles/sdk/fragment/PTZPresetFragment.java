/*
 * Shows a camera's PTZ presets in two switchable modes: a list of saved presets with snapshot
 * images and a trailing add entry, and a shortcut panel where a preset number is typed and sent
 * directly. Preset lists are built per device from .jpeg snapshots in a directory passed in the
 * fragment arguments, with display names kept in a properties file in the same directory, and are
 * cached in memory by device id. The host supplies the camera, the device key, PTZ command
 * dispatch and snapshot capture through ParentInterface, which must be set before the view is
 * created. Adding and deleting go through confirmation dialogs that update the adapter rows, the
 * occupied-preset set, the cached list and the properties file together.
 */
package com.app.jagles.sdk.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.jagles.R;
import com.app.jagles.R2;
import com.app.jagles.sdk.adapter.PresetAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dialog.PresetHintDialog;
import com.app.jagles.sdk.pojo.CameraInfo;
import com.app.jagles.sdk.pojo.DevicePresetInfo;
import com.app.jagles.sdk.pojo.DevicePresetListInfo;
import com.app.jagles.sdk.pojo.PresetItemInfo;
import com.app.jagles.sdk.utils.RegularUtil;
import com.app.jagles.sdk.widget.JARecyclerView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 预置点页面
 */
public class PTZPresetFragment extends Fragment implements PresetAdapter.OnClickListener {

    /**
     * Argument key for the directory holding preset snapshots and the properties file; without it
     * no cached presets are read from disk and no preset rows are built.
     */
    public static final String BUNDLE_PRESET_IMAGE_DIR = "bundle_preset_image_dir";
    private static final String TAG = PTZPresetFragment.class.getName();

    /**
     * Header comment written at the top of the properties file each time it is stored.
     */
    private static final String TAG_COMMENTS = "preset_name_properties";

    private Unbinder mUnbinder;
    private View mRootView;
    /**
     * Read by initData when the view is first built; later changes must go through enableDarkMode
     * so the views are re-coloured.
     */
    private boolean mDarkMode = false;
    private int mTextColor = Color.WHITE;
    private int mSettingModeTextColor;
    private int mCurrentModeTextColor;
    /**
     * Main-looper handler created in onCreateView; it delivers the loader thread's result and its
     * pending posts are cleared in onDestroy.
     */
    private Handler mHandler;
    private PresetAdapter mAdapter;
    /**
     * Both dialogs are created on first use and then reused, so their listeners read the
     * fragment's fields at the moment of confirmation.
     */
    private PresetHintDialog mPTZPresetAddDialog;
    private PresetHintDialog mPTZPresetRemoveDialog;
    private boolean mShowPTZVertical;
    /**
     * Set of preset numbers in use: each key equals its value, so get(n, -1) == -1 means preset n
     * is free. Rebuilt by updatePresetData and kept in step on add and delete.
     */
    private SparseIntArray mPresetSparseArray = new SparseIntArray();
    /**
     * Cache of loaded preset lists keyed by device key, "_" and render index; created lazily in
     * initPresetCache and kept for the life of this fragment instance.
     */
    private Map<String, DevicePresetListInfo> mDevicePresetListInfoMap;
    // 保存当前的预置点列表
    private DevicePresetListInfo mDevicePresetListInfo;
    /**
     * Preset number chosen by onClickSetting; the add dialog saves the new preset under it and
     * shows it plus one in the default name.
     */
    private int mPTZPresetSetPosition; // move position
    /**
     * Adapter row picked by a call or delete click; the remove dialog reads it when the deletion
     * is confirmed.
     */
    private int mPTZPresetSelectPosition; // delete position
    private String mPresetImageDir;

    /**
     * Set when the view is torn down so the loader thread and its posted callback stop instead of
     * touching unbound views.
     */
    private boolean mDestroyed;

    /**
     * Must be set via setParentInterface before onCreateView; otherwise initPresetCache returns
     * early and the list stays empty.
     */
    private ParentInterface mParentInterface;

    @BindView(R2.id.display_ptz_preset_mode_tv)
    TextView mDisplayPtzPresetModeTv;

    @BindView(R2.id.display_ptz_preset_mode_iv)
    ImageView mDisplayPtzPresetModeIv;

    @BindView(R2.id.display_ptz_normal_preset_rv)
    JARecyclerView mDisplayPtzNormalPresetRv;

    @BindView(R2.id.divider)
    View mDivider;

    // 预置点快捷操作处理
    @BindView(R2.id.display_ptz_convenient_preset_sv)
    ScrollView mDisplayPtzConvenientPresetSv;

    @BindView(R2.id.display_ptz_convenient_preset_num_edt)
    EditText mDisplayPtzConvenientPresetNumEdt;

    @BindView(R2.id.display_ptz_convenient_preset_call_tv)
    TextView mDisplayPtzConvenientPresetCallTv;

    @BindView(R2.id.display_ptz_convenient_preset_setting_tv)
    TextView mDisplayPtzConvenientPresetSettingTv;

    @BindView(R2.id.display_ptz_convenient_preset_delete_tv)
    TextView mDisplayPtzConvenientPresetDeleteTv;

    @BindView(R2.id.current_mode_tv)
    TextView mCurrentModeTv;


    /**
     * Reuses an already inflated root view when the view is recreated, binds the views, then runs
     * initData before initView; initData needs the bound RecyclerView for the adapter, and
     * mDestroyed is reset so a new load is not dropped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.main_fragment_ptz_preset_layout, container, false);
        }
        mUnbinder = ButterKnife.bind(this, mRootView);
        mHandler = new Handler(Looper.getMainLooper());
        mDestroyed = false;

        initData();

        initView();

        return mRootView;
    }


    /**
     * Marks the fragment destroyed before unbinding, so a loader still running sees the flag and
     * returns instead of using unbound views.
     */
    @Override
    public void onDestroyView() {
        mDestroyed = true;
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Removes pending main-thread posts, including a loader result that has not been delivered
     * yet.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresetSparseArray != null) {
            mPresetSparseArray.clear();
        }
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Picks colours from the dark-mode flag, reads the image directory argument and wires the
     * adapter to this fragment as its click listener before loading; the adapter must exist first
     * because the load may fill it synchronously.
     */
    private void initData() {
        mTextColor = mDarkMode ? Color.WHITE : getContext().getResources().getColor(R.color.src_text_c2);
        mSettingModeTextColor = getResources().getColor(mDarkMode ? R.color.src_c1 : R.color.src_text_c2);
        mCurrentModeTextColor = mDarkMode ? Color.WHITE : getContext().getResources().getColor(R.color.src_text_c1);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mPresetImageDir = bundle.getString(BUNDLE_PRESET_IMAGE_DIR);
        }

        mAdapter = new PresetAdapter(getContext());
        mAdapter.setRecyclerView(mDisplayPtzNormalPresetRv);
        mAdapter.setTextColor(mTextColor);
        mAdapter.enableDarkMode(mDarkMode);
        mAdapter.setOnClickListener(this);

        // 更新预置点之前，先初始化预置点的数据
        initPresetCache(true);
    }

    /**
     * Builds the device id from the host's device key and the camera's render index: key "abc"
     * with render index 0 gives "abc_0". A list already cached under that id is shown at once;
     * otherwise it is read from disk.
     */
    private void initPresetCache(boolean showPTZVertical) {
        if (mParentInterface == null) {
            return;
        }

        CameraInfo currentCameraInfo = mParentInterface.getCurrentCamera();

        mShowPTZVertical = showPTZVertical;
        String deviceMediaKey2 = mParentInterface.getDeviceMediaKey2(currentCameraInfo);
        final String deviceId = deviceMediaKey2 + "_" + currentCameraInfo.getRenderIndex();

        if (mDevicePresetListInfoMap == null) {
            mDevicePresetListInfoMap = new HashMap<>();
        }

        // The cached list object is shared with the map, so later edits by the dialogs change the
        // cached copy as well.
        mDevicePresetListInfo = mDevicePresetListInfoMap.get(deviceId);

        if (mDevicePresetListInfo == null) {
            getCacheData(deviceId, showPTZVertical, deviceMediaKey2);
        } else {
            updatePresetData(showPTZVertical, deviceMediaKey2);
        }

    }

    /**
     * 从本地拿数据，先找到预置点文件夹，然后根据词典判断
     */
    private void getCacheData(final String deviceId, final boolean showPTZVertical, final String deviceMediaKey2) {
        // The .jpeg listing is taken on the calling thread; if at least one image exists, names
        // are parsed and properties loaded on a new thread and the result is posted back to the
        // main looper. With no directory or no images, handlePresetResult runs right away with
        // null so an empty list is shown.
        boolean exist = false;
        if (!TextUtils.isEmpty(mPresetImageDir)) {
            File presetDir = new File(mPresetImageDir);
            if (presetDir.exists()) {
                final File[] files = presetDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.endsWith(".jpeg");
                    }
                });
                if (files != null && files.length > 0) {
                    exist = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Display names are stored in the properties file keyed by each
                            // image's absolute path; a missing or unreadable file leaves names
                            // unset while the presets still load.
                            File propFile = new File(mPresetImageDir + "/properties");
                            Properties properties = null;
                            if (propFile.exists()) {
                                try {
                                    properties = new Properties();
                                    BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(propFile));
                                    try {
                                        properties.load(inputStream);
                                    } finally {
                                        inputStream.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            DevicePresetListInfo devicePresetListInfo = new DevicePresetListInfo();
                            List<DevicePresetInfo> list = new ArrayList<>();
                            String[] split;
                            for (File data : files) {
                                // Stops without posting any result once the view has been torn
                                // down.
                                if (mDestroyed) {
                                    return;
                                }
                                // Only names that split on underscores into exactly three parts,
                                // whose first two parts joined equal deviceId, are taken. For
                                // "abc_0_5.jpeg" and deviceId "abc_0" the preset value is 5, the
                                // text before the first dot of the last part.
                                split = data.getName().split("_");
                                if (split.length == 3 && (split[0] + "_" + split[1]).equals(deviceId)) {
                                    DevicePresetInfo info = new DevicePresetInfo();
                                    info.setPresetValue(Integer.parseInt(split[2].substring(0, split[2].indexOf("."))));
                                    if (properties != null) {
                                        String presetName = properties.getProperty(data.getAbsolutePath());

                                        if (!TextUtils.isEmpty(presetName)) {
                                            info.setPresetName(presetName);
                                        }
                                    }
                                    list.add(info);
                                }
                            }
                            devicePresetListInfo.setDevicePresetInfoList(list);

                            // The result is applied on the main thread because handlePresetResult
                            // touches the adapter; mDestroyed is checked again since the view may
                            // have gone while the post was queued.
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mDestroyed) {
                                            return;
                                        }
                                        handlePresetResult(devicePresetListInfo, deviceId, showPTZVertical, deviceMediaKey2);
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }
        }
        if (!exist) {
            handlePresetResult(null, deviceId, showPTZVertical, deviceMediaKey2);
        }
    }

    /**
     * Attaches the adapter and sets labels and colours for normal mode, where the list is shown
     * and the mode label offers the shortcut mode.
     */
    private void initView() {
        mDisplayPtzNormalPresetRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mDisplayPtzNormalPresetRv.setAdapter(mAdapter);

        mCurrentModeTv.setTextColor(mCurrentModeTextColor);
        mCurrentModeTv.setText(SrcStringManager.SRC_preview_preset_normal_mode);
        mDisplayPtzPresetModeTv.setText(SrcStringManager.SRC_preview_preset_shortcut_mode);
        mDisplayPtzPresetModeTv.setTextColor(mSettingModeTextColor);
        mDisplayPtzPresetModeIv.setImageResource(mDarkMode ? R.mipmap.icon_hp_exchange : R.mipmap.table_icon);
        mDisplayPtzConvenientPresetDeleteTv.setText(SrcStringManager.SRC_delete);
        mDisplayPtzConvenientPresetSettingTv.setText(SrcStringManager.SRC_setting);
        mDisplayPtzConvenientPresetCallTv.setText(SrcStringManager.SRC_person_setting_preview_transfer);
        mDisplayPtzConvenientPresetNumEdt.setHint(SrcStringManager.SRC_person_setting_preview_enterpreset);

        mDivider.setVisibility(mDarkMode ? View.GONE : View.VISIBLE);

        mDisplayPtzConvenientPresetNumEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // getContext() can be null once the fragment is detached, so the keyboard is only
                // hidden while attached and when the field loses focus.
                if (!hasFocus && getContext() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null && inputMethodManager.isActive(v)) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    /**
     * Adds a row at the given adapter position, notifies only that insertion and scrolls it into
     * view; addItemInfo alone does not notify, so its other callers refresh the adapter
     * themselves.
     */
    public void insertItemInfo(int itemType, String imagePath, int presetPosition, String presetName,
                               int position) {
        addItemInfo(itemType, imagePath, presetPosition, presetName, position);
        mAdapter.notifyItemInserted(position);
        if (mDisplayPtzNormalPresetRv != null) {
            mDisplayPtzNormalPresetRv.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * Appends the add entry, item type 1, at the end with no image and preset 0.
     */
    public PresetItemInfo addAddItemInfo() {
        return addItemInfo(1, null, 0, null, mAdapter.getItemCount());
    }

    /**
     * Adds a saved-preset row, item type 2, at the given position without notifying the adapter.
     */
    public PresetItemInfo addNormalItemInfo(String imagePath, int presetPosition, String presetName,
                                            int position) {
        return addItemInfo(2, imagePath, presetPosition, presetName, position);
    }

    /**
     * Builds the row data and inserts it into the adapter's data at position; the same position is
     * also stored in the item.
     */
    public PresetItemInfo addItemInfo(int itemType, String imagePath, int presetPosition, String presetName,
                                      int position) {
        PresetItemInfo info = new PresetItemInfo();
        info.setItemType(itemType);
        info.setImagePath(imagePath);
        info.setImagePath(imagePath);
        info.setPresetPosition(presetPosition);
        info.setPosition(position);
        info.setPresetName(presetName);
        mAdapter.addData(position, info);
        return info;
    }

    /**
     * Stores the loaded list, or a new empty one when loading found nothing, caches it under the
     * second argument, which is the device id built in initPresetCache, and redraws; the fourth
     * argument is the bare device key used in image names. The inner list is always non-null
     * afterwards, which updatePresetData and both dialogs rely on.
     */
    private void handlePresetResult(DevicePresetListInfo devicePresetListInfo, String deviceMediaKey2, boolean showVertical, String deviceKey) {
        if (devicePresetListInfo != null) {
            mDevicePresetListInfo = devicePresetListInfo;
        }
        else {
            mDevicePresetListInfo = new DevicePresetListInfo();
        }

        if (mDevicePresetListInfo.getDevicePresetInfoList() == null) {
            mDevicePresetListInfo.setDevicePresetInfoList(new ArrayList<>());
        }
        mDevicePresetListInfoMap.put(deviceMediaKey2, mDevicePresetListInfo);

        updatePresetData(showVertical, deviceKey);
    }

    /**
     * Rebuilds the adapter rows and the occupied-preset set from mDevicePresetListInfo and resets
     * both click positions to 0. Each row's image path follows the pattern getCacheData parses:
     * directory, "/", key, "_", render index, "_", preset, ".jpeg". Rows are only added when the
     * directory is set, but the set is filled either way.
     */
    private void updatePresetData(boolean showPTZVertical, String expectedDeviceMedia) {
        String deviceMediaKey2;
        CameraInfo currentCameraInfo = mParentInterface.getCurrentCamera();
        mAdapter.clearData();
        mPTZPresetSelectPosition = 0;
        mPTZPresetSetPosition = 0;
        mPresetSparseArray.clear();
        List<DevicePresetInfo> devicePresetInfoList = mDevicePresetListInfo.getDevicePresetInfoList();
        int size = devicePresetInfoList.size();

        if (size != 0) {
            DevicePresetInfo info;

            int presetPosition;
            String presetName;
            for (int i = 0; i < size; i++) {
                info = devicePresetInfoList.get(i);
                presetPosition = info.getPresetValue();
                presetName = info.getPresetName();
                mPresetSparseArray.put(presetPosition, presetPosition);
                deviceMediaKey2 = expectedDeviceMedia + "_" + currentCameraInfo.getRenderIndex() + "_" + presetPosition + ".jpeg";
                if (!TextUtils.isEmpty(mPresetImageDir)) {
                    addNormalItemInfo(mPresetImageDir + "/" + deviceMediaKey2, presetPosition, presetName, mAdapter.getItemCount());
                }
            }
        }
        // The add entry is appended while fewer than 255 presets exist; an empty list gives just
        // the add entry.
        if (size < 255) {
            addAddItemInfo();
        }

        mAdapter.notifyDataSetChanged();
    }

    public void setParentInterface(ParentInterface parentInterface) {
        mParentInterface = parentInterface;
    }

    /**
     * Uses the list's visibility as the current mode; the current-mode label names the mode now
     * shown and the other label names the mode a click switches to.
     */
    public void onModeClicked() {
        if (mDisplayPtzNormalPresetRv.getVisibility() == View.VISIBLE) {
            // normal -> quick
            mDisplayPtzNormalPresetRv.setVisibility(View.GONE);
            mDisplayPtzConvenientPresetSv.setVisibility(View.VISIBLE);
            mCurrentModeTv.setText(SrcStringManager.SRC_preview_preset_shortcut_mode);
            mDisplayPtzPresetModeTv.setText(SrcStringManager.SRC_preview_preset_normal_mode);
        }
        else {
            // quick -> normal
            mDisplayPtzNormalPresetRv.setVisibility(View.VISIBLE);
            mDisplayPtzConvenientPresetSv.setVisibility(View.GONE);
            mCurrentModeTv.setText(SrcStringManager.SRC_preview_preset_normal_mode);
            mDisplayPtzPresetModeTv.setText(SrcStringManager.SRC_preview_preset_shortcut_mode);
        }
    }


    /**
     * Each shortcut button passes its command code to handleClickConvenient; 30 is the same code
     * onClickCall sends.
     */
    void onConvenientCallClicked() {
        handleClickConvenient(30);
    }

    /**
     * Command 28, the same code the add dialog sends after saving a preset.
     */
    void onConvenientSettingClicked() {
        handleClickConvenient(28);
    }

    /**
     * Command 29, the same code the remove dialog sends.
     */
    void onConvenientDeleteClicked() {
        handleClickConvenient(29);
    }



    /**
     * Ignores an empty field and shows a range hint when RegularUtil rejects the text; otherwise
     * the typed number is sent as-is, without the plus one the list actions add. Only command 29
     * clears the field after sending, and the parse relies on RegularUtil having accepted the
     * text.
     */
    private void handleClickConvenient(int preset) {
        String trim = mDisplayPtzConvenientPresetNumEdt.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        if (!RegularUtil.isContainPresetParameter(trim)) {
            Toast.makeText(getContext(),
                    SrcStringManager.SRC_person_setting_preview_position_between_section,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (preset == 29) {
            mDisplayPtzConvenientPresetNumEdt.setText("");
        }
        mParentInterface.ptzControl(preset, Integer.parseInt(trim));
    }

    /**
     * List callbacks are ignored before a host is set and while the host is capturing a snapshot
     * for a preset. Delete only records the row and asks for confirmation in the remove dialog.
     */
    @Override
    public void onClickDel(int position, PresetItemInfo data) {
        if (mParentInterface == null || mParentInterface.isDoingCapture4Preset()) {
            return;
        }
        mPTZPresetSelectPosition = position;
        showPTZPresetRemoveDialog();
    }

    /**
     * The stored preset is zero-based and is sent plus one, so preset 0 goes out as 1.
     */
    @Override
    public void onClickCall(int position, PresetItemInfo data) {
        if (mParentInterface == null || mParentInterface.isDoingCapture4Preset()) {
            return;
        }
        mPTZPresetSelectPosition = position;
        mParentInterface.ptzControl(30, data.getPresetPosition() + 1);
    }

    /**
     * Chooses the preset number a new preset will take and asks the host to capture a snapshot for
     * it. The adapter position is tried first as a preset number; if taken, the lowest free number
     * from 0 to 254 is used. Example: presets 0, 1 and 3 in use, click on position 1: 1 is taken,
     * the scan finds 0 and 1 taken and picks 2.
     */
    @Override
    public void onClickSetting(int position) {
        if (mParentInterface == null || mParentInterface.isDoingCapture4Preset()) {
            return;
        }
        mPTZPresetSelectPosition = position;
        int presetPosition = mPresetSparseArray.get(position, -1);
        if (presetPosition != -1) {
            for (int i = 0; i < 255; i++) {
                presetPosition = mPresetSparseArray.get(i, -1);
                if (presetPosition == -1) {
                    position = i;
                    break;
                }
            }
            // no free slot found: fall back to the last looked-up preset
            if (presetPosition != -1) {
                position = presetPosition;
            }
        }
        mPTZPresetSetPosition = position;
        mParentInterface.capture4Preset(mPTZPresetSetPosition);

    }

    /**
     * Calling with the current value does nothing. Views are only re-coloured when the adapter
     * exists, that is after onCreateView; before that the flag is just stored and initData applies
     * it.
     */
    public void enableDarkMode(boolean enable) {
        if (mDarkMode == enable) return;
        mDarkMode = enable;
        if (mAdapter != null) {
            changeViewStatus();
            mAdapter.setTextColor(mTextColor);
            mAdapter.enableDarkMode(enable);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void changePort() {
      }

    public void changeLand() {

    }

    /**
     * Recomputes the same three colours as initData and applies them to the mode labels, icon and
     * divider, so it requires bound views.
     */
    private void changeViewStatus() {
        mTextColor = mDarkMode ? Color.WHITE : getContext().getResources().getColor(R.color.src_text_c2);
        mSettingModeTextColor = getResources().getColor(mDarkMode ? R.color.src_c1 : R.color.src_text_c2);
        mCurrentModeTextColor = mDarkMode ? Color.WHITE : getContext().getResources().getColor(R.color.src_text_c1);
        mCurrentModeTv.setTextColor(mCurrentModeTextColor);
        mDisplayPtzPresetModeTv.setTextColor(mSettingModeTextColor);
        mDisplayPtzPresetModeIv.setImageResource(mDarkMode ? R.mipmap.icon_hp_exchange : R.mipmap.table_icon);

        mDivider.setVisibility(mDarkMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Each call refreshes the snapshot and pre-fills a default name of the preset label plus the
     * one-based number, so set position 2 gives the label followed by 3. The image path used for
     * the row and the properties key comes from the dialog callback.
     */
    public void showPTZPresetAddDialog(String imagePath) {
        if (mPTZPresetAddDialog == null) {
            PresetHintDialog.DialogItemListener dialogItemListener = new PresetHintDialog.DialogItemListener() {
                // The right button returns true without changes. An empty name or one already used
                // in the current list shows a toast and returns false before anything changes;
                // otherwise rows, the occupied set, the device, the cached list and the properties
                // file are updated in that order.
                @Override
                public boolean onClickItem(int position, boolean isLeft, String text, String imagePath) {
                    if (!isLeft) {
                        return true;
                    }
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(getContext(),
                                SrcStringManager.SRC_preset_name_cnanot_empty,
                                Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    CameraInfo currentCameraInfo = mParentInterface.getCurrentCamera();
                    final String deviceMediaKey2 = mParentInterface.getDeviceMediaKey2(currentCameraInfo);
                    final String deviceId = deviceMediaKey2 + "_" + currentCameraInfo.getRenderIndex();

                    // This is the list held in mDevicePresetListInfoMap, so adding to it also
                    // updates the cache for this device.
                    List<DevicePresetInfo> infoList = mDevicePresetListInfo.getDevicePresetInfoList();
                    int movePreset = mPTZPresetSetPosition;
                    // needAddAdd holds only when both the list and the adapter are empty; in that
                    // case a row and a fresh add entry are appended, otherwise the new row is
                    // inserted at itemCount - 1, just before the trailing add entry.
                    boolean needAddAdd = mDevicePresetListInfo.getDevicePresetInfoList().size() == 0
                            && mAdapter.getItemCount() <= 0;
                    for (DevicePresetInfo info : infoList) {
                        if (text.equals(info.getPresetName())) {
                            Toast.makeText(getContext(),
                                    SrcStringManager.SRC_preview_preset_name_unsame,
                                    Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    if (needAddAdd) {
                        addNormalItemInfo(
                                imagePath,
                                movePreset,
                                text,
                                mAdapter.getItemCount() - 2);

                        addAddItemInfo();
                    }
                    else {
                        insertItemInfo(
                                2,
                                imagePath,
                                movePreset,
                                text,
                                mAdapter.getItemCount() - 1);
                    }
                    // Marks the number taken so onClickSetting skips it next time.
                    mPresetSparseArray.put(movePreset, movePreset);

                    // 超过255个时就移除add
                    if (mAdapter.getItemCount() > 255) {
                        // With 255 preset rows plus the add entry the count is 256, so the add
                        // entry is removed.
                        mAdapter.removeAddData();
                    }
                    mAdapter.notifyDataSetChanged();

                    // Sends command 28 with the one-based preset number after the local rows are
                    // updated.
                    mParentInterface.ptzControl(28, movePreset + 1);

                    // Value and position both hold the same preset number; getCacheData and the
                    // remove dialog match entries on the value.
                    DevicePresetInfo info = new DevicePresetInfo();
                    info.setPresetName(text);
                    info.setPresetValue(movePreset);
                    info.setPresetPosition(movePreset);
                    infoList.add(info);

                    // 更新propFile
                    try {
                        // Existing names are read first so other entries survive, then the whole
                        // file is written back with this image path mapped to the name. Failures
                        // are only printed; the preset stays in memory and the command has already
                        // been sent.
                        File propFile = new File(mPresetImageDir + "/properties");
                        Properties properties = new Properties();
                        if (!propFile.exists()) {
                            properties.put(imagePath, text);
                        } else {
                            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(propFile));
                            try {
                                properties.load(inputStream);
                            } finally {
                                inputStream.close();
                            }
                        }
                        properties.put(imagePath, text);
                        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(propFile));
                        try {
                            properties.store(outputStream, TAG_COMMENTS);
                        } finally {
                            outputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            };
            mPTZPresetAddDialog = new PresetHintDialog(getContext(), 2);
            mPTZPresetAddDialog.show();
            mPTZPresetAddDialog.setDialogItemListener(dialogItemListener);
            mPTZPresetAddDialog.setEditVisible(true);
            mPTZPresetAddDialog.setEditHint(SrcStringManager.SRC_preview_preset_name);
            mPTZPresetAddDialog.setTitleText(getString(SrcStringManager.SRC_preview_set_preset));
            mPTZPresetAddDialog.setConfirmText(getString(SrcStringManager.SRC_confirm));
            mPTZPresetAddDialog.setConfirmTextColor(R.color.src_c1);
        }
        mPTZPresetAddDialog.setPresetImage(imagePath);
        mPTZPresetAddDialog.setEditText(getString(SrcStringManager.SRC_preview_Preset) + (mPTZPresetSetPosition + 1));
        if (!mPTZPresetAddDialog.isShowing()) {
            mPTZPresetAddDialog.show();
        }
    }

    /**
     * On confirm it acts on whatever row mPTZPresetSelectPosition holds at that moment.
     */
    private void showPTZPresetRemoveDialog() {
        if (mPTZPresetRemoveDialog == null) {
            PresetHintDialog.DialogItemListener dialogItemListener = new PresetHintDialog.DialogItemListener() {
                // Sends command 29 with the one-based preset, deletes the snapshot, drops the
                // first list entry with that preset value, re-caches the list, removes the row and
                // frees the number, then restores the add entry and removes the name from the
                // properties file.
                @Override
                public boolean onClickItem(int position, boolean isLeft, String text, String imagePath) {
                    if (!isLeft) {
                        return true;
                    }
                    CameraInfo currentCameraInfo = mParentInterface.getCurrentCamera();
                    final String deviceMediaKey2 = mParentInterface.getDeviceMediaKey2(currentCameraInfo);
                    final String deviceId = deviceMediaKey2 + "_" + currentCameraInfo.getRenderIndex();

                    List<DevicePresetInfo> infoList = mDevicePresetListInfo.getDevicePresetInfoList();

                    // The preset number comes from the adapter row, not the row index; both the
                    // list entry and the occupied set are matched by this number.
                    int selectPresetPosition = mAdapter.getPresetPosition(mPTZPresetSelectPosition);
                    mParentInterface.ptzControl(29, selectPresetPosition + 1);

                    File presetImage = new File(mAdapter.getPresetImage(mPTZPresetSelectPosition));
                    if (presetImage.exists()) {
                        presetImage.delete();
                    }

                    // 从devicePresetInfoList中移除
                    for (int i = 0; i < infoList.size(); i++) {
                        if (selectPresetPosition == infoList.get(i).getPresetValue()) {
                            infoList.remove(i);
                            break;
                        }
                    }
                    // The list object is already the cached one; the put keeps the entry for
                    // deviceId pointing at it.
                    mDevicePresetListInfoMap.put(deviceId, mDevicePresetListInfo);

                    // 移除mAdapter中的
                    mAdapter.removeData(mPTZPresetSelectPosition);
                    mPresetSparseArray.delete(selectPresetPosition);

                    // 如果最后一个不是addItem，则需要在末尾添加，默认添加在尾端
                    int itemCount = mAdapter.getItemCount();
                    // When fewer than 255 rows remain and the last row is a preset rather than the
                    // add entry, as after deleting from a full list, the add entry is appended and
                    // its insertion notified.
                    if (itemCount < 255) {
                        PresetItemInfo presetItemInfo = mAdapter.getData(itemCount - 1);
                        if (presetItemInfo != null && presetItemInfo.getItemType() != 1) {
                            addAddItemInfo();
                            mAdapter.notifyItemInserted(itemCount);
                        }
                    }

                    // 更新propFile
                    try {
                        File propFile = new File(mPresetImageDir + "/properties");
                        if (propFile.exists()) {
                            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(propFile));
                            Properties properties = new Properties();
                            try {
                                properties.load(inputStream);
                            } finally {
                                inputStream.close();
                            }
                            // The key is the deleted image's absolute path, the same key
                            // getCacheData looks names up by; the file is only rewritten when it
                            // already exists.
                            properties.remove(presetImage.getAbsolutePath());
                            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(propFile));
                            try {
                                properties.store(outputStream, TAG_COMMENTS);
                            } finally {
                                outputStream.close();
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            };
            mPTZPresetRemoveDialog = new PresetHintDialog(getContext(), 1);
            mPTZPresetRemoveDialog.show();
            mPTZPresetRemoveDialog.setDialogItemListener(dialogItemListener);
            mPTZPresetRemoveDialog.setEditVisible(false);
            mPTZPresetRemoveDialog.setTitleText(getString(SrcStringManager.SRC_preview_delete_preset));
            mPTZPresetRemoveDialog.setConfirmText(getString(SrcStringManager.SRC_delete));
            mPTZPresetRemoveDialog.setConfirmTextColor(R.color.src_c32);
        }
        if (!mPTZPresetRemoveDialog.isShowing()) {
            mPTZPresetRemoveDialog.show();
        }
    }


    /**
     * Implemented by the host: sends PTZ commands as a command code and preset number, supplies
     * the current camera and its device key, and captures a snapshot for a preset number. While
     * isDoingCapture4Preset returns true, the list click callbacks are ignored.
     */
    public interface ParentInterface {
        void ptzControl(int command, int preset);
        CameraInfo getCurrentCamera();
        String getDeviceMediaKey2(CameraInfo cameraInfo);
        void capture4Preset(int presetPosition);
        boolean isDoingCapture4Preset();
    }
}
