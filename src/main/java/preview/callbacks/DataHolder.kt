package preview.callbacks

import android.util.Log
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.zaj
import com.google.android.gms.measurement.internal.zzgl
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzjr
import app.consent.ConsentManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import emf.BitmapInfo
import emfio.LittleEndianReader
import flags.ConsentFlags
import java.io.EOFException

/**
 * Holds a single target object; [kind] tells which of the roles below it serves.
 */
class DataHolder(@JvmField var target: Any?, @JvmField val kind: Int) : zaj, zzgl, UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    constructor(zzib: zzib, zzjr: zzjr) : this(zzib, 3)

    @Throws(EOFException::class)
    constructor(reader: LittleEndianReader) : this(null, 5) {
        val info = BitmapInfo()
        reader.readUInt()
        info.width = reader.readInt()
        info.height = reader.readInt()
        info.planes = reader.readUnsignedShort()
        info.bitCount = reader.readUnsignedShort()
        info.compression = reader.readUInt().toInt()
        info.imageSize = reader.readUInt().toInt()
        info.xPixelsPerMeter = reader.readInt()
        info.yPixelsPerMeter = reader.readInt()
        info.colorsUsed = reader.readUInt().toInt()
        info.colorsImportant = reader.readUInt().toInt()
        target = info
    }

    constructor(consentManager: ConsentManager, unused: X5.d_2) : this(consentManager, 6)

    fun clearTarget() {
        target = null
    }

    fun targetAsString(): String {
        return target as String
    }

    override fun isConnected(): Boolean {
        return (target as zabe).isConnected
    }

    override fun d(): Boolean {
        val logger: zzgt = (target as zzib).f
        zzib.l(logger)
        return Log.isLoggable(logger.r(), 3)
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (target as ConsentManager).consentForm = form
        ConsentFlags.formLoaded = true
    }

    override fun toString(): String {
        return when (kind) {
            5 -> "  BitmapInfo\n" + (target as BitmapInfo).toString()
            else -> super.toString()
        }
    }
}
