/*
 * Restores a caret position with two float offsets on a CustomEditText when run. It does nothing
 * if the view is no longer attached to a window or its restoreEnabled flag is off.
 */
package textedit.listeners;

import ads.request.StringDecoder.AdHelpers;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class SelectionRestoreTask implements Runnable {
    public final CustomEditText editText;
    public final float offsetX;
    public final float offsetY;

    public SelectionRestoreTask(CustomEditText editText, float offsetX, float offsetY) {
        this.editText = editText;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CustomEditText.Companion companion = CustomEditText.Companion;
        CustomEditText cet = this.editText;
        // A run after the view has left its window exits here without touching the selection.
        if (cet.isAttachedToWindow()) {
            if (cet.restoreEnabled) {
                // With a range selected the end is used, e.g. a selection of 3 to 8 gives 8; with
                // a collapsed caret at 5 both ends are equal and 5 is used.
                int caret = cet.getSelectionStart() != cet.getSelectionEnd() ? cet.getSelectionEnd() : cet.getSelectionStart();
                AdHelpers.decodeString("Ik0pRzQgHWULZgNyJkwqbhFDCmkBa1pwW3MCILCG1CAKaAd3SW8LZgplGD0=", "13QG4vRF");
                AdHelpers.decodeString("R2YibhFlND0o", "fHgKvFul");
                AdHelpers.decodeString("LA==", "u1aXytnI");
                AdHelpers.decodeString("KQ==", "bQeYnYTo");
                cet.restoreSelection(caret, this.offsetX, this.offsetY);
            }
        }
    }
}
