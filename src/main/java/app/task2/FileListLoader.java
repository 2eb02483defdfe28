package app.task2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

/**
 * {@link Runnable} that builds the result list via
 * {@link UndoManager#moveToUndoFolder} and posts it, together with the
 * callback, activity and path, to the main executor as a {@link DispatchRunnable}.
 */
public final class FileListLoader implements Runnable {

	public final List files;
	public final UndoManager.ResultCallback listener;
	public final Activity activity;
	public final String afterUndoPath;
	/**
	 * @param listener       receives the outcome
	 * @param activity       host activity
	 * @param afterUndoPath  path passed on with the result
	 * @param files          items to process
	 */
	public FileListLoader(UndoManager.ResultCallback listener, Activity activity, String afterUndoPath, List files) {
		this.files = files;
		this.listener = listener;
		this.activity = activity;
		this.afterUndoPath = afterUndoPath;
	}

	@Override
	public final void run() {
		// Runs on whatever thread calls run(); the result is then posted to the main executor.
		final ArrayList  result = UndoManager.INSTANCE.moveToUndoFolder(files);
		// Kind 0 selects the result branch of DispatchRunnable, whose payload order is result,
		// listener, activity, path.
		AppExecutors.getInstance().mainExecutor.execute(new DispatchRunnable(0, result, listener, activity, afterUndoPath));
	}
}
