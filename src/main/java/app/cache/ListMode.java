package app.cache;

/**
 * The mode a file list or picker screen runs in. The chooser screen dispatches on the ordinal
 * (2 open, 3-5 and 17 convert, 6 print, 7/8 add/remove password, 10 share, 11 compress, 12 split,
 * 14/15 copy/move, 19 sign, 20 extract pages), and BasePdfActivity on 7, 8 (LOCK, UNLOCK: the tools
 * hub's add/remove-password modes) and 11 (COMPRESS), so those constants keep their places.
 */
public enum ListMode {
    NORMAL,
    PICK_FILE,
    BROWSE,
    DOCX,
    TXT,
    OCR_FILE,
    PRINT,
    LOCK,
    UNLOCK,
    EDIT,
    SHARE,
    COMPRESS,
    SELECT,
    ADD_PASSWORD,
    FOLDER,
    ALTERNATE,
    REMOVE_PASSWORD,
    WORD_TO_PDF,
    ADD_TEXT,
    SIGN,
    ORGANIZE_PAGES,
    ANNOTATE,
    WATERMARK,
    OCR,
    PDF,
    MIXED,
    PDF_AND_TXT_DOCX_TOGETHER,
    BROWSE_RECENT,
    DEFAULT,
    FLAGGED,
    UNFLAGGED,
    LOADING,
    TOOLS,
    MORE_TOOLS,
    ON,
    OFF,
    RECYCLE,
    RECYCLE_BIN,
    SINGLE_PICK,
    choose,
    normal
}
