package app.task2;

import app.pdf.tasks.PdfActivity;
import ads.request.StringDecoder.StringAppender;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Runnable with two jobs chosen by {@code kind}.
 *
 * <p>Kind 0 delivers a result list to its {@link UndoManager.ResultCallback}:
 * an empty list reports {@code false}, otherwise the list is scheduled for
 * undo, the snackbar is shown and {@code true} is reported. Any other kind
 * updates the selection rects of the page text editor ({@link PdfActivity}).</p>
 */
public final class DispatchRunnable implements Runnable {

	public final int kind;
	public final Object payloadA;
	public final Object payloadB;
	public final Object payloadC;
	public final Object payloadD;

	public DispatchRunnable(int kind, Object payloadA, Object payloadB, Object payloadC, Object payloadD) {
		super();
		this.kind = kind;
		this.payloadA = payloadA;
		this.payloadB = payloadB;
		this.payloadC = payloadC;
		this.payloadD = payloadD;
	}

	@Override
	public final void run() {
		switch (kind) {
		case 0:
			// The result must not be null; isEmpty is called on it directly.
			ArrayList result = (ArrayList) payloadA;
			final boolean rejected = result.isEmpty();
			final UndoManager.ResultCallback listener = (UndoManager.ResultCallback) payloadB;
			if (rejected) {
				// An empty result is reported as false and nothing is scheduled or shown.
				listener.onResult(false);
			} else {
				// Undo is scheduled before the deadline is read, and the snackbar is shown before
				// the listener hears true.
				UndoManager.INSTANCE.scheduleUndo(result);
				final long deadlineMs = UndoManager.INSTANCE.undoDeadline();
				UndoSnackbar.INSTANCE.show((Activity) payloadC, result, deadlineMs,(String) payloadD);
				listener.onResult(true);
			}
			return;

		default:
			// Payload meanings differ by kind: here they are the listener, the new start point,
			// the bounds and the new end point.
			// The page text editor (PdfActivity) comes in payloadA.
			final PdfActivity host = (PdfActivity) payloadA;
			// The left and right rects are cleared on every update.
			host.selectLeftRect.setEmpty();
			host.selectRightRect.setEmpty();
			final ArrayList<RectF> rects = host.selectedRects;
			final PointF startPoint = (PointF) payloadB;
			final RectF bounds = (RectF) payloadC;
			final PointF endPoint = (PointF) payloadD;

			// Move the start and/or end rect to the given bounds and stretch
			// the first / last selected rect to the same edge.
			if (startPoint != null) {
				// The bounds must not be null whenever either point is present.
				host.selectStartRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
				if (!rects.isEmpty()) {
					rects.get(0).left= bounds.left;
				}
			}
			if (endPoint != null) {
				host.selectEndRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
				if (!rects.isEmpty()) {
					StringAppender.fromEnd(rects, 1).right = bounds.right;
				}
			}
			// The rects are recomputed, then redrawn, then the change is reported.
			host.updateSelectRects();
			host.view.invalidate();
			host.notifySelection();
		}
	}
}
