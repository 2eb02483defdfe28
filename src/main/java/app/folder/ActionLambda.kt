package app.folder

import app.function.NoArgFunction
import java.io.File

/** A step over [target] that [kind] picks; kind 8 (the perf test's real-files section, PdfActionRunner kind 7): the files' count and size. */
class ActionLambda(val target: Any?, val kind: Int) : NoArgFunction {
    override fun invoke(): Any {
        val paths = target as List<*>
        return "${paths.size} files, ${paths.sumOf { File(it as String).length() }} bytes"
    }
}
