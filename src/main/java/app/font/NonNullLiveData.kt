package app.font

import androidx.lifecycle.MutableLiveData

/** A LiveData that always holds a value; update() sets it on the main thread or posts it. */
class NonNullLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    override fun getValue(): T = super.getValue()!!

    fun update(value: T) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
