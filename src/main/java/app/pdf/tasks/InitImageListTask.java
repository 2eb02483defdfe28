/*
 * Loads the current page's images as ImageBlockEntity objects that a tap can pick and move. run
 * reads the images through the core, then posts to the main handler to swap in the new list.
 * RotateImageTask runs it directly after changing an image.
 */
package app.pdf.tasks;

import java.util.ArrayList;

import lib.editor.pdfeditor.Annotation;

/** Reads the images of the page, which a tap can then pick and move. */
public final class InitImageListTask extends TimedTask {
    public final PdfActivity editor;
    public final int pageIndex;

    public InitImageListTask(PdfActivity editor, int pageIndex) {
        this.editor = editor;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public void run() {
        if (editor.core == null || PdfActivity.isInvalidPage(pageIndex) || pageIndex != editor.pageIndex) {
            return;
        }
        // The list is built in full before the post, so the main thread never sees half of it.
        final ArrayList<ImageBlockEntity> images = new ArrayList<>();
        for (Annotation annotation : editor.core.editorGetImages(pageIndex)) {
            images.add(new ImageBlockEntity(annotation));
        }
        editor.mainHandler.post(() -> {
            // The page is checked again because the reader may have turned the page between the
            // read and the posted step. The old selection is cleared before the list is replaced,
            // so no selection is left from the old list.
            if (pageIndex == editor.pageIndex) {
                editor.clearImageSelection();
                editor.imageList = images;
                editor.view.invalidate();
            }
        });
    }
}
