package app.ui3

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.os.Looper
import androidx.viewbinding.ViewBinding

/**
 * The binding is valid only between onCreateView and onDestroyView(). Outside that window it is null.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    var _binding: VB? = null
    val binding: VB
        get() = _binding!!
    // ValueSupplier kind 5's value (a main-thread handler); ValueSupplier is a mixed class, still excluded.
    private val handler = lazy { Handler(Looper.getMainLooper()) }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initViews(savedInstanceState: Bundle?)
    abstract fun setupListeners()
    abstract fun observeData()

    /**
     * This is final so that the binding is always stored before the view is returned.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb = inflateBinding(inflater, container)
        _binding = vb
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

    final override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    fun getHandler(): Handler = handler.value as Handler

    /**
     * Pending handler work is dropped before the binding is cleared, so queued callbacks cannot
     * touch a released binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getHandler().removeCallbacksAndMessages(null)
        _binding = null
    }
}
