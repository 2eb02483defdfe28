package app.dialogs

import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import ads.request.StringDecoder
import app.ads.DisplayProvider
import app.adjust.FilterCallback
import app.adjust.FilterClickListener
import app.analytics2.TrackingHelper
import app.binding.ScrollPanelBinding
import app.callbacks3.PdfActionClickListener
import app.camera.PhotoPickerCallback
import app.gate.FeatureGate
import app.debug.DebugAdConfigFragment
import app.debug.DebugToastFragment
import app.dialog2.EditNoteQuitDialog
import app.dialog2.FaqUnableDialog
import app.dialog2.FileMoreMenu
import app.dialog2.GuideDialog
import app.dialog2.MemoryLowDialog2
import app.dialog2.NotificationRetainDialog
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.ToolsGuideDialog
import app.dialog3.BaseCenterDialog
import app.log.AdLogger
import app.model2.PreviewSettings
import app.pdf.preview.SplitActionCallback
import app.print.FilterTypeAdapter
import app.split2.SplitPreviewFragment
import app.support.SystemUtils
import com.facebook.ads.AdSettings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.inmobi.media.Xg
import com.my.target.V_2
import com.my.target.x_2
import com.my.target.y0_2
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import photo.picker.PhotoAdapter
import ui.focus.SearchBar
import ui.sheet.DismissOnClickListener

/**
 * Click listener shared by many screens; [which] selects the action that is run on [target].
 */
class ActionClickListener constructor(_target: Any?, _which: Int) : View.OnClickListener {

    val target: Any? = _target
    val which: Int = _which
    
    override fun onClick(v: View) {
        when (which) {
            0 -> {
                val dialog = target as FolderDetailsDialog
                dialog.dismiss()
            }
            
            1 -> {
                val activity = target as ImageAdjustActivity
                val viewModel = activity.getViewModel()
                var position = -1
                val page = viewModel.getCurrentPageInfo()
                if (page != null) {
                    page.pageHeight += 90
                    if (page.pageHeight % 360 == 0) {
                        page.pageHeight = 0
                    }
                    position = viewModel.getCurrentIndex()
                }
                if (position >= 0) {
                    activity.pageAdapter.notifyItemChanged(position, FilterCallback.PAYLOAD)
                }
            }
            
            2 -> {
                val adapter = target as FilterTypeAdapter
                val selected = adapter.getSelectedTypes()
                if (selected.isEmpty()) {
                    adapter.notifyDataSetChanged()
                } else {
                    selected.clear()
                    adapter.notifyDataSetChanged()
                    val listener = adapter.getSelectionListener()
                    listener?.updateSelection(LinkedHashSet(selected))
                }
            }
            
            3 -> {
                val searchView = target as SearchBar
                val editText = searchView.getInput()
                if (editText != null) {
                    editText.text?.clear()
                    searchView.refreshState()
                }
            }
            
            4 -> {
                val adapter = target as PhotoAdapter
                val host = adapter.getHost()
                val itemState = host.getItemState()
                if (itemState.getCount() != -1) {
                    val selectedCount = host.getSelected().size
                    val maxCount = itemState.getCount()
                    if (selectedCount < maxCount || maxCount == 0) {
                        val callbacks = PhotoPickerCallback(host)
                        try {
                            val sheet = BottomSheetDialog(host, R.style.Theme_Design_BottomSheetDialog)
                            val layout = LayoutInflater.from(host)
                                .inflate(R.layout.fb_dialog_choose_photo, null)
                            sheet.setContentView(layout)
                            val parent = layout.getParent() as View
                            parent.setBackgroundResource(android.R.color.transparent)
                            layout.findViewById<View>(R.id.tv_capture)
                                .setOnClickListener(FilterClickListener(2, callbacks, sheet))
                            layout.findViewById<View>(R.id.tv_gallery).setOnClickListener(DismissOnClickListener(callbacks, sheet))
                            layout.findViewById<View>(R.id.tv_cancel).setOnClickListener(PdfActionClickListener(sheet, 5))
                            sheet.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            
            5 -> {
                val provider = target as DisplayProvider
                Xg.b(provider, v)
            }
            
            6 -> {
                val interstitial = target as y0_2
                val ad = interstitial.o
                val reference = ad.t
                val context: Context = (reference?.get() as Context?) ?: v.getContext()
                val audioManager = context.getSystemService("audio") as AudioManager?
                audioManager?.requestAudioFocus(ad.d, 3, 2)
                
                if (!ad.w) {
                    if (ad.q == 1) {
                        ad.q = 4
                    }
                    try {
                        V_2(ad, context).show()
                        ad.n = true
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        AdLogger.error(null, "Unable to start video dialog! Check myTarget MediaAdView, maybe it was created with non-Activity context")
                        ad.j()
                    }
                }
            }
            
            7 -> {
                target as x_2
            }
            
            8 -> {
                val dialog = target as MemoryLowDialog2
                val callback = dialog.confirmListener
                callback?.onConfirm()
                SystemUtils.openAppStore(v.getContext())
                dialog.dismiss()
            }
            
            9 -> {
                val dialog = target as GuideDialog
                dialog.cancel()
            }
            
            10 -> {
                val dialog = target as EditNoteQuitDialog
                if (!dialog.isBusy) {
                    dialog.dismiss()
                }
            }
            
            11 -> {
                val dialog = target as FaqUnableDialog
                dialog.cancel()
            }
            
            12 -> {
                val dialog = target as NotificationRetainDialog
                dialog.dismiss()
            }
            
            13 -> {
                val dialog = target as PdfMoreMenuDialog
                if (FeatureGate.isOpen()) {
                    val actionName = StringDecoder.AdHelpers.decodeString("", "")
                    dialog.logAction(actionName)
                    val actionListener = dialog.callback
                    if (actionListener != null) {
                        val result = dialog.menuType == 2
                        val eventCategory = StringDecoder.AdHelpers.decodeString("", "")
                        val eventName = StringDecoder.AdHelpers.decodeString("", "")
                        val activity = (actionListener as PDFPreviewActivity.MenuCallback).activity
                        TrackingHelper.logIfValid(activity, eventCategory, eventName)
                        val logTag = StringDecoder.AdHelpers.decodeString("", "")
                        val sessionName = StringDecoder.AdHelpers.decodeString("", "")
                        TrackingHelper.trackSession(activity, sessionName)
                        activity.executeAction(
                            SplitActionCallback(
                                activity,
                                result,
                                dialog.pdfItem,
                                logTag
                            )
                        )
                    }
                    dialog.cancel()
                }
            }
            
            14 -> {
                val dialog = target as ToolsGuideDialog
                dialog.cancel()
            }
            
            15 -> {
                if (FeatureGate.isOpen()) {
                    val menu = target as FileMoreMenu
                    val isFavorite = menu.favorite
                    menu.logDebugInfo(if (isFavorite) StringDecoder.AdHelpers.decodeString("", "") else StringDecoder.AdHelpers.decodeString("", ""))
                    menu.trackEvent(if (isFavorite) StringDecoder.AdHelpers.decodeString("", "") else StringDecoder.AdHelpers.decodeString("", ""))
                    val item = menu.item
                    val callback = menu.callback
                    callback?.onShortcutChanged(item, isFavorite)
                    menu.favorite = !isFavorite
                    item.favorite = if (isFavorite) 0 else 1
                    menu.setFavoriteState(!isFavorite)
                }
            }
            
            16 -> {
                val dialog = target as BaseCenterDialog
                val callback = dialog.callback
                callback?.onDialogShown(dialog)
            }
            
            17 -> {
                val frag = target as DebugAdConfigFragment
                val viewBinding = frag.binding as ScrollPanelBinding
                val inputText = viewBinding.editText1.text.toString()
                if (!TextUtils.isEmpty(inputText)) {
                    val settings = PreviewSettings.getInstance(frag.requireContext())
                    settings.testDeviceId = inputText
                    PreviewSettings.getInstance(frag.requireContext()).saveSettings(frag.requireContext())
                    AdSettings.addTestDevice(inputText)
                    Toast.makeText(
                        frag.requireContext(),
                        StringDecoder.AdHelpers.decodeString("", ""),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            
            18 -> {
                val dbgFrag = target as DebugToastFragment
                val ctx = dbgFrag.requireContext()
                val msg = ctx.getString(2131952639)
                DebugToastFragment.showSubscribeToast(ctx, msg, false)
            }
            
            else -> {
                val frag = target as SplitPreviewFragment
                val adapter = frag.getAdapter()
                adapter?.getSelectedPages()?.run {
                    frag.refreshSelection(1, this)
                }
            }
        }
    }
}
