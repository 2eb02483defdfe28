package ui.convert.adapter

import android.graphics.drawable.Drawable
import app.glide.ImageRequestListener
import app.load.LoadException
import app.pagestate.ImageItem

class ThumbLoadListener(val item: ImageItem) : ImageRequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable) {
        item.loadFailed = false
    }

    override fun onLoadFailed(e: LoadException?) {
        item.loadFailed = true
    }

}
