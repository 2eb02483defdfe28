package ads.pangle

import android.app.Activity
import ads.base.AdLoader
import android.content.pm.ApplicationInfo
import app.ui.tasks.TaskRunnable
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import ads.config.AdsConfig

object PangleInitializer {
    var initializing = false
    var initialized = false
    val bannerClassName = BannerHolder::class.java.name
    val rewardClassName = RewardHolder::class.java.name
    val interstitialClassName = InterstitialHolder::class.java.name
    val splashClassName = SplashHolder::class.java.name
    val nativeClassName = PangleVideoTag::class.java.name
    val openAdClassName = AppOpenAdHolder::class.java.name

    fun initialize(activity: Activity, appId: String, resId: Int, callback: AdLoader.ResultCallback) {
        if (initialized || PAGSdk.isInitSuccess()) {
            callback.onResult(true)
            return
        }
        if (!initializing) {
            initializing = true
            try {
                var icon = resId
                if (icon == 0) {
                    val pm = activity.applicationContext.packageManager
                    val appInfo: ApplicationInfo = pm.getPackageInfo(activity.packageName, 0).applicationInfo!!
                    icon = appInfo.icon
                }
                val pagConfig = PAGConfig.Builder()
                    .appId(appId)
                    .appIcon(icon)
                    .debugLog(AdsConfig.debugMode)
                    .build()

                activity.runOnUiThread(TaskRunnable(1, activity, pagConfig, callback))
            } catch (t: Throwable) {
                t.printStackTrace()
                initializing = false
                callback.onResult(false)
            }
        } else {
            callback.onResult(false)
        }
    }
}
