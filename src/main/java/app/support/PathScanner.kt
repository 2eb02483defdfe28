package app.support

import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import ads.request.StringDecoder
import ads.request.StringDecoder.StringBuilderUtils
import app.pdffiles.FileItem
import app.paths.PathUtils
import java.io.File

object PathScanner {
    // The MediaStore selection arguments of the queries below (file types; hidden strings).
    private val c: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val d: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val e: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val f: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val g: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val h: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val i: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val j: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val k: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val l: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val m: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val n: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val o: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val p: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val q: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val r: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val s: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val t: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val u: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val v: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val w: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val x: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val y: Lazy<String> = lazy { StringDecoder.decodeString("", "") }
    private val z: Lazy<String> = lazy { StringDecoder.decodeString("", "") }

    @JvmField
    val volumeNames: Array<String> = arrayOf(StringDecoder.decodeString("", ""))

    @JvmStatic
    fun queryFileInfos(context: Context): ArrayList<FileItem> {
        val projectionArray = arrayOf(
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", "")
        )

        val fileFilterArray = arrayOf(
            c.value,
            m.value,
            j.value,
            n.value,
            k.value,
            l.value,
            h.value,
            d.value,
            i.value,
            e.value,
            f.value,
            g.value,
            o.value,
            q.value,
            p.value,
            r.value,
            u.value,
            v.value,
            s.value,
            t.value,
            w.value,
            x.value,
            y.value,
            z.value
        )

        // One selection clause per filter argument
        val builder = StringBuilder(StringDecoder.decodeString("", ""))
        for (i in 0 until 23) {
            builder.append(StringDecoder.decodeString("", ""))
        }
        val selection = StringBuilderUtils.appendAndBuild(builder, "", "")

        val fileInfos = ArrayList<FileItem>()

        for (volumeName in volumeNames) {
            val contentUri = MediaStore.Files.getContentUri(volumeName)
            try {
                val cursor = context.contentResolver.query(
                    contentUri,
                    projectionArray,
                    selection,
                    fileFilterArray,
                    null
                ) ?: continue

                cursor.use {
                    while (it.moveToNext()) {

                        val fileItem = FileItem()

                        val pathColumn =
                            cursor.getColumnIndex(StringDecoder.decodeString("", ""))
                        var name = ""
                        val path: String = if (pathColumn > -1) cursor.getString(pathColumn) ?: "" else ""

                        if (!TextUtils.isEmpty(path)) {
                            name = path.replace('\\', '/').substringAfterLast('/').substringBeforeLast('.')
                        }

                        var date = 0L
                        val dateColumn =
                            cursor.getColumnIndex(StringDecoder.decodeString("", ""))
                        if (dateColumn > -1) {
                            date = cursor.getLong(dateColumn)
                        }

                        var fileLength: Long = 0
                        val sizeColumn = cursor.getColumnIndex(StringDecoder.decodeString("", ""))
                        if (sizeColumn > -1) {
                            fileLength = cursor.getLong(sizeColumn)
                        }

                        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name) && date > 0 && fileLength > 0 && PathUtils.isSupported(
                                path
                            )
                        ) {
                            fileItem.path = path
                            fileItem.name = name
                            fileItem.size = fileLength
                            // Dates below this bound are in seconds
                            fileItem.lastModified =
                                if (date < 9999999999L) 1000 * date else date
                            fileItem.type = PathUtils.getFileType(path)
                            fileInfos.add(fileItem)
                        } else {
                            val file = File(path)
                            if ((file.isAbsolute && file.canRead())) {
                                fileItem.path = path
                                fileItem.name = file.nameWithoutExtension
                                fileItem.size = file.length()
                                fileItem.lastModified = file.lastModified()
                                fileItem.type = PathUtils.getFileType(path)
                                fileInfos.add(fileItem)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return fileInfos
    }


    @JvmStatic
    fun queryAllFilePaths(context: Context): HashSet<String> {

        val projection = arrayOf(
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", "")
        )

        val builder = StringBuilder(StringDecoder.decodeString("", ""))

        val extensions =
            arrayOf(
                c.value,
                m.value,
                j.value,
                n.value,
                k.value,
                l.value,
                h.value,
                d.value,
                i.value,
                e.value,
                g.value,
                f.value,
                o.value,
                q.value,
                p.value,
                r.value,
                u.value,
                v.value,
                s.value,
                t.value
            )

        // One selection clause per filter argument
        for (i in 0 until 19) {
            builder.append(StringDecoder.decodeString("", ""))
        }
        val selection = builder.append(StringDecoder.decodeString("", "")).toString()

        val outPaths = HashSet<String>()

        for (volumeName in volumeNames) {
            val contentUri = MediaStore.Files.getContentUri(volumeName)

            try {
                val cursor = context.contentResolver.query(
                    contentUri,
                    projection,
                    selection,
                    extensions,
                    null
                ) ?: continue

                cursor.use {
                    while (it.moveToNext()) {
                        var path = ""

                        val columnIndex =
                            cursor.getColumnIndex(StringDecoder.decodeString("", ""))

                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex)
                        }

                        if (!TextUtils.isEmpty(path) && PathUtils.isSupported(path)) {
                            outPaths.add(path)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return outPaths
    }

    @JvmStatic
    fun createFileInfo(path: String): FileItem? {
        if (TextUtils.isEmpty(path)) {
            return null
        }

        val file = File(path)
        if (!(file.isAbsolute && file.canRead())) {
            return null
        }

        val fileItem = FileItem()
        fileItem.path = path
        fileItem.name = file.nameWithoutExtension
        fileItem.size = file.length()
        fileItem.lastModified = file.lastModified()
        fileItem.type = PathUtils.getFileType(path)
        return fileItem
    }

}
