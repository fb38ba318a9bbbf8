package com.gt.magicbox.main;

import android.content.Intent;

import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.v2ui.ErpShortCutHelper;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.bean.v2.LoginDataBean;
import com.gt.magicbox.login.v2.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Statement consent at first start, and a saved workbench shortcut that opens at launch. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void firstStartAsksForConsentThenOpensLogin() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppHost.waitFor("the statement popup", () -> AppHost.findView(R.id.main_popup_statement_btn_ok) != null);
        AppHost.click(AppHost.findView(R.id.main_popup_statement_btn_ok));
        assertTrue(Hawk.get("IS_AGREE_STATEMENT", false));
        Intent next = AppHost.nextStarted(loading);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingTheStatementClosesTheApp() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppHost.waitFor("the statement popup", () -> AppHost.findView(R.id.main_popup_statement_btn_cancel) != null);
        AppHost.click(AppHost.findView(R.id.main_popup_statement_btn_cancel));
        assertTrue(loading.isFinishing());
        assertFalse(Hawk.get("IS_AGREE_STATEMENT", false));
    }

    @Test
    public void savedWorkbenchShortcutOpensItsModuleAtLaunch() {
        Hawk.put("IS_AGREE_STATEMENT", true);
        Hawk.put("busId", 7L);
        Hawk.put("shopId", 3L);
        WorkbenchIndexBean.ErpDataBean erp = new WorkbenchIndexBean.ErpDataBean();
        erp.setErpName("进销存");
        erp.setErpModel(55);
        WorkbenchIndexBean.ErpDataBean.MenusListBean menu = new WorkbenchIndexBean.ErpDataBean.MenusListBean();
        menu.setMenuName("商品管理");
        menu.setModuleUrl(AppHost.backend().url() + "h5/erp/55/1");
        erp.setMenusList(Collections.singletonList(menu));
        Hawk.put(ErpShortCutHelper.getHelper().getErpDataBeanKeyName(), erp);
        Hawk.put(ErpShortCutHelper.getHelper().getMenusListBeanKeyName(), menu);

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = AppHost.nextStarted(loading);
        assertEquals(AppWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").contains("h5/erp/55/1"));
    }

    @Test
    public void dataOfTheOldVersionLeadsToLoginAndClosesTheLaunchScreen() {
        Hawk.put("IS_AGREE_STATEMENT", true);
        Hawk.put("LoginDataBean", new LoginDataBean());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(loading).getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }
}
