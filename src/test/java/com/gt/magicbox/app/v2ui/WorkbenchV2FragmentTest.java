package com.gt.magicbox.app.v2ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching to another identity of the same person, saving the home's modules and a module's menus (their icons shown). */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchV2FragmentTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void otherIdentityOfThePhoneIsSwitchedTo() {
        CoreApi.Account first = CoreApi.addAccount("j11first", "switch123", "13900001101", 0);
        CoreApi.Account second = CoreApi.addAccount("j11second", "switch123", "13900001101", 0);
        CoreApi.addShop(first, "甲店");
        CoreApi.addShop(second, "乙店");
        MainAppActivity home = MainAppActivityTest.home(first, "switch123");
        AppHost.waitFor("the identity switch", () -> home.findViewById(R.id.switchShopMainLayout).isShown());
        AppHost.click(home.findViewById(R.id.switchShopMainLayout));
        AppHost.clickText("乙店");
        Intent main = AppHost.nextStarted(home);
        assertEquals(MainAppActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(second.userId, (long) Hawk.get("childBusId", 0L));
        assertEquals("乙店", Hawk.get("shopName", ""));
    }

    @Test
    public void homeModulesAndModuleMenusAreSaved() {
        CoreApi.Account account = CoreApi.addAccount("j18user", "edit12345", null, 0);
        CoreApi.addShop(account, "编辑店");
        MainAppActivity home = MainAppActivityTest.home(account, "edit12345");
        AppHost.click(home.findViewById(R.id.moreLayout));
        AppHost.click(AppHost.findView(R.id.homeEditLayout));
        ErpHomeEditActivity edit = AppHost.launch(AppHost.nextStarted(home));
        // the home behind shows the same names: wait for the edit screen's own list
        AppHost.waitFor("the modules", () -> !edit.addList.isEmpty());
        AppHost.waitFor("the modules' icons", () -> iconsShown(edit.gridview, 55, 5, 31));
        // tapping a module hides it, tapping it among the hidden ones shows it again (at the end); taps count
        // a second apart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.clickText("餐饮");
        AppHost.waitFor("餐饮 hidden", () -> edit.addList.size() == 2 && edit.unAddList.size() == 1);
        // the shown ones four a row under their header, the hidden one under the second header
        AppHost.waitFor("the lists laid out", () -> edit.unAddRecyclerView.getChildCount() == 1);
        AppHost.waitFor("the hidden one's icon", () -> iconsShown(edit.unAddRecyclerView, 5));
        assertEquals(edit.gridview.getChildAt(0).getTop(), edit.gridview.getChildAt(1).getTop());
        assertTrue(top(edit.tvItemCateName) < top(edit.gridview));
        assertTrue(top(edit.gridview) < top(edit.moreFunctionTextView));
        assertTrue(top(edit.moreFunctionTextView) < top(edit.unAddRecyclerView.getChildAt(0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.clickText("餐饮");
        AppHost.waitFor("餐饮 shown", () -> edit.addList.size() == 3 && edit.unAddList.isEmpty());
        AppHost.clickText("完成");
        AppHost.waitFor("the home saved", () -> CoreApi.homeModules(account) != null);
        assertEquals(Arrays.asList(55, 31, 5), CoreApi.homeModules(account));

        // a module's 编辑 (the first: 进销存) opens its menus
        AppHost.clickText("编辑");
        Intent toMenus = AppHost.nextStarted(home);
        assertEquals(55, toMenus.getIntExtra("erpId", 0));
        ErpMenuEditActivity menus = AppHost.launch(toMenus);
        AppHost.waitFor("the menus", () -> !menus.addList.isEmpty());
        AppHost.waitFor("the menus' icons", () -> iconsShown(menus.gridview, 5500, 5501, 5502, 5503));
        AppHost.clickText("完成");
        AppHost.waitFor("the menus saved", () -> CoreApi.moduleMenus(account, 55) != null);
        assertEquals(Arrays.asList(5500, 5501, 5502, 5503), CoreApi.moduleMenus(account, 55));
    }

    /** A module with none of its menus added yet: a menu tapped among the others is added and saved. */
    @Test
    public void aMenuIsAddedToAModuleWithNone() {
        CoreApi.Account account = CoreApi.addAccount("j18none", "edit12345", null, 0);
        CoreApi.addShop(account, "空店");
        MainAppActivity home = MainAppActivityTest.home(account, "edit12345");
        Map<String, List<Integer>> saved = ReflectionHelpers.getStaticField(CoreApi.class, "MENU_SET");
        saved.put(account.userId + ":31", new ArrayList<>());
        ErpMenuEditActivity menus = AppHost.launch(new Intent(home, ErpMenuEditActivity.class).putExtra("erpId", 31));
        AppHost.waitFor("the other menus", () -> menus.unAddRecyclerView.getChildCount() == 3 && menus.addList.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.clickText("会员列表");
        AppHost.waitFor("会员列表 added", () -> menus.addList.size() == 1);
        AppHost.clickText("完成");
        AppHost.waitFor("the menus saved", () -> !CoreApi.moduleMenus(account, 31).isEmpty());
        assertEquals(Arrays.asList(3101), CoreApi.moduleMenus(account, 31));
    }

    /** Each cell shows its icon, the image the server serves for its id (a plain colour), and its delete button (首页 has none). */
    private static boolean iconsShown(ViewGroup grid, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            View cell = grid.getChildAt(i);
            ImageView icon = cell == null ? null : cell.findViewById(R.id.icon_img);
            String name = cell == null ? null : ((TextView) cell.findViewById(R.id.name_tv)).getText().toString();
            if (icon == null || !icon.isShown() || !(icon.getDrawable() instanceof BitmapDrawable)
                    || cell.findViewById(R.id.delete_img).isShown() == "首页".equals(name)) return false;
            Bitmap image = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            if ((image.getPixel(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF) != CoreApi.iconColor(ids[i])) return false;
        }
        return true;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
