/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: the app's network settings for XApi. */
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {

    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    /** null for no cookies. */
    CookieJar configCookie();

    RequestHandler configHandler();

    /** 0 keeps OkHttp's default. */
    long configConnectTimeoutMills();

    /** 0 keeps OkHttp's default. */
    long configReadTimeoutMills();

    boolean configLogEnable();

    boolean handleError(NetError error);

    boolean dispatchProgressEnable();
}
