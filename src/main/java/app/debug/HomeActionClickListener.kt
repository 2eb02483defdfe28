/*
 * Handles clicks on the debug page's home-related entries, with the action number set at
 * construction choosing the branch. On the first click, branch 0 inflates a banner from the
 * binding's view stub, wires its two buttons and slides it in; later clicks reuse the stored root
 * view. The last branch drives a progress dialog by posting a tick runnable on the fragment's
 * handler, which shares a counter with this method.
 */
package app.debug

import ads.request.StringDecoder.AdHelpers
import android.content.Intent
import android.view.View
import app.dialog.ProgressDialog
import app.dialog2.InterceptDialog
import app.dialog2.OperateFailDialog
import app.ui.tasks.NoOpClickListener
import kotlin.jvm.internal.Ref
import app.binding.FramePanelBinding
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

class HomeActionClickListener(val fragment: DebugPageDialogFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(action) {
            0 -> {
                val rootView = fragment.rootView
                // Once the banner exists it is only slid in again, so the stub is never inflated a
                // second time.
                if (rootView != null)  DebugPageDialogFragment.slideInFromTop(rootView)
                else {
                    // Any exception here is swallowed, so a failed inflate leaves rootView null
                    // and the click does nothing.
                    try{
                        fragment.rootView = (fragment.binding as FramePanelBinding).viewStub2!!.inflate()
                        val rootView = fragment.rootView
                        if (rootView != null) {
                            // The banner starts invisible before slideInFromTop runs on it.
                            rootView.visibility = View.INVISIBLE
                            // Setting a listener makes the banner clickable, so it consumes taps
                            // instead of passing them to views behind it.
                            rootView.setOnClickListener(NoOpClickListener())
                            // The step of the excluded BannerActionClickListener kind 1 (a mixed
                            // class of the debug page), inline: the slide is cancelled and the
                            // banner hidden.
                            rootView.findViewById<View>(R.id.upgrade_notify_button)
                                .setOnClickListener {
                                    fragment.rootView?.let { it.animate().cancel(); it.visibility = View.GONE }
                                }
                            rootView.findViewById<View>(R.id.upgrade_notify_close)
                                    .setOnClickListener(UpgradeNoticeClickListener(fragment, 0))
                            DebugPageDialogFragment.slideInFromTop(rootView)
                        }
                    }catch (e:Exception){}

                }
            }
            // The strings come from the clicked view's context, which is available because v is
            // declared non-null here.
            1 -> InterceptDialog(fragment.requireContext(), v.context.resources.getString(
                R.string.text_selection_tip), v.context.resources.getString(
                R.string.text_selection_hint)).show()
            2 -> {
                val toReflow = Intent(fragment.context, PdfReaderHomeActivity::class.java)
                toReflow.putExtra(AdHelpers.decodeString("EmURXwdlGl8QbhhlJXQaZBlfCG8WaBNuZw==", "jOGYYUs4"), true)
                toReflow.putExtra(AdHelpers.decodeString("BmU2dSRfD20odHk=", "6YbTCjsq"), true)
                fragment.startActivity(toReflow)
            }
            3 -> {
                // The code's action here is the missing app.font.FontOptionProvider kind 2, which
                // nothing describes: none is passed.
                val dialog = OperateFailDialog(fragment.requireContext(), true, true, null)
                dialog.setContent(
                fragment.getString(R.string.failed_to_save),
                fragment.getString(R.string.duplicate_file)
            )
                dialog.show()
            }
            else -> {
                val progressDialog = ProgressDialog(fragment.requireContext())
                // The dialog opens at 0, and the tick runnable takes over 100 ms later.
                progressDialog.showWithProgress(0)
                // Tick counter shared with the delayed progress runnable
                val cur = Ref.IntRef()
                val runnable = ProgressTickRunnable(cur, progressDialog, fragment)
                fragment.handler.postDelayed(runnable, 100)
            }

        }
    }
}
