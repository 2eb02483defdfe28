/*
 * Produces one of nine results on demand, picked by kind, from a target stored as Object. Some
 * kinds build objects: a camera state listener, an image preview adapter or a password popup. Kind
 * 1 returns a string that joins a decoded piece with the current time. Other kinds delegate to
 * external helpers, or run side effects such as running a DispatchRunnable or dismissing a loading
 * dialog. Each call builds fresh objects, and the target must have the type its kind casts to.
 */
package app.ixmeren;

import app.split2.FileListFragment;

import app.dialog2.PasswordInputPopup;

import app.listener.CameraStateListener;

import app.dialog3.BaseCenterDialog;

import app.function.NoArgFunction;

import app.tasks2.DispatchRunnable;

import app.support.LocaleUtils;
import app.support.PasswordDialogController;

import ads.request.StringDecoder.AdHelpers;

import ads.request.StringDecoder.DecodeHelper;

import ui.convert.adapter.ImgPreviewAdapter;

import com.inmobi.media.Ql;
import com.inmobi.media.we_2;

import java.text.SimpleDateFormat;

import kotlin.Unit;

import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.SelectImagePreviewActivity;

public final class SwitchSupplier implements NoArgFunction {
	public final int kind;
	public final Object target;
	
	public SwitchSupplier(final Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final Object invoke() {
		final Object a = target;
		switch (kind) {
			case 0: {
				int i = CameraActivity.INIT_MARKER;
				// The same activity fills both constructor arguments.
				return new CameraStateListener((CameraActivity) a, (CameraActivity) a);
			}
			case 1: {
				Img2PDFConvertActivity.Companion companion = Img2PDFConvertActivity.Companion;
				// The time is formatted with the locale that LocaleUtils returns for the activity,
				// not the device default.
				return DecodeHelper.appendDecoded("YUR2UidhLmVy", "EsSxadwl", new SimpleDateFormat(
						AdHelpers.decodeString("bnlJeTtNB2QjXyBIIm0=", "V5U1YiIw"),
						LocaleUtils.getAppLocale((Img2PDFConvertActivity) a)).format(Long.valueOf(System.currentTimeMillis())), new StringBuilder());
			}
			case 2: {
				SelectImagePreviewActivity.Companion companion = SelectImagePreviewActivity.Companion;
				return new ImgPreviewAdapter(new SelectImagePreviewActivity.PreviewListener((SelectImagePreviewActivity) a));
			}
			case 3: {
				return ((com.google.android.spw.system.Navigator) a).g();
			}
			case 4: {
				((DispatchRunnable) a).run();
				// Returns Unit so that this side-effect-only kind still yields a value.
				return Unit.INSTANCE;
			}
			case 5: {
				return Ql.d((Ql) a);
			}
			case 6: {
				return we_2.d((we_2) a);
			}
			case 7: {
				android.app.Dialog k = ((FileListFragment) a).loadingDialog;
				// Dismisses the dialog only when one is set, and the kind yields null in either
				// case.
				if (null != k) k.dismiss();
				return null;
			}
			default:
				// Every kind above 7, and any negative kind, builds a password popup from the
				// controller's activity.
				return new PasswordInputPopup(((PasswordDialogController) a).getActivity());
		}
	}
}
