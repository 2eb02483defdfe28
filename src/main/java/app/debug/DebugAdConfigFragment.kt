package app.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The debug screen's ad page: its button asks for one of the app's ads, picked from a list
 * ([DialogOptionListener]: the app-open ad on either chain, the full-screen ad, the interstitial).
 */
class DebugAdConfigFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_debug_ad_config, container, false)
        // The step of the mixed app.ixmeren.MultiClickListener kind 19 (that class is still excluded), inline:
        // a list of the four ads, each picked one asked for by DialogOptionListener.
        root.findViewById<View>(R.id.debug_ads_load_btn).setOnClickListener { view ->
            val options = arrayOf<CharSequence>(
                getString(R.string.debug_ads_open_primary), getString(R.string.debug_ads_open_secondary),
                getString(R.string.debug_ads_full_screen), getString(R.string.debug_ads_interstitial)
            )
            AlertDialog.Builder(view.context).setItems(options, DialogOptionListener(this)).create().show()
        }
        return root
    }

    /** The page's views once bound (ClickDispatcher2 kind 14 resets its number field); not bound here. */
    var binding: androidx.viewbinding.ViewBinding? = null
}
