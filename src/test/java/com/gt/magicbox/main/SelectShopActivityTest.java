package com.gt.magicbox.main;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.login.v2.LoginActivityTest;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;

/** J10 choosing the shop to work in after login, which binds this device to it. */
@RunWith(RobolectricTestRunner.class)
public class SelectShopActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void chosenShopIsKeptAndTheDeviceBoundToIt() {
        CoreApi.Account account = CoreApi.addAccount("j10user", "shoppass1", "13900001001", 0);
        long first = CoreApi.addShop(account, "福田店");
        long second = CoreApi.addShop(account, "罗湖店");
        LoginActivity login = LoginActivityTest.openLogin();
        // An H5 module's shop picker chose the first shop earlier; choosing the work shop forgets it.
        PushDataHelper.setErpInnerShopIdMap(7, first);
        LoginActivityTest.login(login, "j10user", "shoppass1");
        SelectShopActivity select = AppHost.launch(AppHost.nextStarted(login));
        AppHost.waitFor("both shops", () -> AppHost.screenTexts().contains("罗湖店"));
        RecyclerView list = select.findViewById(R.id.recyclerView);
        AppHost.click(list.getChildAt(1));

        Intent main = AppHost.nextStarted(select);
        assertEquals(MainAppActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(second, (long) Hawk.get("shopId", 0L));
        assertEquals("罗湖店", Hawk.get("shopName", ""));
        assertEquals(-1L, PushDataHelper.getErpInnerShopIdMap(7));
        AppHost.waitFor("the device bound to the shop", () -> Long.valueOf(second).equals(CoreApi.boundShop(PhoneUtils.getDeviceUniqueID())));
    }
}
