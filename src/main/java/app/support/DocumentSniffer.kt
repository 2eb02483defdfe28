package app.support

import android.content.Context
import android.net.Uri
import ads.request.StringDecoder
import ads.request.StringDecoder.SafeLauncher
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * 文档格式嗅探：读取 Uri 所指文件的头部字节，依据魔数得出格式标识；ZIP 容器与旧式复合文档（CFB）会再做一次内部探查。
 */
object DocumentSniffer {

    @JvmField
    val LOG_TAG = StringDecoder.AdHelpers.decodeString("", "")

    @JvmField
    val LEGACY_OFFICE_TYPE = StringDecoder.AdHelpers.decodeString("", "")

    /**
     * 在 data 中查找 needle 第一次出现的位置
     * @param data 原始字节序列
     * @param needle 待定位的子序列
     * @return 子序列首字节索引；未命中或 needle 为空返回 -1
     */
    @JvmStatic
    fun indexOf(data: ByteArray, needle: ByteArray): Int {
        if (needle.isEmpty() || data.size < needle.size)
            return -1
        val max = data.size - needle.size
        for (index in 0..max) {
            var hit = true
            for (j in needle.indices) {
                if (data[index + j] != needle[j]) {
                    hit = false
                    break
                }
            }
            if (hit)
                return index
        }
        return -1
    }

    /**
     * 按 ZIP 内条目文本中包含的类型串映射出格式标识
     * @return 格式标识或空串
     */
    @JvmStatic
    fun mapFileExtension(path: String): String {
        val lower = path.lowercase()
        return when {
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            lower.contains(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
            else -> ""
        }
    }

    /**
     * 复合文档（CFB）内部探查：按 UTF-16 编码的流名判断具体格式。
     * @param bytes 复合文档的字节内容
     * @return 格式标识；命中前两个流名之一时返回空串
     */
    @JvmStatic
    fun detectOfficeType(bytes: ByteArray): String {
        if (indexOf(bytes, toUtf16Bytes(StringDecoder.AdHelpers.decodeString("", ""))) < 0
            && indexOf(bytes, toUtf16Bytes(StringDecoder.AdHelpers.decodeString("", ""))) < 0
        ) {
            if (indexOf(bytes, toUtf16Bytes(StringDecoder.AdHelpers.decodeString("", ""))) >= 0) return StringDecoder.AdHelpers.decodeString("", "")
            if (indexOf(bytes, toUtf16Bytes(StringDecoder.AdHelpers.decodeString("", ""))) >= 0) return StringDecoder.AdHelpers.decodeString("", "")
            if (indexOf(bytes, toUtf16Bytes(StringDecoder.AdHelpers.decodeString("", ""))) >= 0) return StringDecoder.AdHelpers.decodeString("", "")
            return StringDecoder.AdHelpers.decodeString("", "")
        }
        return ""
    }

    /** 打开 Uri 的输入流；失败时记录日志并返回 null。 */
    @JvmStatic
    fun openStream(context: Context, fileUri: Uri): InputStream? =
        try {
            context.contentResolver.openInputStream(fileUri)
        } catch (throwable: Throwable) {
            LogUtils2.logTagged(LOG_TAG, SafeLauncher.copyText("XnBVbhdyIyAhYQFsdSA=", "A35NFxzp", throwable.message, StringBuilder()))
            null
        }

    /** 读取当前 ZIP 条目的文本（最多约 64 KB）；失败返回空串。 */
    @JvmStatic
    fun readZipEntryText(zipInputStream: ZipInputStream): String =
        try {
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            var readTotal = 0
            while (readTotal < 65536) {
                val n = zipInputStream.read(buffer)
                if (n <= 0) break
                output.write(buffer, 0, n)
                readTotal += n
            }
            output.toString(StringDecoder.AdHelpers.decodeString("", ""))
        } catch (throwable: Throwable) {
            LogUtils2.logTagged(LOG_TAG, SafeLauncher.copyText("C2UJZCxuGXIAVAl4PyAjYR9sXCA=", "vkrwenX2", throwable.message, StringBuilder()))
            ""
        }

    /**
     * 识别 Uri 所指文档的格式标识：先按头部魔数判断，ZIP 再看内部条目，复合文档再看内部流名。
     * @param context 上下文（取 ContentResolver 打开输入流）
     * @param fileUri 待嗅探的 Uri
     * @return 格式标识；无法读取或未识别时返回空串
     */
    @JvmStatic
    fun extractText(context: Context?, fileUri: Uri?): String {
        if (context == null || fileUri == null) {
            return ""
        }

        val header = try {
            openStream(context, fileUri)?.use { stream ->
                val buffer = ByteArray(12)
                var readTotal = 0
                while (readTotal < buffer.size) {
                    val n = stream.read(buffer, readTotal, buffer.size - readTotal)
                    if (n <= 0) break
                    readTotal += n
                }
                if (readTotal < 4) null else buffer
            }
        } catch (throwable: Throwable) {
            null
        }

        if (header == null) {
            return ""
        }

        val magic = when {
            header[0].toInt() and 0xFF == 0x25 && header[1].toInt() and 0xFF == 0x50 && header[2].toInt() and 0xFF == 0x44 && header[3].toInt() and 0xFF == 0x46 -> StringDecoder.AdHelpers.decodeString("", "")
            header[0].toInt() and 0xFF == 0x89 && header[1].toInt() and 0xFF == 0x50 && header[2].toInt() and 0xFF == 0x4E && header[3].toInt() and 0xFF == 0x47 -> StringDecoder.AdHelpers.decodeString("", "")
            header[0].toInt() and 0xFF == 0xFF && header[1].toInt() and 0xFF == 0xD8 && header[2].toInt() and 0xFF == 0xFF -> StringDecoder.AdHelpers.decodeString("", "")
            header[0].toInt() and 0xFF == 0x47 && header[1].toInt() and 0xFF == 0x49 && header[2].toInt() and 0xFF == 0x46 && header[3].toInt() and 0xFF == 0x38 -> StringDecoder.AdHelpers.decodeString("", "")
            header[0].toInt() and 0xFF == 0x42 && header[1].toInt() and 0xFF == 0x4D -> StringDecoder.AdHelpers.decodeString("", "")
            header.size >= 12 && header[0].toInt() and 0xFF == 0x52 && header[1].toInt() and 0xFF == 0x49 && header[2].toInt() and 0xFF == 0x46 && header[3].toInt() and 0xFF == 0x46 && header[8].toInt() and 0xFF == 0x57 && header[9].toInt() and 0xFF == 0x45 && header[10].toInt() and 0xFF == 0x42 && header[11].toInt() and 0xFF == 0x50 -> StringDecoder.AdHelpers.decodeString("", "")
            header[0].toInt() and 0xFF == 0xD0 && header[1].toInt() and 0xFF == 0xCF && header[2].toInt() and 0xFF == 0x11 && header[3].toInt() and 0xFF == 0xE0 -> LEGACY_OFFICE_TYPE
            header[0].toInt() and 0xFF == 0x50 && header[1].toInt() and 0xFF == 0x4B && header[2].toInt() and 0xFF == 0x03 && header[3].toInt() and 0xFF == 0x04 -> StringDecoder.AdHelpers.decodeString("", "")
            else -> ""
        }

        val hex = buildString {
            header.forEach { byte -> append(String.format(StringDecoder.AdHelpers.decodeString("", ""), byte.toInt() and 0xFF)) }
        }
        hex.trim()

        if (magic == StringDecoder.AdHelpers.decodeString("", "")) {
            // ZIP 容器：依据内部条目再细分
            val zipSource = openStream(context, fileUri)
                ?: return StringDecoder.AdHelpers.decodeString("", "")
            return try {
                zipSource.use { source ->
                    ZipInputStream(source).use { zip ->
                        var entry = zip.nextEntry
                        var prefixFormat = ""
                        var contentFormat = ""
                        var remainingEntries = 80
                        while (entry != null && remainingEntries-- > 0) {
                            val name = entry!!.name.trimStart('/').lowercase()
                            if (name == StringDecoder.AdHelpers.decodeString("", "")) {
                                contentFormat = mapFileExtension(readZipEntryText(zip))
                                if (contentFormat.isNotEmpty()) break
                            } else if (prefixFormat.isEmpty()) {
                                prefixFormat = when {
                                    name.startsWith(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
                                    name.startsWith(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
                                    name.startsWith(StringDecoder.AdHelpers.decodeString("", ""), ignoreCase = false) -> StringDecoder.AdHelpers.decodeString("", "")
                                    else -> ""
                                }
                            }
                            entry = zip.nextEntry
                        }
                        when {
                            contentFormat.isNotEmpty() -> contentFormat
                            prefixFormat.isNotEmpty() -> prefixFormat
                            else -> StringDecoder.AdHelpers.decodeString("", "")
                        }
                    }
                }
            } catch (throwable: Throwable) {
                LogUtils2.logTagged(LOG_TAG, StringDecoder.AdHelpers.decodeString("", "") + throwable.message)
                StringDecoder.AdHelpers.decodeString("", "")
            }
        }

        if (magic == LEGACY_OFFICE_TYPE) {
            // 复合文档：读取至多 4 MB 后按内部流名细分
            val cfbSource = openStream(context, fileUri)
                ?: return StringDecoder.AdHelpers.decodeString("", "")
            return try {
                cfbSource.use { source ->
                    val output = ByteArrayOutputStream()
                    val buffer = ByteArray(65536)
                    var readTotal = 0
                    while (readTotal < 4194304) {
                        val n = source.read(buffer)
                        if (n <= 0) break
                        output.write(buffer, 0, n)
                        readTotal += n
                    }
                    detectOfficeType(output.toByteArray())
                }
            } catch (throwable: Throwable) {
                LogUtils2.logTagged(LOG_TAG, StringDecoder.AdHelpers.decodeString("", "") + throwable.message)
                StringDecoder.AdHelpers.decodeString("", "")
            }
        }

        return magic
    }

    /**
     * 将字符串按 UTF-16LE 编码为字节序列，用于在复合文档中查找流名
     * @return 每个字符占两个字节（低字节在前）的数组
     */
    @JvmStatic
    fun toUtf16Bytes(text: String): ByteArray {
        val bytes = ByteArray(text.length * 2)
        for (index in text.indices) {
            val code = text[index].code
            bytes[index * 2] = (code and 0xFF).toByte()
            bytes[index * 2 + 1] = (code ushr 8 and 0xFF).toByte()
        }
        return bytes
    }
}
