package results

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import app.insets.hasExtraMediaPermission
import app.insets.isActivityAlive
import app.split2.ToolsFragment

/**
 * The answer to the tools page's storage/media permission request: with every permission granted, or
 * Android 14's partial media access (selected photos: MultiResultHandler's step), the
 * image-to-PDF chooser opens; otherwise the permission tip is shown (its second step once the system
 * no longer asks).
 */
class StorageResultHandler(val fragment: ToolsFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        fragment.mainHandler?.removeCallbacks(fragment.delayedTask)
        val activity = fragment.activity
        if (!isActivityAlive(activity)) {
            return
        }
        if (result.values.all { it } || activity!!.hasExtraMediaPermission()) {
            fragment.recordPendingAction()
            fragment.openImgToPdfChooser()
            return
        }
        val rationale = result.keys.any { ActivityCompat.shouldShowRequestPermissionRationale(activity!!, it) }
        fragment.showTipDialog(!rationale)
    }
}
