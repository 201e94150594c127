/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: base presenter holding its view. */
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V extends IView> implements IPresent<V> {

    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    /** The view this presenter was attached to, or null once its screen is destroyed (callers check for that). */
    public V getV() {
        return v;
    }
}
