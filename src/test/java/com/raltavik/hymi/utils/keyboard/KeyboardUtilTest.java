package com.raltavik.hymi.utils.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** What the money keyboard hands to the receive screens for each key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyboardUtilTest {

    private final List<String> calls = new ArrayList<>();
    private final KeyboardInputDoneListener listener = new KeyboardInputDoneListener() {
        @Override
        public void onInput(String key) {
            calls.add("input " + key);
        }

        @Override
        public void onDelete() {
            calls.add("delete");
        }

        @Override
        public void onDone(String text) {
            calls.add("done " + text);
        }
    };
    private Activity activity;
    private EditText editText;
    private MyKeyBoardView keyboardView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        editText = new EditText(activity);
        keyboardView = new MyKeyBoardView(activity, null);
    }

    private void press(String key) {
        keyboardView.findViewWithTag(key).performClick();
    }

    @Test
    public void digitAndPointKeysAreInputOneAtATime() {
        new KeyboardUtil().initEditText(activity, editText, keyboardView, listener, Params.KeyboardType.Money);
        press("1");
        press(".");
        press("0");
        assertEquals(List.of("input 1", "input .", "input 0"), calls);
    }

    @Test
    public void deleteKeyDeletes() {
        new KeyboardUtil().initEditText(activity, editText, keyboardView, listener, Params.KeyboardType.Money);
        press(MyKeyBoardView.KEY_DELETE);
        assertEquals(List.of("delete"), calls);
    }

    @Test
    public void doneKeyHandsOverTheShownAmount() {
        new KeyboardUtil().initEditText(activity, editText, keyboardView, listener, Params.KeyboardType.Money);
        editText.setText("￥12.50");
        press(MyKeyBoardView.KEY_DONE);
        assertEquals(List.of("done ￥12.50"), calls);
    }

    @Test
    public void systemKeyboardDoesNotOpenForTheAmount() {
        new KeyboardUtil().initEditText(activity, editText, keyboardView, listener, Params.KeyboardType.Money);
        assertFalse(editText.getShowSoftInputOnFocus());
    }

    @Test
    public void customModeHasNoDoneKeyButKeepsDelete() {
        new KeyboardUtil(activity, keyboardView, editText, listener, Params.KeyboardType.Money, true);
        assertEquals(View.GONE, keyboardView.findViewWithTag(MyKeyBoardView.KEY_DONE).getVisibility());
        assertNotNull(keyboardView.findViewWithTag(MyKeyBoardView.KEY_DELETE));
    }
}
