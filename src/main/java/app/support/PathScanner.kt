package app.support

import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import ads.request.StringDecoder
import ads.request.StringDecoder.StringBuilderUtils
import app.host.HostActivity
import app.pdffiles.FileItem
import app.render.util.PathUtils
import app.billing.coroutines.FileAccessChecker
import java.io.File

object PathScanner {

    @JvmField
    val volumeNames: Array<String> = arrayOf(StringDecoder.decodeString("", ""))

    @JvmStatic
    fun queryFileInfos(fileListFragment: HostActivity): ArrayList<FileItem> {
        val projectionArray = arrayOf(
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", "")
        )

        val fileFilterArray = arrayOf(
            FileListFragment.c.value,
            FileListFragment.m.value,
            FileListFragment.j.value,
            FileListFragment.n.value,
            FileListFragment.k.value,
            FileListFragment.l.value,
            FileListFragment.h.value,
            FileListFragment.d.value,
            FileListFragment.i.value,
            FileListFragment.e.value,
            FileListFragment.f.value,
            FileListFragment.g.value,
            FileListFragment.o.value,
            FileListFragment.q.value,
            FileListFragment.p.value,
            FileListFragment.r.value,
            FileListFragment.u.value,
            FileListFragment.v.value,
            FileListFragment.s.value,
            FileListFragment.t.value,
            FileListFragment.w.value,
            FileListFragment.x.value,
            FileListFragment.y.value,
            FileListFragment.z.value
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
                val cursor = fileListFragment.contentResolver.query(
                    contentUri,
                    projectionArray,
                    selection,
                    fileFilterArray,
                    null
                ) ?: continue

                cursor.use {
                    while (it.moveToNext()) {

                        val fileItem = FileItem()

                        val columnIndex1 =
                            cursor.getColumnIndex(StringDecoder.decodeString("", ""))
                        var name = ""
                        val path: String = if (columnIndex1 > -1) cursor.getString(columnIndex1) else ""

                        if (!TextUtils.isEmpty(path)) {
                            name = FileAccessChecker.normalizeSeparators(path)
                        }

                        var date = 0L
                        val columnIndex2 =
                            cursor.getColumnIndex(StringDecoder.decodeString("", ""))
                        if (columnIndex2 > -1) {
                            date = cursor.getLong(columnIndex2)
                        }

                        var fileLength: Long = 0
                        val columnIndex3 = cursor.getColumnIndex(StringDecoder.decodeString("", ""))
                        if (columnIndex3 > -1) {
                            fileLength = cursor.getLong(columnIndex3)
                        }

                        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name) && date > 0 && fileLength > 0 && PathUtils.matchesAnyGroup(
                                path
                            )
                        ) {
                            fileItem.path = path
                            fileItem.name = name
                            fileItem.size = fileLength
                            // Dates below this bound are in seconds
                            fileItem.lastModified =
                                if (date < 9999999999L) 1000 * date else date
                            fileItem.type = PathUtils.getFileTypeLabel(path)
                            fileInfos.add(fileItem)
                        } else {
                            val file = File(path)
                            if (FileAccessChecker.isReadableAbsolutePath(file)) {
                                fileItem.path = path
                                fileItem.name = file.nameWithoutExtension
                                fileItem.size = file.length()
                                fileItem.lastModified = file.lastModified()
                                fileItem.type = PathUtils.getFileTypeLabel(path)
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
                FileListFragment.c.value,
                FileListFragment.m.value,
                FileListFragment.j.value,
                FileListFragment.n.value,
                FileListFragment.k.value,
                FileListFragment.l.value,
                FileListFragment.h.value,
                FileListFragment.d.value,
                FileListFragment.i.value,
                FileListFragment.e.value,
                FileListFragment.g.value,
                FileListFragment.f.value,
                FileListFragment.o.value,
                FileListFragment.q.value,
                FileListFragment.p.value,
                FileListFragment.r.value,
                FileListFragment.u.value,
                FileListFragment.v.value,
                FileListFragment.s.value,
                FileListFragment.t.value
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

                        if (!TextUtils.isEmpty(path) && PathUtils.matchesAnyGroup(path)) {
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
        if (!FileAccessChecker.isReadableAbsolutePath(file)) {
            return null
        }

        val fileItem = FileItem()
        fileItem.path = path
        fileItem.name = file.nameWithoutExtension
        fileItem.size = file.length()
        fileItem.lastModified = file.lastModified()
        fileItem.type = PathUtils.getFileTypeLabel(path)
        return fileItem
    }

}
