package com.gt.magicbox.app.account;

import android.content.Intent;
import android.widget.EditText;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.main.LoadingActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Name, phone with a code, password (then a new login), WeChat authorisation. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    private static CoreApi.Account loggedIn(String name, String phone) {
        CoreApi.Account account = CoreApi.addAccount(name, "account12", phone, 0);
        CoreApi.addShop(account, name + "店");
        MainAppActivityTest.home(account, "account12");
        return account;
    }

    private static String save() {
        return RuntimeEnvironment.getApplication().getString(R.string.account_save);
    }

    @Test
    public void realNameIsChanged() {
        CoreApi.Account account = loggedIn("j84user", "13900008401");
        ModifyNameActivity screen = Robolectric.buildActivity(ModifyNameActivity.class,
                new Intent().putExtra(ModifyNameActivity.VF_NAME, "j84user")).setup().get();
        ((EditText) screen.findViewById(R.id.et_verify_modify_name)).setText("张三");
        AppHost.clickText(save());
        AppHost.waitFor("the name saved", screen::isFinishing);
        assertEquals("张三", account.realName);
    }

    @Test
    public void avatarAndGenderAreSaved() {
        CoreApi.Account account = loggedIn("j84head", "13900008402");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class).setup().get();
        AppHost.click(screen.findViewById(R.id.headLayout));
        AppHost.clickText(screen.getString(R.string.account_take_picture));
        Intent capture = AppHost.nextStarted(screen);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(capture, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)));
        AppHost.waitFor("the head image saved", () -> !account.headUrl.isEmpty());

        AppHost.click(screen.findViewById(R.id.sexLayout));
        AppHost.clickText("男");
        AppHost.waitFor("the gender saved", () -> account.sex == 1);
    }

    @Test
    public void phoneIsChangedAfterBothCodesAreChecked() {
        CoreApi.Account account = loggedIn("j85user", "13900008501");
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class).setup().get();
        AppHost.waitFor("the masked phone", () -> AppHost.screenTexts().contains("139****8501"));
        AppHost.click(screen.findViewById(R.id.phoneLayout));
        VerifyActivity verify = AppHost.launch(AppHost.nextStarted(screen));
        AppHost.click(verify.findViewById(R.id.tv_verify_get));
        AppHost.waitFor("the code to the old phone", () -> CoreApi.lastCode("13900008501") != null);
        ((EditText) verify.findViewById(R.id.tv_verify_line2_num)).setText(CoreApi.lastCode("13900008501"));
        AppHost.clickText(verify.getString(R.string.account_next));
        UpgradeAccountActivity upgrade = AppHost.launch(AppHost.nextStarted(verify));

        ((EditText) upgrade.findViewById(R.id.et_upgrade_account_line1_num)).setText("13900008502");
        AppHost.click(upgrade.findViewById(R.id.tv_upgrade_account_get));
        AppHost.waitFor("the code to the new phone", () -> CoreApi.lastCode("13900008502") != null);
        ((EditText) upgrade.findViewById(R.id.et_upgrade_account_line2_num)).setText(CoreApi.lastCode("13900008502"));
        AppHost.clickText(save());
        AppHost.waitFor("the phone saved", upgrade::isFinishing);
        assertEquals("13900008502", account.phone);
    }

    @Test
    public void passwordChangeEndsTheSession() {
        CoreApi.Account account = loggedIn("j86user", "13900008601");
        String token = Hawk.get("token", "");
        ModifyPassWordActivity screen = Robolectric.buildActivity(ModifyPassWordActivity.class,
                new Intent().putExtra("vf_account", "j86user")).setup().get();
        ((EditText) screen.findViewById(R.id.et_modify_password_old)).setText("wrongpass");
        ((EditText) screen.findViewById(R.id.et_modify_password_new)).setText("newpass123");
        ((EditText) screen.findViewById(R.id.et_modify_password_new_confirm)).setText("newpass123");
        AppHost.clickText(save());
        AppHost.waitFor("the refusal", () -> "原密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(account.checkPassword("account12"));

        ((EditText) screen.findViewById(R.id.et_modify_password_old)).setText("account12");
        AppHost.clickText(save());
        Intent restart = AppHost.nextStarted(screen);
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(account.checkPassword("newpass123"));
        assertFalse(CoreApi.tokenValid(token));
    }

    @Test
    public void weChatAuthorisationIsShownAndRemoved() {
        CoreApi.Account account = loggedIn("j87user", "13900008701");
        CoreApi.linkWeChat(account, "openid-j87");
        AppWeChatAuthSettingActivity screen = Robolectric.buildActivity(AppWeChatAuthSettingActivity.class).setup().get();
        AppHost.waitFor("the bound state", () -> AppHost.screenTexts().contains("解除授权"));
        AppHost.click(screen.findViewById(R.id.app_wechat_auth_setting_auth_state_tv));
        AppHost.clickText("确定");
        AppHost.waitFor("the authorisation removed", () -> AppHost.screenTexts().contains("未授权"));
        assertFalse(CoreApi.weChatLinked(account));
    }
}
