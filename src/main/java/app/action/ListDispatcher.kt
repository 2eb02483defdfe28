package app.action

import androidx.sqlite.SQLiteConnection
import app.cache.BitmapCache
import app.binding.PagePreviewBinding
import app.function.Callback
import app.callbacks4.PagePreviewFragment
import fileops.delete.RecycleBinItem
import app.support.MainThreadHandler
import app.tasks.LoadTask

class ListDispatcher(val kind: Int, val first: Any?, val second: Any?) : Callback {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                return (first as RecycleBinDaoImpl).deleteAdapter.handle(p0 as SQLiteConnection, second as RecycleBinItem)
            }

            else -> {
                val t: ArrayList<BitmapCache>?
                        = p0 as ArrayList<BitmapCache>?
                val tid: PagePreviewBinding = first as PagePreviewBinding
                tid.doneButton.setEnabled(!(t == null || t.isEmpty()))
                val context = second as PagePreviewFragment
                context.listContainer.setVisibility(if (!tid.doneButton.isEnabled) 8 else 0)
                if (t != null) {
                    val adapter = context.getThumbnailAdapter()
                    val items = adapter.pages
                    items.clear()
                    items.addAll(t)
                    adapter.notifyDataSetChanged()
                }

                context.updateTitle()
                MainThreadHandler.Holder.INSTANCE.runOnMainThreadDelayed(LoadTask(context, 14), 100L)
                return Unit
            }
        }
    }
}
