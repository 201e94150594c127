/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: a reply XApi's transformer refused. */
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {

    public NetError(String message) {
        super(message);
    }
}
