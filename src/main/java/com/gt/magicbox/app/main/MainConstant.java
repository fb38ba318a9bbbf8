/*
 * Supplies the per-tab data for the main screen as parallel arrays: titles, animation resource
 * names, fragment tags, and selected and unselected drawables. The three methods branch the same
 * way. When BaseConstant.isOemPax() is true they return two entries (workbench, me); otherwise
 * they return five, and the second of the five depends on isDfChatBranch(). Index i therefore
 * names the same tab in every array.
 */
package com.gt.magicbox.app.main;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.MyApplication;

public class MainConstant {

  public static String[] titles() {
    if (BaseConstant.isOemPax()) {
      // 百富 2 个tab
      return new String[] {"工作台", "我的"};
    }
    // In the five-tab layout the second tab is the chat tab when isDfChatBranch() is true and the
    // message tab otherwise. Each method makes the same choice so that positions stay aligned.
    return new String[] {"CRM", BaseConstant.isDfChatBranch() ? MyApplication.getAppContext().getString(
        R.string.chat_name) : "消息", "工作台", "看板", "我的"};
  }

  /**
   * Most names are read from string resources through MyApplication.getAppContext(), so the
   * application context must be available before this is called.
   */
  public static String[] animRes() {
    if (BaseConstant.isOemPax()) {
      // 百富 2 个tab
      return new String[] {MyApplication.getAppContext().getString(R.string.tab_workbench_json),
          MyApplication.getAppContext().getString(R.string.tab_me_json)};
    }
    return new String[] {MyApplication.getAppContext().getString(R.string.tab_crm_json),
        BaseConstant.isDfChatBranch() ? MyApplication.getAppContext().getString(R.string.tab_chat_json) :
            "message.json",
        MyApplication.getAppContext().getString(R.string.tab_workbench_json),
        MyApplication.getAppContext().getString(R.string.tab_order_center_json),
        MyApplication.getAppContext().getString(R.string.tab_me_json)};
  }

  /**
   * Tag strings are in the same order as titles() and animRes().
   */
  public static String[] fragmentTagName() {
    if (BaseConstant.isOemPax()) {
      // 百富 2 个tab
      return new String[] {"work-bench", "me"};
    }
    return new String[] {"crm", BaseConstant.isDfChatBranch() ? "DfChatFragment" : "message", "work-bench",
        "order-center", "me"};
  }

  /**
   * Both drawable arrays hold five entries in the order CRM, message, workbench, order center, me,
   * matching only the five-tab layout.
   */
  public static final int[] tabLogoSelectWZ = new int[] {R.drawable.wz_crm_select, R.drawable.wz_message_select,
      R.drawable.wz_workbench_select, R.drawable.wz_order_center_select, R.drawable.wz_me_select};
  public static final int[] tabLogoUnSelectWZ = new int[] {R.drawable.wz_crm_unselect, R.drawable.wz_message_unselect,
      R.drawable.wz_workbench_unselect, R.drawable.wz_order_center_unselect, R.drawable.wz_me_unselect};

}
