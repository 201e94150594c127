/*
 * Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: the type of
 * NetProvider.configHandler(). The app's provider gives none, and XApi uses none.
 */
package cn.droidlover.xdroidmvp.net;

public interface RequestHandler {
}
