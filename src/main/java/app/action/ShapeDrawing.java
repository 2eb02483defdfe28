/*
 * Draws a sheet's shapes onto a canvas and reads, inserts and deletes SystemIdInfo rows. The three
 * untyped fields change type with the half that uses them. The drawing code reads `database` as
 * the DrawState, `lock` as the Rect that receives each shape's screen box, and `context` as a
 * scratch Rect. The DAO code reads `database` as the WorkDatabase_Impl, `lock` as the insertion
 * adapter, and `context` as the delete statement. An instance can therefore serve only one half,
 * and the other half's casts would throw ClassCastException. drawShapes walks the sheet's shapes
 * through drawShape, which recurses into group and composite children.
 */
package app.action;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDeleteStatement;
import androidx.work.impl.model.SystemIdInfoInsertionAdapter;
import app.autoshape.ItemRenderer;
import app.config.BuildFlags;
import app.grid.header.DrawState;
import app.image.ChartStyle;
import app.image.ImageRenderer;
import app.render.BackgroundRenderer;
import app.graphics.PaintPool;
import app.shape.ActionNode;
import app.shape.BoundsHolder;
import app.shape.CompositeShape;
import app.shape.EmbeddedShape;
import app.shape.GroupShape;
import app.shape.ImageRef;
import app.shape.Listener;
import app.textlayout.TextLayoutUtils;
import app.style.AttributeMap;
import app.style.Segment;
import app.style.StyleDecoder;
import app.style.TextSettings;
import app.timeline.TextLayout;
import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.ControlContext;
import fileops.delete.RecycleBinItem;
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase;

/**
 * Pieces that the decompiler merged into ShapeRepository and that nothing calls through it: the
 * office view's shape drawing and WorkManager's SystemIdInfo DAO (the three untyped fields are
 * those classes' own). Moved here out of ShapeRepository, the recycle-bin repository; this file is
 * left out of the build (the office shape layer it draws with is not in the tree).
 */
public final class ShapeDrawing {
    /**
     * Drawing: a Rect that is overwritten with each shape's box and then narrowed by the
     * visibility test. DAO: the shared delete statement.
     */
    public Object context;
    /**
     * Drawing: the DrawState with zoom, scroll, header sizes, sheet and view. DAO: the Room
     * database.
     */
    public Object database;
    /**
     * Drawing: the one Rect that every drawShape call, nested ones included, writes its box into.
     * After a child is drawn it holds the child's box, not the parent's. DAO: the insertion
     * adapter.
     */
    public Object lock;

    /**
     * Adds 180 degrees for a vertical flip, so a shape at 90 that is flipped turns by 270 about
     * the rect's centre. A total of zero skips the rotate call. The rotation stays on the canvas
     * until the caller's restore.
     */
    public static void applyRotation(Canvas canvas, BoundsHolder shape, Rect rect) {
        float rotation = shape.getRotation();
        if (shape.isFlipVertical()) {
            rotation += 180.0f;
        }
        if (rotation != 0.0f) {
            canvas.rotate(rotation, rect.centerX(), rect.centerY());
        }
    }

    /**
     * The clip starts past the row and column headers, so a shape lying only under a header counts
     * as off-screen.
     */
    public void drawShapes(Canvas canvas) {

        Rect clipBounds = canvas.getClipBounds();
        clipBounds.left = ((DrawState) database).rowHeader.size;
        clipBounds.top = ((DrawState) database).columnHeader.size;
        int shapeCount = ((DrawState) database).sheet.getShapeCount();
        ControlContext control = ((DrawState) database).view.getControl();

        // The view's cancelled flag is checked before each shape, so a cancel stops the loop
        // between shapes, not in the middle of one.
        for (int i = 0; i < shapeCount && !((DrawState) database).view.cancelled; i++) {

            drawShape(canvas, clipBounds, control, null, ((DrawState) database).sheet.getShape(i));

        }
    }

    /**
     * Every exit restores the save made on entry, so flips, rotations and translations never leak
     * to the next shape.
     */
    public void drawShape(Canvas canvas, Rect rect, ControlContext pdfReaderControl, BoundsHolder parent,
                          BoundsHolder boundsHolder) {
        canvas.save();
        Rectangle bounds = boundsHolder.getBounds();
        if (bounds == null && boundsHolder.getType() == 5) {
            DisplayMetrics displayMetrics =
                    ((DrawState) database).view.getControl().getMainFrame().getActivity().getResources().getDisplayMetrics();
            // On a 1080x2340 screen the box becomes 2340x1080. It is stored on the shape, so later
            // draws skip this step.
            int max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

            // Embedded content without bounds gets a landscape screen-sized box
            bounds = new Rectangle(0, 0, Math.round(max), Math.round(min));
            boundsHolder.setBounds(bounds);
        }
        float f = ((DrawState) database).zoom;
        Rect shapeRect = (Rect) lock;
        // Shapes whose parent is not a CompositeShape, top-level ones included, map from sheet
        // coordinates. For example, x 100, scrollX 40, zoom 1.5 and a 50 px row header give left =
        // round(60*1.5)+50 = 140.
        if (parent == null || !(parent instanceof CompositeShape)) {
            // Top-level shapes are placed relative to the scrolled sheet, past the headers
            int i2 = ((DrawState) database).rowHeader.size;
            int i3 = ((DrawState) database).columnHeader.size;
            float f2 = ((DrawState) database).scrollX;
            float f3 = ((DrawState) database).scrollY;
            shapeRect.left = Math.round((bounds.x - f2) * f) + i2;
            shapeRect.right = Math.round((bounds.x + bounds.width - f2) * f) + i2;
            shapeRect.top = Math.round((bounds.y - f3) * f) + i3;
            shapeRect.bottom = Math.round((bounds.y + bounds.height - f3) * f) + i3;
        } else {
            // Children of a composite use coordinates local to it, because the canvas was already
            // translated to the composite's top-left before recursion.
            shapeRect.left = Math.round(bounds.x * f);
            shapeRect.right = Math.round((bounds.x + bounds.width) * f);
            shapeRect.top = Math.round(bounds.y * f);
            shapeRect.bottom = Math.round((bounds.y + bounds.height) * f);
        }
        Rect visibleRect = (Rect) context;
        // The box is copied first because intersect() overwrites the Rect it is called on, and
        // `lock` must keep the full box for drawing.
        visibleRect.set(shapeRect.left, shapeRect.top,
                shapeRect.right, shapeRect.bottom);

        // Off-screen top-level shapes are skipped. The save made on entry is restored before
        // returning.
        if (!((Rect) context).intersect(rect) && parent == null) {
            canvas.restore();
            return;
        }
        // A group mirrors the canvas within its own box before drawing its children, so the flip
        // applies to the whole group.
        if (boundsHolder instanceof GroupShape) {
            if (boundsHolder.isFlipVertical()) {
                // A point at y maps to bottom - (y - top), so the top edge lands on the bottom
                // edge and the reverse.
                canvas.translate(((Rect) lock).left, ((Rect) lock).bottom);
                canvas.scale(1.0f, -1.0f);
                canvas.translate(-((Rect) lock).left, -((Rect) lock).top);
            }
            if (boundsHolder.isFlipHorizontal()) {
                // A point at x maps to right - (x - left), so the box is mirrored in place.
                canvas.translate(((Rect) lock).right, ((Rect) lock).top);
                canvas.scale(-1.0f, 1.0f);
                canvas.translate(-((Rect) lock).left, -((Rect) lock).top);
            }
            BoundsHolder[] children = ((GroupShape) boundsHolder).getChildren();
            for (BoundsHolder child : children) {
                // The hidden test is on the group, not the child, so a hidden group draws none of
                // its children.
                if (!boundsHolder.isHidden()) {
                    drawShape(canvas, rect, pdfReaderControl, boundsHolder, child);
                }
            }
        } else {
            // The shape type picks the cast and renderer: 0 image, 1 text, 2 and 4 the item
            // renderer, 5 embedded content, 8 composite. Any other type draws nothing.
            switch (boundsHolder.getType()) {
                case 0:
                    ImageRef imageRef = (ImageRef) boundsHolder;
                    applyRotation(canvas, imageRef, (Rect) lock);
                    // The background is drawn before the picture lookup, so a picture index that
                    // resolves to null still leaves the background drawn.
                    BackgroundRenderer.drawBackground(canvas, pdfReaderControl,
                            ((DrawState) database).getSheetIndex(),
                            imageRef, (Rect) lock, ((DrawState) database).zoom);
                    ChartStyle j = pdfReaderControl.getToolkit().getImageManager().getPicture(imageRef.pictureIndex);
                    if (j != null) {
                        j.effect = imageRef.effect;
                        Rect imageRect = (Rect) lock;
                        ImageRenderer.INSTANCE.drawImage(canvas, ((DrawState) database).view.getControl(),
                                ((DrawState) database).getSheetIndex(), j,
                                imageRect.left, imageRect.top, ((DrawState) database).zoom, imageRect.width(),
                                ((Rect) lock).height(), imageRef.drawOptions, null);
                    }
                    break;
                case 1:
                    Rect textRect = (Rect) lock;
                    Listener listener = (Listener) boundsHolder;
                    Segment segment = listener.getSegment();
                    // An empty text segment draws nothing and applies no rotation.
                    if (segment.end - segment.start != 0L) {
                        applyRotation(canvas, listener, textRect);
                        TextLayout textLayout = listener.getTextLayout();
                        if (textLayout == null) {
                            // Build and cache the layout on first draw
                            TextSettings textSettings = new TextSettings();
                            textSettings.segment = segment;
                            AttributeMap map = segment.attributes;
                            // Width and height are scaled by BuildFlags.sizeScale into the
                            // segment's attributes before layout. Because the layout is built only
                            // while it is null, a later change of bounds keeps the cached layout.
                            double scale = BuildFlags.sizeScale;
                            int eMUWidth = (int) Math.round(listener.bounds.width * scale);
                            StyleDecoder.setAttr8192(map, eMUWidth);
                            StyleDecoder.setWidth(map, (int) Math.round(listener.bounds.height * scale));
                            textLayout = new TextLayout(((DrawState) database).view.getEditor(),
                                    textSettings);
                            textLayout.setLayoutFlags(listener.getLayoutFlags());
                            textLayout.doLayout();
                            listener.setTextLayout(textLayout);
                        }
                        textLayout.draw(canvas, textRect.left, textRect.top,
                                ((DrawState) database).zoom);
                    }
                    break;
                case 2:
                case 4:
                    ItemRenderer.draw(canvas, pdfReaderControl, ((DrawState) database).getSheetIndex(),
                            (ActionNode) boundsHolder, (Rect) lock, ((DrawState) database).zoom);
                    break;
                case 5:
                    EmbeddedShape embeddedShape = (EmbeddedShape) boundsHolder;
                    // Embedded shapes with no content draw nothing, but the bounds set earlier
                    // stay on the shape.
                    if (embeddedShape.getContent() != null) {
                        applyRotation(canvas, boundsHolder, (Rect) lock);
                        embeddedShape.getContent().setZoom(((DrawState) database).zoom);
                        Rect embeddedRect = (Rect) lock;
                        embeddedShape.getContent().draw(canvas, pdfReaderControl, embeddedRect.left,
                                embeddedRect.top, embeddedRect.width(), ((Rect) lock).height(),
                                PaintPool.obtain());
                    }
                    break;
                case 8:
                    // The composite's background is drawn in sheet space, and only then is the
                    // canvas moved to its origin for the children.
                    CompositeShape compositeShape = (CompositeShape) boundsHolder;
                    BackgroundRenderer.drawBackground(canvas, pdfReaderControl,
                            ((DrawState) database).getSheetIndex(),
                            compositeShape, (Rect) lock,
                            ((DrawState) database).zoom);
                    // Children are positioned relative to the composite shape's origin
                    canvas.translate(((Rect) lock).left, ((Rect) lock).top);
                    BoundsHolder[] boundsHolderArr = compositeShape.getShapes();
                    for (BoundsHolder child : boundsHolderArr) {
                        // Passing the composite as parent puts the children through the
                        // local-coordinate branch. Because their parent is non-null, they are
                        // drawn even when off-screen.
                        drawShape(canvas, rect, pdfReaderControl, compositeShape, child);
                    }
                    break;
                default:
                    break;
            }
        }
        canvas.restore();
    }

    public SystemIdInfo getSystemIdInfo(String workerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1,
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS " +
                        "`system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        // A null id binds SQL NULL. Since `work_spec_id = NULL` is never true in SQL, no row
        // matches and null is returned.
        if (workerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workerId);
        }
        ((WorkDatabase_Impl) database).assertNotSuspendingTransaction();
        SystemIdInfo systemIdInfo = null;
        // The cursor and the pooled query are both released in the finally block, whether the read
        // returns or throws.
        Cursor cursor = TextLayoutUtils.queryCursor(((WorkDatabase_Impl) database), query);
        try {
            int workSpecIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            int systemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            // Only the first row is read; with no rows the result stays null.
            if (cursor.moveToFirst()) {
                systemIdInfo = new SystemIdInfo(cursor.getString(workSpecIdColumn), cursor.getInt(systemIdColumn));
            }
            return systemIdInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the insert
     * back.
     */
    public void insertSystemIdInfo(SystemIdInfo info) {
        ((WorkDatabase_Impl) database).assertNotSuspendingTransaction();
        ((WorkDatabase_Impl) database).beginTransaction();
        try {
            ((SystemIdInfoInsertionAdapter) lock).insert(info);
            ((WorkDatabase_Impl) database).setTransactionSuccessful();
        } finally {
            ((WorkDatabase_Impl) database).endTransaction();
        }
    }

    public void deleteSystemIdInfo(String workSpecId) {
        ((WorkDatabase_Impl) database).assertNotSuspendingTransaction();
        // The statement is shared and must be handed back through release in the finally block, so
        // later deletes can acquire it again.
        SupportSQLiteStatement statement = ((SystemIdInfoDeleteStatement) context).acquire();
        // As in the lookup, a null id binds NULL and so deletes no rows.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        ((WorkDatabase_Impl) database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((WorkDatabase_Impl) database).setTransactionSuccessful();
        } finally {
            ((WorkDatabase_Impl) database).endTransaction();
            ((SystemIdInfoDeleteStatement) context).release(statement);
        }
    }
}
