/*
 * Extracts every entry of zipFile into targetDir, creating directories as needed and streaming
 * file contents through one shared 8 KB buffer. Entries whose resolved path falls outside
 * targetDir are skipped, and the method returns the value of a final debug log call.
 */
package app.support

import ads.request.StringDecoder
import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

class UnzipCoroutine(
    val targetDir: File,
    val zipFile: File
) {
    fun unzip(): Int {
        if (!targetDir.exists()) targetDir.mkdirs()
        // The trailing separator stops a sibling such as /data/out2 from matching the prefix
        // /data/out.
        val targetPath = targetDir.canonicalPath + File.separator
        FileInputStream(zipFile).use { fis ->
            BufferedInputStream(fis).use { bis ->

                ZipInputStream(bis).use { zis ->
                    var entry = zis.nextEntry
                    val buffer = ByteArray(8192)

                    while (entry != null) {
                        val out = File(targetDir, entry!!.getName())

                        if (!out.canonicalPath.startsWith(targetPath)) {
                            // Entry would be written outside targetDir; skip it
                        } else if (entry!!.isDirectory()) {
                            out.mkdirs()
                        } else {
                            // Parent directories are created here because file entries may appear
                            // without their own directory entries.
                            out.getParentFile()?.mkdirs()
                            FileOutputStream(out).use { fos ->
                                BufferedOutputStream(fos, 8192).use { bos ->
                                    var count = 0
                                    // read returns bytes of the current entry only, and -1 at its
                                    // end, which ends the copy.
                                    while ((zis.read(buffer).also {
                                            count = it }) > 0) {
                                        bos.write(buffer, 0, count)
                                    }
                                }
                            }
                        }
                        // Closing the entry lets nextEntry advance to the next entry header.
                        zis.closeEntry()
                        entry = zis.nextEntry
                    }
                }
            }
        }
        return Log.d(
            StringDecoder.decodeString("a2lAVTZpJnM=", "Ke099Fly"),
            StringDecoder.decodeString("AG41aQQgEm81cD5lN2UHOiA=", "gjUOtqxh") + zipFile.name
        )
    }
}
