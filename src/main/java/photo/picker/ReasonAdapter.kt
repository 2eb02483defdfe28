package photo.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.reader.pdfviewer.pdfeditor.R

class ReasonAdapter(
    val reasons: ArrayList<ReasonItem>,
    val callback: () -> Unit,
    val newUiCheck: HostInvoker
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getSelectedReasons(): ArrayList<ReasonItem> {
        val selected = ArrayList<ReasonItem>()
        for (reason in reasons) {
            if (reason.selected) {
                selected.add(reason)
            }
        }
        return selected
    }

    override fun getItemCount(): Int = reasons.size

    inner class ReasonViewHolder : RecyclerView.ViewHolder {
        lateinit var titleView: TextView
        constructor(itemView: View) : super(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val reasonHolder = holder as ReasonViewHolder
        val item = reasons[position]
        reasonHolder.titleView.text = item.text
        bindReasonStyle(reasonHolder.titleView, item.selected)
        reasonHolder.itemView.setOnClickListener(ReasonClickListener(item, this, reasonHolder))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fb_item_rcv_reason_type, parent, false)
        val holder = ReasonViewHolder(itemView)
        holder.titleView = itemView.findViewById(R.id.tv_type)
        return holder
    }

    fun bindReasonStyle(titleView: TextView, isSelected: Boolean) {
        if (isSelected) {
            val newUiEnabled = newUiCheck.invoke() as Boolean
            val context = titleView.context
            if (newUiEnabled) {
                titleView.setBackgroundResource(R.drawable.fb_bg_reason_selected_new_ui)
            } else {
                titleView.setBackgroundResource(R.drawable.fb_bg_reason_selected)
            }
            titleView.setTextColor(context.resources.getColor(R.color.fb_reason_select))
        } else {
            titleView.setBackgroundResource(R.drawable.fb_bg_reason_unselected)
            titleView.setTextColor(titleView.context.resources.getColor(R.color.fb_reason_unselect))
        }
    }
}
