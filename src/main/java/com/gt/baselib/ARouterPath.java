/*
 * String constants naming navigation routes to screens. Each value is a path whose first segment
 * is the group "app" and whose last segment is a page name, and nothing here builds or changes
 * them at run time.
 */
package com.gt.baselib;

/***
 * 阿里路由地址统一ARouterPath管理
 */
public class ARouterPath {

   /**
    * Callers pass these exact strings as route keys, so changing a value breaks every lookup that
    * uses the old path.
    */
   public static final String APP_LOGIN = "/app/LoginActivity";//登录页面
   public static final String APP_HELPER_ACTIVITY = "/app/login_helper/HelperActivity";//帮助页面
   public static final String RECORD_VIDEO = "/app/RecordVideoActivity";//视频录制页面
   public static final String TRIM_VIDEO = "/app/TrimVideoActivity";//视频裁剪页面
   public static final String FLOW_CAMERA = "/app/FlowCameraActivity";//相机页面
   public static final String APP_MESSAGE_INFO_ACTIVITY = "/app/push/MessageInfoActivity";//消息页面

   public static final String APP_APPRAISE_ACTIVITY = "/app/appraise/AppraiseActivity";//评价页面

   public static final String CHAT_OTHER_ACCOUNT_ACTIVITY = "/app/switchs/ChatOtherAccountActivity";//切换账号

}
