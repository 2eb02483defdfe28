/*
 * A single Callback whose action is chosen by the constructor tag: tag 0 sets a boolean extra on
 * an Intent, 1 sets a FontEntry's boldFlag, 2 hands a WeakReference to Rf.a, and any other tag
 * passes a map entry to Ue_2.a.
 */
package app.callbacks3

import android.content.Intent
import app.function.Callback
import app.font3.FontEntry
import com.inmobi.media.Rf
import com.inmobi.media.Ue_2
import java.lang.ref.WeakReference
import app.ui3.BaseActivity
import ads.request.StringDecoder

class ActionDispatcher(private val tag: Int) : Callback {
    override fun invoke(value: Any?): Any? {
        return when (this.tag) {
            0 -> {
                // Each branch casts value to the type its tag expects, so a mismatched argument
                // throws ClassCastException.
                val intent = value as Intent
                val tagValue = BaseActivity.tagValue
                val extraKey =
                    StringDecoder.AdHelpers.decodeString(
                        "EmURXwdlGl8QbhhlJXQaZBlfCG8WaBNuZw==",
                        "dVFWNLYO"
                    )

                intent.putExtra(
                    extraKey,
                    true
                )
                // Tags 0 and 1 return Unit; other tags return whatever the delegated call returns.
                Unit
            }
            1 -> {
                (value as FontEntry).boldFlag = true
                Unit
            }
            2 -> Rf.a(value as WeakReference<*>)
            else -> {
                Ue_2.a(value as MutableMap.MutableEntry<*, *>)
            }
        }
    }

}
