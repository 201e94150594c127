/* Stand-in for ymht's address picker (com.ymht.library), which no registry serves: a bottom dialog with a
   tab per level (the picked name, then "请选择") over the current level's list. Each tap asks the listener
   for the next level; a tap on a district ends the pick through onEnsure and closes the dialog. Tapping an
   earlier tab goes back to that level. */
package com.ymht.library.picker.address;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    private static final int PROVINCE = 0, CITY = 1, DISTRICT = 2;

    private final Activity activity;
    private final Dialog dialog;
    private final LinearLayout tabs;
    private final ArrayAdapter<String> adapter;
    private final List<List<String>> levels = new ArrayList<>();
    private final int[] picked = new int[3];
    private int level;
    private int indicatorColor = Color.RED;
    private int tabSelectedColor = Color.RED;
    private int tabUnselectedColor = Color.BLACK;
    private OnAddressPickerListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        title.setText("所在地区");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        root.addView(title);
        tabs = new LinearLayout(activity);
        HorizontalScrollView tabScroll = new HorizontalScrollView(activity);
        tabScroll.addView(tabs);
        root.addView(tabScroll);
        ListView list = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(position));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels / 2);
    }

    /** Every caller turns streets off; this picker ends at districts either way. */
    public void setOpenStreet(boolean openStreet) {
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setTabSelectedColor(int color) {
        tabSelectedColor = color;
    }

    public void setTabUnselectedColor(int color) {
        tabUnselectedColor = color;
    }

    public void setOnAddressPickerListener(OnAddressPickerListener listener) {
        this.listener = listener;
    }

    public void show() {
        levels.clear();
        showLevel(PROVINCE, new ArrayList<>());
        dialog.show();
        listener.onProvinceStart();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void provinceSuccess(ArrayList<String> provinces) {
        showLevel(PROVINCE, provinces);
    }

    public void citySuccess(ArrayList<String> cities) {
        showLevel(CITY, cities);
    }

    public void districtSuccess(ArrayList<String> districts) {
        showLevel(DISTRICT, districts);
    }

    /** Shows the given level's list; the levels below it are dropped. */
    private void showLevel(int level, List<String> items) {
        while (levels.size() > level) {
            levels.remove(levels.size() - 1);
        }
        while (levels.size() < level) {
            levels.add(new ArrayList<>());
        }
        levels.add(new ArrayList<>(items));
        this.level = level;
        adapter.clear();
        adapter.addAll(items);
        drawTabs();
    }

    private void pick(int position) {
        picked[level] = position;
        if (level == DISTRICT) {
            String district = levels.get(DISTRICT).get(position);
            listener.onEnsure(position, name(PROVINCE), name(CITY), district, "");
            dialog.dismiss();
            return;
        }
        int next = level + 1;
        showLevel(next, new ArrayList<>());
        if (next == CITY) {
            listener.onCityStart(position);
        } else {
            listener.onDistrictStart(position);
        }
    }

    private String name(int level) {
        return levels.get(level).get(picked[level]);
    }

    /** One tab per level shown: the picked name above, "请选择" for the current one, with its underline. */
    private void drawTabs() {
        tabs.removeAllViews();
        float density = activity.getResources().getDisplayMetrics().density;
        for (int i = 0; i <= level; i++) {
            final int tabLevel = i;
            LinearLayout tab = new LinearLayout(activity);
            tab.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(activity);
            text.setText(i < level ? name(i) : "请选择");
            text.setTextSize(14);
            text.setTextColor(i == level ? tabSelectedColor : tabUnselectedColor);
            int pad = (int) (12 * density);
            text.setPadding(pad, pad / 2, pad, pad / 2);
            tab.addView(text);
            View line = new View(activity);
            line.setBackgroundColor(indicatorColor);
            line.setVisibility(i == level ? View.VISIBLE : View.INVISIBLE);
            tab.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * density)));
            if (i < level) {
                tab.setOnClickListener(v -> {
                    List<String> items = levels.get(tabLevel);
                    showLevel(tabLevel, items);
                });
            }
            tabs.addView(tab);
        }
    }
}
