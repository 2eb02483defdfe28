/*
 * Works out a texture size limit once and caches it in app preferences. It takes the largest
 * pbuffer width among all EGL configs, subtracts 200 with a floor of 1080, caps the value by tiers
 * of total device memory, then caps it at 4320. The result is stored, and later calls read the
 * stored value.
 */
package app.display

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import ads.request.StringDecoder
import android.app.ActivityManager
import android.content.Context
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

/**
 * 获取GPU最大纹理尺寸
 */
object TextureSize {

    fun getMaxTextureSize(context: Context): Int {
        val settingsPreference = AppPrefs.getInstance()
        var maxTextureSize = settingsPreference.preferences.getInt(AppPrefs.maxTextureSizeKey, 0)
        // A stored 0 means the size has not been computed yet; any other value is returned
        // directly.
        if (maxTextureSize != 0) return maxTextureSize

        maxTextureSize = 0

        try {
            val egl = EGLContext.getEGL() as EGL10
            val dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)

            val vers = IntArray(2)
            egl.eglInitialize(dpy, vers)

            val configsNum = IntArray(1)
            // The first call with a null array only reports how many configs exist; the second
            // call fills an array of that size.
            egl.eglGetConfigs(dpy, null, 0, configsNum)
            val configs = arrayOfNulls<EGLConfig>(configsNum[0])
            egl.eglGetConfigs(dpy, configs, configsNum[0], configsNum)

            val value = IntArray(1)
            // 取所有配置中最大的 pbuffer 宽度
            var tempSize = 0
            for (i in 0 until configsNum[0]) {
                egl.eglGetConfigAttrib(dpy, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value)
                if (tempSize < value[0]) tempSize = value[0]
            }

            egl.eglTerminate(dpy)
            maxTextureSize = tempSize
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        maxTextureSize = when {
            // If EGL failed or reported nothing, the size starts at Integer.MAX_VALUE, so only the
            // memory tiers and the 4320 cap limit it.
            maxTextureSize <= 0 -> Integer.MAX_VALUE
            else -> {
                maxTextureSize -= 200
                // For example, 4096 becomes 3896, while 1100 becomes 900 and is raised to 1080.
                if (maxTextureSize < 1080) 1080 else maxTextureSize
            }
        }
        // 判断系统内存大小，如果内存较小，限制texture的大小
        var maxRAM = 1024L
        try {
            val mi = ActivityManager.MemoryInfo()
            val activityManager = context.getSystemService(StringDecoder.decode("UGNEaTRpPnk=", "lbA015rZ")) as ActivityManager
            activityManager.getMemoryInfo(mi)
            // totalMem is in bytes, so this gives MiB. If the lookup fails, the default of 1024
            // falls into the under-1500 tier, capping at 1536.
            maxRAM = mi.totalMem / 1024 / 1024
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        when {
            // For example, 1800 MiB with 3896 gives 1920; 3000 MiB or more applies no tier cap.
            maxRAM < 1024 -> maxTextureSize = maxTextureSize.coerceAtMost(1080)
            maxRAM < 1500 -> maxTextureSize = maxTextureSize.coerceAtMost(1536)
            maxRAM < 2000 -> maxTextureSize = maxTextureSize.coerceAtMost(1920)
            maxRAM < 3000 -> maxTextureSize = maxTextureSize.coerceAtMost(3072)
        }

        if (maxTextureSize > 4320) maxTextureSize = 4320

        // The stored value always lies between 1080 and 4320, so it is never 0 and later calls
        // return it without querying EGL.
        settingsPreference.putInt(maxTextureSize, AppPrefs.maxTextureSizeKey)
        return maxTextureSize
    }


}
