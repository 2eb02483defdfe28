package app.callbacks3

import android.os.Build
import ads.request.StringDecoder
import app.merge.MergeFileAdapter
import com.inmobi.media.gi

class BrandCheckSupplier(private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                MergeFileAdapter()
            }

            1 -> {
                gi.y()
            }

            else -> {
                val brands = arrayOf(
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                )
                var result = false
                var i = 0
                while (true) {
                    if (i >= 4) {
                        break
                    }
                    val brand = brands[i]
                    if (brand.equals(Build.BRAND, ignoreCase = true)) {
                        result = true
                        break
                    }
                    i++
                }
                result
            }
        }
    }
}
