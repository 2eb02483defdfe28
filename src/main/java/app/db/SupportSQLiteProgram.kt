package app.db

import java.io.Closeable

interface SupportSQLiteProgram : Closeable {

    fun bindBlob(index: Int, value: ByteArray)

    fun bindDouble(index: Int, value: Double)

    fun bindLong(index: Int, value: Long)

    fun bindNull(index: Int)

    fun bindString(index: Int, value: String)
}
