/*
 * Holds the gallery's selection state in one process-wide object, with each list or value exposed
 * as LiveData for screens to observe. Picks get 1-based order numbers as they are added, and
 * removing one shifts the higher numbers down so the sequence has no gaps. addImages moves the
 * current picks into the confirmed list, continuing its numbering, then unchecks and clears both
 * the current picks and the preview. A lock-guarded queue, capped by
 * ReaderSettings.getMaxNumber(), is kept apart from the LiveData lists. LiveData's setValue must
 * run on the main thread, so the publishing methods must be called there.
 */
package gallery.selection

import app.data2.ReaderSettings
import app.pagestate.Album
import app.pagestate.ImageItem
import androidx.lifecycle.MutableLiveData

object SelectionStore {

    private val albumsData = MutableLiveData<List<Album>>()
    val albums: MutableLiveData<List<Album>> = albumsData

    private val selectedAlbumData = MutableLiveData<Album>()
    val selectedAlbum: MutableLiveData<Album> = selectedAlbumData

    private val itemsData = MutableLiveData<ArrayList<ImageItem>>()
    val items: MutableLiveData<ArrayList<ImageItem>> = itemsData

    var pendingItems: ArrayList<ImageItem>? = null
    var tempImages: ArrayList<ImageItem>? = null
    var backupItems: ArrayList<ImageItem>? = null

    private val messageData = MutableLiveData<String>()
    val message: MutableLiveData<String> = messageData

    private val selectedItemsData = MutableLiveData<ArrayList<ImageItem>>()
    val selectedItems: MutableLiveData<ArrayList<ImageItem>> = selectedItemsData

    private val previewItemsData = MutableLiveData<ArrayList<ImageItem>>()
    val previewItems: MutableLiveData<ArrayList<ImageItem>> = previewItemsData

    fun setSingleItem(item: ImageItem) {
        itemsData.value?.forEach {
            it.setChecked(false)
        }

        // getItems hands back the published list itself, so clear() empties it in place before the
        // single item is added.
        val list = getItems()
        list.clear()

        item.isNumbered = true
        item.updateOrder(1)

        list.add(item)
        itemsData.setValue(list)
    }

    val lazyExecutor = lazy { mutableListOf<ImageItem>() }

    /**
     * add new one
     */
    fun addItem(item: ImageItem) {
        val list = getItems()

        item.isNumbered = true
        // Order is 1-based: with two picks already present, the new item gets 3.
        item.updateOrder(list.size + 1)

        list.add(item)

        itemsData.setValue(list)
    }

    fun removeItem(item: ImageItem) {
        // Read before removal. An order of -1 skips all renumbering; otherwise removing order 2
        // from 1,2,3 leaves 1,2.
        val orderToRemove = item.order
        item.setChecked(false)
        val list = getItems()
        list.remove(item)

        // Close the gap left in the numbering by the removed item
        list.forEach {
            if (!it.isNumbered || orderToRemove == -1)
                return@forEach
            if (it.order > orderToRemove) {
                it.updateOrder(it.order - 1)
            }
        }

        itemsData.setValue(list)
    }

    /**
     * add new list
     */
    fun addImages(images: List<ImageItem>) {
        // Copies the confirmed list rather than appending to the published instance; with 2
        // confirmed and 3 incoming, the new items get 3, 4 and 5.
        val items = selectedItemsData.value?.run { ArrayList(this) } ?: ArrayList()
        var order = items.size
        images.forEach {
            it.isNumbered = true
            it.updateOrder(++order)
            items.add(it)
        }
        selectedItemsData.setValue(items)

        itemsData.value?.forEach {
            it.setChecked(false)
        }
        clearItemsData()

        previewItemsData.value?.forEach {
            it.setChecked(false)
        }

        previewItemsData.setValue(null)
    }

    fun getItems(): ArrayList<ImageItem> {
        // An empty list returned here is not published until a caller passes it to setValue.
        return itemsData.value ?: ArrayList()
    }

    private val lock = Any()
    private val queue = ArrayList<ImageItem>()

    fun isQueueFull(): Boolean {
        // Guarded by the lock because the queue can be touched from several threads.
        synchronized(lock) { return queue.size >= ReaderSettings.getMaxNumber() }
    }

    fun removeFromQueue(item: ImageItem) {
        synchronized(lock) {
            val iterator = queue.iterator()
            while (iterator.hasNext()) {
                // Matches by id rather than identity, and removes only the first match.
                if (iterator.next().id == item.id) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    /** Publishes the current picks again, so the screens that watch them redraw. */
    fun syncSelection() {
        itemsData.setValue(getItems())
    }

    fun clearItemsData() {
        itemsData.value?.forEach {
            it.setChecked(false)
        }
        itemsData.setValue(null)
    }

    fun deselectAll() {
        itemsData.value?.forEach {
            it.setChecked(false)
        }
        itemsData.setValue(ArrayList())
    }

    fun sortSelectedItems() {
        // Sorts the published list in place by order, and republishes it even when it is null or
        // has one item.
        selectedItemsData.value.let {
            if (it != null && it.size > 1)
                it.sortWith(
                    Comparator { o1, o2 -> compareValues(o1.order, o2.order) }
                )
            selectedItemsData.setValue(it)
        }
    }

    fun clearAll() {
        // Nulls every LiveData value and empties lazyExecutor, but leaves the queue and the three
        // plain list fields as they are.
        selectedAlbumData.setValue(null)
        messageData.setValue(null)
        albumsData.setValue(null)
        itemsData.setValue(null)
        selectedItemsData.setValue(null)
        previewItemsData.setValue(null)
        lazyExecutor.value.clear()
    }
}
