package app.runner

import app.cache.BitmapCache
import app.recycle.ThumbnailLoader
import app.thumbnail.Request

import androidx.appcompat.widget.AppCompatImageView

import com.inmobi.media.Hi
import com.inmobi.media.gi
import com.inmobi.media.ni
import com.inmobi.media.oi
import com.inmobi.media.po

class TaskRunner(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val payload = first as Host.Payload
                (second as Host).dispatch(
                    payload.index,
                    payload.data,
                    third as Config,
                    fourth as Defaults,
                )
            }
            1 -> {
                ni.b(
                    first as po,
                    second as Hi,
                    third as oi,
                    fourth as gi,
                )
            }
            else -> {
                val callback = (fourth as kotlin.jvm.internal.Ref.ObjectRef<*>).element as android.graphics.Bitmap?
                ThumbnailLoader.deliverBitmap(
                    first as AppCompatImageView,
                    second as Request,
                    third as BitmapCache,
                    callback,
                )
            }
        }
    }
}
