package com.raltavik.hymi.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Ties an amount EditText to a MyKeyBoardView: the system keyboard never opens for it, and the
 * keys go to the listener.
 */
public class KeyboardUtil {

    public KeyboardUtil() {
    }

    /**
     * Same as initEditText, then sets the keyboard's custom mode (no done key).
     */
    public KeyboardUtil(Activity activity, MyKeyBoardView keyboardView, EditText editText,
                        KeyboardInputDoneListener listener, Params.KeyboardType type, boolean custom) {
        initEditText(activity, editText, keyboardView, listener, type);
        keyboardView.setCustom(custom);
    }

    /**
     * type is the key set; Money is the only one the keyboard has.
     */
    public void initEditText(Activity activity, EditText editText, MyKeyBoardView keyboardView,
                             KeyboardInputDoneListener listener, Params.KeyboardType type) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        keyboardView.bind(editText, listener);
    }
}
