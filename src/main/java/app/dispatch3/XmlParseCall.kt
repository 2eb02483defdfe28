package app.dispatch3

import app.function.NoArgFunction
import com.inmobi.media.Kl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlParseCall(
    val parser: XmlPullParser,
    val inflater: Kl,
    val firstRef: Ref.ObjectRef<Any?>,
    val secondRef: Ref.ObjectRef<Any?>
) : NoArgFunction {

    override fun invoke(): Any? {
        return Kl.a(parser, firstRef, inflater, secondRef)
    }
}
