/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: a presenter bound to one view. */
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
