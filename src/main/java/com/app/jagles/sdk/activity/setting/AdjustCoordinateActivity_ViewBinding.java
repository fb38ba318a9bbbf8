/*
 * Connects an AdjustCoordinateActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields, and wires five mode rows and the title back area to click
 * handlers; unbind reverses all of it. Every mode row passes the clicked view to the same
 * onChangeFixMode, so the activity tells modes apart by the view it receives. Views that carry
 * listeners are also kept in private fields here, because unbind must detach those listeners after
 * the activity's fields are cleared.
 */
package com.app.jagles.sdk.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.ImageCuter;

public class AdjustCoordinateActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound; it stays non-null from construction until unbind, which uses null to
	 * detect a second call.
	 */
	private AdjustCoordinateActivity target;

	public AdjustCoordinateActivity_ViewBinding(AdjustCoordinateActivity target) {
		// Searches the window's decor view, so this form works only after the activity's content
		// view is set.
		this(target, target.getWindow().getDecorView());
	}

	public AdjustCoordinateActivity_ViewBinding(AdjustCoordinateActivity target, View source) {
		this.target = target;

		// Reused for each view that needs both a field and a listener. Every findRequired lookup
		// throws if the id is missing or the view has the wrong type, so the layout must contain
		// each id listed here.
		View view;
		target.mImageFl = Utils.findRequiredViewAsType(source, R.id.image_fl, "field 'mImageFl'", FrameLayout.class);
		target.mImageLl = Utils.findRequiredViewAsType(source, R.id.image_ll, "field 'mImageLl'", LinearLayout.class);
		target.mLeftImageIc = Utils.findRequiredViewAsType(source, R.id.left_image_ic, "field 'mLeftImageIc'", ImageCuter.class);
		target.mRightImageIc = Utils.findRequiredViewAsType(source, R.id.right_image_ic, "field 'mRightImageIc'", ImageCuter.class);
		target.mLeftImageIv = Utils.findRequiredViewAsType(source, R.id.left_image_iv, "field 'mLeftImageIv'", ImageView.class);
		target.mLeftImageFl = Utils.findRequiredViewAsType(source, R.id.left_image_fl, "field 'mLeftImageFl'", FrameLayout.class);
		target.mRightImageIv = Utils.findRequiredViewAsType(source, R.id.right_image_iv, "field 'mRightImageIv'", ImageView.class);
		target.mRightImageFl = Utils.findRequiredViewAsType(source, R.id.right_image_fl, "field 'mRightImageFl'", FrameLayout.class);
		target.mParamOneLl = Utils.findRequiredViewAsType(source, R.id.param_one_ll, "field 'mParamOneLl'", LinearLayout.class);
		target.mParamTwoLl = Utils.findRequiredViewAsType(source, R.id.param_two_ll, "field 'mParamTwoLl'", LinearLayout.class);
		target.mModeWallTv = Utils.findRequiredViewAsType(source, R.id.mode_wall_tv, "field 'mModeWallTv'", TextView.class);
		target.mModeWallStatusIv = Utils.findRequiredViewAsType(source, R.id.mode_wall_status_iv, "field 'mModeWallStatusIv'", ImageView.class);
		// The description names both the field and the method, so a failed lookup reports which
		// binding needed the view.
		view = Utils.findRequiredView(source, R.id.mode_wall_ll, "field 'mModeWallLl' and method 'onChangeFixMode'");
		target.mModeWallLl = Utils.castView(view, R.id.mode_wall_ll, "field 'mModeWallLl'", LinearLayout.class);
		// Kept so unbind can remove this listener later.
		viewModeWallLl = view;
		// ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so
		// a double tap reaches onChangeFixMode once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// The clicked view is passed through unchanged; for this row it is the
				// mode_wall_ll view.
				target.onChangeFixMode(clicked);
			}
		});
		// Same wiring as the wall row; only the id, the field and the kept view differ.
		view = Utils.findRequiredView(source, R.id.mode_cell_ll, "field 'mModeCellLl' and method 'onChangeFixMode'");
		target.mModeCellLl = Utils.castView(view, R.id.mode_cell_ll, "field 'mModeCellLl'", LinearLayout.class);
		viewModeCellLl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onChangeFixMode(clicked);
			}
		});
		// The cell row's text and icon are bound after the row itself; the order does not matter,
		// since every lookup reads the same finished tree.
		target.mModeCellTv = Utils.findRequiredViewAsType(source, R.id.mode_cell_tv, "field 'mModeCellTv'", TextView.class);
		target.mModeCellIv = Utils.findRequiredViewAsType(source, R.id.mode_cell_iv, "field 'mModeCellIv'", ImageView.class);
		target.mModeTableTv = Utils.findRequiredViewAsType(source, R.id.mode_table_tv, "field 'mModeTableTv'", TextView.class);
		target.mModeTableIv = Utils.findRequiredViewAsType(source, R.id.mode_table_iv, "field 'mModeTableIv'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.mode_table_ll, "field 'mModeTableLl' and method 'onChangeFixMode'");
		target.mModeTableLl = Utils.castView(view, R.id.mode_table_ll, "field 'mModeTableLl'", LinearLayout.class);
		viewModeTableLl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onChangeFixMode(clicked);
			}
		});
		target.mModeP720Tv = Utils.findRequiredViewAsType(source, R.id.mode_p720_tv, "field 'mModeP720Tv'", TextView.class);
		target.mModeP720Iv = Utils.findRequiredViewAsType(source, R.id.mode_p720_iv, "field 'mModeP720Iv'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.mode_p720_ll, "field 'mModeP720Ll' and method 'onChangeFixMode'");
		target.mModeP720Ll = Utils.castView(view, R.id.mode_p720_ll, "field 'mModeP720Ll'", LinearLayout.class);
		viewModeP720Ll = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onChangeFixMode(clicked);
			}
		});
		target.mModeMeetingTv = Utils.findRequiredViewAsType(source, R.id.mode_meeting_tv, "field 'mModeMeetingTv'", TextView.class);
		target.mModeMeetingIv = Utils.findRequiredViewAsType(source, R.id.mode_meeting_iv, "field 'mModeMeetingIv'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.mode_meeting_ll, "field 'mModeMeetingLl' and method 'onChangeFixMode'");
		target.mModeMeetingLl = Utils.castView(view, R.id.mode_meeting_ll, "field 'mModeMeetingLl'", LinearLayout.class);
		viewModeMeetingLl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onChangeFixMode(clicked);
			}
		});
		// Text views of the two parameter panels, each with a title and a content view for center
		// and for radius.
		target.mOneCenterTileTv = Utils.findRequiredViewAsType(source, R.id.param_one_center_tile_tv, "field 'mOneCenterTileTv'", TextView.class);
		target.mOneCenterContentTv = Utils.findRequiredViewAsType(source, R.id.param_one_center_content_tv, "field 'mOneCenterContentTv'", TextView.class);
		target.mOneRadiusTileTv = Utils.findRequiredViewAsType(source, R.id.param_one_radius_tile_tv, "field 'mOneRadiusTileTv'", TextView.class);
		target.mTwoCenterContentTv = Utils.findRequiredViewAsType(source, R.id.param_two_center_content_tv, "field 'mTwoCenterContentTv'", TextView.class);
		target.mTwoRadiusTileTv = Utils.findRequiredViewAsType(source, R.id.param_two_radius_tile_tv, "field 'mTwoRadiusTileTv'", TextView.class);
		target.mTwoCenterTileTv = Utils.findRequiredViewAsType(source, R.id.param_two_center_tile_tv, "field 'mTwoCenterTileTv'", TextView.class);
		target.mOneRadiusContentTv = Utils.findRequiredViewAsType(source, R.id.param_one_radius_content_tv, "field 'mOneRadiusContentTv'", TextView.class);
		target.mTwoRadiusContentTv = Utils.findRequiredViewAsType(source, R.id.param_two_radius_content_tv, "field 'mTwoRadiusContentTv'", TextView.class);
		target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.pager_number_tv, "field 'mNumberTv'", TextView.class);
		target.mNumberLl = Utils.findRequiredViewAsType(source, R.id.pager_number_ll, "field 'mNumberLl'", LinearLayout.class);
		target.mDeviceModeTv = Utils.findRequiredViewAsType(source, R.id.device_mode_tv, "field 'mDeviceModeTv'", TextView.class);
		// Only a listener is bound here; no field is set for the back area, so there is no
		// castView step.
		view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
		viewCommonTitleBackFl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickBack(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		final AdjustCoordinateActivity target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the views, so the binding holds no activity reference once this call
		// ends.
		this.target = null;

		// Nulls each of the 36 fields the constructor set, in the same order.
		target.mImageFl = null;
		target.mImageLl = null;
		target.mLeftImageIc = null;
		target.mRightImageIc = null;
		target.mLeftImageIv = null;
		target.mLeftImageFl = null;
		target.mRightImageIv = null;
		target.mRightImageFl = null;
		target.mParamOneLl = null;
		target.mParamTwoLl = null;
		target.mModeWallTv = null;
		target.mModeWallStatusIv = null;
		target.mModeWallLl = null;
		target.mModeCellLl = null;
		target.mModeCellTv = null;
		target.mModeCellIv = null;
		target.mModeTableTv = null;
		target.mModeTableIv = null;
		target.mModeTableLl = null;
		target.mModeP720Tv = null;
		target.mModeP720Iv = null;
		target.mModeP720Ll = null;
		target.mModeMeetingTv = null;
		target.mModeMeetingIv = null;
		target.mModeMeetingLl = null;
		target.mOneCenterTileTv = null;
		target.mOneCenterContentTv = null;
		target.mOneRadiusTileTv = null;
		target.mTwoCenterContentTv = null;
		target.mTwoRadiusTileTv = null;
		target.mTwoCenterTileTv = null;
		target.mOneRadiusContentTv = null;
		target.mTwoRadiusContentTv = null;
		target.mNumberTv = null;
		target.mNumberLl = null;
		target.mDeviceModeTv = null;

		// Listeners are detached before the references are dropped, so these views no longer call
		// into the activity if they outlive it.
		viewModeWallLl.setOnClickListener(null);
		viewModeWallLl = null;
		viewModeCellLl.setOnClickListener(null);
		viewModeCellLl = null;
		viewModeTableLl.setOnClickListener(null);
		viewModeTableLl = null;
		viewModeP720Ll.setOnClickListener(null);
		viewModeP720Ll = null;
		viewModeMeetingLl.setOnClickListener(null);
		viewModeMeetingLl = null;
		viewCommonTitleBackFl.setOnClickListener(null);
		viewCommonTitleBackFl = null;
	}

	/**
	 * Declared after unbind but set in the constructor; each one holds a view whose listener
	 * unbind removes.
	 */
	private View viewModeWallLl;

	private View viewModeCellLl;

	private View viewModeTableLl;

	private View viewModeP720Ll;

	private View viewModeMeetingLl;

	/**
	 * Held only so the back area's listener can be removed.
	 */
	private View viewCommonTitleBackFl;
}
