/*
 * Runnable that hands off the pending item list. With taskId 0 it takes PendingQueue's list,
 * clears the queue's list and task fields, and submits a DispatchTask to the single-thread
 * executor. That task carries the list, the application context and the FileScanner singleton.
 */
package app.task2;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.filewatch.FileScanner;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

/**
 * Runnable that hands the pending list over to a background {@link DispatchTask}
 * once it is no longer held back.
 */
public final class PendingListFlusher implements Runnable {

	public final int taskId;

	public PendingListFlusher(int taskId) {
		this.taskId = taskId;
	}

	@Override
	public final void run() {
		switch (taskId) {
		case 0:
			ArrayList snapshot = PendingQueue.pendingItems;
			// A null list means nothing is pending or the list was already taken, so nothing is
			// submitted.
			if(snapshot == null) return;
			// Both fields are cleared before submitting, so a repeated run finds null and returns.
			PendingQueue.pendingItems = null;
			PendingQueue.pendingTask  = null;
			final Context appCtx = ReaderApplication.getAppContext();
			AtomicBoolean active = FileScanner.initialized;
			FileScanner scanner = FileScanner.getInstance();
			AppExecutors.getInstance().singleThreadExecutor.execute(new DispatchTask(0, snapshot, appCtx, scanner));
			return;
		default:
			int value = AlarmManagerSchedulerBroadcastReceiver.a;
		}
	}
}
