/*
 * Serves two roles behind one BindingRoot type: the same three Any fields hold either a
 * ViewModelStore, factory and creation extras, or a ScrollView root and two CustomEditText views,
 * depending on the constructor used. getRootView reads the view form, while getViewModel and
 * resolve read the store form, so calling either on the other form fails its cast with
 * ClassCastException. getViewModel reuses a stored instance of the requested class or has the
 * factory create one, then keeps it in the store under the key.
 */
package app.binding

import android.view.View
import android.widget.ScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.viewbinding.BindingRoot
import kotlin.reflect.KClass
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText

class ViewModelResolver : BindingRoot {
    @JvmField
    val store: Any

    @JvmField
    val factory: Any

    @JvmField
    val extras: Any

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        this.store = store
        this.factory = factory
        this.extras = extras
    }

    constructor(rootView: ScrollView, et1: CustomEditText, et2: CustomEditText) {
        this.store = rootView
        this.factory = et1
        this.extras = et2
    }

    override fun getRootView(): View {
        return (store as ScrollView)
    }

    fun getViewModel(modelClass: KClass<*>, key: String): ViewModel {
        val store = this.store as ViewModelStore
        val viewModel = store[key]
        val factory = this.factory as ViewModelProvider.Factory
        // A missing key gives null, which fails isInstance, so the !! below only ever sees a
        // stored value; a value of another class under the same key also falls through and gets
        // replaced.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel as ViewModel
        }
        // The key goes into a new extras object seeded from extras, so the extras held by this
        // object stay unchanged from call to call.
        val creationExtras = MutableCreationExtras(extras as CreationExtras)
        creationExtras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
        // Fall back to older factory signatures when the newer one is not implemented
        val newViewModel: ViewModel = try {
            factory.create(modelClass.java as Class<ViewModel>, creationExtras)
        } catch (e: AbstractMethodError) {
            factory.create(modelClass.java as Class<ViewModel>)
        }
        // ViewModelStore.put clears an instance displaced under the same key, so it is not left live.
        store.put(key, newViewModel)
        return newViewModel
    }

    /** The view model of modelClass stored under key, made when missing (as getViewModel). */
    fun resolve(modelClass: KClass<*>, key: String): ViewModel = getViewModel(modelClass, key)
}
