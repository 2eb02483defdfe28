package pdf.reader.pdfviewer.pdfeditor.db.sign;

import db.entity.SignPathDao;

import androidx.room.RoomDatabase;

/**
 * The database of saved signatures (Room); its implementation, SignPathDataBase_Impl, hands out
 * SignPathDaoImpl. Its queries and the table's schema are hidden strings that are "" in the source.
 */
public abstract class SignPathDataBase extends RoomDatabase {
    public abstract SignPathDao signPathDao();
}
