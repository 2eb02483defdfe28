package filesearch

import app.pdffiles.FileItem

/** The file-name search of a search page; its listener gets the matches of the keyword (null: none yet). */
class FileSearchTask {
    interface ResultListener {
        fun onResultsUpdated(results: ArrayList<FileItem>?)
    }
}
