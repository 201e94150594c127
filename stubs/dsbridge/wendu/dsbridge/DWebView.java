/* Stand-in for DSBridge's DWebView (wendu.dsbridge, X5 flavour), which no registry serves: a Tencent X5
   WebView whose page can call the methods of the objects added with addJavascriptObject. The page calls
   window._dsbridge.call("namespace.method", json), json being {"data": argument} for a method
   m(Object) whose return value comes back as {"code": 0, "data": value}, or {"data": argument,
   "callback": "functionName"} for a method m(Object, CompletionHandler), whose complete(value) calls
   functionName(value) in the page. Only methods marked @JavascriptInterface can be called; anything
   else answers {"code": -1}. */
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Lets the page call the object's methods as namespace.method. */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    private static String toJs(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String method, String json) {
            int dot = method.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
            String name = method.substring(dot + 1);
            JSONObject reply = new JSONObject();
            try {
                reply.put("code", -1);
                if (target == null) {
                    return reply.toString();
                }
                JSONObject args = new JSONObject(json);
                Object data = args.opt("data");
                String callback = args.optString("callback", null);
                Method m = callback == null ? target.getClass().getMethod(name, Object.class)
                        : target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                if (!m.isAnnotationPresent(JavascriptInterface.class)) {
                    return reply.toString();
                }
                m.setAccessible(true);
                if (callback == null) {
                    reply.put("data", JSONObject.wrap(m.invoke(target, data)));
                } else {
                    CompletionHandler<Object> handler = result ->
                            post(() -> evaluateJavascript(callback + "(" + toJs(result) + ")", null));
                    m.invoke(target, data, handler);
                }
                reply.put("code", 0);
            } catch (JSONException | ReflectiveOperationException e) {
                return "{\"code\":-1}";
            }
            return reply.toString();
        }
    }
}
