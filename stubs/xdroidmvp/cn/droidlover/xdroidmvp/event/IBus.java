/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: the base of bus events. */
package cn.droidlover.xdroidmvp.event;

public interface IBus {

    abstract class AbsEvent {
        public abstract int getTag();
    }
}
