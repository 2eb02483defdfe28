package app.split2;

import app.cache.PermissionResult;
import app.permission.PermissionCallback;
import app.support.SystemUtils;

/**
 * The storage prompt's answer for StoragePermissionFragment: go on opens the all-files access page (Android 11 and
 * later) or asks the runtime permission; closing it leaves the permission refused.
 */
public final class ContainerNode implements PermissionCallback {
    public final StoragePermissionFragment fragment;

    public ContainerNode(StoragePermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        if (SystemUtils.isAndroid11OrLater()) {
            fragment.selectMode(PermissionResult.NONE);
        } else {
            fragment.requestStoragePermission();
        }
    }

    @Override
    public void onCancel() {
        fragment.declined = true;
        if (fragment.listener != null) {
            fragment.listener.onPermissionDenied(false);
        }
    }
}
