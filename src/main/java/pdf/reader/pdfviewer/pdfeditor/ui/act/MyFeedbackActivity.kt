package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.callbacks3.ClickDispatcher2
import app.dialogs.ClickHandler
import app.ixmeren.MultiClickListener
import app.ixmeren.ViewClickDispatcher
import app.ixmeren.ViewClickHandler
import app.listeners2.ClickListener
import app.support.ActivityWaiter
import feedback.FeedbackHelper
import feedback.FeedbackType
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.R
import photo.picker.HostContext
import photo.picker.ReasonItem
import java.io.File

/**
 * The feedback screen: the text typed, the reasons ticked and the photos picked go out through
 * [FeedbackHelper] as a send intent; the star row keeps the rating the user gave.
 */
class MyFeedbackActivity : HostContext() {

    companion object {
        /** Request code of the permission asked before the form is shown. */
        @JvmField
        var requestCode = 1003
    }

    @JvmField
    var activityWaiter: ActivityWaiter? = null

    /** Stars ticked in the row (0 to 5). */
    @JvmField
    var rating = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The reasons to tick: the submit step sends only with one ticked.
        if (reasons.isEmpty()) {
            for (text in resources.getStringArray(R.array.fb_reasons)) {
                reasons.add(ReasonItem(text))
            }
        }
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.fb_back).setOnClickListener(ClickHandler(this, 3))
        // The stars, one to five: each click is its own step (the first commit's listeners, one a star).
        starViews = listOf(R.id.fb_star_1, R.id.fb_star_2, R.id.fb_star_3, R.id.fb_star_4, R.id.fb_star_5).map { findViewById(it) }
        starViews[0].setOnClickListener(ViewClickDispatcher(this, 1))
        starViews[1].setOnClickListener(ViewClickHandler(this, 1))
        starViews[2].setOnClickListener(MultiClickListener(this, 1))
        starViews[3].setOnClickListener(ClickListener(this, 1))
        starViews[4].setOnClickListener(ClickDispatcher2(this, 0))
    }

    /** The star row (fb_star_1 to fb_star_5). */
    var starViews: List<View> = emptyList()

    /** The rating given: that many stars show picked. */
    fun updateRating(stars: Int) {
        rating = stars
        starViews.forEachIndexed { i, star -> star.isSelected = i < stars }
        updateSubmitState()
    }

    fun showFeedbackForm() {
        inputView?.requestFocus()
    }

    override fun canAddMorePhotos(): Boolean =
        photoLimit.count == 0 || (photoLimit.count > 0 && photoPaths.size < photoLimit.count)

    override fun pickPhotoSource() {
        if (canAddMorePhotos()) {
            openGallery()
        }
    }

    override fun submitFeedback(feedbackText: String, selectedReasons: ArrayList<String>) {
        val attachments = ArrayList<Uri>()
        for (path in photoPaths) {
            attachments.add(FileUtils.getFileUri(this, File(path)))
        }
        val text = if (selectedReasons.isEmpty()) feedbackText else selectedReasons.joinToString(", ") + "\n" + feedbackText
        FeedbackHelper.helper.buildAndSendEmail(this, text, attachments)
        onFeedbackSent()
        finish()
    }

    /** The home screen's prompt chain shows the thanks sheet for it (FeedbackDialogStep). */
    override fun onFeedbackSent() {
        ReaderApplication.getPreviewViewModel().pendingFeedbackType = FeedbackType.GENERAL
    }

    override fun getFileProviderAuthority(): String = "$packageName.provider"
}
