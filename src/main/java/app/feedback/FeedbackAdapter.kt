package app.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dev.zaldadex.rate.listeners.RateListener

/**
 * The feedback choices of one [category]: a tap on a row (ImageAdjustClickListener2) logs the category and
 * the entry picked, then tells [callback] to dismiss the dialog.
 */
class FeedbackAdapter(@JvmField val items: List<Any?>, @JvmField val category: Category, @JvmField val callback: RateListener) {
    class Category(val name: String)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
