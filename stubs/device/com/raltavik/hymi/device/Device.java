/* Stand-in for the phone's activity manager and screen, under Robolectric: it starts the launcher
 * activity, starts each activity the app asks for, finishes them and hands results back, runs the main
 * looper as time passes, finds views by id name in the top-most window, and reads or draws the screen;
 * and for what the user and the phone do besides: touches, the keyboard's action key, the SMS inbox,
 * Android's permission dialog, the camera and album's picture, a second start of the app.
 * Phone's steps call its public methods, and the jobs' tests call the same ones. */
package com.raltavik.hymi.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.raltavik.hymi.utils.AppTools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class Device {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private int shots;
    /** The activities started for a result: only they hand one back when they finish. */
    private final List<Activity> forResult = new ArrayList<>();
    /** What the next scan reads; null: the user backs out of the scanner. */
    private String scan;
    private Class<? extends Activity> launcher;

    /** A phone on which no picture has been taken yet. */
    public Device() {
        picture(null);
    }

    /** Starts the activity, as the launcher or another app would. */
    public Device start(Intent intent) {
        return open(intent, false);
    }

    private Device open(Intent intent, boolean forAResult) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(c, intent).setup());
            if (forAResult) forResult.add(stack.peek().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Starts an activity by class, as Android starts any that the manifest registers: "<class> [key=value ...]",
     * the class and a bean's class full or under the app's package (ui.X); a value is a String, key:int=,
     * key:long=, key:double= or key:boolean= a number or flag, and key:<bean class>=<JSON> a Parcelable or
     * Serializable bean (a JSON array: a list of them). */
    public Device open(String spec) {
        List<String> words = new ArrayList<>();
        int depth = 0;
        for (String w : spec.trim().split("\\s+")) {
            if (depth > 0) words.set(words.size() - 1, words.get(words.size() - 1) + " " + w);
            else words.add(w);
            for (char c : w.toCharArray()) depth += c == '{' || c == '[' ? 1 : c == '}' || c == ']' ? -1 : 0;
        }
        Intent intent = new Intent().setComponent(new ComponentName(app, type(words.get(0)).getName()));
        for (String w : words.subList(1, words.size())) {
            int eq = w.indexOf('=');
            String key = w.substring(0, eq), value = w.substring(eq + 1), kind = "";
            if (key.contains(":")) {
                kind = key.substring(key.indexOf(':') + 1);
                key = key.substring(0, key.indexOf(':'));
            }
            switch (kind) {
                case "": intent.putExtra(key, value); break;
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "double": intent.putExtra(key, Double.parseDouble(value)); break;
                case "boolean": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                default: putBean(intent, key, type(kind), value);
            }
        }
        return start(intent);
    }

    private static void putBean(Intent intent, String key, Class<?> c, String json) {
        Gson gson = new Gson();
        if (json.startsWith("[")) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) list.add(gson.fromJson(e, c));
            if (Parcelable.class.isAssignableFrom(c)) intent.putParcelableArrayListExtra(key, (ArrayList) list);
            else intent.putExtra(key, list);
        } else if (Parcelable.class.isAssignableFrom(c)) {
            intent.putExtra(key, (Parcelable) gson.fromJson(json, c));
        } else {
            intent.putExtra(key, (Serializable) gson.fromJson(json, c));
        }
    }

    /** A class by its full name, or by its name under the app's package. */
    private Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            try {
                return Class.forName(app.getPackageName() + "." + name);
            } catch (ClassNotFoundException again) {
                throw new IllegalArgumentException("no class " + name);
            }
        }
    }

    public Device launch(Class<? extends Activity> launcher) {
        this.launcher = launcher;
        return start(new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app, launcher)));
    }

    /** Runs what is due on the main looper, then starts and finishes activities until nothing changes. */
    public Device settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            noteAsked();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ShadowActivity.IntentForResult asked = top() == null ? null : shadowOf(top()).peekNextStartedActivityForResult();
                boolean forAResult = asked != null && asked.intent.filterEquals(next) && asked.requestCode >= 0;
                if (asked != null && asked.intent.filterEquals(next)) shadowOf(top()).getNextStartedActivityForResult();
                if (SCANNER.equals(next.getComponent().getClassName())) answerScan(next);
                else if (ALBUM.equals(next.getComponent().getClassName())) answerAlbum();
                else open(next, forAResult);
                continue;
            }
            Activity top = top();
            if (top == null || !top.isFinishing()) return this;
            ActivityController<? extends Activity> done = stack.pop();
            done.pause().stop().destroy();
            if (stack.isEmpty()) return this;
            if (forResult.remove(done.get()))
                shadowOf(top()).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(),
                        shadowOf(done.get()).getResultIntent());
            stack.peek().restart().resume();
        }
        return this;
    }

    /** zxing-lite's scanner, which needs CameraX (not served) and a camera: it is not started. */
    private static final String SCANNER = "com.king.zxing.CaptureActivity";

    /** Sets what the next scan reads: the code the camera would see. */
    public Device scan(String code) {
        scan = code;
        return this;
    }

    /** Hands the scanner's result to the activity that asked for it, as the scanner does: the code
     * under SCAN_RESULT with RESULT_OK, or RESULT_CANCELED when no code was set. */
    private void answerScan(Intent request) {
        Intent data = scan == null ? null : new Intent().putExtra("SCAN_RESULT", scan);
        shadowOf(top()).receiveResult(request, scan == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        scan = null;
    }

    /** PictureSelector's album, which needs the phone's media store: it is not started. */
    private static final String ALBUM = "com.luck.picture.lib.basic.PictureSelectorSupporterActivity";

    /** Sets the image file that the pictures return: the Baidu OCR camera's and the face capture's (they read
     * it from the property hymi.camera.image), and the album's one picked item; null: they return none. */
    public Device picture(String path) {
        if (path == null) System.clearProperty(CAMERA_IMAGE);
        else System.setProperty(CAMERA_IMAGE, path);
        return this;
    }

    private static final String CAMERA_IMAGE = "hymi.camera.image";

    /** Hands the album's result to the listener that asked for it, as the album does: the picture as the one
     * picked item, or a cancel when no picture was set. */
    private void answerAlbum() {
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        String path = System.getProperty(CAMERA_IMAGE);
        if (path == null) {
            config.onResultCallListener.onCancel();
        } else {
            // The app's compress and crop engines are not run: the picked file stands for their output too.
            LocalMedia item = LocalMedia.generateLocalMedia(app, path);
            item.setCompressPath(path);
            item.setCompressed(true);
            config.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(item)));
        }
        SelectorProviders.getInstance().destroy();
    }

    /** Types the code that the stand-in server last sent by SMS to that phone into the view: the text
     * the phone receives. */
    public Device sms(String idName, String phone) throws IOException {
        URL inbox = new URL(System.getProperty("hymi.api.host") + "/sms/" + phone);
        try (InputStream in = inbox.openStream()) {
            return type(idName, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Answers the permission request that Android's dialog shows, if one shows, as the dialog does: allowed. */
    public Device allow() {
        return answerPermissions(true);
    }

    /** Answers the permission request that Android's dialog shows, if one shows: denied. */
    public Device deny() {
        return answerPermissions(false);
    }

    private Device answerPermissions(boolean allowed) {
        ShadowActivity.PermissionsRequest request = settle().asking;
        if (request == null) return this;
        asking = null;
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allowed) shadowOf(app).grantPermissions(request.requestedPermissions);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        try {
            // As the system answers: this also lets the activity ask again.
            Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
            dispatch.setAccessible(true);
            dispatch.invoke(askedBy, request.requestCode, answer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** The permission request that Android's dialog shows, while its activity is on top: the first one made
     *  while none showed (Android refuses the others at once). */
    private ShadowActivity.PermissionsRequest asking;
    private Activity askedBy;
    private final Set<ShadowActivity.PermissionsRequest> asked = new HashSet<>();

    private void noteAsked() {
        if (askedBy != top()) asking = null;
        ShadowActivity.PermissionsRequest last = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        if (last != null && asked.add(last) && asking == null) {
            asking = last;
            askedBy = top();
        }
    }

    /** Starts the app again, as after its process ended: its screens closed with all their windows (dialogs and
     * pop-ups too), the login it holds in memory forgotten, what it stored kept. */
    public Device restart() {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        while (!stack.isEmpty()) stack.pop().destroy();
        // The process's windows end with it: no token closes all of them.
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        forResult.clear();
        AppTools.LoginBean = null;
        return launch(launcher);
    }

    /** Lets ms of time pass, for the main looper's clock and for the threads that run for real. */
    public Device waitMs(long ms) {
        for (long t = 0; t < ms; t += 100) {
            long step = Math.min(100, ms - t);
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            settle();
        }
        return settle();
    }

    /** Waits, up to ms, until the view with that id name shows in the top-most window. */
    public View waitFor(String idName, long ms) {
        return nth(() -> withId(idName), 1, "view " + idName, ms);
    }

    public Device tap(String idName) {
        return tap(idName, 1);
    }

    /** Taps the n-th (from 1) shown view with that id, top-most window first. */
    public Device tap(String idName, int n) {
        return touch(nth(() -> withId(idName), n, "view " + idName), false);
    }

    public Device longTap(String idName) {
        return touch(need(idName), true);
    }

    /** Presses the keyboard's action key in that text field: its IME action, or Done. */
    public Device done(String idName) {
        TextView field = textField(need(idName));
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        return settle();
    }

    /** Pulls the view with that id (a refresh layout or a list in one) down with a finger and lets go. */
    public Device pull(String idName) {
        return drag(need(idName), 10, 10, 0, 990);
    }

    /** Swipes a finger across the view with that id (a pager, a list, a scroll view) left, right, up or down and
     * lets go: left turns to the next page or brings what lies to the right into view, up what lies below. */
    public Device swipe(String idName, String direction) {
        return swipe(need(idName), direction);
    }

    /** Swipes a finger across that view (one of several with the same id, say a pager's pages' lists). */
    public Device swipe(View v, String direction) {
        int way = Arrays.asList("left", "right", "up", "down").indexOf(direction);
        if (way < 0) throw new IllegalArgumentException("no direction " + direction);
        // Across four fifths of the view, about its middle.
        float dx = way < 2 ? (way == 0 ? -0.8f : 0.8f) * v.getWidth() : 0, dy = way < 2 ? 0 : (way == 2 ? -0.8f : 0.8f) * v.getHeight();
        drag(v, (v.getWidth() - dx) / 2, (v.getHeight() - dy) / 2, dx, dy);
        return frames(40);
    }

    /** The screen's frames after a step, while something on it moves: Robolectric draws none, and each frame's
     * drawing moves a view's scroll on (a page turning into place, and a pager's tab strip with it). */
    public Device frames() {
        return frames(1);
    }

    /** At least that many frames of 16 ms, then more until one moves nothing; 40 at most. */
    private Device frames(int least) {
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            boolean moved = false;
            for (View root : roots()) moved |= computeScroll(root);
            if (!moved && frame + 1 >= least) break;
        }
        return settle();
    }

    /** Moves the scroll of the view and of the views in it on by a frame, as drawing does; true if one moved. */
    private static boolean computeScroll(View v) {
        int x = v.getScrollX(), y = v.getScrollY();
        v.computeScroll();
        boolean moved = x != v.getScrollX() || y != v.getScrollY();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            moved |= computeScroll(((ViewGroup) v).getChildAt(i));
        return moved;
    }

    /** A finger down at x, y in the view, moved by dx, dy in 20 steps 10 ms apart, and lifted. */
    private Device drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 20, y + dy * i / 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        return settle();
    }

    /** Sets the text of that view, or of the first text field inside it (a code view of boxes, say). */
    public Device type(String idName, String text) {
        textField(need(idName)).setText(text);
        return settle();
    }

    private static TextView textField(View v) {
        if (v instanceof TextView) return (TextView) v;
        TextView field = first(v, EditText.class);
        return field != null ? field : first(v, TextView.class);
    }

    private static <T extends View> T first(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = first(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    /** Waits, up to ms, until an activity of that class is on top. */
    public Device waitForActivity(Class<? extends Activity> c, long ms) {
        for (long t = 0; t <= ms && !c.isInstance(top()); t += 100) waitMs(100);
        if (!c.isInstance(top())) throw new AssertionError("not on " + c.getSimpleName() + ": " + describe());
        return this;
    }

    /** Taps the shown view with that text: its row, in a list, or else the nearest clickable view holding it. */
    public Device tapText(String text) {
        return tapText(text, 1);
    }

    /** Taps the n-th (from 1) shown view with that text, top-most window first. */
    public Device tapText(String text, int n) {
        return touch(nth(() -> withText(text), n, "text " + text), false);
    }

    public Device longTapText(String text) {
        return touch(nth(() -> withText(text), 1, "text " + text), true);
    }

    /** A finger on the view: the row holding it, in a list, or else the nearest view holding it that takes
     * the touch, pressed while it clicks (or long-clicks); a disabled one takes it and does nothing. */
    private Device touch(View v, boolean longPress) {
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                if (!longPress) list.performItemClick(row, position, list.getItemIdAtPosition(position));
                else if (list.getOnItemLongClickListener() != null)
                    list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
                return settle();
            }
        }
        while (!(longPress ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isEnabled()) return settle();
        v.setPressed(true);
        if (longPress) v.performLongClick();
        else v.performClick();
        v.setPressed(false);
        return settle();
    }

    /** The n-th of the views, waiting up to 3 s, as a user does, for a screen's answer to show them. */
    private View nth(Supplier<List<View>> shown, int n, String what) {
        return nth(shown, n, what, 3000);
    }

    /** The n-th of the views, waiting up to ms for them to show. */
    private View nth(Supplier<List<View>> shown, int n, String what, long ms) {
        List<View> views = shown.get();
        for (long t = 0; views.size() < n && t < ms; t += 100, views = shown.get()) waitMs(100);
        if (views.size() < n) throw new AssertionError("no " + what + (n > 1 ? " #" + n : "") + " on " + describe());
        return views.get(n - 1);
    }

    /** The shown views with that text, top-most window first. */
    private List<View> withText(String text) {
        return shown(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The shown views with that id, top-most window first. */
    private List<View> withId(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        return shown(v -> v.getId() == id);
    }

    /** The shown views that match, top-most window first, each window's in the order of its layout. */
    private List<View> shown(Predicate<View> match) {
        List<View> out = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) shown(roots.get(i), match, out);
        return out;
    }

    private static void shown(View v, Predicate<View> match, List<View> out) {
        if (!v.isShown()) return;
        if (match.test(v)) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            shown(((ViewGroup) v).getChildAt(i), match, out);
    }

    /** Presses back: the top-most window that takes keys gets it (a dialog, which closes, or a focusable pop-up),
     * or else the activity. */
    public Device back() {
        Activity top = top();
        if (top == null) return settle();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0 && roots.get(i) != top.getWindow().getDecorView(); i--) {
            View window = roots.get(i);
            if ((((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) continue;
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return settle();
        }
        top.onBackPressed();
        return settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public View find(String idName) {
        List<View> views = withId(idName);
        return views.isEmpty() ? null : views.get(0);
    }

    private View need(String idName) {
        return nth(() -> withId(idName), 1, "view " + idName);
    }

    /** The texts shown, top-most window last. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    public String describe() {
        Activity top = top();
        String toast = ShadowToast.getTextOfLatestToast();
        return (top == null ? "(none)" : top.getClass().getName()) + " " + texts() + (toast == null ? "" : " toast: " + toast);
    }

    /** Draws the top-most window into target/screen-n.png and returns the file. */
    public File screen() throws java.io.IOException {
        List<View> roots = roots();
        View root = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "screen-" + (++shots) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The root views of the windows on screen (shown, and not of the activities below the top one, nor their
     * dialogs and pop-ups), bottom first. */
    private List<View> roots() {
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> attrs = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        // The windows of the activities below the top one: their own, their dialogs' (the activity's token)
        // and their pop-ups' (the token of the window they drop from).
        Set<IBinder> below = new HashSet<>();
        for (ActivityController<? extends Activity> c : stack)
            if (c.get() != top()) {
                below.add(c.get().getWindow().getAttributes().token);
                below.add(c.get().getWindow().getDecorView().getWindowToken());
            }
        below.remove(null);
        List<View> roots = new ArrayList<>();
        for (int i = 0; i < all.size(); i++)
            if (all.get(i).isShown() && !below.contains(attrs.get(i).token)) roots.add(all.get(i));
        // The activity's window lies under its dialogs and pop-ups, even those it showed before it had one.
        if (top() != null && roots.remove(top().getWindow().getDecorView())) roots.add(0, top().getWindow().getDecorView());
        return roots;
    }
}
