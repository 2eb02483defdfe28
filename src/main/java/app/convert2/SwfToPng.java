/*
 * Reads a whole file into memory, registers a table of tag handlers in an ItemStore, and then
 * pulls tags from the byte stream one at a time. Each tag is decoded by the handler registered for
 * its type, or by a fallback handler, and the results are collected on a SwfRenderer. A pixel size
 * and origin offset are derived from the document's frame, stage size and pixel size, and an ARGB
 * bitmap is created either at that native size or at the requested size with a scale applied. Each
 * renderable tag then draws itself through the shared renderer state, and the bitmap is written as
 * PNG and returned. The handler table and reader fields are set before open() is called, and every
 * tag is read before any is drawn.
 */
package app.convert2;

import Ba.ItemStore;

import L6.GraphicsState;
import L6.PathBuilderImpl;
import L6.PathShape.PathBuilder;
import L6.ShapeCache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.spw.java.awt.Color;
import com.google.android.spw.java.awt.Dimension;
import com.google.android.spw.java.awt.Rectangle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

import s7.ProductDetailsCallback;
import s7.SwfDocument;
import s7.SwfRenderable;
import s7.SwfRenderer;

import t7.AdChoicesParser;
import t7.AlignTag;
import t7.BinaryTag;
import t7.BitmapAlphaTag;
import t7.BitmapTag;
import t7.ButtonEffectTag;
import t7.ButtonSoundTag;
import t7.ButtonTag;
import t7.ButtonTwoTag;
import t7.CharacterTag;
import t7.ClipTag;
import t7.ColorMapTag;
import t7.ColorTag;
import t7.ColorTransformTag;
import t7.CsmTextTag;
import t7.DataTag;
import t7.DefineScalingTag;
import t7.DefineSceneTag;
import t7.DefineSpriteTag;
import t7.DefineTransformTag;
import t7.DoInitTag;
import t7.EditTextTag;
import t7.EnableDebugTag;
import t7.EndDoTag;
import t7.EndTag;
import t7.ExportAssetsTag;
import t7.ExportTag;
import t7.FileAttributesTag;
import t7.FillStyleTag;
import t7.FontInfoTag;
import t7.FontNameTag;
import t7.FontTag;
import t7.FrameTag;
import t7.GradientTag;
import t7.HeaderTag;
import t7.ImageBindListener;
import t7.ImageSourceTag;
import t7.ImageTag;
import t7.ImportAssetsTag;
import t7.ImportTag;
import t7.JpegTag;
import t7.LabelTag;
import t7.LineStyleTag;
import t7.MacroTag;
import t7.MetadataTag;
import t7.MorphOptsTag;
import t7.MorphTag;
import t7.NameTag;
import t7.PlaceObjectTag;
import t7.PlaceTag;
import t7.ProductInfoTag;
import t7.ProtectTag;
import t7.RatioTag;
import t7.RecordTag;
import t7.RemoveTag;
import t7.RestoreClickListener;
import t7.ScaleTag;
import t7.SceneTag;
import t7.ScriptBundleTag;
import t7.ScriptLimitsTag;
import t7.ScriptTag;
import t7.SetBackgroundTag;
import t7.SetTabIndexTag;
import t7.ShapeBoundsTag;
import t7.ShapeExtTag;
import t7.ShapeTag;
import t7.ShowTag;
import t7.SoundInfoTag;
import t7.SoundStreamTag;
import t7.SoundTag;
import t7.SpriteTag;
import t7.StreamHeadTag;
import t7.SymbolClassTag;
import t7.TextMetricsTag;
import t7.TextProfileTag;
import t7.TextTag;
import t7.VideoFrameTag;
import t7.VideoTag;

import u7.BillingSupportChecker;
import u7.DocumentSummary;
import u7.SwfParseException;
import u7.SwfTagBase;

/**
 * Has no instance state; all work happens in one static method, so every call builds its own
 * handler table, reader and renderer.
 */
public final class SwfToPng {

    /**
     * Renders the file at {@code inputSwfPath} into a bitmap and writes it as
     * PNG to {@code outputPngPath}.
     */
    public static Bitmap renderSwfToPng(int outWidth, int outHeight, String inputSwfPath, String outputPngPath) throws IOException {
        // A missing or unreadable input path fails here with an IOException before anything else
        // is built; the stream is closed in the finally block below.
        InputStream fis = new FileInputStream(inputSwfPath);

        ItemStore store = new ItemStore(0);

        int[] reservedRange = new int[0];
        // This object becomes the fallback handler, because the tag loop falls back to
        // pendingResult (cast to SwfTagBase) when the map has no entry for a tag type.
        BillingSupportChecker checker = new BillingSupportChecker(-1, reservedRange);
        store.pendingResult = checker;
        // The tag loop looks up handlers in this map by boxed Integer tag type, so the map is set
        // before any storeItem call.
        store.cache = new HashMap();
        store.storeItem(new ShapeTag(2, null, 0, null));
        store.storeItem(new FillStyleTag(3, null, 0, null, 0));
        store.storeItem(new LineStyleTag(4, null, 0, null));
        store.storeItem(new FillStyleTag(5, null, 0, null, 1));
        store.storeItem(new MorphTag(6, null, 0, null));
        store.storeItem(new TextTag(7, null, null, null));
        store.storeItem(new ButtonTag(8, null, null, null));
        store.storeItem(new ColorTag(1));
        store.storeItem(new ClipTag());
        store.storeItem(new SpriteTag());
        store.storeItem(new FrameTag());
        store.storeItem(new SoundTag(1));
        store.storeItem(new ScriptTag());
        store.storeItem(new PlaceTag());
        store.storeItem(new RemoveTag());
        store.storeItem(new ShowTag());
        store.storeItem(new ExportTag());
        store.storeItem(new ImportTag());
        store.storeItem(new ProtectTag());
        store.storeItem(new FontTag());
        store.storeItem(new FontInfoTag());
        store.storeItem(new MetadataTag(2));
        store.storeItem(new ColorTag(0));
        store.storeItem(new NameTag());
        store.storeItem(new SoundTag(0));
        store.storeItem(new RestoreClickListener(28));
        store.storeItem(new MetadataTag(0));
        store.storeItem(new EndTag());
        store.storeItem(new BitmapTag());
        store.storeItem(new BitmapAlphaTag());
        store.storeItem(new GradientTag(33, 0));
        store.storeItem(new LabelTag());
        store.storeItem(new SoundTag(2));
        store.storeItem(new HeaderTag());
        store.storeItem(new ImageTag());
        store.storeItem(new JpegTag());
        store.storeItem(new ShapeBoundsTag());
        store.storeItem(new ColorTransformTag());
        store.storeItem(new DoInitTag());
        store.storeItem(new ButtonSoundTag());
        store.storeItem(new VideoTag());
        store.storeItem(new SymbolClassTag());
        store.storeItem(new SceneTag(45, null, null, null));
        store.storeItem(new PlaceObjectTag(46, null, null, null));
        store.storeItem(new SetBackgroundTag(47, null, null, null));
        store.storeItem(new TextProfileTag());
        store.storeItem(new ScaleTag());
        store.storeItem(new AlignTag(52, 1));
        store.storeItem(new RatioTag());
        store.storeItem(new MetadataTag(1));
        store.storeItem(new RecordTag(55, null, null, null));
        store.storeItem(new EditTextTag());
        store.storeItem(new FontNameTag());
        store.storeItem(new CharacterTag());
        store.storeItem(new ExportAssetsTag(59));
        store.storeItem(new ImportAssetsTag(60));
        store.storeItem(new AlignTag(61, 0));
        store.storeItem(new EnableDebugTag());
        store.storeItem(new FileAttributesTag());
        store.storeItem(new SetTabIndexTag());
        store.storeItem(new DefineSceneTag(65));
        store.storeItem(new GradientTag(66, 1));
        store.storeItem(new DefineScalingTag(67, 1));
        store.storeItem(new ScriptLimitsTag(68));
        store.storeItem(new SoundStreamTag());
        store.storeItem(new DefineTransformTag(75, 5));
        store.storeItem(new ImageSourceTag());
        store.storeItem(new CsmTextTag());
        store.storeItem(new VideoFrameTag());
        store.storeItem(new ButtonTwoTag(83, null, 0, 1.0f, 1.0f));
        store.storeItem(new ButtonEffectTag(84, null, 0, 1.0f, 1.0f));
        store.storeItem(new ShapeExtTag(85, null, 0, null));
        store.storeItem(new StreamHeadTag(86, null, 0, null, 0));
        store.storeItem(new SoundInfoTag(87, null, 0, null));
        store.storeItem(new DefineSpriteTag(88, null, 0, null, 1));
        store.storeItem(new MacroTag(89, null, 0, null));
        store.storeItem(new MorphOptsTag(90, null, null, null));
        store.storeItem(new ScriptBundleTag(91, null, null, null));
        store.storeItem(new ProductInfoTag());
        store.storeItem(new EndDoTag());
        store.storeItem(new TextMetricsTag());
        store.storeItem(new ColorMapTag());
        store.storeItem(new BinaryTag());
        store.storeItem(new DataTag());

        // Acts as the byte reader for the whole conversion; its buffer, size and position are
        // cleared before the file bytes are loaded into it.
        ProductDetailsCallback reader = new ProductDetailsCallback();
        reader.buffer = null;
        reader.size = 0;
        reader.position = 0;
        // Load the file data into the buffer.
        try {
            // The buffer is sized from available() and filled with a single read call, so size and
            // buffer length always match.
            int available = fis.available();
            reader.size = available;
            byte[] data = new byte[available];
            reader.buffer = data;
            fis.read(data);
        } catch (IOException e) {
            // The error is printed and rethrown, so the caller still sees the IOException, and the
            // finally block still closes the stream.
            e.printStackTrace();
            throw e;
        } finally {
            fis.close();
        }
        reader.swapBits = true;
        // Holds remaining byte counts for nested tag bodies, at most 8 levels; a depth of -1 means
        // no length has been pushed yet.
        reader.stack = new int[8];
        reader.depth = -1;
        reader.store = store;

        // The returned document supplies the frame rectangle, stage size and pixel size used for
        // sizing below.
        SwfDocument doc = reader.open();

        Rectangle frame = doc.frame;
        int frameW = frame.width;
        int frameH = frame.height;

        Dimension stageSize = doc.stageSize;
        int stageW = stageSize.width;
        int stageH = stageSize.height;

        Dimension pixelSize = doc.pixelSize;
        int pixW = pixelSize.width;
        int pixH = pixelSize.height;

        // A zero or negative pixel size would make the divisions below divide by zero or flip the
        // sign, so it is rejected first.
        if (pixW <= 0 || pixH <= 0) {
            throw new IOException("Invalid pixel size: " + pixW + "x" + pixH);
        }

        // Size and offset of the picture in pixels.
        long nativeW = (long) frameW * stageW / pixW / 100 + 1;
        // The products are done in long to avoid int overflow. For example, a frame height of
        // 6000, stage height of 100 and pixel height of 20 give 6000*100/20/100 = 300, plus 1 =
        // 301 rows.
        long nativeH = (long) frameH * stageH / pixH / 100 + 1;
        // Sizes must be positive and fit an int before the casts below, because
        // Bitmap.createBitmap takes int dimensions.
        if (nativeW <= 0 || nativeH <= 0 || nativeW > Integer.MAX_VALUE || nativeH > Integer.MAX_VALUE) {
            throw new IOException("Invalid picture size: " + nativeW + "x" + nativeH);
        }
        int nativeSwfW = (int) nativeW;
        int nativeSwfH = (int) nativeH;
        int tx = frame.x;
        int ty = frame.y;

        // This uses the same scaling as the size but without the +1. For example, a frame x of 200
        // with stage width 100 and pixel width 20 gives 200*100/20/100 = 10 pixels.
        int offsetX = (int) ((long) tx * stageW / pixW / 100);
        int offsetY = (int) ((long) ty * stageH / pixH / 100);

        // Initialise the renderer state.
        SwfRenderer renderer = new SwfRenderer();
        // Renderer fields start cleared. The same fields are reset again just before render() is
        // called.
        renderer.dictionary = null;
        renderer.colorTransform = null;
        renderer.blendMode = null;
        renderer.renderingEnabled = false;
        double scaleConst = SwfRenderer.SCALE;
        // The scale is set through a static method, so it applies globally rather than to this
        // renderer alone.
        GraphicsState.setScale(scaleConst, scaleConst);
        // Fill styles are kept in a fixed table of 256 slots.
        renderer.fillStyles = new AdChoicesParser[256];
        renderer.pathState = new ImageBindListener();
        Paint fillPaint = new Paint();
        renderer.fillPaint = fillPaint;
        Paint strokePaint = new Paint();
        renderer.strokePaint = strokePaint;
        renderer.stateFlags = 0;
        Color bg = Color.BLACK;
        renderer.background = bg;
        renderer.clipDepth = 0;
        renderer.strokeCap = 2;
        renderer.scaleStrokes = true;
        renderer.miterLimit = 10;
        renderer.cacheSize = 13;
        renderer.frameDelay = 4;
        new Point(0, 0);
        renderer.tags = new Vector(0);
        renderer.pendingLabel = null;
        renderer.graphicsState = new GraphicsState();
        renderer.stateStack = new Stack();
        renderer.depth = 1;
        renderer.shapeDepth = 0;
        Color transparentColor = new Color(0, 0, 0, 0);
        // The fill paint starts fully transparent, and the stroke paint starts with the black
        // background colour.
        fillPaint.setColor(transparentColor.argb);
        strokePaint.setColor(bg.argb);

        reader.open();

        // Read all tags until the end of the stream.
        while (true) {
            // A return of -1 marks the end of input; otherwise the value is the lowest byte of the
            // tag type.
            int tagInfo = reader.read();
            if (tagInfo != -1) {
                int b1 = reader.readUnsignedByte();
                int b2 = reader.readUnsignedByte();
                int b3 = reader.readUnsignedByte();
                // The four bytes are assembled little-endian. For example, bytes 0x01, 0x02, 0x00,
                // 0x00 give 0x0201 = 513.
                int tagIdResult = tagInfo | b1 << 8 | b2 << 16 | b3 << 24;
                // The stored body length is the 32-bit field minus 8, so a field of 20 gives 12.
                // The value is cast to int first, so fields above Integer.MAX_VALUE become
                // negative.
                long length = (int) reader.readU32() - 8L;

                DocumentSummary tag = new DocumentSummary();
                tag.tagType = tagIdResult;
                tag.length = length;
                reader.currentTag = tag;
            } else {
                // A null current tag yields a null result, which ends the loop below.
                reader.currentTag = null;
            }
            SwfTagBase result;
            if (reader.currentTag == null) {
                result = null;
            } else {
                int tagLength = (int) reader.currentTag.length;
                ItemStore tagStore = reader.store;
                HashMap handlers = (HashMap) tagStore.cache;
                int tagType = reader.currentTag.tagType;
                // The key is a boxed Integer, so a lookup only finds handlers stored under Integer
                // keys of the same value.
                SwfTagBase handler = (SwfTagBase) handlers.get(new Integer(tagType));
                if (handler == null) {
                    // Tag types with no registered handler are all decoded by the fallback handler
                    // set at the start.
                    handler = (SwfTagBase) tagStore.pendingResult;
                }
                // Push the tag length onto the reader's length stack.
                int depth = reader.depth;
                int[] stack = reader.stack;
                // With 8 slots, a depth of 7 means the stack is full. In that case only a warning
                // is printed and the tag's length is not pushed.
                if (depth >= stack.length - 1) {
                    System.err.println("ByteCountInputStream: trying to push more buffers than stackDepth: " + stack.length);
                } else if (depth >= 0) {
                    // The tag's length is carved out of the enclosing count. For example, with 100
                    // bytes remaining and a 30-byte tag, the outer count becomes 70 and 30 is
                    // pushed.
                    int remaining = stack[depth];
                    if (remaining < tagLength) {
                        System.err.println("ByteCountInputStream: trying to set a length: " + tagLength
                                + ", longer than the underlying buffer: " + stack[reader.depth]);
                    } else {
                        stack[depth] = remaining - tagLength;
                        depth++;
                        reader.depth = depth;
                        stack[depth] = tagLength;
                    }
                } else {
                    // On an empty stack the first length is pushed with no enclosing count to
                    // check against.
                    depth++;
                    reader.depth = depth;
                    stack[depth] = tagLength;
                }
                // The handler receives the reader together with the tag type and length, and its
                // return value becomes the list entry.
                result = handler.readTag(reader.currentTag.tagType, reader, tagLength);
                // A non-null result means the handler left bytes of the tag body unread, which
                // aborts the conversion with a SwfParseException.
                byte[] unread = reader.popUnreadBytes();
                if (unread != null) {
                    throw new SwfParseException("Tag " + result + " contains " + unread.length + " unread bytes");
                }
            }
            // The loop ends at the first null result, which comes either from end of input or from
            // a handler that returns null.
            if (result != null) {
                renderer.tags.add(result);
            } else {
                break;
            }
        }
        reader.close();

        // The areas are compared in long. For example, a 200x100 request against a native size of
        // 401x301 compares 20000 with 120701, so the image is drawn scaled into 200x100. A request
        // at or above the native area is ignored and the native size is used.
        boolean fitRequested = (long) outWidth * outHeight < (long) nativeSwfW * nativeSwfH;
        Bitmap output;
        Canvas cv;
        if (fitRequested) {
            output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            cv = new Canvas(output);
            float sx = (float) outWidth / (float) nativeSwfW;
            // The x and y factors are computed separately, so the aspect ratio is not preserved.
            // For example, 200/401 gives about 0.499 and 100/301 gives about 0.332.
            float sy = (float) outHeight / (float) nativeSwfH;
            cv.scale(sx, sy);
        } else {
            output = Bitmap.createBitmap(nativeSwfW, nativeSwfH, Bitmap.Config.ARGB_8888);
            cv = new Canvas(output);
        }
        // Translation is applied after the scale, so the offset is in native pixels, and the frame
        // origin lands at the bitmap's top-left corner.
        cv.translate(-offsetX, -offsetY);
        renderer.canvas = cv;

        // Build a clip path around the canvas clip bounds.
        int[] clipCoords = new int[12];
        // The path is encoded as opcode entries followed by operands: -1 is moveTo and -2 is
        // lineTo, each followed by x and y. This array holds one move and three lines and adds no
        // closing segment.
        clipCoords[0] = -1;
        // These bounds are in the canvas's current scaled and translated coordinates.
        Rect viewport = cv.getClipBounds();
        // The matrix is saved before tags draw, so it can be restored before the final clip.
        Matrix clipSaved = cv.getMatrix();
        int vL = viewport.left;
        int vT = viewport.top;
        int vR = viewport.right;
        int vB = viewport.bottom;
        clipCoords[1] = vL; clipCoords[2] = vT;                // moveTo (left, top)
        clipCoords[3] = -2; clipCoords[4] = vR; clipCoords[5] = vT;   // lineTo (right, top)
        clipCoords[6] = -2; clipCoords[7] = vR; clipCoords[8] = vB;   // lineTo (right, bottom)
        clipCoords[9] = -2; clipCoords[10] = vL; clipCoords[11] = vB; // lineTo (left, bottom)

        Object oldCache = ShapeCache.shared;
        PathBuilder clipPath = new PathBuilderImpl();
        // Each case advances i past its operands, so the loop's own increment then lands on the
        // next opcode.
        for (int i = 0; i < 12; i++) {
            int code = clipCoords[i];
            // An opcode of -5 stops the walk early; here the 12-entry array ends first.
            if (code == -5) break;
            switch (code) {
                // A cubic segment takes three control and end points, so it consumes six operands.
                case -4:
                    float cx1 = (float) clipCoords[i + 1];
                    float cy1 = (float) clipCoords[i + 2];
                    float cx2 = (float) clipCoords[i + 3];
                    float cy2 = (float) clipCoords[i + 4];
                    float cx3 = (float) clipCoords[i + 5];
                    float cy3 = (float) clipCoords[i + 6];
                    clipPath.cubicTo(cx1, cy1, cx2, cy2, cx3, cy3);
                    i += 6;
                    break;
                case -3:
                    float qx1 = (float) clipCoords[i + 1];
                    float qy1 = (float) clipCoords[i + 2];
                    float qx2 = (float) clipCoords[i + 3];
                    float qy2 = (float) clipCoords[i + 4];
                    clipPath.quadTo(qx1, qy1, qx2, qy2);
                    i += 4;
                    break;
                case -2:
                    float lx = (float) clipCoords[i + 1];
                    float ly = (float) clipCoords[i + 2];
                    clipPath.lineTo(lx, ly);
                    i += 2;
                    break;
                case -1:
                    float mx = (float) clipCoords[i + 1];
                    float my = (float) clipCoords[i + 2];
                    clipPath.moveTo(mx, my);
                    i += 2;
                    break;
            }
        }
        // The wrapped path becomes renderer.shape, which is copied to currentShape after render()
        // and used for the final clip.
        ShapeCache clipShape = new ShapeCache(clipPath);
        renderer.shape = clipShape;
        // This is the same Paint object as strokePaint, so these flags also apply to every stroke
        // drawn by the tags.
        Paint clipPaint = renderer.strokePaint;
        clipPaint.setAntiAlias(true);
        clipPaint.setFilterBitmap(true);
        clipPaint.setDither(true);
        // The captured matrix includes any fit scale and the offset translation.
        renderer.transform = cv.getMatrix();
        renderer.pendingLabel = null;
        renderer.dictionary = null;
        renderer.miterLimit = 10;
        renderer.clipDepth = 0;
        renderer.strokeCap = 2;
        renderer.scaleStrokes = true;
        renderer.frameDelay = 4;
        renderer.colorTransform = null;
        renderer.blendMode = null;
        renderer.renderingEnabled = false;
        // The global scale is set again just before rendering, matching the value used at setup.
        scaleConst = SwfRenderer.SCALE;
        GraphicsState.setScale(scaleConst, scaleConst);
        renderer.render(cv);
        renderer.currentShape = renderer.shape;

        // Tags are drawn in the order they were read; any entry that is not a SwfRenderable is
        // logged and skipped.
        for (int tagIdx = 0; tagIdx < renderer.tags.size(); tagIdx++) {
            Object tag = renderer.tags.get(tagIdx);
            if (tag instanceof SwfRenderable) {
                ((SwfRenderable) renderer.tags.get(tagIdx)).draw(renderer);
            } else {
                String warning = "unknown tag: " + tag;
                SwfRenderer.LOG.warning(warning);
            }
        }

        clipPaint.setAntiAlias(true);
        clipPaint.setFilterBitmap(true);
        clipPaint.setDither(true);
        // The canvas goes back to the matrix saved before drawing, so the clip below uses the same
        // transform as the clip-bounds path.
        cv.setMatrix(clipSaved);
        renderer.clip(renderer.currentShape);
        FileOutputStream outStream = new FileOutputStream(outputPngPath);
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        output.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        outStream.close();
        // The bitmap is returned after being written, so the caller can still use it in memory.
        return output;
    }
}
