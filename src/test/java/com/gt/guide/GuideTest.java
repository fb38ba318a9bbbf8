package com.gt.guide;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.gt.baselib.app.BaseLibApp;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The intro guide pages and the read-agreement dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseLibApp.getInstance().init(activity);
        Hawk.init(activity).build();
        Hawk.deleteAll();
    }

    @Test
    public void guideHasFourPagesAddedToTheirPager() {
        ColorPagerAdapter adapter = new ColorPagerAdapter(activity);
        FrameLayout pager = new FrameLayout(activity);
        assertEquals(4, adapter.getCount());
        Object page = adapter.instantiateItem(pager, 3);
        assertTrue(adapter.isViewFromObject(pager.getChildAt(0), page));
        adapter.destroyItem(pager, 3, page);
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void eachPageShowsItsColourInBothLayoutSets() {
        ColorPagerAdapter adapter = new ColorPagerAdapter(activity);
        FrameLayout pager = new FrameLayout(activity);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, 0xFFFFA500};
        for (String oem : new String[]{"示例", "优选"}) {
            Hawk.put("oemName", oem);
            for (int i = 0; i < colours.length; i++) {
                View page = (View) adapter.instantiateItem(pager, i);
                assertEquals(oem + " page " + i, colours[i], ((ColorDrawable) page.getBackground()).getColor());
                adapter.destroyItem(pager, i, page);
            }
        }
    }

    @Test
    public void agreementDialogNamesTheAppAndTakesTheProductsColours() {
        ReadAgreementDialog dialog = new ReadAgreementDialog(activity, android.R.style.Theme_Dialog);
        dialog.show();
        assertEquals("欢迎使用示例APP\u00a0", dialog.title.getText().toString());
        assertEquals(0xfff04a4a, dialog.privacy.getCurrentTextColor());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 2, dialog.getWindow().getAttributes().height);
        dialog.dismiss();

        Hawk.put("product", "oem114");
        Hawk.put("oemName", "优选");
        ReadAgreementDialog oem = new ReadAgreementDialog(activity, android.R.style.Theme_Dialog);
        oem.show();
        assertEquals("欢迎使用优选APP\u00a0", oem.title.getText().toString());
        assertEquals(0xff3fb4ff, oem.agreement.getCurrentTextColor());
        assertEquals(R.drawable.btn_start_bg_114,
                shadowOf(((BitmapDrawable) oem.agreeButton.getBackground()).getBitmap()).getCreatedFromResId());
    }
}
