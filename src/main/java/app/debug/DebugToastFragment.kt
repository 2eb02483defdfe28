package app.debug

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.DebugToastBinding
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * Debug screen whose buttons each trigger one toast or dialog so its look can be checked by hand.
 */
class DebugToastFragment : PrefBindingBase<DebugToastBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DebugToastBinding {
        return DebugToastBinding.inflate(inflater, container, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // No additional initialization needed
    }

    override fun setupListeners() {
        val ctx = requireContext()
        val binding = binding!!

        // Each listener class switches on the integer it is given, so the number picks which
        // branch runs; the same class with a different number shows a different toast.
        // Not set: ui.popup.ImageAdjustToolListener kind 2 (no such class in the tree; nothing
        // describes its kind 2).
        // binding.failedLocalChangesGptToastBtn.setOnClickListener(ImageAdjustToolListener(2, ctx, this))
        binding.alreadyExistHereGptToastBtn.setOnClickListener(FailedToastClickListener(ctx, this))
        // Shares ResultToastClickListener with securityQuestionDisabledBtn; only the trailing 0
        // versus 1 tells the two apart.
        binding.someFailedLocalChangesGptToastBtn.setOnClickListener(ResultToastClickListener(ctx, this, 0))
        // preview.callbacks.ClickActionListener (mixed) kind 8's step, inline.
        binding.cannotOpenPdfToastBtn.setOnClickListener { ToastUtil.showToast(requireContext(), 0, resources.getString(2131951756)) }
        // Not set: IndexedClickListener(this, 11); the tree's IndexedClickListener belongs to the
        // settings page and has no kind 11.
        // binding.cannotOpenUnsupportedCorruptedToastBtn.setOnClickListener(IndexedClickListener(this, 11))
        binding.unloadedToastBtn.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 18))
        binding.pdfReader1EncryptionFailedBtn.setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 15))
        // app.dialogs.PageActionClickListener (mixed) kind 14's step, inline.
        binding.pdfReader1DecryptionFailedBtn.setOnClickListener { ToastUtil.showCustomToast(requireContext(), resources.getString(R.string.message), 0, 0) }
        // app.listeners2.ActionClickListener2 (mixed) kind 19 in the code; its one step on this
        // page is its kind 11, inline.
        binding.fileNotExistBtn.setOnClickListener { ToastUtil.showToast(requireContext(), 0, resources.getString(2131951757)) }
        // Same number 14 as the decryption button but a different listener class, so the two do
        // not clash.
        // app.dialogs.PreviewActionClickListener (mixed) kind 14's step, inline.
        binding.pdfReader1AddedReflowFeatureBtn.setOnClickListener { ToastUtil.showCustomToast(requireContext(), resources.getString(R.string.message1), 0, 0) }
        // app.callbacks3.ActionClickListener (mixed) kind 11's step, inline (its showMessage is
        // showSubscribeToast).
        binding.subscribeInvalid.setOnClickListener { val context = requireContext(); showSubscribeToast(context, context.getString(2131952269), false) }
        // app.dialogs.ClickHandler (mixed) kind 18's step, inline.
        binding.subscribeRestored.setOnClickListener { val context = requireContext(); showSubscribeToast(context, context.getString(2131952503), true) }
        // Not set: app.dialogs.DialogClickHandler kind 18 (no such class in the tree).
        // binding.subscribeFail.setOnClickListener(DialogClickHandler(this, 18))
        // app.ixmeren.ViewClickDispatcher (mixed) kind 10's step, inline.
        binding.subscribeAlready.setOnClickListener { val context = requireContext(); showSubscribeToast(context, context.getString(2131951705), false) }
        // app.ixmeren.ViewClickHandler (mixed) kind 20's step, inline.
        binding.subscribeNetworkErr.setOnClickListener { val context = requireContext(); showSubscribeToast(context, context.getString(2131952248), false) }
        // ErrorToastClickListener with 1 here and 0 on the downloading-resources button; keep the
        // pairs in step if a branch is renumbered.
        binding.passwordSetBtn.setOnClickListener(ErrorToastClickListener(ctx, this, 1))
        // LockToastClickListener is likewise shared with notEnoughSpaceToastBtn through 1 versus
        // 0.
        binding.passwordRemovedBtn.setOnClickListener(LockToastClickListener(ctx, this, 1))
        binding.securityQuestionEnabledBtn.setOnClickListener(MultiClickListener(0, ctx, this))
        binding.securityQuestionDisabledBtn.setOnClickListener(ResultToastClickListener(ctx, this, 1))
        binding.noEditableTextFoundBtn.setOnClickListener(app.print.OptionClickListener(1, ctx, this))
        // app.callbacks3.ItemClickListener (mixed) kind 4's step, inline.
        binding.contentCannotEditedBtn.setOnClickListener {
            ToastUtil.showIconToastWithOffset(ctx, resources.getString(2131951804), ContextCompat.getDrawable(ctx, R.drawable.ic_failed), resources.getDimensionPixelSize(R.dimen.dp_110))
        }
        // Not set: app.print.OptionClickListener2 kind 1 (no such class in the tree).
        // binding.wordPrintFailedBtn.setOnClickListener(OptionClickListener2(1, ctx, this))
        binding.downloadingResourcesGptToastBtn.setOnClickListener(ErrorToastClickListener(ctx, this, 0))
        binding.notEnoughSpaceToastBtn.setOnClickListener(LockToastClickListener(ctx, this, 0))
        binding.subscribeSuccess.setOnClickListener(app.callbacks3.ClickDispatcher2(this, 15))
    }

    override fun observeData() {
        // No ViewModel observers needed
    }

    /**
     * Static so subscription code can show the toast without holding this fragment.
     */
    companion object {

        // Shows the subscription result toast with a success or failure look.
        @JvmStatic
        fun showSubscribeToast(ctx: Context, message: String, isSuccess: Boolean) {
            // The icon is resolved with the caller's context, while the toast itself is shown on
            // the application context, so it does not depend on the caller staying alive.
            val iconRes = if (isSuccess)
                ContextCompat.getDrawable(ctx, R.drawable.ic_subscribe_success)
            else
                ContextCompat.getDrawable(ctx, R.drawable.ic_subscribe_failed)

            // A success uses the restore-success background, so restored and subscribed results
            // look alike.
            val bgRes = if (isSuccess) R.drawable.shape_toast_bg_restore_success else R.drawable.shape_toast_bg_subscribe_fail

            ToastUtil.showTopToast(
                ReaderApplication.getAppContext(),
                message,
                iconRes,
                bgRes,
                R.color.color_ffffff
            )
        }
    }
}
