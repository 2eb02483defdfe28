package app.print

import android.view.HapticFeedbackConstants
import android.view.View
import app.recycle.RecycleTask

class ItemLongClickListener( val holder: RecycleBinAdapter.ItemViewHolder, val owner: RecycleBinAdapter) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        if (RecycleTask.getInstance().isRunning()) return false
        val pos = holder.adapterPosition
        if (pos < 0 || pos >= owner.items.size) return false
        val item = owner.items[pos]
        val selected = owner.selectedFiles
        if (!selected.contains(item)) {
            selected.add(item)
        }
        if (holder.adapterPosition >= 0) {
            if (owner.mode == 1) {
                view?.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
            owner.listener3.onLongPress()
            return true
        }
        return false
    }
}
