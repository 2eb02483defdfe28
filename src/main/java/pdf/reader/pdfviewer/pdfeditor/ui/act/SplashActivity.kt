package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The launcher: shows the splash, waits out its minimum time, then opens the home screen.
 */
class SplashActivity : AppCompatActivity() {

    @JvmField
    var startTime = 0L

    /** Minimum time the splash stays up before it may move on, in ms. */
    @JvmField
    var minShowTime = SPLASH_MIN_TIME

    /** The splash may leave early once this much time has passed. */
    @JvmField
    var splashDelay = SPLASH_MIN_TIME

    @JvmField
    var canJump = true

    @JvmField
    var jumpPending = false

    private var jumped = false

    val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        startTime = System.currentTimeMillis()
        uiHandler.postDelayed({ navigateNext() }, SPLASH_TIME)
    }

    /** Called when the count-down ends or may end early: leaves the splash. */
    fun navigateNext() {
        checkAndJump()
    }

    /** Jumps now when allowed, else once the pending work allows it. */
    fun checkAndJump() {
        if (canJump) {
            jumpToNext()
        } else {
            jumpPending = true
        }
    }

    /** Opens the home screen, once, and closes the splash. */
    fun jumpToNext() {
        if (jumped || isFinishing || isDestroyed) {
            return
        }
        jumped = true
        startActivity(Intent(this, PdfReaderHomeActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val TAG = "SplashActivity"
        const val SPLASH_MIN_TIME = 2000L
        const val SPLASH_TIME = 5000L
    }
}
