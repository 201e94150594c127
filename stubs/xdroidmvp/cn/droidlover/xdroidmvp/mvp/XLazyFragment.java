/*
 * Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: a fragment that builds
 * its content when its view is made while it is visible to the user and not hidden, or else the first
 * time it is shown (resumed, visible to the user and not hidden): it inflates
 * getLayoutId(), binds the views and calls bindEvent() and initData(). From then on onResumeLazy() runs
 * on that first showing and on every later resume while it is shown. The content is kept while the
 * fragment lives.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import cn.droidlover.xdroidmvp.event.BusProvider;

public abstract class XLazyFragment<P extends IPresent> extends RxFragment implements IView<P> {

    protected Activity context;
    protected View rootView;
    private FrameLayout holder;
    private Bundle savedState;
    private boolean isInit;
    private P p;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (holder == null) {
            holder = new FrameLayout(inflater.getContext());
            savedState = savedInstanceState;
        } else if (holder.getParent() != null) {
            ((ViewGroup) holder.getParent()).removeView(holder);
        }
        if (getUserVisibleHint() && !isHidden()) {
            initContent();
        }
        return holder;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShown()) {
            initContent();
            onResumeLazy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isShown() && initContent()) {
            onResumeLazy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isShown() && initContent()) {
            onResumeLazy();
        }
    }

    private boolean isShown() {
        return holder != null && isResumed() && getUserVisibleHint() && !isHidden();
    }

    /** Builds the content once; true when it was built now. */
    private boolean initContent() {
        if (isInit) {
            return false;
        }
        isInit = true;
        rootView = getLayoutInflater().inflate(getLayoutId(), holder, false);
        holder.addView(rootView);
        bindUI(rootView);
        bindEvent();
        initData(savedState);
        return true;
    }

    /** Runs each time the built content is resumed while shown, the first time included. */
    protected void onResumeLazy() {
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
