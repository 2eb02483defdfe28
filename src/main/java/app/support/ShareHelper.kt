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
                // The step of app.task.SwitchTask kind 10 (a mixed class, out of the build).
                executor.execute { sendFiles(context, items, null) }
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
    fun processItems(context: Context, r: List<CacheEntry>?, cb2: ResultCallback) {
        if (r == null || r.isEmpty()) {
            cb2.onResult(false)
        } else {
            try {
                executor.execute( /* command = */
                    TaskRunnable(8, r, cb2, context)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LogHelper.logError(StringDecoder.AdHelpers.decodeString("", ""), e)
                cb2.onResult(false)
            }
        }
    }

    /** One send intent for several files; a payload too large for a Binder transaction is refused. */
    private fun sendFiles(context: Context, items: List<*>, callback: ResultCallback?) {
        val main = MainThreadHandler.getInstance()
        try {
            val names = StringBuilder()
            val uris = ArrayList<android.net.Uri>()
            for (item in ArrayList(items)) {
                val file = File((item as FileItem).path ?: continue)
                if (!file.exists()) {
                    main.runOnMainThread { ToastUtil.showToast(context, 0, context.getString(R.string.error_file_shared)) }
                    continue
                }
                names.append(file.name).append("\n")
                FileUtils.getShareUri(context, file)?.let { uris.add(it) }
            }
            val intent = Intent()
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setAction(StringDecoder.AdHelpers.decodeString("", ""))
            intent.setType(StringDecoder.AdHelpers.decodeString("", ""))
            val appTitle = context.resources.getString(R.string.app_name)
            val text = context.resources.getString(R.string.using_for_free, appTitle) + "\n" +
                    context.resources.getString(R.string.link_share) + RemoteConfig.getStoredString()
            intent.putExtra(StringDecoder.AdHelpers.decodeString("", ""), names.toString())
            intent.putExtra(StringDecoder.AdHelpers.decodeString("", ""), text)
            val totalBytes = uris.sumOf { it.toString().toByteArray().size }
            intent.putParcelableArrayListExtra(StringDecoder.AdHelpers.decodeString("", ""), uris)
            Analytics.getInstance().logEvent(context, StringDecoder.AdHelpers.decodeString("", "") + totalBytes)
            if (totalBytes < 72880) {
                RatePrefsStore.setCount(context, RatePrefsStore.getCount(context) + 1, StringDecoder.AdHelpers.decodeString("", ""))
                main.runOnMainThread {
                    context.startActivity(Intent.createChooser(intent, context.resources.getString(R.string.app_name)))
                    callback?.onResult(true)
                }
            } else {
                main.runOnMainThread {
                    ToastUtil.showToast(context, 0, context.getString(R.string.error_file_shared))
                    callback?.onResult(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            main.runOnMainThread { callback?.onResult(false) }
        }
    }
}
