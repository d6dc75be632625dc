// Stand-in for XXPermissions' result callback com.hjq.permissions.OnPermissionCallback (not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the granted permissions; allGranted tells whether every asked one was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Called with the refused permissions; never tells whether Android will no longer ask. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
