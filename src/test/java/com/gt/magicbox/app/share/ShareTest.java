package com.gt.magicbox.app.share;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.gt.magicbox.R;
import com.gt.magicbox.scan.OpsTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.gt.magicbox.scan.OpsTestSupport.click;
import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

/** The shop card is loaded and its link copied; the personal card can be copied too. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
    }

    @Test
    public void shopCardLinkIsCopied() {
        OpsTestSupport.signIn();
        MyShareActivity activity = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.overlap_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        click(activity, R.id.share_copy_url);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = String.valueOf(clipboard.getText());
        assertTrue(copied, copied.startsWith("http"));

        click(activity, R.id.user_card);
        click(activity, R.id.userCardCopy);
        assertTrue(String.valueOf(clipboard.getText()).contains("运营测试门店"));
    }
}
