package app.ui3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The binding is valid only between onCreateView and onDestroyView(). Outside that window it is null.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    var binding: VB? = null
    // ValueSupplier (a mixed class, excluded) kind 5 makes this main-thread Handler.
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initViews(savedInstanceState: Bundle?)
    abstract fun setupListeners()
    abstract fun observeData()

    /**
     * This is final so that the binding is always stored before the view is returned.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb = inflateBinding(inflater, container)
        binding = vb
        return vb.root
    }

    /**
     * The order is fixed: views first, then listeners, then data observers.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(savedInstanceState)
        setupListeners()
        observeData()
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /** Whether the fragment is attached and its views are bound (posted work checks it before touching them). */
    val isReady: Boolean
        get() = isAdded && binding != null

    /**
     * Pending handler work is dropped before the binding is cleared, so queued callbacks cannot
     * touch a released binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        binding = null
    }
}
