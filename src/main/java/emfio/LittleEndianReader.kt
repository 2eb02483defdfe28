package emfio

import java.io.DataInputStream
import java.io.EOFException
import java.io.InputStream

/** Reads little-endian numbers of an EMF record from [input]; the end of the input throws EOFException. */
class LittleEndianReader(input: InputStream) {
    private val data = DataInputStream(input)

    @Throws(EOFException::class)
    fun readInt(): Int = Integer.reverseBytes(data.readInt())

    @Throws(EOFException::class)
    fun readUInt(): Long = readInt().toLong() and 0xFFFFFFFFL

    @Throws(EOFException::class)
    fun readUnsignedShort(): Int = java.lang.Short.reverseBytes(data.readShort()).toInt() and 0xFFFF
}
