/*
 * Binds the display screen's views into fields of a BaseDisplayActivity and sends clicks on six
 * views to its handler methods, after the base play-activity binder has made its own bindings. The
 * constructor looks up every view under one root and fails at once if any id is missing or has the
 * wrong type. It also gives each clickable view a debounced listener and keeps a reference to that
 * view. unbind() may run only once: it nulls the activity's fields, detaches each listener through
 * the kept references, then lets the base binder release its own bindings. Grouped PTZ controls
 * are stored as ordered lists, so callers pick a control by its position.
 */
package com.app.jagles.sdk.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.activity.base.BasePlayActivity_ViewBinding;
import com.app.jagles.sdk.widget.DateTimeBarView;
import com.app.jagles.sdk.widget.JARecyclerView;
import com.app.jagles.sdk.widget.JARemoteSensor;
import com.app.jagles.view.JAGLDisplay;

/**
 * Extends the base binder so that one bind and one unbind cover both the inherited play-screen
 * views and the display-specific views.
 */
public class BaseDisplayActivity_ViewBinding extends BasePlayActivity_ViewBinding {
    /**
     * The activity being bound; unbind() sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    private BaseDisplayActivity target;

    /**
     * Views that got click listeners, kept so unbind() can detach them later; the back and cruise
     * frames have no activity field, so these fields are their only references here.
     */
    private View boundPlayStateView;
    private View boundTalkView;
    private View boundPtzSpeedView;
    private View boundTalkHangupView;
    private View boundTitleBackView;
    private View boundPtzCruiseView;

    public BaseDisplayActivity_ViewBinding(BaseDisplayActivity target) {
        // Looks views up under the window's decor view, so the activity's content must already be
        // set; otherwise required ids are absent and the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public BaseDisplayActivity_ViewBinding(final BaseDisplayActivity target, View source) {
        // Base bindings run first, so the parent's fields are filled before this level's lookups
        // begin.
        super(target, source);

        this.target = target;

        // Each required lookup throws IllegalStateException, naming the quoted field, when the id
        // is absent under source or the view is not of the given class.
        target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mDisplayInfoFl = Utils.findRequiredViewAsType(source, R.id.display_info_fl, "field 'mDisplayInfoFl'", FrameLayout.class);
        target.displayNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_network_tv, "field 'displayNetworkTv'", TextView.class);
        target.displayNetworkIv = Utils.findRequiredViewAsType(source, R.id.display_network_iv, "field 'displayNetworkIv'", ImageView.class);
        target.displayPowerLl = Utils.findRequiredViewAsType(source, R.id.display_power_ll, "field 'displayPowerLl'", LinearLayout.class);
        target.displayPowerIv = Utils.findRequiredViewAsType(source, R.id.display_power_iv, "field 'displayPowerIv'", ImageView.class);
        target.displayPowerTv = Utils.findRequiredViewAsType(source, R.id.display_power_tv, "field 'displayPowerTv'", TextView.class);
        target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_info_recycler_view, "field 'mInfoRecyclerView'", JARecyclerView.class);
        target.mDisplayViewFl = Utils.findRequiredViewAsType(source, R.id.display_view_fl, "field 'mDisplayViewFl'", FrameLayout.class);
        target.mJAGlDisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mJAGlDisplay'", JAGLDisplay.class);
        View view;
        // A view that has both a field and a click handler is first found untyped and then cast
        // separately, so a type mismatch names the field, and the view is kept in a bound field
        // for detaching later.
        view = Utils.findRequiredView(source, R.id.display_play_state_iv, "field 'mDisplayPlayStateIv' and method 'onClickPlayState'");
        target.mDisplayPlayStateIv = Utils.castView(view, R.id.display_play_state_iv, "field 'mDisplayPlayStateIv'", ImageView.class);
        boundPlayStateView = view;
        // The debouncing listener drops rapid repeated clicks, so one burst of taps does not call
        // onClickPlayState several times; the anonymous class captures the final target, so it
        // refers to the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPlayState(p0);
            }
        });
        target.mDisplayBottomBaseLl = Utils.findRequiredViewAsType(source, R.id.main_base_display_bottom_base_layout_ll, "field 'mDisplayBottomBaseLl'", LinearLayout.class);
        target.mDisplayTalkFl = Utils.findRequiredViewAsType(source, R.id.display_talk_fl, "field 'mDisplayTalkFl'", FrameLayout.class);
        target.mDisplayTalkIv = Utils.findRequiredViewAsType(source, R.id.display_talk_iv, "field 'mDisplayTalkIv'", ImageView.class);
        target.mModeFl = Utils.findRequiredViewAsType(source, R.id.display_mode_fl, "field 'mModeFl'", FrameLayout.class);
        target.mModeTalkLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_ll, "field 'mModeTalkLl'", LinearLayout.class);
        target.mModeCloudControlLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_three_ll, "field 'mModeCloudControlLl'", LinearLayout.class);
        target.mModeCloudControFl = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_three_fl, "field 'mModeCloudControFl'", FrameLayout.class);
        target.mTimeBarLl = Utils.findRequiredViewAsType(source, R.id.display_time_bar_ll, "field 'mTimeBarLl'", LinearLayout.class);
        target.mDateTimeBarTime = Utils.findRequiredViewAsType(source, R.id.display_date_time_bar_view, "field 'mDateTimeBarTime'", DateTimeBarView.class);
        target.mDisplayCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_time_tv, "field 'mDisplayCurrentTimeTv'", TextView.class);
        target.mDisplayRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_record_time_tv, "field 'mDisplayRecordTimeTv'", TextView.class);
        // This talk-mode frame fills mDisplayModeTalkFl and forwards clicks to onClickTalk; the
        // icon bound just after it, mTalkIv, is a plain field with no listener.
        view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_two_fl, "field 'mDisplayModeTalkFl' and method 'onClickTalk'");
        target.mDisplayModeTalkFl = Utils.castView(view, R.id.display_bottom_mode_two_layer_two_fl, "field 'mDisplayModeTalkFl'", FrameLayout.class);
        boundTalkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTalk(p0);
            }
        });
        target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_iv, "field 'mTalkIv'", ImageView.class);
        target.mDisplayBottomActionLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_ll, "field 'mDisplayBottomActionLl'", LinearLayout.class);
        target.mDisplayPtzLl = Utils.findRequiredViewAsType(source, R.id.display_ptz_ll, "field 'mDisplayPtzLl'", LinearLayout.class);
        target.mDisplayPtzControlLl = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_ll, "field 'mDisplayPtzControlLl'", LinearLayout.class);
        target.mDisplayLandPtzControlLl = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_control_ll, "field 'mDisplayLandPtzControlLl'", LinearLayout.class);
        target.mDisplayPtzZoomTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_tv, "field 'mDisplayPtzZoomTv'", TextView.class);
        target.mDisplayPtzFocusTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_focus_tv, "field 'mDisplayPtzFocusTv'", TextView.class);
        target.mDisplayLandPtzZoomTv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_zoom_tv, "field 'mDisplayLandPtzZoomTv'", TextView.class);
        target.mDisplayLandPtzFocusTv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_focus_tv, "field 'mDisplayLandPtzFocusTv'", TextView.class);
        target.mDisplayLandZoomActionLl = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_control_zoom_action_ll, "field 'mDisplayLandZoomActionLl'", LinearLayout.class);
        target.mDisplayLandFocusActionLl = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_control_focus_action_ll, "field 'mDisplayLandFocusActionLl'", LinearLayout.class);
        target.mDisplayLandApertureActionLl = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_control_aperture_action_ll, "field 'mDisplayLandApertureActionLl'", LinearLayout.class);
        target.mDisplayLandPtzZoomIv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_zoom_iv, "field 'mDisplayLandPtzZoomIv'", ImageView.class);
        target.mDisplayLandPtzFocusIv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_focus_iv, "field 'mDisplayLandPtzFocusIv'", ImageView.class);
        target.mDisplayLandPtzApertureIv = Utils.findRequiredViewAsType(source, R.id.display_land_ptz_aperture_iv, "field 'mDisplayLandPtzApertureIv'", ImageView.class);
        target.mDisplayPtzRemoteSensor = Utils.findRequiredViewAsType(source, R.id.display_ptz_remote_sensor, "field 'mDisplayPtzRemoteSensor'", JARemoteSensor.class);
        target.mDisplayPtzBackFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_back_fl, "field 'mDisplayPtzBackFl'", FrameLayout.class);
        target.mDisplayPtzCruiseIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_cruise_iv, "field 'mDisplayPtzCruiseIv'", ImageView.class);
        // The PTZ speed frame follows the same pattern as the play-state and talk views: typed
        // field, kept reference and debounced call to onClickPtzSpeed.
        view = Utils.findRequiredView(source, R.id.display_ptz_speed_fl, "field 'mPtzSpeedFl' and method 'onClickPtzSpeed'");
        target.mPtzSpeedFl = Utils.castView(view, R.id.display_ptz_speed_fl, "field 'mPtzSpeedFl'", FrameLayout.class);
        boundPtzSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPtzSpeed(p0);
            }
        });
        target.mDisplayTalkLl = Utils.findRequiredViewAsType(source, R.id.display_talk_ll, "field 'mDisplayTalkLl'", LinearLayout.class);
        // Only the hangup container receives clicks; the hangup icon and text and the talk-talk
        // views below it are plain fields.
        view = Utils.findRequiredView(source, R.id.display_talk_hangup_ll, "field 'mDisplayTalkHangupLl' and method 'onClickHangup'");
        target.mDisplayTalkHangupLl = Utils.castView(view, R.id.display_talk_hangup_ll, "field 'mDisplayTalkHangupLl'", LinearLayout.class);
        boundTalkHangupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHangup(p0);
            }
        });
        target.mDisplayTalkHangupIv = Utils.findRequiredViewAsType(source, R.id.display_talk_hangup_iv, "field 'mDisplayTalkHangupIv'", ImageView.class);
        target.mDisplayTalkHangupTv = Utils.findRequiredViewAsType(source, R.id.display_talk_hangup_tv, "field 'mDisplayTalkHangupTv'", TextView.class);
        target.mDisplayTalkTalkLl = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_ll, "field 'mDisplayTalkTalkLl'", LinearLayout.class);
        target.mDisplayTalkTalkIv = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_iv, "field 'mDisplayTalkTalkIv'", ImageView.class);
        target.mDisplayTalkTalkTv = Utils.findRequiredViewAsType(source, R.id.display_talk_talk_tv, "field 'mDisplayTalkTalkTv'", TextView.class);
        // Method-only binding: the back frame is never stored on the activity, only in
        // boundTitleBackView, and its clicks call onClickBack.
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        boundTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
        // The cruise frame is also method-only, while its icon mDisplayPtzCruiseIv was bound
        // earlier as a separate field.
        view = Utils.findRequiredView(source, R.id.display_ptz_cruise_fl, "method 'onClickPtzCruise'");
        boundPtzCruiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPtzCruise(p0);
            }
        });
        // List order follows argument order. Indices 0 to 2 hold the portrait zoom, focal-distance
        // and aperture decrease frames, and 3 to 5 hold the landscape zoom, focus and aperture
        // decrease icons, so index 4 is display_land_ptz_focus_less_iv. Required lookups never
        // return null, so the filter keeps all six.
        target.mPtzLessList = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.display_ptz_zoom_less_fl, "field 'mPtzLessList'"), 
                Utils.findRequiredView(source, R.id.display_ptz_focal_distance_less_fl, "field 'mPtzLessList'"), 
                Utils.findRequiredView(source, R.id.display_ptz_aperture_less_fl, "field 'mPtzLessList'"), 
                Utils.findRequiredView(source, R.id.display_land_ptz_zoom_less_iv, "field 'mPtzLessList'"), 
                Utils.findRequiredView(source, R.id.display_land_ptz_focus_less_iv, "field 'mPtzLessList'"), 
                Utils.findRequiredView(source, R.id.display_land_ptz_aperture_less_iv, "field 'mPtzLessList'"));
        // Matches mPtzLessList index for index with the increase controls, so position i in both
        // lists names the same PTZ function and orientation; index 3, for example, is landscape
        // zoom in both.
        target.mPtzAddList = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.display_ptz_zoom_add_fl, "field 'mPtzAddList'"), 
                Utils.findRequiredView(source, R.id.display_ptz_focal_distance_add_fl, "field 'mPtzAddList'"), 
                Utils.findRequiredView(source, R.id.display_ptz_aperture_add_fl, "field 'mPtzAddList'"), 
                Utils.findRequiredView(source, R.id.display_land_ptz_zoom_add_iv, "field 'mPtzAddList'"), 
                Utils.findRequiredView(source, R.id.display_land_ptz_focus_add_iv, "field 'mPtzAddList'"), 
                Utils.findRequiredView(source, R.id.display_land_ptz_aperture_add_iv, "field 'mPtzAddList'"));
        // Only the three portrait icons, in zoom, focal-distance and aperture order, which line up
        // with indices 0 to 2 of mPtzLessList.
        target.mPtzLessIvList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_less_iv, "field 'mPtzLessIvList'", ImageView.class), 
                Utils.findRequiredViewAsType(source, R.id.display_ptz_focal_distance_less_iv, "field 'mPtzLessIvList'", ImageView.class), 
                Utils.findRequiredViewAsType(source, R.id.display_ptz_aperture_less_iv, "field 'mPtzLessIvList'", ImageView.class));
        // Same three-item order as mPtzLessIvList, so the decrease and increase icons for a
        // function share one index.
        target.mPtzAddIvList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.display_ptz_zoom_add_iv, "field 'mPtzAddIvList'", ImageView.class), 
                Utils.findRequiredViewAsType(source, R.id.display_ptz_focal_distance_add_iv, "field 'mPtzAddIvList'", ImageView.class), 
                Utils.findRequiredViewAsType(source, R.id.display_ptz_aperture_add_iv, "field 'mPtzAddIvList'", ImageView.class));
        // Direction frames in up, down, left, right order; mPtzActionIvList below uses the same
        // order, so index 2 is the left control in both.
        target.mPtzActionFlList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.display_ptz_up_fl, "field 'mPtzActionFlList'", FrameLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.display_ptz_down_fl, "field 'mPtzActionFlList'", FrameLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.display_ptz_left_fl, "field 'mPtzActionFlList'", FrameLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.display_ptz_right_fl, "field 'mPtzActionFlList'", FrameLayout.class));
        target.mPtzActionIvList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.display_ptz_up_iv, "field 'mPtzActionIvList'", ImageView.class), 
                Utils.findRequiredViewAsType(source, R.id.display_ptz_down_iv, "field 'mPtzActionIvList'", ImageView.class), 
                Utils.findRequiredViewAsType(source, R.id.display_ptz_left_iv, "field 'mPtzActionIvList'", ImageView.class), 
                Utils.findRequiredViewAsType(source, R.id.display_ptz_right_iv, "field 'mPtzActionIvList'", ImageView.class));
    }

    @Override
    public void unbind() {
        BaseDisplayActivity target = this.target;
        // A second unbind() finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, so nothing remains in the
        // activity's fields after unbinding.
        target.mTitleBgFl = null;
        target.mTitleTv = null;
        target.mDisplayInfoFl = null;
        target.displayNetworkTv = null;
        target.displayNetworkIv = null;
        target.displayPowerLl = null;
        target.displayPowerIv = null;
        target.displayPowerTv = null;
        target.mInfoRecyclerView = null;
        target.mDisplayViewFl = null;
        target.mJAGlDisplay = null;
        target.mDisplayPlayStateIv = null;
        target.mDisplayBottomBaseLl = null;
        target.mDisplayTalkFl = null;
        target.mDisplayTalkIv = null;
        target.mModeFl = null;
        target.mModeTalkLl = null;
        target.mModeCloudControlLl = null;
        target.mModeCloudControFl = null;
        target.mTimeBarLl = null;
        target.mDateTimeBarTime = null;
        target.mDisplayCurrentTimeTv = null;
        target.mDisplayRecordTimeTv = null;
        target.mDisplayModeTalkFl = null;
        target.mTalkIv = null;
        target.mDisplayBottomActionLl = null;
        target.mDisplayPtzLl = null;
        target.mDisplayPtzControlLl = null;
        target.mDisplayLandPtzControlLl = null;
        target.mDisplayPtzZoomTv = null;
        target.mDisplayPtzFocusTv = null;
        target.mDisplayLandPtzZoomTv = null;
        target.mDisplayLandPtzFocusTv = null;
        target.mDisplayLandZoomActionLl = null;
        target.mDisplayLandFocusActionLl = null;
        target.mDisplayLandApertureActionLl = null;
        target.mDisplayLandPtzZoomIv = null;
        target.mDisplayLandPtzFocusIv = null;
        target.mDisplayLandPtzApertureIv = null;
        target.mDisplayPtzRemoteSensor = null;
        target.mDisplayPtzBackFl = null;
        target.mDisplayPtzCruiseIv = null;
        target.mPtzSpeedFl = null;
        target.mDisplayTalkLl = null;
        target.mDisplayTalkHangupLl = null;
        target.mDisplayTalkHangupIv = null;
        target.mDisplayTalkHangupTv = null;
        target.mDisplayTalkTalkLl = null;
        target.mDisplayTalkTalkIv = null;
        target.mDisplayTalkTalkTv = null;
        // The six PTZ lists are dropped as whole lists; the views inside them are not changed
        // here.
        target.mPtzLessList = null;
        target.mPtzAddList = null;
        target.mPtzLessIvList = null;
        target.mPtzAddIvList = null;
        target.mPtzActionFlList = null;
        target.mPtzActionIvList = null;

        // Listeners are detached through the kept views because the activity fields were just
        // nulled and two of these views never had fields; each listener refers to the activity
        // until it is removed.
        boundPlayStateView.setOnClickListener(null);
        boundPlayStateView = null;
        boundTalkView.setOnClickListener(null);
        boundTalkView = null;
        boundPtzSpeedView.setOnClickListener(null);
        boundPtzSpeedView = null;
        boundTalkHangupView.setOnClickListener(null);
        boundTalkHangupView = null;
        boundTitleBackView.setOnClickListener(null);
        boundTitleBackView = null;
        boundPtzCruiseView.setOnClickListener(null);
        boundPtzCruiseView = null;

        // Parent bindings are released last, in reverse of construction, where super bound first.
        super.unbind();
    }
}
