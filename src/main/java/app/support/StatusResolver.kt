/*
 * Validates a list of file items and reports the outcome as a Status, either the shared Ok
 * instance or a Message2 carrying a string resource id. Both checks run in the same order, empty
 * list first and then invalid names, so the first failing rule decides the message.
 */
package app.support

import ads.request.StringDecoder
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.R

object StatusResolver {
    fun resolveStatus(items: List<FileItem>?): Status {
        val safeItems: List<FileItem> = items?.let { it.toList() } ?: emptyList()
        if (safeItems.isEmpty()) {
            return Status.Message2(R.string.file_name_empty)
        }

        val hasInvalid = safeItems.any { filename -> filename.isInvalid() }
        if (hasInvalid) {
            return Status.Message2(R.string.error_invalid_characters)
        }

        // Example: two items of type 1 give Ok, one such item gives error_one_item, and any item
        // of another type gives error_all_files_type.
        val onlyOneArtifactOfExtension = safeItems.all { item -> FileTypeUtil.getFileType(item) == 1 }

        return if (onlyOneArtifactOfExtension && (safeItems.size >= 2)) {
            Status.Ok.instance
        } else if (onlyOneArtifactOfExtension && (safeItems.size == 1)) {
            Status.Message2(R.string.error_one_item)
        } else {
            Status.Message2(R.string.error_all_files_type)
        }
    }

    /**
     * Runs the same empty and invalid-name checks as resolveStatus, without the file type or count
     * rules.
     */
    fun validateItems(items: List<FileItem>?): Status {
        val safeItems: List<FileItem> = items?.let { it.toList() } ?: emptyList()
        if (safeItems.isEmpty()) {
            return Status.Message2(R.string.file_name_empty)
        }

        val hasInvalid = safeItems.any { filename -> filename.isInvalid() }
        if (hasInvalid) {
            return Status.Message2(R.string.error_invalid_characters)
        }
        return Status.Ok.instance
    }
    abstract class Status {
        class Ok private constructor() : Status() {
            companion object {
                @JvmField
                val instance: Ok = Ok()
            }
        }
        /**
         * Equality and hash depend only on messageRes, so two messages with the same resource
         * compare equal.
         */
        class Message2(val messageRes: Int) : Status() {
            // Value equality on the message resource
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Message2) return false
                return this.messageRes == other.messageRes
            }

            override fun hashCode(): Int = messageRes
            override fun toString(): String =
                StringDecoder.decodeString("K2UCZQp0RXQWYR90GWU2PQ==", "xCU1FNOL") + messageRes +
                        StringDecoder.decodeString("KQ==", "IXj7c9uK")
        }
    }
}
