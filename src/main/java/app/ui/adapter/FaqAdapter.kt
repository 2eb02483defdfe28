package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.faq.FaqCategory
import app.ui2.ItemClickListener
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The help questions; a tap on a row (ItemClickListener kind 2) opens its answer and folds the others.
 * A question's [FaqItem.expanded] is true while its answer is folded away.
 */
class FaqAdapter(val items: List<Entry>) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {
    class FaqItem(val question: String, val answer: String, val category: FaqCategory, var expanded: Boolean = true)
    class Entry(val payload: FaqItem?)

    /** Told the position of a question whose answer was just opened. */
    var onOpened: ((Int) -> Unit)? = null

    class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.findViewById(R.id.faq_question)
        val answer: TextView = view.findViewById(R.id.faq_answer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FaqViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false))

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val item = items[position].payload ?: return
        holder.question.text = item.question
        holder.answer.text = item.answer
        holder.answer.visibility = if (item.expanded) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener(ItemClickListener(2, holder, this))
    }

    override fun getItemCount() = items.size
}
