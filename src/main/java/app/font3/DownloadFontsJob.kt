package app.font3

import CrashReporting.Analytics
import ads.request.StringDecoder.LogBuilder
import ads.request.StringDecoder
import app.search.CallbackAdapter
import app.search.FontPreviewViewModel
import app.support.StorageUtils
import app.support.UnzipCoroutine
import net.syrovel.NetworkType
import net.syrovel.NetworkTypeResolver
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadFontsJob (
    private val font: FontEntry,
    private val listener: CallbackAdapter
)
{
    suspend operator fun invoke() {
        val fontName = font.info.fontName

        StringDecoder.AdHelpers.decodeString("", "")
        FontManager.logStartup()

        val fontDirectory = File(font.regularFontName)
        val isInstalled = withContext(Dispatchers.IO) { fontDirectory.exists() && !File(font.path).exists() }

        if (isInstalled) {
            FontManager.mainCoroutine.launch {
                font.state = FontDownloadState.DOWNLOADED
                (listener.target as FontPreviewViewModel).dispatchDownloadSuccess(font)
            }
        } else {
            val canProceed = withContext(Dispatchers.IO) { checkNetworkAndStorage() }

            if (!canProceed) {
                StringDecoder.AdHelpers.decodeString("", "")
                FontManager.logStartup()
                FontManager.fontCacheLazy.value.remove(fontName)
                return
            }

            prepareAndInstall()
        }

        StringDecoder.AdHelpers.decodeString("", "")
        FontManager.logStartup()
        FontManager.fontCacheLazy.value.remove(fontName)
    }

    private fun checkNetworkAndStorage() : Boolean {

        val networkType =
            NetworkTypeResolver.getNetworkType(ReaderApplication.getContext())

        if (networkType == NetworkType.NONE) {
            FontManager.launchLoad(font, DownloadError.CONNECTION, listener)
            return false
        }

        val availableStorage = StorageUtils.getAvailableStorageMb()

        StringDecoder.AdHelpers.decodeString("", "")
        StringDecoder.AdHelpers.decodeString("", "")
        FontManager.logStartup()
        val builder = StringBuilder()
        LogBuilder.appendDecoded("VW9Hbi5vK2RnZgduOy1JLWctTC1UPgBlC2RmcDFjLzo=", "n5PJDmnB", builder, 101)
        val message = builder.append(StringDecoder.AdHelpers.decodeString("", "")).append(availableStorage).toString()
        Analytics.getInstance().logEvent(message)

        if (101  >= availableStorage) {
            FontManager.launchLoad(font, DownloadError.STORAGE, listener)
            return false
        }

        return true
    }

    private fun prepareDownload() : FontFileResult {
        return try {

            val assetDirectory = File(font.path)

            if (assetDirectory.exists()) {
                assetDirectory.deleteRecursively()
            }

            assetDirectory.mkdirs()

            val zipFile = File(assetDirectory, font.info.fontName + StringDecoder.AdHelpers.decodeString("", ""))

            if (zipFile.exists()) {
                zipFile.delete()
            }

            zipFile.createNewFile()

            FontFileResult(zipFile, null)

        } catch (exception: Exception) {
            exception.printStackTrace()

            if (exception is IOException) {
                FontFileResult(null, DownloadError.STORAGE)
            } else {
                FontFileResult(null, DownloadError.CONNECTION)
            }
        }
    }

    private fun fetchFontOnS3(destination: File): FontFileResult {
        return try {

            val fileUrl = font.info.fontUrl
            val encodedBase = "WXREcDE6ZS81ZRtvOnIHZWRzCG0JbAtkXHMYZwwuVHRVL1FwMnMvbCEvGGQpLhZlK2QEcldwCmZPaRR3B3IWcFVmVWQrdCVyaEYHbjtzOzJ_MFQyQS8="
            val baseUrl = StringDecoder.AdHelpers.decodeString(
                encodedBase,
                                ""
            )
            val fullUrl = baseUrl + fileUrl

            val connection = URL(fullUrl).openConnection() as HttpURLConnection

            try {
                connection.apply {
                    connectTimeout = 30000
                    readTimeout = 300000
                    connect()
                }

                connection.inputStream.use { inputStream ->
                    FileOutputStream(destination).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int

                        while (inputStream.read(buffer).also { bytesRead = it } != -1)
                            outputStream.write(buffer, 0, bytesRead)

                        outputStream.flush()
                    }
                }
            } finally {
                connection.disconnect()
            }

            FontFileResult(destination, null)

        } catch (exception: Throwable) {

            StringDecoder.AdHelpers.decodeString("", "")
            exception.toString()
            FontManager.logStartup()

            exception.printStackTrace()

            val className = exception.javaClass.simpleName

            if (className.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = true)) {
                FontFileResult(null, DownloadError.STORAGE)
            } else {
                FontFileResult(null, DownloadError.CONNECTION)
            }

        }
    }

    private suspend fun prepareAndInstall() {
        try {

            val file = withContext(Dispatchers.IO) { prepareDownload() }

            if (file.file == null) {
                FontManager.launchLoad(font, file.errorType ?: DownloadError.UNKNOWN, listener)
                return
            }

            val assetFile = file.file.absolutePath

            StringDecoder.AdHelpers.decodeString("", "")
            FontManager.logStartup()

            val fontFileResult = withContext(Dispatchers.IO) { fetchFontOnS3(file.file) }

            if(fontFileResult.file == null) {
                FontManager.launchLoad(font, fontFileResult.errorType ?: DownloadError.UNKNOWN, listener)
                return
            }

            StringDecoder.AdHelpers.decodeString("", "")
            val assetZip = fontFileResult.file.toString()

            FontManager.logStartup()

            val destinationFolder = File(font.url)
            withContext(Dispatchers.IO) { UnzipCoroutine(destinationFolder, file.file).unzip() }
            File(font.path).deleteRecursively()

            FontManager.mainCoroutine.launch {
                font.state = FontDownloadState.DOWNLOADED
                (listener.target as FontPreviewViewModel).dispatchDownloadSuccess(font)
            }

        } catch (exception: Exception) {
            exception.printStackTrace()

            if (exception is IOException) {
                FontManager.launchLoad(font, DownloadError.STORAGE, listener)
            } else {
                FontManager.launchLoad(font,  DownloadError.UNKNOWN, listener)
            }
        }
    }

}
