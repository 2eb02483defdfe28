package pdf.reader.pdfviewer.pdfeditor.utils;

import types.FileType;

/** The kind of file the app was opened for, when it was opened for one (the storage prompt words its event by it). */
public final class SourceState {
    public static FileType currentType;
}
