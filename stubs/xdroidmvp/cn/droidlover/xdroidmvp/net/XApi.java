/*
 * Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: builds Retrofit on an
 * OkHttp client set up from the registered NetProvider, and gives the Flowable transformers the
 * requests go through.
 */
package cn.droidlover.xdroidmvp.net;

import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.log.XLog;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {

    private static final XApi INSTANCE = new XApi();
    private static NetProvider provider;

    public static XApi getInstance() {
        return INSTANCE;
    }

    public static void registerProvider(NetProvider netProvider) {
        provider = netProvider;
    }

    /** useRx adds the RxJava 2 call adapter, so service methods may return Flowable. */
    public Retrofit getRetrofit(String baseUrl, boolean useRx) {
        if (provider == null) {
            throw new IllegalStateException("XApi.registerProvider was not called");
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildClient(provider))
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return builder.build();
    }

    private static OkHttpClient buildClient(NetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (provider.configConnectTimeoutMills() > 0) {
            builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        if (provider.configReadTimeoutMills() > 0) {
            builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        Interceptor[] interceptors = provider.configInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        CookieJar cookieJar = provider.configCookie();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        provider.configHttps(builder);
        if (provider.configLogEnable()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> XLog.d("XApi", message));
            builder.addInterceptor(logging.setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        return builder.build();
    }

    /** Turns a reply that reports no data, an auth error or a business error into a NetError. */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            if (model.isNull()) {
                return Flowable.error(new NetError("no data"));
            }
            if (model.isAuthError()) {
                return Flowable.error(new NetError("auth error"));
            }
            if (model.isBizError()) {
                return Flowable.error(new NetError("business error"));
            }
            return Flowable.just(model);
        });
    }

    /** Requests run on the io scheduler; results arrive on the main thread. */
    public static <T extends IModel> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
