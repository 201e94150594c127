/*
 * Builds every key in code, with no layout file, and routes each click through onKey to the bound
 * listener. bind must run before keys do anything; until then clicks are ignored. The key labels
 * double as command identifiers: onKey compares the clicked label with KEY_DELETE and KEY_DONE,
 * and any other label is sent to onInput. setCustom only hides or shows the done column.
 */
package com.raltavik.hymi.utils.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The money keyboard shown under the amount on the receive screens, built from plain key views:
 * a 4 x 3 grid (1-9, ".", 0, delete) and a done column on the right. In custom mode the done
 * column is hidden and the screen supplies its own confirm (ReceiveScanActivity's pay-way list).
 */
public class MyKeyBoardView extends LinearLayout {

    /**
     * onKey matches these label strings with equals, so the delete and done keys are recognised by
     * their text alone.
     */
    static final String KEY_DELETE = "删除";
    static final String KEY_DONE = "确定";
    /**
     * Rows from top to bottom and keys from left to right; every label here that is not KEY_DELETE
     * goes to onInput unchanged.
     */
    private static final String[][] ROWS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", KEY_DELETE}};

    private final View doneKey;
    private KeyboardInputDoneListener listener;
    private EditText editText;

    public MyKeyBoardView(Context context) {
        this(context, null);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#E5E5E5"));
        // At least one pixel, because at density 1 dp(0.5f) truncates to 0 and the grid lines
        // would vanish.
        int gap = Math.max(1, dp(0.5f));
        int keyHeight = dp(54);

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        for (String[] row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                // Zero width with weight 1 splits each row into three equal columns.
                LayoutParams lp = new LayoutParams(0, keyHeight, 1);
                // Top and right margins let the grey background show through as the grid lines.
                lp.setMargins(0, gap, gap, 0);
                line.addView(createKey(key, Color.WHITE, Color.parseColor("#333333")), lp);
            }
            grid.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Weight 3 against the done key's 1 gives the grid three quarters of the width.
        addView(grid, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));

        doneKey = createKey(KEY_DONE, Color.rgb(23, 119, 255), Color.WHITE);
        // Matches the grid's height: with keyHeight 54 and gap 1, (54 + 1) * 4 - 1 = 219, plus the
        // 1 top margin below gives 220, the same as four rows of 1 + 54.
        LayoutParams lp = new LayoutParams(0, (keyHeight + gap) * ROWS.length - gap, 1);
        lp.setMargins(0, gap, 0, 0);
        addView(doneKey, lp);
    }

    /**
     * true hides the done key, so only digits, point and delete remain.
     */
    public void setCustom(boolean custom) {
        // GONE takes the done key out of layout, so the grid, the only weighted child left, fills
        // the whole width.
        doneKey.setVisibility(custom ? GONE : VISIBLE);
    }

    /**
     * Keys go to listener; done passes the text editText shows.
     */
    void bind(EditText editText, KeyboardInputDoneListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    private TextView createKey(final String key, int color, int textColor) {
        TextView tv = new TextView(getContext());
        tv.setText(key);
        tv.setTag(key);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(textColor);
        // The multi-character labels get a smaller size so they fit beside the single digits.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() > 1 ? 18 : 24);
        StateListDrawable bg = new StateListDrawable();
        // The pressed state is added first because StateListDrawable uses the first matching
        // state, and the empty state matches every view.
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#D0D0D0")));
        bg.addState(new int[]{}, new ColorDrawable(color));
        tv.setBackground(bg);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(key);
            }
        });
        return tv;
    }

    private void onKey(String key) {
        if (listener == null) {
            return;
        }
        if (KEY_DELETE.equals(key)) {
            listener.onDelete();
        } else if (KEY_DONE.equals(key)) {
            // Sends an empty string when no EditText is bound.
            listener.onDone(editText == null ? "" : editText.getText().toString());
        } else {
            listener.onInput(key);
        }
    }

    private int dp(float value) {
        // The cast truncates toward zero, which is why gap is clamped above.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
