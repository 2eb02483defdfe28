package app.action

import androidx.sqlite.SQLiteConnection
import app.cache.BitmapCache
import app.binding.PagePreviewBinding
import app.function.Callback
import app.callbacks4.PagePreviewFragment
import fileops.delete.RecycleBinItem
import app.support.MainThreadHandler
import app.tasks.LoadTask
import android.view.View

class ListDispatcher(val kind: Int, val first: Any?, val second: Any?) : Callback {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                return (first as RecycleBinDaoImpl).deleteAdapter.handle(p0 as SQLiteConnection, second as RecycleBinItem)
            }

            else -> {
                val caches: ArrayList<BitmapCache>?
                        = p0 as ArrayList<BitmapCache>?
                val binding: PagePreviewBinding = first as PagePreviewBinding
                binding.doneButton.setEnabled(!(caches == null || caches.isEmpty()))
                val fragment = second as PagePreviewFragment
                fragment.listContainer.setVisibility(if (!binding.doneButton.isEnabled) View.GONE else View.VISIBLE)
                if (caches != null) {
                    val adapter = fragment.getThumbnailAdapter()
                    val items = adapter.pages
                    items.clear()
                    items.addAll(caches)
                    adapter.notifyDataSetChanged()
                }

                fragment.updateTitle()
                MainThreadHandler.Holder.INSTANCE.runOnMainThreadDelayed(LoadTask(fragment, 14), 100L)
                return Unit
            }
        }
    }
}
