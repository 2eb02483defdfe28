package app.filter

/** The kinds of files that a list can be filtered to; [app.display.TypeLabels] gives each its label. */
enum class FilterType {
    ALL, PDF, WORD, EXCEL, PPT, TXT, IMAGE, OTHER, RECENT, FAVORITE;

    companion object {
        /** The filter a list starts with: all files. */
        @JvmStatic
        fun getInstance(): FilterType = ALL
    }
}
