package app.ads2

import ads.base.AdLoader
import android.graphics.Bitmap
import app.binding.ActivityBinding
import app.cache.BitmapCache
import app.callbacks4.PageSettingFragment
import app.image.Request
import app.insets.isActivityDead
import android.app.Activity
import java.lang.ref.WeakReference
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import ads.request.StringDecoder.StringCodec.decodeString

class ImageLoadCallback(@JvmField val holder: Any, @JvmField val payload: Any) : AdLoader.ResultCallback, Request {


    override fun onResult(success: Boolean) {
        if (success && (holder as WeakReference<*>).get() != null) {
            val key = decodeString("EmURXw91AWwmYQhfFGMkYx5lOXQLbR9fO3IVditlD18bYQtr", "jBzdKpBx")
            AppPrefs.putLong(payload as Activity, key, System.currentTimeMillis())
        }
    }



    override fun onBitmapLoaded(t: BitmapCache, r: Bitmap) {
        val view = holder as ActivityBinding
        val caller = payload as PageSettingFragment
        try {
            if (view.pagePreviewIvCover.context is Activity) {
                if (isActivityDead(view.pagePreviewIvCover.context as Activity)) return
            }
            val vb = caller.binding as ActivityBinding?
            if (vb != null) {
                vb.pagePreviewIvCover.apply {
                    caller.updatePreviewSize()
                    this.setImageBitmap(r)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
