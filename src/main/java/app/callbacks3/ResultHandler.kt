/*
 * Handles three callback cases picked by mode. Mode 0 queues a preference reset on the worker
 * executor. Mode 1 normalizes a query into a name and returns whether that file exists in public
 * media storage. Any other mode stores a switch state.
 */
package app.callbacks3

import android.view.View
import app.function.Callback
import app.storage.PublicMediaStorage
import app.support.PrefResetTask
import app.callbacks2.StringUtils
import app.text.StringBuilderFactory
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ui.act.ActionOwner
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

class ResultHandler(val mode: Int) : Callback {

    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val view = value as View
                AppExecutors.getInstance().workerExecutor.execute(PrefResetTask())
            }
            1 -> {
                val query = value as String
                val storage = PublicMediaStorage.getInstance()
                val name = StringUtils.replace(StringBuilderFactory.normalize(query), "", "")
                val parent = StringDecoder.AdHelpers.decodeString("", "")
                // Only this branch returns a Boolean; the others return Unit.
                return PublicMediaStorage.fileExists(name, parent)
            }
            else -> {
                val enabled = value as Boolean
                AppPrefs.getInstance().putBoolean(AppPrefs.SWITCH_STATE_KEY, enabled)
            }
        }
        return Unit
    }

    /**
     * Builds the mode-0 handler; the owner argument is not stored.
     */
    constructor(owner: ActionOwner) : this(0)
}
