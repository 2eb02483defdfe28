package app.glide

import app.load.LoadException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener told only the loaded resource or the failure; Glide goes on with its
 * own handling of the target either way.
 */
interface ImageRequestListener<T : Any> : RequestListener<T> {
    fun onResourceReady(resource: T)

    fun onLoadFailed(e: LoadException?)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        onLoadFailed(e?.let { LoadException(it) })
        return false
    }

    override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onResourceReady(resource)
        return false
    }
}
