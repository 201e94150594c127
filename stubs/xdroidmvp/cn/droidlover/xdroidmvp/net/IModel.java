/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: a server reply XApi's transformer checks. */
package cn.droidlover.xdroidmvp.net;

public interface IModel {

    /** The reply carries nothing to use. */
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();
}
