package app.data2

import prefs.PrefsHelper
import ads.request.StringDecoder
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import app.analytics.AnalyticsUtils
import app.analytics2.RemoteConfig
import app.support.StorageUtils
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

object ReaderSettings {

    init {
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
    }

    val keyC = StringDecoder.decodeString("", "")
    val keyD = StringDecoder.decodeString("", "")
    val keyE = StringDecoder.decodeString("", "")

    init {
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
    }

    val keyF = StringDecoder.decodeString("", "")
    val keyG = StringDecoder.decodeString("", "")
    val keyH = StringDecoder.decodeString("", "")
    val keyI = StringDecoder.decodeString("", "")
    val keyJ = StringDecoder.decodeString("", "")
    val keyK = StringDecoder.decodeString("", "")
    val keyL = StringDecoder.decodeString("", "")
    val keyM = StringDecoder.decodeString("", "")
    val keyN = StringDecoder.decodeString("", "")
    val keyO = StringDecoder.decodeString("", "")
    val keyP = StringDecoder.decodeString("", "")
    val keyQ = StringDecoder.decodeString("", "")
    val keyR = StringDecoder.decodeString("", "")
    val keyS = StringDecoder.decodeString("", "")
    val keyT = StringDecoder.decodeString("", "")

    init {
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
        StringDecoder.decodeString("", "")
    }

    val keyU = StringDecoder.decodeString("", "")
    val keyV = StringDecoder.decodeString("", "")
    val keyW = StringDecoder.decodeString("", "")
    val keyX = StringDecoder.decodeString("", "")

    /** Keys of the debug page's note-export and convert failure mocks (hidden like the others). */
    @JvmField
    val noteExportMockKey = StringDecoder.decodeString("", "")
    @JvmField
    val convertMockKey = StringDecoder.decodeString("", "")

    @JvmField
    val prefs: SharedPreferences =
        ReaderApplication.getInstance().getSharedPreferences(
            StringDecoder.decodeString("", ""),
            Context.MODE_PRIVATE
        )

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBoolean2(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * The debug settings page's numeric settings (DebugAppConfigFragment): the third screen's parse
     * delay and share limit and the most pictures that inserting pages take, under the keys their
     * OK buttons write (ThirdSettingClickListener kind 0, SettingDialogClickListener and
     * SecondSettingClickListener kind 1); the page-size limit under its own name.
     */
    @JvmField val thirdParseDelayKey = StringDecoder.decode("DWgBcg1fHWELcwlfL2UpYQ9fVzM5", "6EOPnosy")
    @JvmField val thirdShareDataMaxKey = StringDecoder.decode("RWhZciZfOmE1cw1fImEcXy5hFWEmcwd6KF9INDk=", "My3XToZa")
    @JvmField val managePageInsertPicMaxKey = StringDecoder.decode("WmVJXy9hMl80ZQRlLHQ7bStuAGccXx5pYw==", "6lsQSm6w")
    @JvmField val managePageSetPicMaxKey = "managePageSetPicMax"

    /** The debug page's reflow-in-landscape and resident-notification switches (hidden keys). */
    fun isReflowSupportLand(): Boolean = getBoolean(StringDecoder.decodeString("", ""))

    fun isResidentNotificationEnabled(): Boolean = getBoolean(StringDecoder.decodeString("", ""))

    @JvmField var flagY: Boolean = false
    @JvmField var flagZ: Boolean = false
    @JvmField var flagA: Boolean = false

    val isFlagE: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            false
        } else {
            StringDecoder.decodeString("", "")
            if (v == StringDecoder.decodeString("", "")) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            v == StringDecoder.decodeString("", "")
        }
    }

    val isInList: Boolean get() {
        val context = ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val flag = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        val cc = AnalyticsUtils.getCountryCode(context)
        StringDecoder.decodeString("", ""); StringDecoder.decodeString("", "")
        return if (TextUtils.isEmpty(flag)) {
            StringDecoder.decodeString("", "")
            val list = RemoteConfig.alphaKeys
            if (list.contains(cc)) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            list.contains(cc)
        } else {
            StringDecoder.decodeString("", "")
            if (flag == StringDecoder.decodeString("", "")) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            flag == StringDecoder.decodeString("", "")
        }
    }

    val isFlagF: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
        } else {
            StringDecoder.decodeString("", "")
            if (v == StringDecoder.decodeString("", "")) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
        }
        return v == StringDecoder.decodeString("", "")
    }

    val isFlagK: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            true
        } else {
            StringDecoder.decodeString("", "")
            if (v == StringDecoder.decodeString("", "")) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            v == StringDecoder.decodeString("", "")
        }
    }

    val isFlagR: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            false
        } else {
            StringDecoder.decodeString("", "")
            if (v == StringDecoder.decodeString("", "")) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            v == StringDecoder.decodeString("", "")
        }
    }

    val isFlagO: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            true
        } else {
            StringDecoder.decodeString("", "")
            if (v == StringDecoder.decodeString("", "")) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            v == StringDecoder.decodeString("", "")
        }
    }

    val isFlagJ: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            false
        } else {
            val result = TextUtils.equals(v, StringDecoder.decodeString("", ""))
            StringDecoder.decodeString("", "")
            if (result) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            result
        }
    }

    val isFlagH: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            false
        } else {
            StringDecoder.decodeString("", "")
            if (v == StringDecoder.decodeString("", "")) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("DWxec2U=", "")
            v == StringDecoder.decodeString("", "")
        }
    }

    val isFlagI: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            false
        } else {
            StringDecoder.decodeString("", "")
            if (v == StringDecoder.decodeString("", "")) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            v == StringDecoder.decodeString("", "")
        }
    }

    val isFlagU: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), "")
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            true
        } else {
            val result = TextUtils.equals(v, StringDecoder.decodeString("", ""))
            StringDecoder.decodeString("", "")
            if (result) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            result
        }
    }

    val isFlagM: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            true
        } else {
            val result = TextUtils.equals(v, StringDecoder.decodeString("", ""))
            StringDecoder.decodeString("", "")
            if (result) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            result
        }
    }

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    /** The most images SelectionStore's queue takes; no caller names the number. */
    fun getMaxNumber(): Int = 100

    @JvmStatic
    fun putInt2(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    val isFlagQ: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            true
        } else {
            StringDecoder.decodeString("", "")
            if (v == StringDecoder.decodeString("", "")) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            v == StringDecoder.decodeString("", "")
        }
    }

    val isFlagD: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), "")
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            true
        } else {
            val result = TextUtils.equals(v, StringDecoder.decodeString("", ""))
            StringDecoder.decodeString("", "")
            if (result) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            result
        }
    }

    /** Remote switches of the banners and interstitials (hidden keys): unset means on. */
    @JvmStatic
    fun isBannerEnabled(): Boolean = remoteSwitch(StringDecoder.decodeString("", ""))

    @JvmStatic
    fun isFolderBannerEnabled(): Boolean = remoteSwitch(StringDecoder.decodeString("", ""))

    @JvmStatic
    fun isAdEnabled(): Boolean = remoteSwitch(StringDecoder.decodeString("", ""))

    private fun remoteSwitch(key: String): Boolean {
        val v = PrefsHelper.getString(key, "")
        return TextUtils.isEmpty(v) || TextUtils.equals(v, StringDecoder.decodeString("", ""))
    }

    /** Whether ads may be loaded here: the device passes the remote minimum SDK level and memory size. */
    fun isAdAllowed(): Boolean = hasEnoughMemory()

    // Remote config gives the minimum SDK level and the RAM size in GB that must be exceeded.
    fun hasEnoughMemory(): Boolean {
        val context = ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val sdk = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        val mem = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        StringDecoder.decodeString("", ""); StringDecoder.decodeString("", "")
        val reqSdk = if (TextUtils.isEmpty(sdk)) 29 else if (TextUtils.isDigitsOnly(sdk))
            try { sdk.toInt() } catch (_: NumberFormatException) { 29 } else 29
        val reqMem = if (TextUtils.isEmpty(mem)) 2 else if (TextUtils.isDigitsOnly(mem))
            try { mem.toInt() } catch (_: NumberFormatException) { 2 } else 2
        if (Build.VERSION.SDK_INT >= reqSdk) {
            try {
                if (StorageUtils.cachedValue < 0) {
                    val mi = ActivityManager.MemoryInfo()
                    ((context.getSystemService(StringDecoder.decodeString("", ""))) as ActivityManager).getMemoryInfo(mi)
                    StorageUtils.cachedValue = Math.round(mi.totalMem / 1e9f)
                    StringDecoder.decodeString("", "")
                    StringDecoder.decodeString("", "")
                }
            } catch (e: Exception) { e.printStackTrace() }
            if (StorageUtils.cachedValue > reqMem) return true
        }
        return false
    }

    val maxCacheSize: Int get() {
        getInt(keyU, -1)
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        var size = 20000
        if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
        } else {
            try { size = v.toInt() } catch (e: Exception) { e.printStackTrace() }
            StringDecoder.decodeString("", "")
        }
        return size
    }

    fun remoteFlagState(): Int {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), "")
        StringDecoder.decodeString("", "")
        return if (TextUtils.isEmpty(v)) -1
        else if (StringDecoder.decodeString("", "") == v) 1
        else 0
    }

    val isFlagL: Boolean get() {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            false
        } else {
            StringDecoder.decodeString("", "")
            if (v == StringDecoder.decodeString("", "")) StringDecoder.decodeString("", "")
            else StringDecoder.decodeString("", "")
            v == StringDecoder.decodeString("", "")
        }
    }

    fun isFlagN(): Boolean {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val v = PrefsHelper.getString(StringDecoder.decodeString("", ""), "")
        return if (TextUtils.isEmpty(v)) {
            StringDecoder.decodeString("", "")
            false
        } else {
            val result = TextUtils.equals(v, StringDecoder.decodeString("", ""))
            StringDecoder.decodeString("", "")
            if (result) StringDecoder.decodeString("AnAtbg==", "")
            else StringDecoder.decodeString("", "")
            result
        }
    }

    fun isIdAllowed(id: Int): Boolean {
        ReaderApplication.getInstance()
        RemoteConfig.alphaKeys
        val flagId = PrefsHelper.getString(StringDecoder.decodeString("", ""), "")
        if (TextUtils.isEmpty(flagId)) {
            StringDecoder.decodeString("", "")
        } else {
            StringDecoder.decodeString("", "")
            try {
                for (item in flagId.split(StringDecoder.decodeString("", "").toRegex())) {
                    if (TextUtils.equals(item, id.toString())) {
                        StringDecoder.decodeString("", "")
                        return false
                    }
                }
            } catch (_: Exception) { }
        }
        return true
    }

    /** The viewer's reading mode (reflow) is offered: a remote switch, on unless the remote config turns it off. */
    @JvmStatic
    fun isAutoUpdateToRamEnable(): Boolean = remoteSwitch(StringDecoder.decodeString("", ""))
    /** Key of the debug page's runtime switch (BooleanSettingFunction); hidden like the others. */
    @JvmField
    val switchKey = StringDecoder.decodeString("", "")

    /** The key of the switch that PathLambda kind 3 sets (the code's key is hidden: worded here). */
    @JvmField val TOGGLE_KEY = "toggle_setting"

    /** The settings as kept on the device (BackgroundExecutorFactory kind 0, the note editor's settings). */
    @JvmStatic
    fun load(): SharedPreferences = prefs

    /**
     * Key of the page number the debug page saves (NumberInputClickListener kind 0); the code's key is
     * hidden: worded here, as an empty key would be shared with the switches read as booleans.
     */
    @JvmField val numberKey = "debug_page_number"

    /** Whether the tools hub still shows its edit-and-annotate guide (DeferredUiAction's tools kind reads it; nothing sets it yet). */
    const val KEY_TOOLS_HINT = "key_tools_hint"
}
