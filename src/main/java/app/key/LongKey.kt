package app.key

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

/** A Glide cache key made of one number (a file's modification time). */
class LongKey(val value: Long) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ByteBuffer.allocate(8).putLong(value).array())
    }

    override fun equals(other: Any?): Boolean = other is LongKey && other.value == value

    override fun hashCode(): Int = value.hashCode()
}
