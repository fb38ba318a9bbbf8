/*
 * Pairs one action code from the constants below with an untyped argument. A consumer reads
 * getAction to decide how to read getArg, so the argument's runtime type depends on the code. The
 * values are neither contiguous nor in source order: there are groups at 1–9, 16–25, 32–38, 48–57,
 * 64–72 and 81–87, with gaps between them. A new code must be checked against every existing value
 * so that no two actions share a number.
 */
package com.gt.magicbox.bean;

/**
 * 更新H5的行为
 */
public class RxH5UpdateBean
{
	public static final int ACTION_SCAN_CODE = 1;// 扫码 第0个参数是openid  第1个参数是 我们的返回
	public static final int ACTION_SET_TITLE = 2;// 设置titlebar 第0个参数是title
	public static final int ACTION_HIDE_BACK_BUTTON = 3;// 隐藏header
	public static final int ACTION_ADD_MEMBER = 4;// 添加会员
	public static final int ACTION_MALL_SCAN_CODE = 5;//获取扫描二维码
	public static final int ACTION_ON_KEY_BACK = 6;//监听W系统返回按钮
	public static final int ACTION_RUN_EMPTY_GPS_CALLBACK = 7;//运行回调钩子函数
	public static final int ACTION_SWITCH_SCAN = 8;//切换扫一扫的类型 0:扫码商品 1:扫优惠券 2:扫粉币
	public static final int ACTION_SHOW_MENU_SELECT = 9;//是否显示弹出框
	public static final int ACTION_SUPPORT_PAY = 48;//定义小程序支持的支付方式
	public static final int ACTION_NETWORK = 51;

	public static final int ACTION_GET_REQ_OPENID = 53;//获取微信openid
	public static final int ACTION_INIT_BT_READ_ID_CARD = 54;
	public static final int ACTION_READ_CARD = 55;
	public static final int ACTION_FACE_LIVENESS = 56;
	public static final int ACTION_FACE_LIVENESS_CALLBACK = 57;

	public static final int ACTION_UPLOAD_MEDIA = 64;//上传媒体文件

	/**
	 * Placed after ACTION_UPLOAD_MEDIA, but its value is 52, which falls between ACTION_NETWORK
	 * (51) and ACTION_GET_REQ_OPENID (53).
	 */
	public static final int ACTION_CRM_COUPON_CALLBACK = 52;

	public static final int ACTION_SCAN_TICKET = 81;//票务扫码
	public static final int ACTION_SCAN_CANTEEN = 82;//食堂扫码
	public static final int ACTION_SCAN_SUPER_RETAIL = 83;//商超零售扫码 type 1.取物码核销
	public static final int ACTION_SCAN_CODE_INVENTORY = 84;//仓存盘点扫码
	public static final int ACTION_SCAN_CODE_TRANSFER = 85;//仓存调拨扫码
	public static final int ACTION_SCAN_CODE_IMS_WAREHOUSING = 86;//仓存入库扫码  1：入库单据扫码 2：商品条码扫码 3：批量扫码

	/**调取小程序支付***/
	public static final int ACTION_MINI_PROGRAM_PAY_CALLBACK = 24;

	/**获取定位的回调**/
	public static final int ACTION_GET_LOCATION = 23;
	/**改变口罩人脸识别的模式**/
	public static final int ACTION_REFRESH_MODE = 22;

	public static final int ACTION_HIDE_TOOLBAR = 17;//隐藏标题栏
	public static final int ACTION_SCAN_CANTEEN_NEW = 87;//人像识别扫码优化版本

	public static final int ACTION_CAR_PLATE_RECOGNITION = 16;//车牌识别

	public static final int ACTION_SHARE_ONLY_IMAGE = 18;//图片分享
	public static final int ACTION_SHARE_WEB = 19;//页面分享

	public static final int ACTION_SET_MORE_MENU = 20;//设置菜单

	public static final int ACTION_CAR_NAVI = 21;//导航

	public static final int ACTION_ERP_POS_PAY = 25;//erp 支付
	public static final int ACTION_CRM_CALLBACK = 65;//W系统回调 0:完成 1:重新核销

	//通讯录相关
	public static final int ACTION_GET_PHONE_CONTACTS = 32;//获取手机通讯录
	public static final int ACTION_SHOW_GROUP_CHAT_KEYBOARD = 33;//显示群聊天键盘
	public static final int ACTION_SHOW_COLLEAGUE_KEYBOARD = 34;//显示同事聊天键盘
	public static final int ACTION_SHOW_KF_KEYBOARD = 35;//显示客服聊天键盘

	public static final int ACTION_HIDE_KF_KEYBOARD = 36;//隐藏
	public static final int ACTION_SHOW_KEYBOARD = 37;//显示
	public static final int ACTION_HIDE_KEYBOARD = 38;// 隐藏
	public static final int ACTION_OPEN_FILE_CALLBACK = 66;// 打开文件返回 path，packageName
	public static final int ACTION_SAVE_FILE_CALLBACK = 67;// path  packgeName
	public static final int ACTION_CLEAR_HISTORY = 68;// 清空历史记录
	public static final int ACTION_FINISH_LOAD = 69;  // 关闭app页面
	public static final int ACTION_GET_PRINTER = 70;  // 获取打印机信息
	public static final int ACTION_HIDE_NAV_BAR_RIGHT = 71;  // 隐藏导航栏右侧
	public static final int ACTION_UPLOAD_BASE64_FILE = 72;  // base64信息


	/**
	 * Untyped payload that stays null unless set through the two-argument constructor or setArg.
	 * Whoever handles the current action must cast it to the type that action expects.
	 */
	private Object arg;
	/**
	 * Starts at -1, which matches no constant. Every constructor overwrites it, so the stored
	 * value always comes from the caller.
	 */
	private int action = -1;

	public Object getArg()
	{
		return arg;
	}

	public void setArg(Object arg)
	{
		this.arg = arg;
	}

	public int getAction()
	{
		return action;
	}

	public RxH5UpdateBean(Object arg, int action)
	{
		this.arg = arg;
		this.action = action;
	}

	/**
	 * Action-only form that leaves arg null, for actions whose handler reads no argument.
	 */
	public RxH5UpdateBean(int action)
	{
		this.action = action;
	}

	/**
	 * The action can change after construction while arg keeps its old value, so a reused bean
	 * must have both updated together.
	 */
	public void setAction(int action)
	{
		this.action = action;
	}
}
