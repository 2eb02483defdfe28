/*
 * Reacts to view layout changes for one of two owners, chosen by kind. Kind 0 treats the target as
 * a CameraActivity. It sets the preview size from the configured ratio, or to null when there is
 * none, and then sizes the grid overlay to match. Any other kind treats the target as a
 * ContentEditDialog and records its first positive measured height.
 */
package app.ixmeren;

import app.dialog2.ContentEditDialog;

import android.util.Size;
import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity;

import ratios.Ratio;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
	public final int kind;
	public final Object target;
	
	public LayoutChangeHandler(final Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
		final Object a = target;
		switch (kind) {
			case 0: {
				int i = CameraActivity.INIT_MARKER;
				var cam = (CameraActivity) a;
				Ratio ratio = cam.getCameraConfig().ratio;
				cam.setPreviewSize(ratio != null ? new Size(ratio.getNumerator(), ratio.getDenominator()) : null);
				// Once the preview view is laid out, the grid takes the preview's size.
				if (cam.getPreviewSize() != null)
					cam.getBinding().getPreviewView().post(() -> {
						// The size is checked again inside the posted task because it can be
						// cleared between posting and running.
						if (cam.getPreviewSize() != null) cam.getBinding().getCameraGridView().setCameraPreviewSize(cam.getPreviewSize());
					});
				return;
			}
			default: {
				if (view.getMeasuredHeight() > 0) {
					var editDialog = (ContentEditDialog) a;
					// -1 marks the height as unset, so only the first positive measurement is kept
					// and later layouts leave it unchanged.
					if (editDialog.minContentHeight == -1)
						editDialog.minContentHeight = view.getMeasuredHeight();
				}
				return;
			}
		}
	}
}
