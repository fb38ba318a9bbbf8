package com.gt.magicbox.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.main.LoadingActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login with an SMS code, the experience account, resetting a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    private static LoginActivity openLogin() {
        Hawk.put("IS_AGREE_STATEMENT", true);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        return AppHost.launch(AppHost.nextStarted(loading));
    }

    /** Phone in the first field, "get code", then the code the backend sent; a null code types a wrong one. */
    private static void enterPhoneAndCode(Activity screen, String phone, boolean rightCode) {
        ((EditText) screen.findViewById(R.id.userEditText)).setText(phone);
        AppHost.click(screen.findViewById(R.id.forgetPassword));
        AppHost.waitFor("the SMS code", () -> CoreApi.lastCode(phone) != null);
        ((EditText) screen.findViewById(R.id.psdEditText)).setText(rightCode ? CoreApi.lastCode(phone) : "000000");
        AppHost.click(screen.findViewById(R.id.loginButton));
    }

    /** Taps a control of the home as the user does: once it is on screen, with the experience icon over no part of it. */
    private static void tapUncovered(View icon, View control) {
        Rect iconArea = new Rect();
        Rect controlArea = new Rect();
        AppHost.waitFor("the control on screen", () -> control.getGlobalVisibleRect(controlArea));
        assertTrue(icon.getGlobalVisibleRect(iconArea));
        assertFalse("the experience icon covers the control", Rect.intersects(iconArea, controlArea));
        AppHost.click(control);
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeIsRefused() {
        CoreApi.Account account = CoreApi.addAccount("j5user", "whatever1", "13900000501", 0);
        CoreApi.addShop(account, "J5店");
        LoginActivity login = openLogin();
        AppHost.click(login.findViewById(R.id.smsLoginLayout));
        SmsLoginActivity sms = AppHost.launch(AppHost.nextStarted(login));

        enterPhoneAndCode(sms, "13900000501", false);
        AppHost.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(sms).getNextStartedActivity());

        ((EditText) sms.findViewById(R.id.psdEditText)).setText(CoreApi.lastCode("13900000501"));
        AppHost.click(sms.findViewById(R.id.loginButton));
        Intent main = AppHost.nextStarted(sms);
        assertEquals(MainAppActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(account.userId, (long) Hawk.get("childBusId", 0L));
    }

    @Test
    public void experienceAccountIsEnteredAfterThePhoneIsVerified() {
        LoginActivity login = openLogin();
        AppHost.waitFor("the experience entry", () -> login.findViewById(R.id.experience).isShown());
        AppHost.click(login.findViewById(R.id.experience));
        AppHost.clickText("确定");
        Intent intent = AppHost.nextStarted(login);
        assertTrue(intent.getBooleanExtra("experienceLogin", false));
        SmsLoginActivity sms = AppHost.launch(intent);
        enterPhoneAndCode(sms, "13900000601", true);
        Intent main = AppHost.nextStarted(sms);
        assertEquals(MainAppActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13900000601", Hawk.get("ExperiencePhone", ""));
        assertEquals(CoreApi.findByName("experience").userId, (long) Hawk.get("childBusId", 0L));
        AppHost.serveBoundServices();
        MainAppActivity home = AppHost.launch(main);
        View icon = home.findViewById(R.id.experienceIcon);
        assertTrue(icon.isShown());
        // the icon leaves the workbench's 更多 and the chat tab's 添加 free, and both open their menus
        tapUncovered(icon, home.findViewById(R.id.iconMore));
        AppHost.waitFor("the 更多 menu", () -> AppHost.findView(R.id.homeEditLayout) != null);
        AppHost.clickText("消息");
        tapUncovered(icon, home.findViewById(R.id.create_group_btn_layout));
        AppHost.waitFor("the 添加 menu", () -> AppHost.screenTexts().contains("发起群聊"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        CoreApi.Account account = CoreApi.addAccount("j9user", "oldpass12", "13900000901", 0);
        LoginActivity login = openLogin();
        AppHost.click(login.findViewById(R.id.forgetPassword));
        ForgetPasswordActivity forget = AppHost.launch(AppHost.nextStarted(login));
        enterPhoneAndCode(forget, "13900000901", true);
        ResetPasswordActivity reset = AppHost.launch(AppHost.nextStarted(forget));
        ((EditText) reset.findViewById(R.id.resetPasswordNew)).setText("newpass123");
        ((EditText) reset.findViewById(R.id.resetPasswordConfirm)).setText("newpass12");
        AppHost.click(reset.findViewById(R.id.resetPasswordButton));
        assertTrue(!reset.isFinishing() && account.checkPassword("oldpass12"));
        ((EditText) reset.findViewById(R.id.resetPasswordConfirm)).setText("newpass123");
        AppHost.click(reset.findViewById(R.id.resetPasswordButton));
        AppHost.waitFor("the reset", reset::isFinishing);
        assertTrue(account.checkPassword("newpass123"));
    }
}
