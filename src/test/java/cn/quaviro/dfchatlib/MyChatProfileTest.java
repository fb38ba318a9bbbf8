package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.quaviro.dfchatlib.ui.activity.DisplayMineDfChatInfoActivity;
import cn.quaviro.dfchatlib.ui.activity.DisplayMineEditActivity;
import cn.quaviro.dfchatlib.widget.HorizontalViewLine;

import com.gt.magicbox.app.account.AccountActivity;
import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

/** From the account screen the user sees and edits the chat profile customers see and the one colleagues see. */
@RunWith(RobolectricTestRunner.class)
public class MyChatProfileTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void externalNicknameIsEditedAndKept() {
        String me = ChatTestSupport.signIn();
        DisplayMineDfChatInfoActivity info = open(com.gt.magicbox.R.id.dfChatDisplayInfoLayout);
        HorizontalViewLine nickName = info.findViewById(R.id.displayInfoNickName);
        ChatTestSupport.waitUntil(() -> ("用户" + me.substring(me.length() - 4)).equals(nickName.getRightText()));

        assertEquals("小王的店", edit(info, nickName, "小王的店"));
        assertEquals("小王的店", nickName.getRightText());
        HorizontalViewLine again = open(com.gt.magicbox.R.id.dfChatDisplayInfoLayout).findViewById(R.id.displayInfoNickName);
        ChatTestSupport.waitUntil(() -> "小王的店".equals(again.getRightText()));
    }

    @Test
    public void insidePhoneIsSavedApartFromTheExternalOne() {
        ChatTestSupport.signIn();
        DisplayMineDfChatInfoActivity inside = open(com.gt.magicbox.R.id.dfChatDisplayInfoInsideLayout);
        HorizontalViewLine phone = inside.findViewById(R.id.displayInfoPhone);
        ChatTestSupport.waitUntil(phone::hasOnClickListeners);

        assertEquals(null, edit(inside, phone, "138000011112"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.number_cannot_exceed_11_digits), ChatTestSupport.lastToast());
        assertEquals("13800001111", edit(inside, phone, "13800001111"));
        HorizontalViewLine external = open(com.gt.magicbox.R.id.dfChatDisplayInfoLayout).findViewById(R.id.displayInfoPhone);
        ChatTestSupport.waitUntil(external::hasOnClickListeners);
        assertEquals("", external.getRightText());
    }

    @Test
    public void addressIsSavedWithTheRegionPickedFromTheProvinceList() {
        ChatTestSupport.signIn();
        DisplayMineDfChatInfoActivity info = open(com.gt.magicbox.R.id.dfChatDisplayInfoLayout);
        HorizontalViewLine address = info.findViewById(R.id.displayInfoAddress);
        ChatTestSupport.waitUntil(address::hasOnClickListeners);

        assertEquals("北京市北京市东城区-长安街1-2号", edit(info, address, "长安街1-2号", edit -> {
            // the app's province list loads in the background; the picker opens on its first province, city, district
            Object presenter = ReflectionHelpers.getField(edit, "mPresenter");
            ChatTestSupport.waitUntil(() -> ReflectionHelpers.<Boolean>getField(presenter, "isLoaded"));
            AppHost.click(edit.findViewById(R.id.displayAddressLayout));
            AppHost.clickText("确定");
            assertEquals("北京市 北京市 东城区", ((TextView) edit.findViewById(R.id.displayAddressTv)).getText().toString());
        }));
        assertEquals("北京市北京市东城区-长安街1-2号", address.getRightText());
        // opened again, the region and the whole detail (its own dash too) show apart
        edit(info, address, "长安街1-2号", edit -> {
            assertEquals("北京市北京市东城区", ((TextView) edit.findViewById(R.id.displayAddressTv)).getText().toString());
            assertEquals("长安街1-2号", ((EditText) edit.findViewById(R.id.displayEditEt)).getText().toString());
        });
    }

    /** Opens one of the account screen's chat profile rows. */
    private static DisplayMineDfChatInfoActivity open(int row) {
        AccountActivity account = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        AppHost.click(account.findViewById(row));
        return AppHost.launch(AppHost.nextStarted(account));
    }

    /** Edits the row and saves; returns the value the edit screen hands back, null when it stays open. */
    private static String edit(DisplayMineDfChatInfoActivity info, HorizontalViewLine row, String value) {
        return edit(info, row, value, edit -> { });
    }

    private static String edit(DisplayMineDfChatInfoActivity info, HorizontalViewLine row, String value,
                               Consumer<DisplayMineEditActivity> before) {
        AppHost.click(row);
        Intent request = AppHost.nextStarted(info);
        DisplayMineEditActivity edit = AppHost.launch(request);
        before.accept(edit);
        ((EditText) edit.findViewById(R.id.displayEditEt)).setText(value);
        ShadowToast.reset();
        AppHost.click(edit.findViewById(R.id.tvRightTitle));
        // a refused value is told at once; an accepted one is saved and the screen closes
        if (ChatTestSupport.lastToast() != null && !edit.isFinishing()) return null;
        ChatTestSupport.waitUntil(edit::isFinishing);
        shadowOf(info).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        return shadowOf(edit).getResultIntent().getStringExtra("newValue");
    }
}
