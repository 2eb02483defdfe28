package db.entity;

/** Holds the signature database, made on first use. */
public final class AdImageView {
    public static AdImageView instance;

    public final pdf.reader.pdfviewer.pdfeditor.db.sign.SignPathDataBase database = androidx.room.Room.databaseBuilder(
            pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getAppContext(), pdf.reader.pdfviewer.pdfeditor.db.sign.SignPathDataBase.class, "sign_path_database").build();
}
