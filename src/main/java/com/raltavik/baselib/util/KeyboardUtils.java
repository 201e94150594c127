/*
 * Shows and hides the soft keyboard through the InputMethodManager system service. The window
 * token comes from a given EditText or from the activity's focused view.
 */
package com.raltavik.baselib.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtils {

    /**
     * 隐藏页面上的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        // A null activity is ignored.
        if (activity == null) {
            return;
        }
        // Without a focused view the window itself is used, which still closes the keyboard.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        // hideSoftInputFromWindow only needs the window's token, which any attached view of that
        // window supplies.
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void showSoftKeyboard(EditText editText) {
        // Makes the field focusable first, since requestFocus does nothing on a view that cannot
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm(editText.getContext()).showSoftInput(editText, 0);
    }

    //隐藏输入框的软键盘
    public static void hideSoftKeyboard(EditText editText) {
        imm(editText.getContext()).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
