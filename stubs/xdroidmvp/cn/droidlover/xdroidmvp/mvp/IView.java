/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: what a screen supplies to its base class. */
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.view.View;

public interface IView<P> {

    /** Binds the screen's views; called once the layout is in place. */
    void bindUI(View rootView);

    /** Called after bindUI, before initData. */
    void bindEvent();

    void initData(Bundle savedInstanceState);

    int getLayoutId();

    /** True when the screen subscribes on the bus; its subscriptions end with it. */
    boolean useEventBus();

    /** Makes the presenter; called once, by getP(). */
    P newP();
}
