package app.dialog2

import androidx.appcompat.app.AppCompatActivity

/**
 * Only its listener type is in the tree: [FileMatchListener] (callbacks3.AdCallback implements it) hears the security
 * question's answer, as SecurityQuestionDialog2.ResultCallback does under that name (FileOpenCallback hands an AdCallback
 * to the dialog).
 */
class SimilarTextSearchActivity : AppCompatActivity() {
    interface FileMatchListener : SecurityQuestionDialog2.ResultCallback {
        fun onCheckResult(success: Boolean)

        override fun onResult(success: Boolean) = onCheckResult(success)
    }
}
