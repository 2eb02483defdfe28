package app.task2

import ads.request.StringDecoder
import app.pdffiles.FileItem

sealed class LoadState {
    class DisplaySummaryData(
        val message: String,
        val document: FileItem
    ) : LoadState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisplaySummaryData) return false
            if (document != other.document) return false
            if (message != other.message) return false
            return true
        }

        override fun hashCode(): Int = document.hashCode() * 31 + message.hashCode()

        override fun toString(): String =
            StringDecoder.decodeString("", "") + document +
                    StringDecoder.decodeString("", "") + message + StringDecoder.decodeString("", "")
    }

    class FileListResult(
        val timestamp: Long,
        val title: String,
        val entries: ArrayList<PendingQueue.PendingItem>
    ) : LoadState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileListResult) return false
            if (entries != other.entries) return false
            if (timestamp != other.timestamp) return false
            if (title != other.title) return false
            return true
        }

        override fun hashCode(): Int =
            (entries.hashCode() * 31 + timestamp.hashCode()) * 31 + title.hashCode()

        override fun toString(): String =
            StringDecoder.decodeString("", "") + entries +
                    StringDecoder.decodeString("", "") + timestamp + StringDecoder.decodeString("", "") + title +
                    StringDecoder.decodeString("", "")
    }
}
