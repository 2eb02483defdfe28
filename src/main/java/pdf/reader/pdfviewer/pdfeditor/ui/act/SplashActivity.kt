package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.callbacks3.SplashTouchListener
import app.insets.setFullScreen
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

    /** When the user last touched the splash. */
    val touchTracker = TouchTracker()

    val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen()
        setContentView(R.layout.activity_splash)
        startTime = System.currentTimeMillis()
        findViewById<View>(R.id.splash_root).setOnTouchListener(SplashTouchListener(this))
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

    /** The launch goes on after the app-open ad closed. */
    fun continueLaunch() {
        checkAndJump()
    }

    fun startNext() {
        checkAndJump()
    }

    /** An ad was loaded while the splash showed: leave the splash now. */
    fun startNextScreen() {
        navigateNext()
    }

    fun proceedToNext() {
        checkAndJump()
    }

    /** A touch on the splash; the time is kept in [touchTracker]. */
    fun onSplashTouched() {
        Log.d(TAG, "touched at " + touchTracker.lastTouchTime)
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

    class TouchTracker {
        @JvmField
        var lastTouchTime = 0L

        fun markTouched(time: Long) {
            lastTouchTime = time
        }
    }

    companion object {
        const val TAG = "SplashActivity"
        const val SPLASH_MIN_TIME = 2000L
        const val SPLASH_TIME = 5000L
    }
}
