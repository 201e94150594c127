/* Stand-in for android-pickers' SinglePicker (cn.addapp.pickers), which no registry serves: a dialog with a
   cancel / title / confirm bar over a list of the items, the highlighted one in the selected colour. A tap
   highlights an item; confirm reports it and closes the dialog. The list scrolls rather than wheels, so
   it never loops. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

public class SinglePicker<T> {
    private final Activity activity;
    private final T[] items;
    private int selectedIndex;
    private int topBackgroundColor = Color.WHITE;
    private int topHeight = 40;
    private int topLineColor = Color.LTGRAY;
    private int topLineHeight = 1;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int titleTextSize = 14;
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize = 14;
    private int submitTextColor = Color.BLACK;
    private int submitTextSize = 14;
    private int height;
    private int gravity = Gravity.BOTTOM;
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = Color.GRAY;
    private int textSize = 16;
    private LineConfig lineConfig = new LineConfig();
    private int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int backgroundColor = Color.WHITE;
    private OnItemPickListener<T> onItemPickListener;
    private OnSingleWheelListener onSingleWheelListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items = items;
    }

    /** The list never loops, whatever is asked. */
    public void setCanLoop(boolean canLoop) {
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    /** In dp. */
    public void setTopHeight(int height) {
        topHeight = height;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** In pixels; 0 leaves the line out. */
    public void setTopLineHeight(int height) {
        topLineHeight = height;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    /** In sp, as are the other text sizes. */
    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int size) {
        cancelTextSize = size;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int size) {
        submitTextSize = size;
    }

    /** The dialog's height in pixels. */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config;
    }

    /** The list's width in pixels, used when the lines are not FILL. */
    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        onSingleWheelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", cancelTextColor, cancelTextSize, density);
        cancel.setOnClickListener(v -> dialog.dismiss());
        top.addView(cancel);
        TextView title = barText(titleText, titleTextColor, titleTextSize, density);
        title.setGravity(Gravity.CENTER);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = barText("确定", submitTextColor, submitTextSize, density);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (onItemPickListener != null && items.length > 0) {
                onItemPickListener.onItemPicked(selectedIndex, items[selectedIndex]);
            }
        });
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (topHeight * density)));
        if (topLineHeight > 0) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight));
        }

        final ListView list = new ListView(activity);
        ColorDrawable divider = new ColorDrawable(lineConfig.getColor());
        divider.setAlpha(lineConfig.getAlpha());
        list.setDivider(divider);
        list.setDividerHeight(1);
        final int rowHeight = (int) (44 * density);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : new TextView(activity);
                row.setMinHeight(rowHeight);
                row.setGravity(Gravity.CENTER);
                row.setTextSize(textSize);
                row.setText(String.valueOf(items[position]));
                row.setTextColor(position == selectedIndex ? selectedTextColor : unSelectedTextColor);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
            // In this stub onWheeled fires only when a row is tapped. In android-pickers it fires
            // as the wheel settles on each new item while the user scrolls.
            if (onSingleWheelListener != null) {
                onSingleWheelListener.onWheeled(position, String.valueOf(items[position]));
            }
        });
        list.setSelection(selectedIndex);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                lineConfig.getDividerType() == LineConfig.DividerType.FILL ? ViewGroup.LayoutParams.MATCH_PARENT : itemWidth,
                height > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, height > 0 ? 1 : 0);
        listParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(list, listParams);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setOnDismissListener(onDismissListener);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView barText(CharSequence text, int color, int size, float density) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        int pad = (int) (16 * density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
