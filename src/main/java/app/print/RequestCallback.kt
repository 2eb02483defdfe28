package app.print

import android.graphics.drawable.Drawable
import app.glide.ImageRequestListener
import app.load.LoadException

// The bin row's thumbnail listener: its obfuscated LoadCallback is Glide's request listener (the
// tree's ImageRequestListener), getSize its failure callback, SizeCallback the failure.
class RequestCallback(val mode: Int) : ImageRequestListener<Drawable> {

    override fun onLoadFailed(e: LoadException?) {
        when(mode){
            else -> {
            }
        }
    }

    override fun onResourceReady(resource: Drawable) {
        when(mode){
            else -> {
                val drawable = resource as Drawable
            }
        }
    }

    private fun onCleared(callback: LoadException?) {

    }


    private fun onPending(callback: LoadException?) {

    }


}
