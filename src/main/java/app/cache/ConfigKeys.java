package app.cache;

/** The tools of the tools page and the configuration key of each (its name). */
public enum ConfigKeys {
    MAIN_TOOL,
    SECONDARY_TOOL,
    TRACKED_TOOL,
    SECOND_TRACKED_TOOL,
    EXTRA_TOOL,
    OPTIONAL_TOOL,
    DEFAULT_TOOL,
    LAST_TOOL,
    EDIT,
    ADD_TEXT,
    ADD_IMAGE,
    ANNOTATE,
    SIGN,
    SIGNATURE,
    NEW,
    MERGE,
    SPLIT,
    COMPRESS,
    EXTRACT,
    EXTRACT_IMAGES,
    IMAGE_TO_PDF,
    PDF_TO_WORD,
    WORD_TO_PDF,
    OCR,
    OCR_FILE,
    SCAN,
    NOTE,
    LOCK,
    UNLOCK,
    WATERMARK,
    PAGE_NUMBER,
    ORGANIZE_PAGES,
    PRINT,
    SHARE,
    FOLDERS,
    RECYCLE_BIN,
    MORE;

    public final String key = name();
}
