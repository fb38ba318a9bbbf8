package com.yzq.keyboard;

import android.app.Activity;
import android.app.Application;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The amount / member-id keypad typing into an EditText. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyBoardDialogUtilsTest {
    private Activity activity;
    private EditText edit;
    private KeyBoardDialogUtils keyboard;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        edit = new EditText(activity);
        activity.setContentView(edit);
        keyboard = new KeyBoardDialogUtils(activity);
        keyboard.setOnActionListener(new KhKeyboardView.OnActionListener() {
            public void onKeyboardDismiss(int height, int width) {
            }

            public void onKeyboardShow(int height, int width) {
            }

            public void onBackspace() {
                events.add("backspace");
            }

            public void onClearAll() {
                events.add("clear");
            }

            public void onComplete() {
                events.add("complete");
            }
        });
    }

    private KeyboardView view(int id) {
        return (KeyboardView) keyboard.popWindow.getContentView().findViewById(id);
    }

    /** Presses the key with this label on the keypad the EditText got. */
    private void press(KeyboardView view, String label) throws Exception {
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (label.contentEquals(key.label)) {
                ((KeyboardView.OnKeyboardActionListener) listener.invoke(view)).onKey(key.codes[0], key.codes);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void amountKeypadTypesEditsAndFinishes() throws Exception {
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        keyboard.show(edit);
        KeyboardView amount = view(R.id.keyboard_view);
        assertTrue(keyboard.isShow());
        assertEquals(View.VISIBLE, amount.getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.keyboard_view_2).getVisibility());

        for (String key : new String[]{"1", "2", "00", ".", "5", "9", "删除"}) {
            press(amount, key);
        }
        assertEquals("1200.5", edit.getText().toString());
        press(amount, "清空");
        assertEquals("", edit.getText().toString());
        press(amount, "8");
        press(amount, "确定");
        assertEquals("8", edit.getText().toString());
        assertEquals(List.of("backspace", "clear", "complete"), events);
        assertFalse(keyboard.isShow());
    }

    @Test
    public void memberIdInputGetsTheMemberKeypadWhichHides() throws Exception {
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        keyboard.show(edit);
        KeyboardView member = view(R.id.keyboard_view_2);
        assertEquals(View.VISIBLE, member.getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.keyboard_view).getVisibility());
        press(member, "0");
        press(member, "7");
        assertEquals("07", edit.getText().toString());
        press(member, "收起");
        assertEquals(View.GONE, member.getVisibility());
    }
}
