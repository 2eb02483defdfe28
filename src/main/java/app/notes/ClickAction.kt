package app.notes

import androidx.sqlite.SQLiteConnection
import ads.request.StringDecoder
import app.callbacks4.PageSettingFragment

/**
 * A step whose kind says what it does. Kind 0 (FolderDaoImpl.countByName): the DAO's statement on the folder
 * rows with the name given as owner, run as the write the DAO runs it as: the rows it changed. Kind 6: the page-size panel's back button closes the panel.
 */
class ClickAction(val owner: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        if (kind == 0) {
            val statement = (arg as SQLiteConnection).prepare(StringDecoder.decrypt("dUV8RRZFakYVTyUgKW8IZC9yPmYQbAtzGVc9RTtFRnBQdFggfyA_", "9uifzI9S")) // the DAO's query
            try {
                val name = owner as String?
                if (name == null) statement.bindNull(1) else statement.bindText(1, name)
                // FolderDaoImpl runs it as a write (performBlocking's read-only false): the count is of the rows it changed
                statement.step()
                return androidx.room.util.getTotalChangedRows(arg)
            } finally {
                statement.close()
            }
        }
        if (kind == 6) {
            val fragment = owner as PageSettingFragment
            if (fragment.isAdded) PageSettingFragment.removeFragment(fragment.parentFragmentManager, fragment)
        }
        return Unit
    }
}
