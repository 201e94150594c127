/*
 * Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: base activity. It sets
 * getLayoutId()'s layout, binds the views with ButterKnife, then calls bindEvent() and initData(); it is
 * a RxLifecycle LifecycleProvider through RxAppCompatActivity.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.permissions.XXPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

/**
 * getP() makes and attaches the presenter on its first call; onDestroy detaches it and, if
 * useEventBus() is true, unregisters from the bus, which this class never registers with. Layout
 * ids below one skip setContentView and bindUI.
 */
public abstract class XActivity<P extends IPresent> extends RxAppCompatActivity implements IView<P> {

    protected Activity context;
    protected View rootView;
    private P p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            bindUI(rootView);
        }
        bindEvent();
        initData(savedInstanceState);
    }

    @Override
    public void bindUI(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    /** A permission request whose explanation matches the use. */
    public XXPermissions getRxPermissions(PermissionKit.UsageType usageType) {
        return XXPermissions.with(this).interceptor(PermissionKit.getPermissionInterceptor(usageType));
    }

    public XXPermissions getRxPermissions(String title, String msg) {
        return XXPermissions.with(this).interceptor(PermissionKit.getPermissionInterceptor(title, msg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (p != null) {
            p.detachV();
        }
    }
}
