package app.ui3

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.tasks.ValueSupplier
import i2.a_2

/**
 * The binding is valid only between onCreateView and P(). Outside that window it is null.
 */
abstract class BaseBindingFragment<VB : a_2> : Fragment() {

    var binding: VB? = null
    private val handler = lazy(ValueSupplier(5))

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
        return vb.e()
    }

    /**
     * The order is fixed: views first, then listeners, then data observers.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(savedInstanceState)
        setupListeners()
        observeData()
    }

    final override fun T() {
        super.T()
    }

    override fun U() {
        super.U()
    }

    fun getHandler(): Handler = handler.value as Handler

    /**
     * Pending handler work is dropped before the binding is cleared, so queued callbacks cannot
     * touch a released binding.
     */
    override fun P() {
        super.P()
        getHandler().removeCallbacksAndMessages(null)
        binding = null
    }
}
