package app.dispatch3

import android.view.PixelCopy
import com.inmobi.media.tg
import kotlin.jvm.internal.Ref

class PixelCopyListener(
    val resultRef: Ref.ObjectRef<Any?>,
    val owner: tg
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        tg.a(resultRef, owner, copyResult)
    }
}
