package app.callbacks3

import android.database.sqlite.SQLiteOpenHelper
import app.database.DatabaseConfig
import app.function.NoArgFunction
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class NoteActionRunner(
    val target: Any,
    val caseIndex: Int,
) : NoArgFunction {

    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val t = target as EditNoteActivity
            t.intent.getStringExtra(EditNoteActivity.EXTRA_NOTE) ?: ""
        }

        1 -> {
            val t = target as EditNoteActivity
            t.noteContent
        }

        2 -> {
            val t = target as EditNoteActivity
            t.noteContent
        }

        else -> {
            val t = target as DatabaseConfig
            val databaseName = t.name
            val callback = t.listener
            val context = t.context
            val sqliteOpenHelper: SQLiteOpenHelper = if (databaseName == null || !t.noBackup) {
                val callback1 = DatabaseConfig.ErrorHandler()
                DatabaseConfig.OpenHelper(context, databaseName, callback1, callback)
            } else {
                val databasePath = File(context.noBackupFilesDir, databaseName).getAbsolutePath()
                val callback1 = DatabaseConfig.ErrorHandler()
                DatabaseConfig.OpenHelper(context, databasePath, callback1, callback)
            }
            sqliteOpenHelper.setWriteAheadLoggingEnabled(t.writeAheadLogging)
            sqliteOpenHelper
        }
    }
}
