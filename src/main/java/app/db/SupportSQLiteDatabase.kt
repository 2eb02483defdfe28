package app.db

import android.database.Cursor
import java.io.Closeable

interface SupportSQLiteDatabase : Closeable {

    val isOpen: Boolean

    fun beginTransaction()

    fun beginTransactionNonExclusive()

    fun compileStatement(sql: String): SqlStatement

    fun endTransaction()

    fun execSQL(sql: String)

    fun execWithArgs(bindArgs: Array<Any?>)

    fun inTransaction(): Boolean

    fun isDbLockedByCurrentThread(): Boolean

    fun query(query: SupportSQLiteQuery): Cursor

    fun setTransactionSuccessful()

    fun yieldIfContended()
}
