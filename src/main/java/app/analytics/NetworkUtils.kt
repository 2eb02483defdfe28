package app.analytics

import android.content.Context
import net.syrovel.NetworkType
import net.syrovel.NetworkTypeResolver

object NetworkUtils {
    /** Whether the device has a network, as the tree's [NetworkTypeResolver] reads it. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean =
        NetworkTypeResolver.getNetworkType(context) != NetworkType.NONE
}
