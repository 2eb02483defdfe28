package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.Closeable
import java.io.File

interface SupportSQLiteOpenHelper : Closeable {

    val databaseName: String?

    val writableDatabase: SupportSQLiteDatabase

    fun setWriteAheadLoggingEnabled(enabled: Boolean)

    interface Factory {
        fun create(configuration: Configuration): SupportSQLiteOpenHelper
    }

    abstract class Callback(val version: Int) {

        open fun onConfigure(db: SupportSQLiteDatabase) {
        }

        abstract fun onCreate(db: SupportSQLiteDatabase)

        abstract fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)

        abstract fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)

        abstract fun onOpen(db: SupportSQLiteDatabase)

        companion object {
            @JvmStatic
            fun deleteDatabase(path: String) {
                if (path.equals(":memory:", ignoreCase = true)) {
                    return
                }

                // Trims characters up to ' ' from both ends to skip blank paths
                val start = path
                var index = start.length - 1
                var lastIndex = 0
                var currentIndex = 0

                while (currentIndex <= index) {
                    val idx = if (lastIndex == 0) currentIndex else index
                    val isWhitespace = start[idx] <= ' '
                    if (lastIndex == 0) {
                        if (!isWhitespace) {
                            lastIndex = 1
                            continue
                        }
                        currentIndex++
                    } else {
                        if (!isWhitespace) {
                            break
                        }
                        index--
                    }
                }

                val trimmed = start.subSequence(currentIndex, index + 1).toString()
                val length = trimmed.length

                if (length == 0) {
                    return
                }

                try {
                    SQLiteDatabase.deleteDatabase(File(path))
                } catch (e: Exception) {
                }
            }
        }
    }

    class Configuration(
        val context: Context,
        val name: String?,
        val callback: Callback,
        val useNoBackup: Boolean
    )
}
