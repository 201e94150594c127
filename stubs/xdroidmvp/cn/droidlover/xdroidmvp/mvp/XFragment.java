/*
 * Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: base fragment. Its view
 * is made once, from getLayoutId(), and kept while the fragment lives, so bindEvent() and initData()
 * run once per instance.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.permissions.XXPermissions;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

/**
 * onCreateView inflates once and, on later calls, detaches the kept view from its old parent
 * before returning it; the fresh flag makes onViewCreated run bindEvent() and initData() only
 * after that first inflation. getP() and onDestroy work as in XActivity.
 */
public abstract class XFragment<P extends IPresent> extends RxFragment implements IView<P> {

    protected Activity context;
    protected View rootView;
    private P p;
    private boolean fresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            bindUI(rootView);
            fresh = true;
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (fresh) {
            fresh = false;
            bindEvent();
            initData(savedInstanceState);
        }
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

    public XXPermissions getRxPermissions(PermissionKit.UsageType usageType) {
        return XXPermissions.with(getActivity()).interceptor(PermissionKit.getPermissionInterceptor(usageType));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (p != null) {
            p.detachV();
        }
    }
}
