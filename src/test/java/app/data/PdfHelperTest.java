/*
 * Tests PdfHelper's column lookup on statements and its rule for when two FileItem records count
 * as the same entity. Statements are dynamic proxies, so no database is opened.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import app.pdffiles.FileItem;
import app.sqlite.SqlStatement;
import statements.WrappedStatement;

@RunWith(RobolectricTestRunner.class)
public class PdfHelperTest {

    /**
     * The proxy answers getColumnCount with the number of names, and any other call with the name
     * at the int index passed as its first argument.
     */
    private static <T> T statement(Class<T> type, String... columns) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                m.getName().equals("getColumnCount") ? columns.length : columns[(Integer) a[0]]));
    }

    /** A column is found by its name or its quoted name; a missing one names the columns there are; a write statement has none. */
    @Test
    public void columnLookup() {
        SqlStatement stmt = statement(SqlStatement.class, "id", "`title`");
        assertEquals(0, PdfHelper.getColumnIndexOrThrow(stmt, "id"));
        assertEquals(1, PdfHelper.getColumnIndexOrThrow(stmt, "title"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> PdfHelper.getColumnIndexOrThrow(stmt, "size"));
        // The message lists the names as stored, backquotes included, although the lookup of
        // "title" above matched "`title`".
        assertEquals("Column 'size' does not exist. Available columns: [id, `title`]", e.getMessage());
        // For a WrappedStatement the lookup ends in a NullPointerException rather than returning
        // an index.
        assertThrows(NullPointerException.class,
                () -> PdfHelper.findColumnIndex(statement(WrappedStatement.class, "id"), "id"));
    }

    /**
     * Builds a FileItem from the id, storage type, kind and path that the matching cases vary.
     */
    private static FileItem item(long id, int storage, int kind, String path) {
        FileItem f = new FileItem();
        f.id = id;
        f.storageType = storage;
        f.kind = kind;
        f.path = path;
        return f;
    }

    /** External files match by path; records by id and storage; records without ids by path. */
    @Test
    public void entityMatching() {
        // Kind 3 on both sides: ids 1 and 2 differ, but path "/a" matches, so they are one entity.
        assertTrue(PdfHelper.isSameEntity(item(1, 0, 3, "/a"), item(2, 0, 3, "/a")));
        // Same id, storage and path, but only one side is kind 3, so they don't match.
        assertFalse(PdfHelper.isSameEntity(item(1, 0, 0, "/a"), item(1, 0, 3, "/a")));
        // Id 5 and storage 1 on both sides: paths "/a" and "/b" differ, yet they match.
        assertTrue(PdfHelper.isSameEntity(item(5, 1, 0, "/a"), item(5, 1, 0, "/b")));
        // Same id and path, but storage 1 against 2 gives no match.
        assertFalse(PdfHelper.isSameEntity(item(5, 1, 0, "/a"), item(5, 2, 0, "/a")));
        // Id 0 on both sides: they match on path even though storage differs.
        assertTrue(PdfHelper.isSameEntity(item(0, 0, 0, "/a"), item(0, 1, 0, "/a")));
    }
}
