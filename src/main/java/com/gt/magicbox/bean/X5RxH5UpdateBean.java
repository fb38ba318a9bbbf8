/*
 * Pairs an integer action code with an optional untyped argument in one mutable object, and
 * declares the codes as int constants. The declared codes fall in the ranges 1–9, 16–25, 32–38,
 * 48–57 and 64–67, each value used once. The object carries no other type information, so actions
 * can only be told apart by comparing getAction() with these constants.
 */
package com.gt.magicbox.bean;

public class X5RxH5UpdateBean {

	public final static int ACTION_SCAN_CODE = 1;
	public final static int ACTION_SET_TITLE = 2;
	public final static int ACTION_HIDE_BACK_BUTTON = 3;
	public final static int ACTION_ADD_MEMBER = 4;
	public final static int ACTION_MALL_SCAN_CODE = 5;
	public final static int ACTION_ON_KEY_BACK = 6;
	public final static int ACTION_RUN_EMPTY_GPS_CALLBACK = 7;
	public final static int ACTION_SWITCH_SCAN = 8;
	public final static int ACTION_SHOW_MENU_SELECT = 9;
	public final static int ACTION_SUPPORT_PAY = 48;
	public final static int ACTION_CONFIG_AVATAR = 49;
	public final static int ACTION_GET_PHOTO = 50;
	public final static int ACTION_NETWORK = 51; // 网络状态
	public final static int ACTION_CRM_COUPON_CALLBACK = 52;
	public final static int ACTION_GET_REQ_OPENID = 53;
	public final static int ACTION_INIT_BT_READ_ID_CARD = 54;
	public final static int ACTION_READ_CARD = 55;
	public final static int ACTION_FACE_LIVENESS = 56;
	public final static int ACTION_FACE_LIVENESS_CALLBACK = 57;

	/**
	 * The groups are not in numeric order (32 to 35 come after 36 to 38), so check every group
	 * before choosing a new value, or two actions will share a code.
	 */
	public final static int ACTION_CAR_PLATE_RECOGNITION = 16;
	public final static int ACTION_HIDE_TOOLBAR = 17;
	public final static int ACTION_SHARE_ONLY_IMAGE = 18;
	public final static int ACTION_SHARE_WEB = 19;
	public final static int ACTION_SET_MORE_MENU = 20;
	public final static int ACTION_CAR_NAVI = 21;
	public final static int ACTION_REFRESH_MODE = 22;
	public final static int ACTION_GET_LOCATION = 23;
	public final static int ACTION_MINI_PROGRAM_PAY_CALLBACK = 24;
	public final static int ACTION_ERP_POS_PAY = 25;
	public final static int ACTION_HIDE_KF_KEYBOARD = 36;
	public final static int ACTION_SHOW_KEYBOARD = 37;
	public final static int ACTION_HIDE_KEYBOARD = 38;
	public final static int ACTION_GET_PHONE_CONTACTS = 32; // 获取手机通讯录
	public final static int ACTION_SHOW_GROUP_CHAT_KEYBOARD = 33;
	public final static int ACTION_SHOW_COLLEAGUE_KEYBOARD = 34;
	public final static int ACTION_SHOW_KF_KEYBOARD = 35;

	public final static int ACTION_UPLOAD_MEDIA = 64; // 上传图片或视频
	public final static int ACTION_CRM_CALLBACK = 65; // crm 回调
	public final static int ACTION_OPEN_FILE_CALLBACK = 66; // 文件打开回调
	public final static int ACTION_SAVE_FILE_CALLBACK = 67; // 文件保存回调

	private Object arg;
	/**
	 * Both constructors overwrite this -1, so it is never seen on a constructed instance.
	 */
	private int action = -1;

	/**
	 * The argument is stored as given, with no check against the action, so getArg() callers must
	 * cast it to the expected type.
	 */
	public X5RxH5UpdateBean( Object arg, int action ) {
		this.arg = arg;
		this.action = action;
	}

	public Object getArg() {
		return arg;
	}

	public void setArg( Object arg ) {
		this.arg = arg;
	}

	public int getAction() {
		return action;
	}

	/**
	 * Leaves arg null, so getArg() returns null for actions built this way.
	 */
	public X5RxH5UpdateBean( int action ) {
		this.action = action;
	}

	/**
	 * Accepts any int, including values that match no declared constant.
	 */
	public void setAction( int action ) {
		this.action = action;
	}
}
