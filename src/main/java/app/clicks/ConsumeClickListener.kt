package app.clicks

import android.view.View

/** Takes clicks on a view (the container under the operate panel) so they don't reach the views below. */
class ConsumeClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
