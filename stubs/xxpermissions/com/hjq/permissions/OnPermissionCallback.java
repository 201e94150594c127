/* Stand-in for XXPermissions (com.hjq.permissions), not served by any registry: the answer to a request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all of the permissions were granted; all is true when none was refused. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when Android will not ask again for a refused permission. */
    void onDenied(List<String> permissions, boolean never);
}
