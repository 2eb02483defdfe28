package app.debug

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.DebugToastBinding
import app.callbacks3.ClickDispatcher2
import app.callbacks3.ItemClickListener
import app.callbacks3.PdfActionClickListener
import app.callbacks3.PdfOptionClickListener
import app.callbacks3.ActionClickListener
import app.ixmeren.ViewClickDispatcher
import app.ixmeren.ViewClickHandler
import app.dialogs.ClickHandler
import app.dialogs.DialogClickHandler
import app.dialogs.PageActionClickListener
import app.dialogs.PreviewActionClickListener
import app.listeners2.ActionClickListener2
import app.listeners2.IndexedClickListener
import app.print.OptionClickListener
import app.print.OptionClickListener2
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import preview.callbacks.ClickActionListener
import ui.popup.ImageAdjustToolListener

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

        // Each listener class switches on the integer it is given, so the number picks which
        // branch runs; the same class with a different number shows a different toast.
        binding.failedLocalChangesGptToastBtn.setOnClickListener(ImageAdjustToolListener(2, ctx, this))
        binding.alreadyExistHereGptToastBtn.setOnClickListener(FailedToastClickListener(ctx, this))
        // Shares ResultToastClickListener with securityQuestionDisabledBtn; only the trailing 0
        // versus 1 tells the two apart.
        binding.someFailedLocalChangesGptToastBtn.setOnClickListener(ResultToastClickListener(ctx, this, 0))
        binding.cannotOpenPdfToastBtn.setOnClickListener(ClickActionListener(this, 8))
        binding.cannotOpenUnsupportedCorruptedToastBtn.setOnClickListener(IndexedClickListener(this, 11))
        binding.unloadedToastBtn.setOnClickListener(PdfActionClickListener(this, 18))
        binding.pdfReader1EncryptionFailedBtn.setOnClickListener(PdfOptionClickListener(this, 15))
        binding.pdfReader1DecryptionFailedBtn.setOnClickListener(PageActionClickListener(this, 14))
        binding.fileNotExistBtn.setOnClickListener(ActionClickListener2(this, 19))
        // Same number 14 as the decryption button but a different listener class, so the two do
        // not clash.
        binding.pdfReader1AddedReflowFeatureBtn.setOnClickListener(PreviewActionClickListener(this, 14))
        binding.subscribeInvalid.setOnClickListener(ActionClickListener(this, 11))
        binding.subscribeRestored.setOnClickListener(ClickHandler(this, 18))
        binding.subscribeFail.setOnClickListener(DialogClickHandler(this, 18))
        binding.subscribeAlready.setOnClickListener(ViewClickDispatcher(this, 10))
        binding.subscribeNetworkErr.setOnClickListener(ViewClickHandler(this, 20))
        // ErrorToastClickListener with 1 here and 0 on the downloading-resources button; keep the
        // pairs in step if a branch is renumbered.
        binding.passwordSetBtn.setOnClickListener(ErrorToastClickListener(ctx, this, 1))
        // LockToastClickListener is likewise shared with notEnoughSpaceToastBtn through 1 versus
        // 0.
        binding.passwordRemovedBtn.setOnClickListener(LockToastClickListener(ctx, this, 1))
        binding.securityQuestionEnabledBtn.setOnClickListener(MultiClickListener(0, ctx, this))
        binding.securityQuestionDisabledBtn.setOnClickListener(ResultToastClickListener(ctx, this, 1))
        binding.noEditableTextFoundBtn.setOnClickListener(OptionClickListener(1, ctx, this))
        binding.contentCannotEditedBtn.setOnClickListener(ItemClickListener(4, ctx, this))
        binding.wordPrintFailedBtn.setOnClickListener(OptionClickListener2(1, ctx, this))
        binding.downloadingResourcesGptToastBtn.setOnClickListener(ErrorToastClickListener(ctx, this, 0))
        binding.notEnoughSpaceToastBtn.setOnClickListener(LockToastClickListener(ctx, this, 0))
        binding.subscribeSuccess.setOnClickListener(ClickDispatcher2(this, 15))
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
