package ads.pangle

import android.app.Activity
import ads.base.AdLoader
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import logging.Logger

class PangleInitCallback(
    private val callback: AdLoader.ResultCallback,
    private val activity: Activity
) : PAGSdk.PAGInitCallback {

    override fun success() {
        PangleInitializer.initializing = false
        PangleInitializer.initialized = true
        callback.onResult(true)
        Logger.getInstance().log("Pangle Init Successful")
    }

    override fun fail(code: Int, msg: String) {
        PangleInitializer.initializing = false
        callback.onResult(false)
        Logger.getInstance().log("Pangle Init failed:$code $msg")
    }
}
