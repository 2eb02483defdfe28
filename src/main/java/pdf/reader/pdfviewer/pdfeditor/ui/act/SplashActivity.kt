package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import ad.config.AdConfigParser
import adunit.AdUnit
import ads.layout.AdLayoutConfig
import app.ad.AppOpenAdManager
import app.callbacks3.SplashCountDownTimer
import app.callbacks3.SplashTouchListener
import app.insets.isActivityDead
import app.insets.setFullScreen
import app.support.SplashIntentTask
import androidx.appcompat.app.AppCompatActivity
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import pdf.reader.pdfviewer.pdfeditor.utils.IntentFileHandler
import splash.SplashHolder

/**
 * The launcher: shows the splash and counts down; meanwhile asks for the app-open ad. It leaves for
 * the home screen when the request ends without an ad, when the shown ad closes, or when the
 * count-down ends.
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

    /** Whether the app-open ad was handed to its manager to show. */
    private var adShown = false

    var countDownTimer: SplashCountDownTimer? = null

    /** When the user last touched the splash. */
    val touchTracker = TouchTracker()

    val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen()
        setContentView(R.layout.activity_splash)
        startTime = System.currentTimeMillis()
        // DeferredUiAction kind 3: the first start's version and time are kept and each start is
        // counted (AppPrefs' install version, days since install and use count read them).
        app.callbacks3.DeferredUiAction(this, 3).run()
        findViewById<View>(R.id.splash_root).setOnTouchListener(SplashTouchListener(this))
        if (intent.action == Intent.ACTION_VIEW || intent.action == Intent.ACTION_SEND) {
            openHandedFile()
            return
        }
        requestOpenAd()
        countDownTimer = SplashCountDownTimer(SPLASH_TIME, this).also { it.start() }
    }

    /** A file handed in: SplashIntentTask opens it in its viewer, then the splash closes. */
    private fun openHandedFile() {
        AppExecutors.getInstance().workerExecutor.execute {
            val files = IntentFileHandler.readFiles(this, intent)
            // A splash gone meanwhile (back, or made again) opens nothing, as the code's splash steps check (TaskRunner kind 1).
            if (isActivityDead()) return@execute
            SplashIntentTask(files, this, 0).run()
            // no file: the launch goes on, on the main thread, while the splash is up (BackgroundTaskRunnable kind 0)
            if (files.isEmpty()) runOnUiThread(app.callbacks3.BackgroundTaskRunnable(this, 0))
            else runOnUiThread {
                if (!jumped) {
                    jumped = true
                    finish()
                }
            }
        }
    }

    /** Asks for the app-open ad on the units of the mediation config (R.string.ad_open_units). */
    private fun requestOpenAd() {
        val units = ArrayList<AdUnit>()
        AdConfigParser.parseAds(this, units, getString(R.string.ad_open_units), AdLayoutConfig(0), null)
        AppOpenAdManager.getInstance().loadAd(this, units, SplashHolder(this))
    }

    /**
     * Called when the count-down ends or may end early, or the ad request ended: shows the app-open
     * ad once when one is loaded (its close continues the launch), else leaves the splash.
     */
    fun navigateNext() {
        if (jumped || isFinishing) {
            return
        }
        val manager = AppOpenAdManager.getInstance()
        if (!adShown && manager.isAdAvailable(this)) {
            adShown = true
            manager.showAd(this, SplashHolder(this))
            return
        }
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

    /** Covered (the app-open ad's page, another app): a jump due meanwhile waits for the splash's return. */
    override fun onPause() {
        super.onPause()
        canJump = false
    }

    /** Back on screen: a jump due meanwhile is made now (DeferredActionRunnable kind 0). */
    override fun onResume() {
        super.onResume()
        app.callbacks3.DeferredActionRunnable(this, 0).run()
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
        countDownTimer?.cancel()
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
