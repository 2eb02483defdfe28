/*
 * Implements several unrelated listener interfaces in one class. Each callback casts target to the
 * type that callback expects, and onConfirm also branches on kind. The callbacks cover an ad view
 * flag, ad load results, a camera option switch and a fragment's delete-dialog result. They also
 * cover a decrypt completion that opens the split screen, player loading state, and confirmation
 * on the merge or recycle-bin screens. Because target is stored as Object, pairing a target with a
 * callback of the wrong type fails with a ClassCastException when that callback runs.
 */
package app.ixmeren;

import app.callbacks2.PdfLoader;
import androidx.media3.exoplayer.PlaybackInfo;

import ads.video.AdResult;
import ads.video.AdResponse;
import ads.video.AdError;

import ads.loader.AdLoadHandler;


import app.dialog2.MemoryLowDialog;

import app.tasks2.ClipboardListener;

import app.task2.UndoManager;

import app.support.ToastUtil;

import app.pdffiles.FileItem;

import app.data.PdfHelper;

import app.analytics2.TrackingHelper;

import camerastate.CameraUiState;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

import ads.request.StringDecoder.AdHelpers;

import decrypt.FileEntry;

import androidx.media3.common.Player;

import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton;

import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;

import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity;

import pdf.reader.pdfviewer.pdfeditor.R;

import com.my.target.b_2;
import com.my.target.Y_2;
import com.my.target.y0_2;

import android.app.Dialog;
import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class MultiCallback implements SwitchButton.OnCheckedChangeListener, ClipboardListener.Action, MemoryLowDialog.OnConfirmListener, DecryptTask.DecryptListener, b_2.b_3, UndoManager.ResultCallback, Y_2.b_2 {
	/**
	 * Read only by onConfirm, where 3 selects the merge screen and any other value selects the
	 * recycle-bin screen.
	 */
	public final int kind;
	/**
	 * The owner of the callback. Its runtime type must match whichever interface method is
	 * invoked.
	 */
	public final Object target;
	
	public MultiCallback(final Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public void a(final boolean z) {
		y0_2 view = (y0_2) target;
		if (z) {
			view.g.a.getClass();
		} else {
			view.getClass();
		}
	}
	
	@Override
	public void b(final AdResponse response, final AdError error) {
		AdLoadHandler handler = (AdLoadHandler) target;
		// The response is cast to AdResult before it is handed on, so it must be one.
		handler.handleResult((AdResult) response, error);
	}
	
	@Override
	public void onCheckedChanged(SwitchButton button, boolean isChecked) {
		int i = CameraActivity.INIT_MARKER;
		var state = ((CameraActivity) target).getViewModel().getUiState();
		var opts = state.getValue();
		// Flips the option-enabled flag and keeps pinned and locked unchanged. It then publishes a
		// new state object and stores the new value under KEY_CAMERA_OPTION.
		boolean val = !opts.getOptionEnabled();
		state.setValue(new CameraUiState(opts.getPinned(), opts.getLocked(), val));
		AppPrefs.getInstance().putBoolean(AppPrefs.KEY_CAMERA_OPTION, val);
	}
	
	@Override
	public void onResult(boolean success) {
		// kind 7 (SelectionDialogCallback's undo-bar delete): a home list page and its delete dialog
		app.pdf.actions.BaseFragment fragment = (app.pdf.actions.BaseFragment) target;
		Dialog deleteDialog = fragment.deleteDialog;
		// The loading indicator is hidden and the dialog dismissed only when the dialog exists and
		// is showing.
		if (null != deleteDialog && deleteDialog.isShowing()) {
			fragment.deleteDialog.hideLoading();
			fragment.deleteDialog.dismiss();
		}
		if (!success) {
			Context context = fragment.getContext();
			// The error toast is skipped when the fragment has no context, which is the case when
			// the fragment is not attached.
			if (null != context) {
				ToastUtil.showIconToastWithOffset(context, fragment.getString(R.string.add_password_error), ContextCompat.getDrawable(context, R.drawable.ic_failed_rect), fragment.getToastOffset());
			}
		}
	}
	
	@Override
	public void onDecrypted(final ArrayList list) {
		String searchTag = PdfAndFolderSearchActivity.SEARCH_TAG;
		PdfAndFolderSearchActivity activity = (PdfAndFolderSearchActivity) target;
		// An empty list means nothing was decrypted, so nothing is logged or opened.
		if (!list.isEmpty()) {
			TrackingHelper.logInternal(activity, AdHelpers.decodeString("UmhfbzFlI21n", "4cxVY1e0"), AdHelpers.decodeString("VGgab0dlD20_XyFoLHc=", "mm7u4fUr"), PdfAndFolderSearchActivity.FROM_SEARCH);
			SplitPdfActivity.Companion companion = SplitPdfActivity.Companion;
			// get(0) throws if the selection is empty. The copy points the first selected item at
			// the path of the first decrypted entry.
			FileItem selected = activity.viewModel.getSelectedItems().get(0);
			FileItem copyWithPath = PdfHelper.copyWithPath(((FileEntry) list.get(0)).path, selected);
			companion.start(activity, copyWithPath, PdfAndFolderSearchActivity.FROM_SEARCH);
		}
	}

	@Override
	public void invoke(Object o) {
		Player.Listener listener = (Player.Listener) o;
		int marker = PdfLoader.INIT_MARKER;
		PlaybackInfo state = (PlaybackInfo) target;
		// Both the older and the newer loading callbacks get the same flag, so listeners that
		// implement either one are notified.
		listener.onLoadingChanged(state.isLoading);
		listener.onIsLoadingChanged(state.isLoading);
	}
	
	@Override
	public void onConfirm() {
		final Object a = target;
		// Kind 3 confirms on the merge screen, and every other kind confirms on the recycle-bin
		// screen, through the same shared handler.
		switch (kind) {
			case 3: {
                MergePdfActivity.Companion companion = MergePdfActivity.Companion;
                BaseActivity.handleConfirm((MergePdfActivity) a);
				return;
			}
			default: {
                RecycleBinChooseActivity.Companion companion = RecycleBinChooseActivity.Companion;
                BaseActivity.handleConfirm((RecycleBinChooseActivity) a);
			}
		}
	}
	
}
