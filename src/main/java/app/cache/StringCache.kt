package app.cache

import java.util.concurrent.ConcurrentHashMap

object StringCache {
    val cache = ConcurrentHashMap<String,String>()
}
