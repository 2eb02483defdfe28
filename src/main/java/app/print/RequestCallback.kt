package app.print

import android.graphics.drawable.Drawable
import imaging.LoadCallback
import sizing.SizeCallback

class RequestCallback(val mode: Int) : LoadCallback {

    override fun getSize(callback: SizeCallback) {
        when(mode){
            else -> {
            }
        }
    }

    override fun onResourceReady(resource: Any?) {
        when(mode){
            else -> {
                val drawable = resource as Drawable
            }
        }
    }

    private fun onCleared(callback: SizeCallback) {

    }


    private fun onPending(callback: SizeCallback) {

    }


}
