package app.export

/** Hears the note-export page format chosen in ExportOptionsPanel (0 ask every time, 1 A4, 2 mobile note). */
interface ExportFormatListener {
    fun onFormatSelected(format: Int)
}
