package app.print

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.debug.DebugToastFragment
import app.recycle.RecycleTask
import app.gate.FeatureGate
import app.support.ToastUtil
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import ads.request.StringDecoder

class ItemClickListener4(
    val mode: Int,
    val target: Any,
    val data : Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                if (RecycleTask.getInstance().isRunning()) return
                val holder = target as RecycleBinAdapter.ItemViewHolder
                val adapter = data as RecycleBinAdapter
                val pos = holder.adapterPosition
                if (pos < 0 || pos >= adapter.items.size) return

                val item = adapter.items[pos]
                val mode = adapter.mode
                val listener = adapter.listener3
                when (mode) {
                    1 -> {
                        if (FeatureGate.isAllowed()) {
                            val folder = "${FileUtils.getFolderPath(StringDecoder.AdHelpers.decodeString("", ""))}${File.separator}${item.name}${StringDecoder.AdHelpers.decodeString("", "")}"
                            listener.onFileOpened(folder, item)
                        }
                    }
                    0 -> {
                        val selectedFiles = adapter.selectedFiles
                        if (selectedFiles.contains(item)) {
                            selectedFiles.remove(item)
                        } else {
                            selectedFiles.add(item)
                        }
                        adapter.notifyItemChanged(pos)
                        listener.onSelectionChanged(selectedFiles, item)
                    }
                }

            }
            else -> {
                val toast = (data as DebugToastFragment).resources.getString(2131952410)
                val context = target as Context
                ToastUtil.showIconToastWithOffset(context, toast, ContextCompat.getDrawable(context, R.drawable.ic_failed_rect), 0)

            }
        }
    }
}
