package app.print

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.insets.setOnClickAction
import db.entity.SignPath
import app.operate.SignCreateCallback
import com.bumptech.glide.Glide
import pdf.reader.pdfviewer.pdfeditor.R

class SignAdapter(val provider: SignCreateCallback, val listener: ((SignPath) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val signs = ArrayList<SignPath>()
    override fun getItemCount() = signs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_sign, parent, false)
        return SignViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sHolder = holder as SignViewHolder
        val sign = signs.getOrNull(position) ?: return
        Glide.with(holder.itemView.context).load(sign.name).into(sHolder.thumbnail)
        val clickListener = ItemClickListener2(this, sHolder, sign)
        sHolder.closeButton.setOnClickListener(clickListener)
        val itemView = holder.itemView
        itemView.setOnClickAction { ClickAction(this, sign, 0).invoke(it) }
    }


    class SignViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val thumbnail = view.findViewById<View>(R.id.item_sign_iv) as ImageView
        val closeButton = view.findViewById<View>(R.id.item_sign_iv_close) as ImageView

    }
}
