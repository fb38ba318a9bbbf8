package com.gt.magicbox.main;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.login.v2.LoginActivityTest;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.widget.SearchViewNew;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;

/** Choosing the shop to work in after login, which binds this device to it. */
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

    @Test
    public void searchFindsAShopTheServerListedAfterLogin() {
        CoreApi.Account account = CoreApi.addAccount("j10search", "shoppass2", "13900001002", 0);
        CoreApi.addShop(account, "福田店");
        CoreApi.addShop(account, "罗湖店");
        LoginActivity login = LoginActivityTest.openLogin();
        LoginActivityTest.login(login, "j10search", "shoppass2");
        AppHost.nextStarted(login);
        // Me → 门店 opens the picker without a list: it shows the stored one and asks the server again.
        CoreApi.addShop(account, "宝安店");
        SelectShopActivity select = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SelectShopActivity.class).putExtra("type", 1));
        AppHost.waitFor("the new shop", () -> AppHost.screenTexts().contains("宝安店"));
        ((SearchViewNew) select.findViewById(R.id.searchView)).getSearchEditText().setText("宝安");
        RecyclerView list = select.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
