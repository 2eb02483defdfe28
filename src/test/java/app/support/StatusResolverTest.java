/*
 * Checks the order of the merge checks in resolveStatus: a null list, then bad name characters,
 * then fewer than two items, then mixed types, and only then Ok. Each failure is a Message2 whose
 * string resource is read through message().
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
public class StatusResolverTest {
    /**
     * The /sdcard/ path is never created; mime may be null.
     */
    private static FileItem file(String name, String mime) {
        FileItem item = new FileItem();
        item.name = name;
        item.path = "/sdcard/" + name;
        item.mimeType = mime;
        return item;
    }

    /**
     * If the status is not a Message2 the cast throws, which fails the test.
     */
    private static int message(StatusResolver.Status status) {
        return ((StatusResolver.Status.Message2) status).getMessageRes();
    }

    @Test
    public void mergeNeedsTwoValidFilesOfTheSameTypeInThatOrder() {
        StatusResolver r = StatusResolver.INSTANCE;
        assertEquals(R.string.file_name_empty, message(r.resolveStatus(null)));
        // Two items, but the '?' in the second name is reported before any count or type check.
        assertEquals(R.string.error_invalid_characters,
                message(r.resolveStatus(Arrays.asList(file("a.pdf", null), file("b?.pdf", null)))));
        assertEquals(R.string.error_one_item, message(r.resolveStatus(Collections.singletonList(file("a.pdf", null)))));
        // Two well-named items, but the second carries a Word MIME type while the first has none.
        assertEquals(R.string.error_all_files_type,
                message(r.resolveStatus(Arrays.asList(file("a.pdf", null), file("b.doc", "application/msword")))));
        // Ok is a single shared instance, so it is compared by identity.
        assertSame(StatusResolver.Status.Ok.instance, r.resolveStatus(Arrays.asList(file("a.pdf", null), file("b.pdf", null))));
        // Without the type and count checks one valid file passes.
        assertSame(StatusResolver.Status.Ok.instance, r.validateItems(Collections.singletonList(file("b.doc", "application/msword"))));
    }
}
