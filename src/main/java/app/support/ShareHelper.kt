package app.support

import app.callbacks2.TaskRunnable
import ads.request.StringDecoder
import android.content.Context
import android.content.Intent
import app.analytics2.RemoteConfig
import app.cache.CacheEntry
import app.io.FileReaders
import app.pdffiles.FileItem
import app.rate.RatePrefsStore
import app.result.ResultCallback
import ads.request.StringDecoder.StringsUtil
import app.text.TextSearch
import app.tracking.Analytics
import java.io.File
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

object ShareHelper {

    val executor: ThreadPoolExecutor =
        ThreadPoolExecutor(1,  /* corePoolSize */
            1,  /* maximumPoolSize */
            0,  /* keepAliveTime */
            TimeUnit.MILLISECONDS,
            LinkedBlockingDeque(),
            ThreadPoolExecutor.CallerRunsPolicy()
        )


    ///   Share Text

    @JvmStatic
    fun shareText(context: Context, title: String?, shareText: String) {
        try {
            val intent = Intent(
                /* action = */ StringDecoder.AdHelpers.decodeString(
                    "",
                    ""
                )
            )
            intent.setType( /* type = */
                StringDecoder.AdHelpers.decodeString(
                    "",
                    ""
                )
            )
            val message = shareText + "\n" + context.resources.getString(R.string.link_share) +
                    RemoteConfig.getStoredString()
            intent.putExtra(
                StringDecoder.AdHelpers.decodeString("", ""),
                message
            )
            context.startActivity(Intent.createChooser(intent, title))
        } catch (e: Exception) {
            e.printStackTrace()
            e.toString()
        }
    }


    ///   Share File.

    /** shareFile for a file named by its path (the viewer's share button, DocumentActionClickListener). */
    @JvmStatic
    fun shareFile(context: Context, path: String?) {
        shareFile(context, path?.let { FileItem().apply { this.path = it } })
    }

    @JvmStatic
    fun shareFile(context: Context, item: FileItem?) {
        val path = item?.path
        if (path == null) {
            ToastUtil.showToast(context, 0, context.getString(R.string.error_file_shared))
            return
        }

        val file = File(path)
        if (!file.exists()) {
            ToastUtil.showToast(context, 0, context.getString(R.string.error_file_shared))
            return
        }

        Analytics.getInstance().logEvent(
            context, StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
        )
        val intent = Intent()
        val uri = FileUtils.getFileUri(context, file)
        if (uri != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.setAction(
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
        )

        var extension = FileReaders.getFileExtension(file)
        extension = extension.lowercase()

        if (!StringsUtil.isBlank(extension)) {
            if (!TextSearch.endsWith(
                    extension,
                    StringDecoder.AdHelpers.decodeString("", ""),
                    false
                )
            ) {
                extension = StringBuilder(
                    StringDecoder.AdHelpers.decodeString("", "")
                ).append(extension).toString()
            }
        }
        // Pick the content type from the file extension
        var str: String?
        when (extension) {
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ), StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString("", ""),
            StringDecoder.AdHelpers.decodeString("", "") -> str =
                StringDecoder.AdHelpers.decodeString(
                    "",
                    ""
                )
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ), StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ), StringDecoder.AdHelpers.decodeString("", "") -> str =
                StringDecoder.AdHelpers.decodeString("", "")
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ), StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString("", "") -> str =
                StringDecoder.AdHelpers.decodeString("", "")
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ) -> str = StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
            else -> str = StringDecoder.AdHelpers.decodeString("", "")
        }

        intent.setType( /* type = */str)

        val appTitle = context.resources.getString(R.string.app_title)
        val text = context.resources.getString(R.string.using_for_free, appTitle) + "\n" + context
            .resources.getString(
            R.string.link_share
        ) + RemoteConfig.getStoredString()

        intent.putExtra( /* name = */
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ), file.getName()
        )

        intent.putExtra(
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ), text
        )

        intent.putExtra(
            /* name = */ StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ), uri
        )

        try {
            RatePrefsStore.setCount(
                context,
                RatePrefsStore.getCount(context) + 1,
                StringDecoder.AdHelpers.decodeString("", "")
            )

            context.startActivity(
                Intent.createChooser(intent, context.resources.getString(R.string.app_name))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.logError(StringDecoder.AdHelpers.decodeString("", ""), e)
        }
    }

    ///   Share Files.

    @JvmStatic
    fun shareFiles(context: Context, items: ArrayList<FileItem>?) {
        if (items == null || items.isEmpty()) return
        if (items.size == 1) {
            shareFile(context, items[0])
        } else {
            try {
                executor.execute(
                    app.task.SwitchTask(10, items, context)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils2.logTagged(
                    StringDecoder.AdHelpers.decodeString("", ""),
                    StringDecoder.AdHelpers.decodeString("", "") + e.message
                )
                LogHelper.logError(StringDecoder.AdHelpers.decodeString("", ""), e)
            }
        }
    }

    ///   Share Files..

    @JvmStatic
    fun processItems(context: Context, entries: List<CacheEntry>?, callback: ResultCallback) {
        if (entries == null || entries.isEmpty()) {
            callback.onResult(false)
        } else {
            try {
                executor.execute( /* command = */
                    TaskRunnable(8, entries, callback, context)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LogHelper.logError(StringDecoder.AdHelpers.decodeString("", ""), e)
                callback.onResult(false)
            }
        }
    }
}
