/*
 * Lets the page and reader views report events back to their host, such as text entry, annotation
 * moves and additions, taps, flings, touches, link opens, page and label changes, selection
 * changes and picked files. Two methods go the other way and let the views ask the host for its
 * current page and whether it is scrolling.
 */
package app.listener2;

import android.view.MotionEvent;
import android.view.View;

import lib.editor.pdfeditor.AppState;
import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.PDFReaderView;
import lib.editor.pdfeditor.PageElement;

import pages.PageInfo;
import tools.SelectionHandler;

public interface PageViewListener {
	void onTextEntered(String text);

	void onAnnotationMoved(PageElement pageView, float x, float y);

	void onPageLabelChanged(int page, String label);

	void onAnnotationAdded(AppState annotation);

	void onEditModeChanged();

	void onTap();

	void onSelectionChanged(SelectionHandler selectionHandler);

	boolean onFling(float dx, float dy, int x, int y);

	void onPageTouched(View view, int position, PDFReaderView.TouchMode context, MotionEvent event, boolean isClearDialog);

	void onLinkOpened(String link);

	void onPageChanged(int page);

	void onItemShown(PageInfo pageRange, PDFPageView view);

	void onClose();

	int getCurrentPage();

	boolean isScrolling();

	void onFilesPicked(String... paths);

	void onDismiss();
}
