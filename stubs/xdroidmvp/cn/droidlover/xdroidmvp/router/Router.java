/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: builds an Intent and starts it. */
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

public class Router {

    private final Activity from;
    private final Intent intent = new Intent();
    private int requestCode = -1;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> clazz) {
        intent.setClass(from, clazz);
        return this;
    }

    public Router putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putParcelable(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        intent.putParcelableArrayListExtra(key, value);
        return this;
    }

    /** With a request code the result comes back to the starting activity's onActivityResult. */
    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }
}
