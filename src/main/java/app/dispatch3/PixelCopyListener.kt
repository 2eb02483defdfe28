package app.dispatch3

import android.view.PixelCopy
import com.inmobi.media.tg
import kotlin.jvm.internal.r_2

class PixelCopyListener(
    val resultRef: r_2,
    val owner: tg
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        tg.a(resultRef, owner, copyResult)
    }
}
