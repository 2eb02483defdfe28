package app.support

import android.graphics.drawable.Drawable
import app.common.LoadError
import app.imagerequest.ImageLoadListener

class OnceDrawableListener(
    val callback: ImageLoadTask?
) : ImageLoadListener<Drawable> {

    var called = false

    override fun onLoadFailed(error: LoadError) {
        if (called) return
        called = true
        callback?.invoke()
    }

    override fun onResourceReady(resource: Drawable) {
        if (called) return
        called = true
        callback?.invoke()
    }
}
