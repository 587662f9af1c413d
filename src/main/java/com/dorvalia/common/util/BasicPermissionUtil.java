/*
 * Callback shape for permission requests: all granted, or denied with the refused permission
 * names.
 */
package com.dorvalia.common.util;

import java.util.List;

public class BasicPermissionUtil {

    public interface IPermission {
        void onSuccess();

        void onFail(List<String> deniedPermissions);

        // Denied with "don't ask again".
        void onFailAlways(List<String> deniedPermissions);
    }
}
