package com.gt.magicbox.login.v2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox_114.wxapi.WXEntryActivity;
import com.gt.magicbox.login.AppBindPhoneActivity;
import com.gt.magicbox.login.AppLoginChooseAccountActivity;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.main.LoadingActivity;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.orhanobut.hawk.Hawk;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Password login (wrong password, device rebinding), picking one of a phone's accounts, WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The login screen as the launcher opens it once the statement is accepted and nobody is logged in. */
    public static LoginActivity openLogin() {
        Hawk.put("IS_AGREE_STATEMENT", true);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        return AppHost.launch(AppHost.nextStarted(loading));
    }

    public static void login(LoginActivity screen, String name, String password) {
        ((EditText) screen.findViewById(R.id.userEditText)).setText(name);
        ((EditText) screen.findViewById(R.id.psdEditText)).setText(password);
        AppHost.click(screen.findViewById(R.id.loginButton));
    }

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneEntersTheOnlyShop() {
        CoreApi.Account account = CoreApi.addAccount("j4user", "goodpass1", "13900000401", 0);
        long shopId = CoreApi.addShop(account, "J4店");
        LoginActivity screen = openLogin();

        login(screen, "j4user", "badpass");
        AppHost.waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        login(screen, "j4user", "goodpass1");
        Intent main = AppHost.nextStarted(screen);
        assertEquals(MainAppActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(account.userId, (long) Hawk.get("childBusId", 0L));
        assertEquals(shopId, (long) Hawk.get("shopId", 0L));
        AppHost.waitFor("the device bound to the shop", () -> Long.valueOf(shopId).equals(CoreApi.boundShop(PhoneUtils.getDeviceUniqueID())));
    }

    @Test
    public void emptyFieldsAreNotSent() {
        LoginActivity screen = openLogin();
        login(screen, " ", "x");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login(screen, "someone", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void accountOfAnotherDeviceIsReboundAndLoggedIn() {
        CoreApi.Account account = CoreApi.addAccount("j4moved", "goodpass1", "13900000402", 0);
        CoreApi.addShop(account, "店一");
        CoreApi.addShop(account, "店二");
        CoreApi.bindDevice(account, "another-device");
        LoginActivity screen = openLogin();
        login(screen, "j4moved", "goodpass1");
        Intent next = AppHost.nextStarted(screen);
        assertEquals(SelectShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((java.util.List<?>) next.getSerializableExtra("shopList")).size());
    }

    @Test
    public void phoneOfSeveralAccountsLetsTheUserPickOne() {
        CoreApi.Account first = CoreApi.addAccount("j8first", "samepass1", "13900000801", 0);
        CoreApi.Account second = CoreApi.addAccount("j8second", "samepass1", "13900000801", 0);
        CoreApi.addShop(first, "一店");
        CoreApi.addShop(second, "二店");
        LoginActivity screen = openLogin();
        login(screen, "13900000801", "samepass1");
        AppHost.waitFor("the account list", () -> {
            View list = screen.findViewById(R.id.recyclerView);
            return list instanceof RecyclerView && ((RecyclerView) list).getChildCount() == 2;
        });
        AppHost.click(((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(1));
        Intent main = AppHost.nextStarted(screen);
        assertEquals(MainAppActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(second.userId, (long) Hawk.get("childBusId", 0L));
    }

    @Test
    public void weChatLoginPicksOneOfTheLinkedAccountsOrAsksForThePhone() {
        CoreApi.Account first = CoreApi.addAccount("j7first", "wxpass123", "13900000701", 0);
        CoreApi.Account second = CoreApi.addAccount("j7second", "wxpass123", "13900000701", 0);
        CoreApi.addShop(second, "J7店");
        CoreApi.linkWeChat(first, "openid-j7");
        CoreApi.linkWeChat(second, "openid-j7");
        CoreApi.issueWeChatCode("code-j7", "openid-j7");
        CoreApi.issueWeChatCode("code-j7-new", "openid-unlinked");
        LoginActivity screen = openLogin();

        weChatAnswers("code-j7-new");
        Intent bind = AppHost.nextStarted(screen);
        assertEquals(AppBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("openid-unlinked", bind.getStringExtra("WE_CHAT_OPEN_ID"));

        weChatAnswers("code-j7");
        Intent choose = AppHost.nextStarted(screen);
        assertEquals(AppLoginChooseAccountActivity.class.getName(), choose.getComponent().getClassName());
        AppLoginChooseAccountActivity chooser = AppHost.launch(choose);
        AppHost.waitFor("the linked accounts", () -> ((RecyclerView) chooser.findViewById(R.id.app_login_choose_account_rv)).getChildCount() == 2);
        AppHost.click(((RecyclerView) chooser.findViewById(R.id.app_login_choose_account_rv)).getChildAt(1));
        Intent main = AppHost.nextStarted(screen);
        assertEquals(MainAppActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(second.userId, (long) Hawk.get("childBusId", 0L));
    }

    /** WeChat hands its authorisation back to the app's WXEntryActivity (state "login", set by WxUtil.regToWx). */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "login";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }
}
