package app.math

import a.a_2

import app.billing.BillingSupportChecker

import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzqo

import app.measurement.Supplier

import java.io.File

import com.bumptech.glide.manager.LifecycleListener as DocumentSummary
import com.bumptech.glide.manager.Lifecycle as LifecycleSource

import app.diskcache.FileCache

import app.folder.FolderTree
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateHelper(val kind: Int) : FileCache, Supplier, LifecycleSource {
    override fun zza(): Any {
        return when (kind) {
            4 -> zzpe.zza()
            5 -> zzoy.zzr().toInt()
            6 -> zzoy.zzQ()
            7 -> zzoy.zzap()
            8 -> zzoy.zzd().toInt()
            9 -> zzoy.zzZ()
            10 -> zzpn.zzb()
            else -> zzqo.zza()
        }
    }
    override fun get(key: BillingSupportChecker): File? = null
    override fun removeListener(listener: DocumentSummary) {}
    override fun addListener(listener: DocumentSummary) { listener.onStart() }
    override fun put(key: BillingSupportChecker, writer: FolderTree) {}
    companion object {
        @JvmField val FLAG_ENABLED = AppUpdateHelper(4)
        @JvmField val FLAG_INT_VALUE = AppUpdateHelper(5)
        @JvmField val FLAG_CONFIG_VALUE = AppUpdateHelper(6)
        @JvmField val FLAG_EXTRA_VALUE = AppUpdateHelper(7)
        @JvmField val FLAG_LIMIT_VALUE = AppUpdateHelper(8)
        @JvmField val FLAG_OPTION_VALUE = AppUpdateHelper(9)
        @JvmField val FLAG_SERVICE_VALUE = AppUpdateHelper(10)
        @JvmField val FLAG_DEFAULT_VALUE = AppUpdateHelper(11)

        @JvmStatic fun isFlexibleUpdateAllowed(updateInfo: UpdateInfo): Boolean = updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        @JvmStatic fun isImmediateUpdateAllowed(updateInfo: UpdateInfo): Boolean = updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        @JvmStatic fun isUpdateDownloading(updateInfo: UpdateInfo): Boolean = updateInfo.installStatus() == InstallStatus.DOWNLOADING
        @JvmStatic fun isUpdateDownloaded(updateInfo: UpdateInfo): Boolean = updateInfo.installStatus() == InstallStatus.DOWNLOADED
        @JvmStatic fun isUpdateAvailable(updateInfo: UpdateInfo): Boolean = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        @JvmStatic fun isUpdateAvailableAndAllowed(updateInfo: UpdateInfo): Boolean = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) || updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
        @JvmStatic fun checkNonNegative(value: Long, name: String) { if (value < 0) throw IllegalArgumentException("$name ($value) must be >= 0") }
        @JvmStatic fun getCallerStackTraceElement(): StackTraceElement {
            val st = java.lang.Exception()
            val tag = a_2::class.java.simpleName
            val caller = st.stackTrace[0]
            return StackTraceElement("_COROUTINE.$tag", "_", caller.fileName, caller.lineNumber)
        }
        @JvmStatic fun updateInfoToString(updateInfo: UpdateInfo?): String {
            if (updateInfo == null) return "updateInfo is null"
            return "availableStatus = " + when (updateInfo.updateAvailability()) { UpdateAvailability.UPDATE_AVAILABLE -> "AVAILABLE"; UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> "TRIGGERED_IN_PROGRESS"; UpdateAvailability.UPDATE_NOT_AVAILABLE -> "NOT_AVAILABLE"; else -> "UNKNOWN" } + " " +
                "availableVersionCode = " + updateInfo.availableVersionCode() + "\n" +
                "                    updatePriority = " + updateInfo.updatePriority() + "\n" +
                "                    isImmediateAllowed = " + updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) + " " +
                "isFlexibleAllowed = " + updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) + "\n" +
                "                    Status = " + when (updateInfo.installStatus()) { InstallStatus.DOWNLOADING -> "DOWNLOADING"; InstallStatus.PENDING -> "PENDING"; InstallStatus.INSTALLING -> "INSTALLING"; InstallStatus.DOWNLOADED -> "DOWNLOADED"; InstallStatus.INSTALLED -> "INSTALLED"; InstallStatus.FAILED -> "FAILED"; InstallStatus.REQUIRES_UI_INTENT -> "REQUIRES_UI_INTENT"; InstallStatus.CANCELED -> "CANCELED"; else -> "UNKNOWN" } + "\n" +
                "                    Download = " + updateInfo.bytesDownloaded() + "/" + updateInfo.totalBytesToDownload()
        }
    }
}
