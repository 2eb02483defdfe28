package app.dispatch3

import app.function.NoArgFunction
import com.inmobi.media.Kl
import kotlin.jvm.internal.r_2
import org.xmlpull.v1.XmlPullParser

class XmlParseCall(
    val parser: XmlPullParser,
    val inflater: Kl,
    val firstRef: r_2,
    val secondRef: r_2
) : NoArgFunction {

    override fun invoke(): Any? {
        return Kl.a(parser, firstRef, inflater, secondRef)
    }
}
