package app.perf

import android.content.Context
import java.io.File

/**
 * The debug storage test (ActionRunner2 kind 7): rounds of small files written and read back in the
 * cache folder [testDirName]; each round's time goes into the report.
 */
object StorageBenchmark {
    /** The files each round uses; the test makes as many as the largest. */
    @JvmField
    val fileCounts = intArrayOf(100, 500, 1000)

    const val testDirName = "storage_test"

    /** Milliseconds the first write round took: the report's reference. */
    @JvmField
    var baseline = 0L

    @JvmStatic
    fun runWriteTest(report: StringBuilder, files: List<String>) = fileCounts.forEachIndexed { i, count ->
        val ms = timed { files.take(count).forEach { File(it).writeBytes(byteArrayOf(1)) } }
        if (i == 0) baseline = ms
        report.append("write ").append(count).append(": ").append(ms).append(" ms\n")
    }

    @JvmStatic
    fun runReadTest(report: StringBuilder, files: List<String>) = fileCounts.forEach { count ->
        val ms = timed { files.take(count).forEach { File(it).readBytes() } }
        report.append("read ").append(count).append(": ").append(ms).append(" ms\n")
    }

    @JvmStatic
    fun cleanUp(context: Context) {
        File(context.externalCacheDir ?: context.cacheDir, testDirName).deleteRecursively()
    }

    private inline fun timed(step: () -> Unit): Long {
        val start = System.nanoTime()
        step()
        return (System.nanoTime() - start) / 1_000_000
    }
}
