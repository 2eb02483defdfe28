package pdf.reader.pdfviewer.pdfeditor.ui.feature.debug

import android.os.Bundle
import android.widget.TextView
import app.host.HostActivity
import pdf.reader.pdfviewer.pdfeditor.R

/** The debug page's storage speed screen: its two tests' buttons; the measured times are written into [resultView]. */
class PerfTestActivity : HostActivity() {
    lateinit var resultView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perf_test_ads)
        resultView = findViewById(R.id.perf_test_result)
        findViewById<android.view.View>(R.id.perf_test_storage).setOnClickListener(app.listeners2.ClickListener(this, 15))
        findViewById<android.view.View>(R.id.perf_test_files).setOnClickListener(app.ixmeren.MultiClickListener(this, 18))
    }

    /** Runs [test] (the storage test: ActionRunner2 kind 7) off the main thread; its report shows under [title]. */
    fun runTest(title: String, test: () -> Any?) {
        resultView.text = title
        Thread {
            val report = test()
            runOnUiThread { resultView.text = title + "\n" + report }
        }.start()
    }
}
