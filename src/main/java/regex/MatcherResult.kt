package regex

import java.util.regex.Matcher

/** A match found by ConstantSupplier2.findMatch: the matcher at the match and the text it searched. */
class MatcherResult(@JvmField val matcher: Matcher, @JvmField val input: CharSequence) {
    val value: String get() = matcher.group()
}
