/* Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), not served by any registry: it keeps
 * the user's consent to QQ's privacy terms; no QQ sign-in or share is made here. */
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
