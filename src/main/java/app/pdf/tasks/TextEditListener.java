/*
 * Callbacks an editor sends to its host: page, zoom and mode changes, region and text selection,
 * clipboard, undo and redo, commit or cancel, font changes, typed input, focus loss and search.
 */
package app.pdf.tasks;

import android.graphics.RectF;

import lib.editor.pdfeditor.ZjPDFCore;

public interface TextEditListener {
    void onDismiss();

    void onPageChanged(int pageIndex);

    void onZoomChanged();

    void onModeChanged(EditMode mode);

    void onRegionSelected(RectF rect, int type);

    void onRegionChanged(RectF rect);

    void onTextSelected(EditAction action, ZjPDFCore.SelectInfo info);

    void onSelectAll();

    void onSelectionCleared();

    void onCopy();

    void onCut();

    void onUndo();

    void onRedo();

    void onReset();

    void onEditCommit();

    void onEditCancel();

    void onPaste();

    void onFontChanged(EditAction action, ZjPDFCore.FontInfo info);

    void onFontSizeChange(int size);

    void onTextInput(String input);

    void onFocusLost();

    void onSearch(String query, boolean forward);
}
