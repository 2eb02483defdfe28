/*
 * Holds shared helpers for several areas: flag suppliers, two-float vectors packed into one Long,
 * argument and state checks, a PBKDF2-style key derivation and AES key schedule, Opus header and
 * packet timing, a JVM method-signature lookup, and small text and path utilities. The vector
 * helpers all go through unpackX and unpackY, which read the high and low 32 bits of the Long as
 * float bits, and then repack the result with PackedVector.pack. appendTypeDescriptor builds the
 * descriptor strings that findMethodBySignature compares. deriveKeyBytes and expandKeySchedule
 * both size their output with KeyParams.keyLength for the same strength value. The only shared
 * mutable state is the instance field, which getInstance fills lazily.
 */
package app.measurement

import ads.request.StringDecoder
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import app.callbacks2.StringUtils
import app.crypto.AesCore
import app.crypto.CryptoException
import app.crypto.HmacSha1Signer
import app.crypto.KeyParams
import app.decrypt.CharEncoding
import app.geometry.PointTransform
import app.receivers.LineTable
import app.style.Document2
import app.style.ViewContext
import app.support.StorageUtils
import app.util.Supplier
import app.vector.PackedVector
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzqf
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.measurement.internal.zzfx
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KDeclarationContainer
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.text.layout.PdfReaderSupport

/**
 * Each instance chooses, by its kind value, which static flag read get() performs.
 */
public class CommonUtils(@JvmField public val kind: Int) : Supplier {

  /**
   * Kinds 5 and 6 convert their result to Int, and kinds 7 to 10 return the call's result as it
   * is. Kind 11, and any other kind, falls through to the else branch. Every branch reads zzfx.a
   * before making its call.
   */
  override fun get(): Any? {
    return when (kind) {
      5 -> {
        zzfx.a
        zzoy.zzal().toInt()
      }
      6 -> {
        zzfx.a
        zzoy.zzP().toInt()
      }
      7 -> {
        zzfx.a
        zzoy.zzag()
      }
      8 -> {
        zzfx.a
        zzqi.zzc()
      }
      9 -> {
        zzfx.a
        zzoy.zzaw()
      }
      10 -> {
        zzfx.a
        zzqf.zza()
      }
      else -> {
        zzfx.a
        zzph.zzb()
      }
    }
  }

  public companion object {
    /**
     * Cached singleton, filled only by getInstance under the class lock.
     */
    @JvmField
    public var instance: PdfReaderSupport? = null
    /**
     * These are prebuilt suppliers for kinds 5 to 11, so callers share one instance per flag.
     */
    @JvmField
    public val intFlagSupplier = CommonUtils(5)
    @JvmField
    public val secondIntFlagSupplier = CommonUtils(6)
    @JvmField
    public val flagSupplier = CommonUtils(7)
    @JvmField
    public val secondFlagSupplier = CommonUtils(8)
    @JvmField
    public val thirdFlagSupplier = CommonUtils(9)
    @JvmField
    public val fourthFlagSupplier = CommonUtils(10)
    @JvmField
    public val fifthFlagSupplier = CommonUtils(11)

    @JvmStatic
    public fun plusPacked(first: Long, second: Long): Long {
      return PackedVector.pack(unpackX(first) + unpackX(second), unpackY(first) + unpackY(second))
    }

    /**
     * Writes value little-endian into bytes 0 to 3 and then zeroes bytes 4 to 15. For example,
     * 0x01020304 gives 04 03 02 01 followed by twelve zeros. The block must hold at least 16
     * bytes, or the loop throws.
     */
    @JvmStatic
    public fun writeIntToBlock(value: Int, block: ByteArray) {
      block[0] = value.toByte()
      block[1] = (value shr 8).toByte()
      block[2] = (value shr 16).toByte()
      block[3] = (value shr 24).toByte()

      for (index in 4..15) {
        block[index] = 0
      }
    }

    /**
     * Returns end only when position is the last index of its span and a distinct, empty span
     * (start == end) begins exactly at end. In every other case, including a null document, it
     * returns position unchanged.
     */
    @JvmStatic
    public fun adjustToLastIndex(position: Long, document: Document2?): Long {
      if (document == null) {
        return position
      }
      // Any Throwable from spanAt, start or end is swallowed, and the original position is
      // returned.
      try {
        val span: ViewContext = document.spanAt(position) ?: return position
        val end = span.end()
        if (position != end - 1L) {
          return position
        }

        val next = document.spanAt(end)
        if (next != null && next !== span && next.start() == end && next.end() == next.start()) {
          return end
        }
      } catch (e: Throwable) {
      }
      return position
    }

    // Binary search over the directory; returns the segment that holds the given position.
    @JvmStatic
    public fun findLineIndex(table: LineTable, position: Int): Int {
      // The search looks for position + 1 in the directory, not for position itself.
      val target = position + 1
      val count = table.segments.size
      val directory = table.directory

      var low = 0
      var high = count - 1

      while (low <= high) {
        val middle = (low + high) ushr 1
        val value = directory[middle]
        if (value < target) {
          low = middle + 1
        } else if (value > target) {
          high = middle - 1
        } else {
          return middle
        }
      }

      val insertionPoint = -low - 1
      // On a miss, the inverse of -low - 1 is low, so the method returns the index of the first
      // directory entry greater than target. With directory [0, 10, 20] and position 14, target is
      // 15 and the result is 2.
      return insertionPoint.inv()
    }

    @JvmStatic
    public fun timesScalar(packed: Long, factor: Float): Long {
      return PackedVector.pack(unpackX(packed) * factor, unpackY(packed) * factor)
    }

    @JvmStatic
    public fun transformPacked(packed: Long, op: PointTransform.Op): Long {
      val result = op.transform(unpackX(packed), unpackY(packed))
      // op.transform returns its point packed the same way, with x in the high 32 bits and y in
      // the low 32 bits, so the result is unpacked and then repacked.
      return PackedVector.pack(java.lang.Float.intBitsToFloat((result shr 32).toInt()), java.lang.Float.intBitsToFloat((result and 0xffffffffL).toInt()))
    }

    /**
     * Synchronized so that concurrent first calls build only one PdfReaderSupport. Later calls
     * return the cached instance and ignore their context.
     */
    @JvmStatic
    @Synchronized
    public fun getInstance(context: Context): PdfReaderSupport? {
      if (instance == null) {
        // The application context is preferred so the singleton does not hold a shorter-lived
        // context, and the passed context is used only if that is null.
        val applicationContext = context.applicationContext
        instance = PdfReaderSupport(ReaderConfig(applicationContext ?: context))
      }
      return instance
    }

    // Appends the JVM type descriptor of the class, e.g. "[I" or "Ljava/lang/String;".
    @JvmStatic
    @Throws(IOException::class)
    public fun appendTypeDescriptor(builder: StringBuilder, type: Class<*>) {
      var current = type

      // Each array dimension adds one "[" before the element type, so int[][] becomes "[[I".
      while (current.isArray) {
        builder.append("[")
        current = current.componentType
      }

      if (current == Void.TYPE) {
        builder.append("V")
      } else if (current == Integer.TYPE) {
        builder.append("I")
      } else if (current == java.lang.Long.TYPE) {
        builder.append("J")
      } else if (current == java.lang.Short.TYPE) {
        builder.append("S")
      } else if (current == java.lang.Byte.TYPE) {
        builder.append("B")
      } else if (current == java.lang.Boolean.TYPE) {
        builder.append("Z")
      } else if (current == Character.TYPE) {
        builder.append("C")
      } else if (current == java.lang.Float.TYPE) {
        builder.append("F")
      } else if (current == java.lang.Double.TYPE) {
        builder.append("D")
      } else {
        builder.append("L")
        // Class.getName already uses '$' for nested classes, so only dots are turned into slashes.
        builder.append(current.name.replace('.', '/'))
        builder.append(";")
      }
    }

    @JvmStatic
    public fun createHeaderList(header: ByteArray): ArrayList<Any> {
      // Reads a little-endian 16-bit pre-skip sample count from header bytes 10 and 11, so the
      // header must hold at least 12 bytes.
      val preSkip = header[10].toInt() and 255 or ((header[11].toInt() and 255) shl 8)
      // Converts samples at 48 kHz to nanoseconds. For example, a pre-skip of 312 gives 312 * 1e9
      // / 48000 = 6,500,000 ns.
      val preSkipNanos = preSkip.toLong() * 1000000000L / 48000L
      val list = ArrayList<Any>(3)
      list.add(header)
      // Both 8-byte entries use the platform's native byte order, not a fixed one.
      list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array())
      list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
      return list
    }

    @JvmStatic
    public fun formatPercentDiff(original: Long, current: Long): String {
      val result: String
      if (original > 0L && current > 0L) {
        // The percentage is rounded up. With original 200 and current 150, (50 * 100 / 200) = 25.
        // A current value above original gives a negative number.
        val percent = Math.ceil(((original - current).toFloat() * 100 / original).toDouble()).toFloat().toInt()
        result = StringUtils.appendDecoded(StringBuilder().append(percent), "JQ==", "sGD2c4ao")
      } else {
        // If either value is zero or negative, a fixed string is returned instead of a percentage.
        result = StringDecoder.AdHelpers.decodeString("ASU=", "wZjqOE2a")
      }

      return result
    }

    @JvmStatic
    public fun checkArgumentWithMessage(message: String?, condition: Boolean) {
      if (!condition) {
        // String.valueOf turns a null message into the text "null" rather than leaving the message
        // empty.
        throw IllegalArgumentException(java.lang.String.valueOf(message))
      }
    }

    @JvmStatic
    public fun checkArgument(condition: Boolean) {
      if (!condition) {
        throw IllegalArgumentException()
      }
    }

    @JvmStatic
    public fun checkElementIndex(index: Int, size: Int) {
      if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException()
      }
    }

    @JvmStatic
    public fun checkStateWithMessage(message: String?, condition: Boolean) {
      if (!condition) {
        throw IllegalStateException(java.lang.String.valueOf(message))
      }
    }

    @JvmStatic
    public fun checkState(condition: Boolean) {
      if (!condition) {
        throw IllegalStateException()
      }
    }

    /**
     * A null value is reported as IllegalStateException, not NullPointerException.
     */
    @JvmStatic
    public fun checkNotNull(value: Any?) {
      if (value == null) {
        throw IllegalStateException()
      }
    }

    @JvmStatic
    public fun checkNotNullWithMessage(value: Any?, message: String?) {
      if (value == null) {
        throw IllegalStateException(message)
      }
    }

    // PBKDF2 with HMAC and 1000 iterations; the output holds key, MAC key and a 2-byte verifier.
    @JvmStatic
    @Throws(CryptoException::class)
    public fun deriveKeyBytes(salt: ByteArray, password: CharArray, strength: Int): ByteArray {
      // The output must equal key length + MAC length + 2 bytes, or the method throws at the end.
      val keyLength = KeyParams.keyLength(strength)
      val macLength = KeyParams.macLength(strength)
      val derivedLength = keyLength + macLength + 2
      val passwordBytes = CharEncoding.encode(password)
      val signer = HmacSha1Signer()
      val blockSize = signer.macLength
      signer.setKey(passwordBytes)

      // A zero derived length still produces one full block, so the final size check then fails
      // with CryptoException.
      val outputLength = if (derivedLength == 0) blockSize else derivedLength
      val extraBlock = if (outputLength % blockSize > 0) 1 else 0
      val blockCount = outputLength / blockSize + extraBlock
      // Counts how many bytes of the final block are actually used. If the MAC length is 20 and 66
      // bytes are needed, there are 4 blocks (80 bytes) and the last one uses 6.
      val lastBlockLength = outputLength - (blockCount - 1) * blockSize
      var output = ByteArray(blockCount * blockSize)
      var offset = 0

      for (blockIndex in 1..blockCount) {
        val block = ByteArray(blockSize)
        var data = ByteArray(salt.size + 4)
        System.arraycopy(salt, 0, data, 0, salt.size)
        val length = salt.size
        // The 1-based block number is appended big-endian after the salt, and each byte keeps only
        // the low 8 bits of its quotient.
        data[length] = (blockIndex / 16777216).toByte()
        data[length + 1] = (blockIndex / 65536).toByte()
        data[length + 2] = (blockIndex / 256).toByte()
        data[length + 3] = blockIndex.toByte()

        // Each round feeds the previous MAC output back in and XORs it into the block, so the
        // block ends up as the XOR of all 1000 outputs.
        for (iteration in 0 until 1000) {
          data = signer.mac.doFinal(data)
          for (index in 0 until blockSize) {
            block[index] = (block[index].toInt() xor data[index].toInt()).toByte()
          }
        }

        System.arraycopy(block, 0, output, offset, blockSize)
        offset += blockSize
      }

      // Drops the unused tail of the last block so the output has exactly outputLength bytes.
      if (lastBlockLength < blockSize) {
        val trimmed = ByteArray(outputLength)
        System.arraycopy(output, 0, trimmed, 0, outputLength)
        output = trimmed
      }

      if (output.size != derivedLength) {
        val message = String.format("Derived Key invalid for Key Length [%d] MAC Length [%d]", keyLength, macLength)
        throw CryptoException(message)
      }
      return output
    }

    /**
     * A zero divisor yields infinite or NaN components by float rules, not an exception.
     */
    @JvmStatic
    public fun divideScalar(packed: Long, divisor: Float): Long {
      return PackedVector.pack(unpackX(packed) / divisor, unpackY(packed) / divisor)
    }

    @JvmStatic
    public fun dotProduct(first: Long, second: Long): Float {
      return unpackX(first) * unpackX(second) + unpackY(first) * unpackY(second)
    }

    @JvmStatic
    @Throws(IOException::class)
    public fun findMethodBySignature(container: KDeclarationContainer?, signature: String): Method? {
      // Containers that are not class-based, and a null container, return null without any search.
      if (container !is ClassBasedDeclarationContainer) {
        return null
      }

      // The name is the text before the first '('. Without a '(', the whole signature is taken as
      // the name and can never equal a built descriptor.
      val parenIndex = signature.indexOf('(')
      val name: String
      if (parenIndex == -1) {
        name = signature
      } else {
        name = signature.substring(0, parenIndex)
      }

      if (name == "<init>") {
        throw UnsupportedOperationException("Generic Java constructors are not supported: " + container + "/" + signature)
      }

      // declaredMethods lists only methods declared on this class, so inherited methods are never
      // matched.
      val declaredMethods = container.jClass.declaredMethods
      for (method in declaredMethods) {
        if (method.name == name) {
          val builder = StringBuilder()
          builder.append(method.name)
          builder.append("(")
          for (parameterType in method.parameterTypes) {
            appendTypeDescriptor(builder, parameterType)
          }
          builder.append(")")
          appendTypeDescriptor(builder, method.returnType)
          // The built string looks like "foo(ILjava/lang/String;)V", so the caller must pass
          // exactly this form.
          if (builder.toString() == signature) {
            return method
          }
        }
      }

      return null
    }

    // AES key expansion into (rounds + 1) * 4 words.
    @JvmStatic
    @Throws(CryptoException::class)
    public fun expandKeySchedule(strength: Int, keyMaterial: ByteArray): AesCore {
      val keyLength: Int = KeyParams.keyLength(strength)
      val key = ByteArray(keyLength)
      // keyMaterial must hold at least keyLength bytes. Only its first keyLength bytes are used.
      System.arraycopy(keyMaterial, 0, key, 0, keyLength)
      val engine = AesCore()
      engine.roundKeys = null

      val keyWords = keyLength / 4
      if (keyWords != 4 && keyWords != 6 && keyWords != 8 || keyWords * 4 != keyLength) {
        throw CryptoException("invalid key length (not 128/192/256)")
      }
      // Key sizes of 4, 6 or 8 words give 10, 12 or 14 rounds.
      engine.rounds = keyWords + 6
      // Provides rounds + 1 rows of 4 words each. A 16-byte key gives 11 rows, which is 44 words.
      val schedule = Array(keyWords + 7) { IntArray(4) }

      var byteIndex = 0
      var wordIndex = 0

      while (byteIndex < keyLength) {
        // Packs each group of four key bytes little-endian into one word. The top byte is not
        // masked, because the shift by 24 discards its sign-extended bits.
        schedule[wordIndex shr 2][wordIndex and 3] = (key[byteIndex].toInt() and 255) or ((key[byteIndex + 1].toInt() and 255) shl 8) or ((key[byteIndex + 2].toInt() and 255) shl 16) or (key[byteIndex + 3].toInt() shl 24)
        byteIndex += 4
        ++wordIndex
      }

      val totalWords = (engine.rounds + 1) shl 2
      for (index in keyWords until totalWords) {
        val previous = index - 1
        var temp = schedule[previous shr 2][previous and 3]
        val position = index % keyWords
        // At the start of each key-length group, the previous word is rotated, substituted and
        // XORed with the round constant for that group.
        if (position == 0) {
          temp = AesCore.subWord(AesCore.rotate(temp, 8)) xor AesCore.rcon[index / keyWords - 1]
        } else if (keyWords > 6 && position == 4) {
          temp = AesCore.subWord(temp)
        }

        val row = schedule[index shr 2]
        val back = index - keyWords
        row[index and 3] = temp xor schedule[back shr 2][back and 3]
      }

      engine.roundKeys = schedule
      return engine
    }

    @JvmStatic
    public fun normalizePacked(packed: Long): Long {
      val length = Math.sqrt((unpackY(packed) * unpackY(packed) + unpackX(packed) * unpackX(packed)).toDouble()).toFloat()
      // For example, (3, 4) has length 5 and becomes (0.6, 0.8). A zero or NaN length fails this
      // test and throws.
      if (length > 0.0f) {
        return divideScalar(packed, length)
      } else {
        throw IllegalArgumentException("Can't get the direction of a 0-length vector")
      }
    }

    // Opus packet duration in microseconds, from the TOC byte and the frame count byte.
    @JvmStatic
    public fun getPacketDuration(toc: Byte, frameCountByte: Byte): Long {
      // The low two bits of the TOC choose the frame count: 0 gives one frame, 1 or 2 give two,
      // and 3 reads the count from the low 6 bits of the second byte.
      val config = toc.toInt() and 255
      val code = toc.toInt() and 3
      val frames: Int
      if (code != 0) {
        if (code != 1 && code != 2) {
          frames = frameCountByte.toInt() and 63
        } else {
          frames = 2
        }
      } else {
        frames = 1
      }

      // The top five bits are the configuration number from 0 to 31. The low two bits of that
      // number pick the frame size within its group.
      val mode = config shr 3
      val size = mode and 3
      val frameDuration: Int
      // Configurations 16 and above give 2.5, 5, 10 or 20 ms, configurations 12 to 15 give 10 or
      // 20 ms, and lower ones give 10, 20, 40 or 60 ms.
      if (mode >= 16) {
        frameDuration = 2500 shl size
      } else if (mode >= 12) {
        frameDuration = 10000 shl (mode and 1)
      } else if (size == 3) {
        frameDuration = 60000
      } else {
        frameDuration = 10000 shl size
      }

      // For example, a TOC of 0xF8 gives configuration 31, size 3, 20000 µs per frame and one
      // frame, so 20000 µs.
      return frames.toLong() * frameDuration
    }

    @JvmStatic
    public fun unpackX(packed: Long): Float {
      // The high 32 bits hold the x component as raw float bits.
      return java.lang.Float.intBitsToFloat((packed shr 32).toInt())
    }

    @JvmStatic
    public fun unpackY(packed: Long): Float {
      return java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
    }

    @JvmStatic
    public fun highlightBetweenMarkers(context: Context?, text: String): SpannableString {
      var start = text.indexOf(StringDecoder.AdHelpers.decodeString("RWI-", "GwgwtVUE"))
      val end = text.indexOf(StringDecoder.AdHelpers.decodeString("DS9SPg==", "LBYafqHM"))
      val highlighted: String
      // The three characters after the start marker are skipped, and the text from there up to the
      // end marker becomes the highlighted part.
      if (start != -1 && end != -1 && end + 3 > start) {
        start += 3
        highlighted = text.substring(start, end)
      } else {
        highlighted = ""
      }

      // Both markers are removed before spans are applied, so the span offsets refer to the plain
      // text.
      val plain = text.replace(StringDecoder.AdHelpers.decodeString("DWI-", "BVDHajRa"), "").replace(StringDecoder.AdHelpers.decodeString("DS9SPg==", "IFy07Rc1"), "")
      val spannable = SpannableString(plain)
      // Only the first match is styled. With no markers, highlighted is empty and matches at index
      // 0, which gives an empty span.
      val index = plain.indexOf(highlighted)
      if (index != -1) {
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take on
        // the style.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.AdHelpers.decodeString("UjB3Q1Q3OQ==", "4AqDeuqf"))), index, highlighted.length + index, 33)
        // The color is always applied, while the font style needs a context.
        if (context != null) {
          spannable.setSpan(TextAppearanceSpan(context, R.style.Poppins_SemiBold), index, highlighted.length + index, 33)
        }
      }

      return spannable
    }

    @JvmStatic
    public fun isTimedOut(bytes: Long): Boolean {
      // Compares free storage in MB with bytes converted to decimal MB. For example, 500,000,000
      // bytes is treated as 500 MB, so the result is true when more than 500 MB is free.
      return StorageUtils.getAvailableStorageMb() > bytes / 1000.0f / 1000.0f
    }

    @JvmStatic
    public fun isWithinTolerance(limit: Long, value: Long): Boolean {
      // True when value is at most 1024 below limit, or above it. With limit 5000, a value of 3976
      // passes and 3975 fails.
      return value >= limit - 1024L
    }

    @JvmStatic
    public fun isNewlineChar(c: Char): Boolean {
      // Treats line feed, carriage return and vertical tab as line breaks.
      return c == '\n' || c == '\r' || c == '\u000B'
    }

    @JvmStatic
    public fun minusPacked(first: Long, second: Long): Long {
      return PackedVector.pack(unpackX(first) - unpackX(second), unpackY(first) - unpackY(second))
    }

    // Drops leading, trailing and repeated slashes.
    @JvmStatic
    public fun normalizePath(path: String?): String {
      if (path == null || TextUtils.isEmpty(path)) {
        return ""
      }
      // A path with no edge slashes and no double slash is returned as it is, without rebuilding
      // it.
      if (!path.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
        return path
      }

      val builder = StringBuilder()
      // Empty pieces come from leading, trailing or doubled slashes and are skipped. For example,
      // "/a//b/" becomes "a/b".
      for (part in path.split("/")) {
        if (!TextUtils.isEmpty(part)) {
          if (builder.length > 0) {
            builder.append("/")
            builder.append(part)
          } else {
            builder.append(part)
          }
        }
      }

      return builder.toString()
    }
  }
}
