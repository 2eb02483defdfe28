package app.cache

import java.io.Serializable

class CacheEntry : Serializable {
    var key: String? = null
    var timestamp: Long = 0
    var pageWidth = 0
    var pageHeight = 0
    var zoom = 0f
}
