package app.binding

import android.view.View
import android.widget.ScrollView
import app.lifecycleextras.ExtrasHolder
import app.lifecycleextras.MutableExtrasHolder
import app.lifecyclekeys.ViewModelKeyToken
import app.viewbinding.BindingRoot
import kotlin.jvm.internal.ClassReference
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText

class ViewModelResolver : BindingRoot {
    @JvmField
    val store: Any

    @JvmField
    val factory: Any

    @JvmField
    val extras: Any

    /**
     * The three fields are typed Any because the two constructors store unrelated objects; each
     * method casts to the kind it expects.
     */
    constructor(store: androidx.lifecycle.n0_2, factory: androidx.lifecycle.k0_2, extras: ExtrasHolder) {
        this.store = store
        this.factory = factory
        this.extras = extras
    }

    constructor(rootView: ScrollView, et1: CustomEditText, et2: CustomEditText) {
        this.store = rootView
        this.factory = et1
        this.extras = et2
    }

    /**
     * Only valid on an instance built with the ScrollView constructor; otherwise the cast throws.
     */
    override fun getRootView(): View {
        return (store as ScrollView)
    }

    fun getViewModel(modelClass: ClassReference, key: String): androidx.lifecycle.g0_2 {
        val store = this.store as androidx.lifecycle.n0_2
        val map = store.a
        val viewModel = map[key] as androidx.lifecycle.g0_2?
        val factory = this.factory as androidx.lifecycle.k0_2
        // A stored instance of the requested class is reused, and an m0_2 factory gets a chance to
        // act on it before it is returned.
        if (modelClass.isInstance(viewModel)) {
            if (factory is androidx.lifecycle.m0_2) {
                factory.d(viewModel!!)
            }
            return viewModel as androidx.lifecycle.g0_2
        }
        val creationExtras = MutableExtrasHolder(extras as ExtrasHolder)
        // The key is added to a copy of the extras, so the shared extras are left unchanged.
        creationExtras.map.put(ViewModelKeyToken, key)
        // Fall back to older factory signatures when the newer one is not implemented
        val newViewModel: androidx.lifecycle.g0_2 = try {
            factory.b(modelClass, creationExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.a(modelClass.java, creationExtras)
            } catch (e1: AbstractMethodError) {
                factory.c(modelClass.java)
            }
        }
        // Replacing an entry under the same key calls b() on the displaced instance so it is not
        // left live.
        val oldViewModel = map.put(key, newViewModel)
        if (oldViewModel != null) {
            oldViewModel.b()
        }
        return newViewModel
    }
}
