package com.app.jagles.sdk.helper.display;

import android.util.SparseArray;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.DisplayFunctionRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.pojo.FunctionViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The live view's function buttons, one {@link FunctionViewInfo} per key, shared by all function
 * bars. Portrait keys are multiples of 3, their landscape twins one more (key % 3 == 1); key 0 is
 * an empty slot. Changing a button's state refreshes every bar that shows it.
 */
public class DisplayFunctionViewHelper {
    /** key, label, icon, pressed icon */
    private static final int[][] DEFINITIONS = {
            {0, 0, 0, 0},
            {3, SrcStringManager.SRC_person_preview_video_size, R.mipmap.icon_size, R.mipmap.icon_size},
            {6, SrcStringManager.SRC_HD, R.mipmap.icon_landscape_sd, R.mipmap.icon_landscape_hd},
            {7, SrcStringManager.SRC_HD, R.mipmap.icon_landscape_sd, R.mipmap.icon_landscape_hd},
            {12, SrcStringManager.SRC_channel_choose, R.mipmap.icon_preview_channel, R.mipmap.icon_preview_channel},
            {15, R.string.jagles_function_talk, R.mipmap.qj_talkback_normal_icon, R.mipmap.qj_talkback_normal_icon},
            {16, R.string.jagles_function_talk, R.mipmap.qj_talkback_normal_icon, R.mipmap.qj_talkback_normal_icon},
            {18, R.string.jagles_function_ptz, R.mipmap.yuntai_bottom_icon, R.mipmap.yuntai_bottom_show_icon},
            {19, R.string.jagles_function_ptz, R.mipmap.yuntai_bottom_icon, R.mipmap.yuntai_bottom_show_icon},
            {21, R.string.jagles_function_capture, R.mipmap.icon_preview_cut, R.mipmap.icon_preview_cut_pre},
            {22, R.string.jagles_function_capture, R.mipmap.icon_preview_cut, R.mipmap.icon_preview_cut_pre},
            {24, R.string.jagles_function_sound, R.mipmap.icon_oreview_loud, R.mipmap.icon_preview_sound_pre},
            {25, R.string.jagles_function_sound, R.mipmap.icon_oreview_loud, R.mipmap.icon_preview_sound_pre},
            {27, SrcStringManager.SRC_record, R.mipmap.icon_preview_video, R.mipmap.icon_preview_video_pre},
            {28, SrcStringManager.SRC_record, R.mipmap.icon_preview_video, R.mipmap.icon_preview_video_pre},
            {30, R.string.jagles_function_hang_up, R.mipmap.talkback_icon_hidden, R.mipmap.talkback_icon_hidden},
            {31, R.string.jagles_function_hang_up, R.mipmap.talkback_icon_hidden, R.mipmap.talkback_icon_hidden},
            {33, SrcStringManager.SRC_preview_speak_prompt, R.mipmap.qj_talkback_normal_icon, R.mipmap.qj_talkback_normal_icon},
            {34, SrcStringManager.SRC_preview_speak_prompt, R.mipmap.qj_talkback_normal_icon, R.mipmap.qj_talkback_normal_icon},
            {36, R.string.jagles_function_install_mode, R.mipmap.icon_hp_exchange, R.mipmap.icon_hp_exchange},
            {39, R.string.jagles_function_display_mode, R.mipmap.icon_qj_mode_select, R.mipmap.icon_qj_mode_select},
            {40, R.string.jagles_function_display_mode, R.mipmap.icon_qj_mode_select, R.mipmap.icon_qj_mode_select},
            {42, SrcStringManager.SRC_play_close, R.mipmap.arrow_bottom_icon, R.mipmap.arrow_bottom_icon},
            {43, SrcStringManager.SRC_play_close, R.mipmap.arrow_bottom_icon, R.mipmap.arrow_bottom_icon},
            {45, SrcStringManager.SRC_preview_Preset, R.mipmap.presetposition_side_icon, R.mipmap.presetposition_side_icon_white},
            {46, SrcStringManager.SRC_preview_Preset, R.mipmap.presetposition_side_icon, R.mipmap.presetposition_side_icon_white},
            {48, SrcStringManager.SRC_play_PTZ_speed_grade, R.mipmap.table_icon, R.mipmap.table_icon},
            {49, SrcStringManager.SRC_play_PTZ_speed_grade, R.mipmap.table_icon, R.mipmap.table_icon},
            {51, SrcStringManager.SRC_preview_ptz_optical_zoom, R.mipmap.increase_focallength_icon, R.mipmap.increase_focallength_table_icon},
            {55, SrcStringManager.SRC_preview_ptz_manual_focus, R.mipmap.reduce_focallength_icon, R.mipmap.reduce_focallength_table_icon},
            {58, SrcStringManager.SRC_preview_ptz_optical_zoom, R.mipmap.increase_focallength_icon, R.mipmap.increase_focallength_table_icon},
            {60, SrcStringManager.SRC_playback, R.mipmap.icon_preview_playback, R.mipmap.icon_preview_playbank_pre},
            {61, SrcStringManager.SRC_preview_ptz_electronic_zoom, R.mipmap.add_normal_icon, R.mipmap.add_click_icon},
            {63, SrcStringManager.SRC_play_realTime, R.mipmap.icon_landscape_live_minimize, R.mipmap.icon_landscape_live_minimize},
            {66, SrcStringManager.SRC_play_lamp_control, R.mipmap.icon_deviceset_check, R.mipmap.icon_deviceset_checking},
            {67, SrcStringManager.SRC_play_lamp_control, R.mipmap.icon_deviceset_check, R.mipmap.icon_deviceset_checking},
            {69, SrcStringManager.SRC_playback_select_channel, R.mipmap.icon_preview_channel_4, R.mipmap.icon_preview_channel_4},
    };
    /** Buttons that stay pressed after a handled click, until clicked again. */
    private static final int[] CHECKABLE = {24, 25, 45, 51};

    private final SparseArray<FunctionViewInfo> mViews = new SparseArray<>();
    private final List<DisplayFunctionRecyclerAdapter> mAdapters = new ArrayList<>();
    private boolean mEnable = true;

    public static boolean isLandscapeFunction(int key) {
        return key % 3 == 1;
    }

    /** The button of this key (the same object every time; key 0 gives a new empty slot). */
    public FunctionViewInfo getFunctionView(int key) {
        if (key == 0) {
            return new FunctionViewInfo(0, 0, 0, 0, false);
        }
        FunctionViewInfo info = mViews.get(key);
        if (info == null) {
            int[] definition = null;
            for (int[] d : DEFINITIONS) {
                if (d[0] == key) {
                    definition = d;
                }
            }
            boolean checkable = false;
            for (int k : CHECKABLE) {
                checkable |= k == key;
            }
            info = definition == null ? new FunctionViewInfo(key, 0, 0, 0, checkable)
                    : new FunctionViewInfo(key, definition[1], definition[2], definition[3], checkable);
            info.setEnabled(mEnable);
            mViews.put(key, info);
        }
        return info;
    }

    public void bindAdapter2View(DisplayFunctionRecyclerAdapter adapter) {
        if (!mAdapters.contains(adapter)) {
            mAdapters.add(adapter);
        }
    }

    public void bindAdapter2View(DisplayFunctionRecyclerAdapter adapter, boolean refresh) {
        bindAdapter2View(adapter);
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }

    public void updateAdapterData(DisplayFunctionRecyclerAdapter adapter, List<FunctionViewInfo> data) {
        adapter.setData(data);
    }

    public void updateAdapterData(DisplayFunctionRecyclerAdapter adapter, List<FunctionViewInfo> data, boolean refresh) {
        adapter.setData(data);
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Enables or disables every button. */
    public void setEnableStatus(boolean enable) {
        mEnable = enable;
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).setEnabled(enable);
        }
        notifyAll(null);
    }

    /** Enables these buttons. */
    public void setEnableStatus(List<FunctionViewInfo> list) {
        for (FunctionViewInfo info : list) {
            info.setEnabled(true);
        }
        notifyAll(null);
    }

    /** Enables this button. */
    public void setEnableStatus(FunctionViewInfo info) {
        info.setEnabled(true);
        notifyRelativeAdapter(info);
    }

    /** Whether the buttons were last enabled as a whole. */
    public boolean isSetEnable() {
        return mEnable;
    }

    /** Sets a button pressed or not; sync also sets its portrait/landscape twin. */
    public void setPressStatus(int key, boolean pressed, boolean sync) {
        FunctionViewInfo info = getFunctionView(key);
        info.setPressed(pressed);
        notifyRelativeAdapter(info);
        if (sync) {
            syncPortAndLandPressStatus(info, pressed);
        }
    }

    /** Sets the twin (portrait for a landscape button and back) of this button. */
    public void syncPortAndLandPressStatus(FunctionViewInfo info, boolean pressed) {
        int twin = isLandscapeFunction(info.getKey()) ? info.getKey() - 1 : info.getKey() + 1;
        FunctionViewInfo other = mViews.get(twin);
        if (other != null) {
            other.setPressed(pressed);
            notifyRelativeAdapter(other);
        }
    }

    /** Refreshes the bars that show this button. */
    public void notifyRelativeAdapter(FunctionViewInfo info) {
        notifyAll(info);
    }

    private void notifyAll(FunctionViewInfo info) {
        for (DisplayFunctionRecyclerAdapter adapter : mAdapters) {
            if (info == null || adapter.contains(info)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** Adds the button at the end of the list unless it is there already. */
    public void bindView(int key, List<FunctionViewInfo> list, DisplayFunctionRecyclerAdapter adapter) {
        bindView(key, list, list.size(), false, false, adapter);
    }

    public void bindView(int key, List<FunctionViewInfo> list, int position, boolean replace, DisplayFunctionRecyclerAdapter adapter) {
        bindView(key, list, position, replace, false, adapter);
    }

    /**
     * Puts the button at {@code position} (-1 is the last slot): replacing what is there, or
     * inserted. Unless forced, nothing happens when the list already has the button.
     */
    public void bindView(int key, List<FunctionViewInfo> list, int position, boolean replace, boolean force,
                         DisplayFunctionRecyclerAdapter adapter) {
        if (!force && indexOf(key, list) >= 0) {
            return;
        }
        FunctionViewInfo info = getFunctionView(key);
        if (replace) {
            int index = position < 0 || position >= list.size() ? list.size() - 1 : position;
            if (index < 0) {
                list.add(info);
            } else {
                list.set(index, info);
            }
        } else {
            int index = position < 0 || position > list.size() ? list.size() : position;
            list.add(index, info);
        }
        adapter.notifyDataSetChanged();
    }

    /** Takes the button out of the list. */
    public void unbindView(int key, List<FunctionViewInfo> list) {
        int index;
        boolean changed = false;
        while ((index = indexOf(key, list)) >= 0) {
            list.remove(index);
            changed = true;
        }
        if (changed) {
            notifyAll(null);
        }
    }

    private static int indexOf(int key, List<FunctionViewInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey() == key) {
                return i;
            }
        }
        return -1;
    }
}
