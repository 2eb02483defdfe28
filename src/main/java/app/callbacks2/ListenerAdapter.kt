package app.callbacks2

import android.view.View
import app.pdf.actions.BaseDocumentActivity
import com.my.target.b_2
import app.binding.TabsDialogBinding
import app.dialog2.PasswordDialog2
import dialog.TabsDialog
import ads.request.StringDecoder.AdHelpers
import java.io.IOException
import java.util.concurrent.CountDownLatch

class ListenerAdapter(val target: Any?, val kind: Int) :
    C0.n_2.a_2<Any?>, b_2.b_3, PasswordDialog2.Listener,
    X.w_2, y4.b_2.a_2<Any?> {

    constructor(lifecycleOwner: J0.b_2.a_2?, viewEngine: I0.m_2?) : this(viewEngine, 1)

    constructor(
        cur1: J0.b_2.a_2?,
        lifecycleOwner: S0.q_2?,
        child: S0.t_2?,
        shape: IOException?,
        isAlive: Boolean
    ) : this(child, 2)

    override fun a(result: Boolean) {
        (target as CountDownLatch).countDown()
    }

    override fun onResult(aborted: Boolean, passwordSupplied: Boolean) {
        val activity = target as BaseDocumentActivity
        if (activity.isAlive()) {
            if (aborted && passwordSupplied) {
                val dialog = activity.documentDialog
                if (dialog != null) {
                    dialog.pendingFocus = true
                }
            }
            if (AdHelpers.decodeString("", "") == activity.pendingMode) {
                val dialog = activity.documentDialog
                if (dialog != null) {
                    dialog.presetPasswords(
                        activity.pendingTitle,
                        activity.pendingPath2
                    )
                }
            } else {
                val viewModel = activity.viewModel
                if (viewModel.showHidden) {
                    val dialog = activity.documentDialog
                    if (dialog != null) {
                        dialog.presetPasswords(
                            activity.pendingTitle,
                            activity.pendingPath2
                        )
                    }
                } else {
                    // Only the first call is skipped; later calls preset the passwords.
                    viewModel.showHidden = true
                }
            }
        }
    }

    override fun f(): Any? {
        return (target as x4.d_2).d()
    }

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                (event as z0.x_2.c_2).onAvailableCommandsChanged((target as I0.Q_2).I)
            }
            1 -> {
                (event as J0.b_2).a(target as I0.m_2)
            }
            else -> {
                (event as J0.b_2).d(target as S0.t_2)
            }
        }
    }

    override fun l(v: View, windowInsets: X.j0_2): X.j0_2 {
        // 8 is the IME (keyboard) inset type.
        val insets: O.b_2 = windowInsets.a.f(8)
        var bottom = insets.d
        if (bottom < 0) {
            bottom = 0
        }
        val dialog = target as TabsDialog
        val binding = dialog.binding!! as TabsDialogBinding
        val paddingLeft = (dialog.binding!! as TabsDialogBinding).container.paddingLeft
        val paddingTop = (dialog.binding!! as TabsDialogBinding).container.paddingTop
        val paddingRight = (dialog.binding!! as TabsDialogBinding).container.paddingRight
        binding.container.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            bottom
        )
        dialog.setKeyboardGroupHidden(bottom > 0)
        return windowInsets
    }
}
