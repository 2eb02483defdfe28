/*
 * Prepared statement lifecycle: bind parameters by index, `step` through rows, read current-row
 * columns, `reset` to reuse, then `close`.
 */
package app.sqlite

interface SqlStatement : AutoCloseable {

    fun bindString(index: Int, value: String)

    fun bindLong(index: Int, value: Long)

    fun bindNull(index: Int)

    fun getColumnCount(): Int

    fun getColumnName(index: Int): String

    fun getString(index: Int): String

    fun getLong(index: Int): Long

    fun isNull(index: Int): Boolean

    fun step(): Boolean

    fun reset()

    fun hasRow(): Boolean

    override fun close()
}
