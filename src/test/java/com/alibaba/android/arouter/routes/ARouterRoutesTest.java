package com.alibaba.android.arouter.routes;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gt.magicbox.app.switchs.ChatOtherAccountActivity;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.main.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's route group, loaded by ARouter at the application's start, opens the screens its paths name. */
@RunWith(RobolectricTestRunner.class)
public class ARouterRoutesTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** ARouter keeps the application it was started with in statics, which outlive a test's application in the sandbox. */
    @Before
    public void routerOfThisApplication() throws ClassNotFoundException {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        ReflectionHelpers.setStaticField(router, "mContext", RuntimeEnvironment.getApplication());
    }

    @Test
    public void pathsOpenTheirActivities() {
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        ARouter.getInstance().build("/app/switchs/ChatOtherAccountActivity").withString("account", "a1").navigation();
        Intent other = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatOtherAccountActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("a1", other.getStringExtra("account"));
    }
}
