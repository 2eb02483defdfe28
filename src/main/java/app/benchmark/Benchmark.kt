package app.benchmark

import android.system.Os
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.pic.PicNative

/** The debug perf test's path checks (PdfActionRunner kind 7): lstat, File.exists and the native check timed over the same paths. */
object Benchmark {
    /** A section of the report: its title, then what [body] gives when it is a function. */
    fun appendSection(sb: StringBuilder, title: String, body: Any) {
        sb.appendLine(title)
        if (body is Function0<*>) sb.appendLine(body().toString())
    }

    /** [count] paths where no file stands (the generated share of a round). */
    fun generatePaths(count: Int): List<String> = List(count) { File(System.getProperty("java.io.tmpdir"), "perf_missing_$it.pdf").path }

    /** Milliseconds that lstat takes over [paths]; a missing file counts like any other. */
    fun measureLstat(paths: List<String>): Double = millis { for (p in paths) try { Os.lstat(p) } catch (e: Exception) {} }

    fun measureFileExists(paths: List<String>): Double = millis { for (p in paths) File(p).let { it.exists() && it.length() > 0L } }

    fun measureNative(paths: List<String>): Double = millis { PicNative.a(paths.toTypedArray()) }

    private inline fun millis(block: () -> Unit): Double {
        val start = System.nanoTime()
        block()
        return (System.nanoTime() - start) / 1_000_000.0
    }
}
