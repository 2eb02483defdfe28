package render

import android.graphics.Bitmap
import app.gl.filter.MixtureFilter
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils

/** Uploads [bitmap] as the filter's second texture on the GL thread (reusing the texture once made). */
class TextureUploadTask(private val filter: MixtureFilter, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        if (!bitmap.isRecycled) {
            filter.textureId = OpenGlUtils.loadTexture(bitmap, filter.textureId, false)
        }
    }
}
