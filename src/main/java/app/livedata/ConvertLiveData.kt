package app.livedata

import androidx.lifecycle.MutableLiveData
import app.cache.BitmapCache

/** The PDF-to-image screens' pages: the drawn pages, and a signal when they change (MainThreadRunnable kind 4 observes it). */
object ConvertLiveData {
    val pagesChanged = MutableLiveData<Any?>()
    val pageList = MutableLiveData<ArrayList<BitmapCache>>()
}
