package app.task2;


import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import app.analytics2.TrackingHelper;
import ads.request.StringDecoder.StringCodec;
import app.gate.FeatureGate;
import pdf.reader.pdfviewer.pdfeditor.R;

import kotlinx.coroutines.GlobalScope;

/**
 * {@link android.view.View.OnClickListener} for the snackbar action.
 *
 * <p>Takes back the items held in {@link PendingQueue}, cancels their
 * scheduled {@link PendingListFlusher}, dismisses the snackbar and starts an
 * {@link UndoTriggerJob} with the items and an {@link UndoSnackBar} placed
 * above the bottom of the content.</p>
 */
public final class SnackbarActionListener implements View.OnClickListener {

	public final Activity activity;
	public final String trackingLabel;
	public final ValueAnimator animator;
	public final Snackbar.SnackbarLayout snackbarLayout;
	public final Snackbar snackbar;

	public SnackbarActionListener(Activity activity, String trackingLabel, ValueAnimator animator, Snackbar.SnackbarLayout snackbarLayout, Snackbar snackbar) {
		this.activity = activity;
		this.trackingLabel = trackingLabel;
		this.animator = animator;
		this.snackbarLayout = snackbarLayout;
		this.snackbar = snackbar;
	}

	@Override
	public final void onClick(View view) {
		// A closed gate makes the click do nothing at all.
		if (!FeatureGate.isOpen()) return;

		String eventTag = StringCodec.decode("Q2VTeSFsZQ==", "sqqn5o9G");
		String eventAction = StringCodec.decode("VWVcZTZlFXUpZAdfLGwNY2s=", "tGakp8Yx");
		TrackingHelper.logInternal(activity, eventTag, eventAction, trackingLabel);

		// Take back the pending items and cancel their scheduled flush.
		PendingListFlusher flusher = PendingQueue.pendingTask;
		ArrayList referenced;
		if (flusher == null) {
			referenced = null;
		} else {
			// The scheduled flush is cancelled before the list is taken, so the list is never both
			// undone and flushed.
			PendingQueue.mainHandler.removeCallbacks(flusher);
			referenced = PendingQueue.pendingItems;
			PendingQueue.pendingItems = null;
			PendingQueue.pendingTask  = null;
		}

		// The flush already ran or nothing was queued: the snackbar is only dismissed.
		if (referenced == null) {
			// Nothing pending: only dismiss the snackbar.
			animator.cancel();
			snackbar.dismiss();
			return;
		}

		animator.cancel();
		Activity host  = activity;
		View root      = host.findViewById(R.id.content_fl);
		if (root == null) {
			root = host.findViewById(android.R.id.content);
		}
		// Distance from the snackbar's bottom to the bottom of the content,
		// without the navigation bar inset.
		int liftPx = 0;
		// Skipped until both views have been laid out; a zero height would give a wrong lift.
		if (root != null && root.getHeight() > 0) {
			View snackBar = snackbarLayout;
			if (snackBar.getHeight() > 0) {
				int[] snackLoc = new int[2];
				snackBar.getLocationInWindow(snackLoc);
				int snackTopInRoot = snackLoc[1];
				int[] rootLoc = new int[2];
				root.getLocationInWindow(rootLoc);
				// Window coordinates are turned into positions relative to the root view.
				snackTopInRoot -= rootLoc[1];
				int snackBottomInRoot = snackTopInRoot + snackBar.getHeight();
				int systemInsetBottom = 0;
				WindowInsetsCompat ins = ViewCompat.getRootWindowInsets(root);
				if (ins != null && ins.isVisible(WindowInsetsCompat.Type.navigationBars())) {
					systemInsetBottom = ins.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
				}
				// For example, root height 2000, snackbar bottom at 1800 and a 100 px bottom inset
				// give a lift of 100.
				liftPx = root.getHeight() - snackBottomInRoot - systemInsetBottom;
				if (liftPx < 0) liftPx = 0;
			}
		}

		// Dismissed only after the snackbar's position has been measured.
		snackbar.dismiss();
		// Fall back to the space taken by the bottom bar or the bottom container.
		if (liftPx <= 0) {
			View contentRoot = host.findViewById(R.id.content_fl);
			if (contentRoot == null) contentRoot = host.findViewById(android.R.id.content);
			if (contentRoot != null) {
				// The 20dp margin is added on top of either fallback height.
				int bottomOffsetDp = host.getResources().getDimensionPixelSize(R.dimen.dp_20);
				View bottomBar = host.findViewById(R.id.fl_bottom_bar);
				if (bottomBar != null && bottomBar.getHeight() > 0 && contentRoot.getHeight() > 0) {
					int[] viewLoc = new int[2];
					bottomBar.getLocationInWindow(viewLoc);
					int topInRoot = viewLoc[1];
					int[] contentLoc = new int[2];
					contentRoot.getLocationInWindow(contentLoc);
					topInRoot -= contentLoc[1];
					// For example, root height 2000, bar top at 1850 and a margin of 40 give a
					// lift of 190.
					int computed = contentRoot.getHeight() - topInRoot + bottomOffsetDp;
					liftPx = computed < 0 ? 0 : computed;
				} else {
					View adContainer = host.findViewById(R.id.ll_bottom_container);
					if (adContainer == null) adContainer = host.findViewById(R.id.bottomAdContainer);
					int adH = 0;
					if (adContainer != null) adH = adContainer.getHeight();
					// A container with zero height leaves the lift at 0.
					if (adH > 0) liftPx = adH + bottomOffsetDp;
				}
			}
		}

		UndoSnackBar undoSnackBar = new UndoSnackBar(host, liftPx);

		LifecycleOwner owner;
		if (host instanceof LifecycleOwner) {
			owner = (LifecycleOwner) host;
		} else {
			owner = null;
		}
		// Runs in the lifecycle scope when the host is a lifecycle owner, otherwise in the global scope.
		UndoTriggerJob.launchIn(owner != null ? LifecycleOwnerKt.getLifecycleScope(owner) : GlobalScope.INSTANCE, host, undoSnackBar, referenced);
	}
}
