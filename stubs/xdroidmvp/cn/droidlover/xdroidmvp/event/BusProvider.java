/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: the app's one event bus. */
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

public class BusProvider {

    public static RxBus getBus() {
        return RxBus.getDefault();
    }
}
