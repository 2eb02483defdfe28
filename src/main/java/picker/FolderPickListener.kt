package picker

import decrypt.FileEntry

/** Told what the folder screen's pick confirmed (AppPrefs.applySelection): the one folder picked, or null for the files picked. */
interface FolderPickListener {
    fun onFolderSelected(file: FileEntry?)
}
