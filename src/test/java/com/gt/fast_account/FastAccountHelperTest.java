package com.gt.fast_account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.bigkoo.pickerview.view.BasePickerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The developer quick-account picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FastAccountHelperTest {
    private Activity activity;
    private final List<FastAccountCallBackBean> picked = new ArrayList<>();
    private FastAccountHelper helper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Hawk.init(activity).build();
        Hawk.deleteAll();
        helper = new FastAccountHelper(activity, picked::add);
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private List<View> views() {
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        return all;
    }

    private List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views()) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        return wheels;
    }

    /** Turns the wheels to an environment and an account, as the user does. */
    private void pick(int env, int account) throws Exception {
        wheels().get(0).setValue(env);
        wheels().get(1).setValue(account);
        Field picker = FastAccountHelper.class.getDeclaredField("pvOptions");
        picker.setAccessible(true);
        Method turned = BasePickerView.class.getDeclaredMethod("onWheelChanged");
        turned.setAccessible(true);
        turned.invoke(picker.get(helper));
    }

    private void submit() {
        for (View v : views()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no submit");
    }

    @Test
    public void pickingAnAccountHandsItBack() throws Exception {
        helper.show();
        pick(2, 0);
        submit();
        assertEquals(1, picked.size());
        assertEquals("prod_account", picked.get(0).getUserName());
        assertEquals(2, picked.get(0).getEnv());
    }

    @Test
    public void addedTestAccountIsSavedAndOffered() throws Exception {
        helper.show();
        pick(0, 1); // the last entry, "增加账号"
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_username)).setText("cashier01");
        ((EditText) dialog.findViewById(R.id.et_password)).setText("pw");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HashMap<String, FastAccountCallBackBean> saved = Hawk.get("accountBeanMapTest");
        assertTrue(saved.containsKey("cashier01"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.containsKey("test_account"));

        List<String> offered = Arrays.asList(wheels().get(1).getDisplayedValues());
        pick(0, offered.indexOf("cashier01"));
        submit();
        assertEquals("cashier01", picked.get(0).getUserName());
        assertEquals("pw", picked.get(0).getPassword());
    }
}
