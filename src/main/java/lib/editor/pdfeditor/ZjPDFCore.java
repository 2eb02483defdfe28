package lib.editor.pdfeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.documentinterchange.markedcontent.PDPropertyList;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentGroup;
import com.tom_roush.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentMembershipDictionary;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.rendering.RenderDestination;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's PDF engine. Its native library is not part of the build: this class hands the work on
 * to pdfbox-android (open, password, page sizes, drawing, text search, save, encrypt).
 */
public class ZjPDFCore {

    public final Context context;
    public final String path;
    public PDDocument document;
    public PDFRenderer renderer;
    public boolean needsPassword;
    public boolean invertColor;
    public int backgroundColor = Color.WHITE;
    public volatile boolean savingPdf;
    public boolean changed;
    public String password = "";
    /** Scale of the sizes getPageSize gives against the page's own size (pdfbox gives points: 1). */
    public float zoomInfo = 1f;
    /** Whether a save drops unused objects; pdfbox's full save writes only the reachable ones. */
    public boolean saveGarbage;
    /** The page-manager edits made since the file was opened, oldest first. */
    public final List<app.history.PageManagerAction> pageManagerActions = new ArrayList<>();

    public ZjPDFCore(Context context, String path) {
        this.context = context;
        this.path = path;
        if (context != null) {
            PDFBoxResourceLoader.init(context);
        }
        try {
            open("");
        } catch (InvalidPasswordException e) {
            this.needsPassword = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void open(String password) throws IOException {
        PDDocument doc = PDDocument.load(new File(this.path), password == null ? "" : password, MemoryUsageSetting.setupTempFileOnly());
        doc.getDocumentCatalog().getAcroForm(); // pdfbox's fixup draws the form fields a file leaves to the viewer (/NeedAppearances)
        close();
        this.document = doc;
        this.renderer = new PDFRenderer(doc);
        this.password = password == null ? "" : password;
    }

    private void close() {
        if (this.document != null) {
            try {
                this.document.close();
            } catch (IOException ignored) {
            }
        }
        this.document = null;
        this.renderer = null;
        // The page editors read the closed document: they are made again from the next one.
        this.pageEditors.clear();
        this.editPage = null;
    }

    public boolean needsPassword() {
        return this.needsPassword;
    }

    public boolean authenticatePassword(String password) {
        if (!this.needsPassword) {
            return true;
        }
        try {
            open(password);
            this.needsPassword = false;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The password in the form createPdf takes: pdfbox takes the text as typed, none as "". */
    public String getFormatPassword(String password) {
        return password == null ? "" : password;
    }

    public synchronized int countPages() {
        return this.document == null ? 0 : this.document.getNumberOfPages();
    }

    public synchronized PointF getPageSize(int page) {
        if (this.document == null || page < 0 || page >= this.document.getNumberOfPages()) {
            return new PointF(0f, 0f);
        }
        PDPage p = this.document.getPage(page);
        PDRectangle box = p.getCropBox();
        int rotation = p.getRotation();
        if (rotation % 180 != 0) {
            return new PointF(box.getHeight(), box.getWidth());
        }
        return new PointF(box.getWidth(), box.getHeight());
    }

    public void setInvertColor(boolean invert) {
        this.invertColor = invert;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setSavingPdf(boolean saving) {
        this.savingPdf = saving;
    }

    /**
     * A thumbnail of the page, fitted in width x height (shrunk so its longer side is at most maxSide), for
     * ThumbnailRenderTask; null when the page or the size is out of range.
     */
    public synchronized Bitmap thumbPageOnce(int width, int height, int maxSide, int page) {
        if (this.document == null || page < 0 || page >= countPages() || width <= 0 || height <= 0) {
            return null;
        }
        // each page keeps its own shape inside width x height (the code's callers ask one box for all pages)
        PointF size = getPageSize(page);
        float fit = Math.min(width / size.x, height / size.y);
        float scale = Math.min(1f, maxSide / Math.max(size.x * fit, size.y * fit));
        int w = Math.max(1, Math.round(size.x * fit * scale));
        int h = Math.max(1, Math.round(size.y * fit * scale));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawPage(bitmap, page, w, h, 0, 0, w, h, null);
        return bitmap;
    }

    /**
     * Draws the page scaled to pageW x pageH; the patch (patchX, patchY, patchW, patchH) of it lands
     * at the bitmap's origin.
     */
    public synchronized void drawPage(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY,
                                      int patchW, int patchH, Cookie cookie) {
        if (this.renderer == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (cookie != null && cookie.cancelled) {
            return;
        }
        PointF size = getPageSize(page);
        if (size.x <= 0 || size.y <= 0) {
            return;
        }
        // inverted below, the page is filled with the background's inverse, so it shows on the background given
        int paper = this.invertColor ? this.backgroundColor ^ 0x00FFFFFF : this.backgroundColor;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(paper);
        canvas.translate(-patchX, -patchY);
        // The renderer fills the page with the paint it is given before drawing on it.
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(paper);
        try {
            this.renderer.renderPageToGraphics(page, background, canvas,
                    pageW / size.x, pageH / size.y);
        } catch (IOException | RuntimeException e) { // an image pdfbox can't decode throws a NullPointerException
            e.printStackTrace();
        }
        if (this.invertColor) {
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})));
            Canvas out = new Canvas(bitmap);
            out.drawBitmap(copy, 0, 0, paint);
            copy.recycle();
        }
    }

    /** The rectangles, in page points from the top left, of each case-insensitive hit of text (one a line it runs over). */
    public synchronized RectF[] searchPage(int page, String text) {
        if (this.document == null || text == null || text.isEmpty()) {
            return new RectF[0];
        }
        // both sides decomposed: an accent a page draws apart ('e' and U+0301) matches a typed 'é', a ligature ('ﬁ') its letters
        text = Normalizer.normalize(text, Normalizer.Form.NFKD);
        final List<TextPosition> chars = new ArrayList<>();
        try {
            PDFTextStripper stripper = new ShownTextStripper() {
                @Override
                protected void writeString(String string, List<TextPosition> textPositions) {
                    chars.addAll(textPositions);
                    chars.add(null);
                }
            };
            stripper.setSortByPosition(true);
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            stripper.getText(this.document);
        } catch (IOException e) {
            return new RectF[0];
        }
        StringBuilder sb = new StringBuilder();
        List<Integer> index = new ArrayList<>();
        for (int i = 0; i < chars.size(); i++) {
            TextPosition tp = chars.get(i);
            // a word's end gives one space, none after or before a space or tab the page draws (a line ending or beginning in one),
            // none between Chinese or Japanese letters (their words have none): a phrase over the break matches;
            // a soft hyphen (U+00AD, a word split at a line's end) gives nothing, nor the break after it: the word is found by its letters
            String u = tp == null ? (sb.length() > 0 && (sb.charAt(sb.length() - 1) == ' ' || chars.get(i - 1) != null && chars.get(i - 1).getUnicode().endsWith("\u00AD"))
                    || i + 1 < chars.size() && chars.get(i + 1) != null && chars.get(i + 1).getUnicode().replace('\t', ' ').startsWith(" ")
                    || i > 0 && i + 1 < chars.size() && cjk(chars.get(i - 1)) && cjk(chars.get(i + 1)) ? "" : " ")
                    : Normalizer.normalize(tp.getUnicode(), Normalizer.Form.NFKD).replace("\u00AD", "").replace('\t', ' '); // a tab drawn: a typed space matches it
            for (int k = 0; k < u.length(); k++) {
                sb.append(u.charAt(k));
                index.add(i);
            }
        }
        // matched a char at a time: the text lowercased whole can grow ('İ' gives two chars) off the boxes' index
        String hay = sb.toString();
        List<RectF> hits = new ArrayList<>();
        for (int at = 0; at + text.length() <= hay.length(); at++) {
            int end = at + text.length();
            // nor does it end inside a Korean syllable, which NFKD gives as its letters: '가' is no hit in '각'
            if (!hay.regionMatches(true, at, text, 0, text.length()) || end < hay.length() && hay.charAt(end) >= 0x1160 && hay.charAt(end) <= 0x11FF) {
                continue;
            }
            RectF r = null;
            float dir = 0;
            for (int k = at; k < at + text.length(); k++) {
                TextPosition tp = chars.get(index.get(k));
                if (tp == null) {
                    continue;
                }
                RectF c = new RectF(tp.getXDirAdj(), tp.getYDirAdj() - tp.getHeightDir(),
                        tp.getXDirAdj() + tp.getWidthDirAdj(), tp.getYDirAdj());
                if (r == null) {
                    r = c;
                } else if (c.top >= r.bottom) {
                    // the hit goes on on the next line: a box of its own there
                    toShown(page, dir).mapRect(r);
                    hits.add(r);
                    r = c;
                } else {
                    r.union(c);
                }
                dir = tp.getDir();
            }
            if (r != null) {
                toShown(page, dir).mapRect(r);
                hits.add(r);
            }
            at += text.length() - 1;
        }
        return hits.toArray(new RectF[0]);
    }

    /** Whether a glyph reads as a Chinese or Japanese letter (CJK blocks, ideographs, full-width forms). */
    private static boolean cjk(TextPosition tp) {
        int c = tp == null || tp.getUnicode().isEmpty() ? 0 : tp.getUnicode().codePointAt(0);
        return c >= 0x2E80 && c <= 0x9FFF || c >= 0xFF00 && c <= 0xFFEF || Character.isIdeographic(c);
    }

    /** The page's characters, line by line in reading order, with boxes in page points from the top left. */
    public synchronized TextChar[][] getPageChars(int page) {
        if (this.document == null) {
            return new TextChar[0][];
        }
        final List<TextChar[]> lines = new ArrayList<>();
        final List<TextChar> line = new ArrayList<>();
        try {
            PDFTextStripper stripper = new ShownTextStripper() {
                @Override
                protected void writeString(String string, List<TextPosition> textPositions) {
                    for (TextPosition tp : textPositions) {
                        String u = tp.getUnicode();
                        u = lettersOf(u); // a ligature's letters each take the glyph's box
                        for (int k = 0; k < u.length(); k++) {
                            TextChar c = new TextChar(tp.getXDirAdj(), tp.getYDirAdj() - tp.getHeightDir(),
                                    tp.getXDirAdj() + tp.getWidthDirAdj(), tp.getYDirAdj(), u.charAt(k));
                            toShown(page, tp.getDir()).mapRect(c);
                            line.add(c);
                        }
                    }
                }

                @Override
                protected void writeLineSeparator() {
                    if (!line.isEmpty()) {
                        lines.add(line.toArray(new TextChar[0]));
                        line.clear();
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    if (!line.isEmpty()) {
                        TextChar last = line.get(line.size() - 1);
                        line.add(new TextChar(last.right, last.top, last.right, last.bottom, ' '));
                    }
                }
            };
            stripper.setSortByPosition(true);
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            stripper.getText(this.document);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!line.isEmpty()) {
            lines.add(line.toArray(new TextChar[0]));
        }
        return lines.toArray(new TextChar[0][]);
    }

    /**
     * Marks the boxes (page points from the top left) of a page with a text markup: type 0
     * highlight, 1 underline, 2 strike-out. The change is kept until save.
     */
    public synchronized boolean addMarkupAnnotation(int page, RectF[] boxes, int type) {
        if (this.document == null || boxes == null || boxes.length == 0) {
            return false;
        }
        PDPage p = this.document.getPage(page);
        // the boxes are from the shown (crop) box's top left, which need not be at 0,0
        float height = p.getCropBox().getUpperRightY();
        float x0 = p.getCropBox().getLowerLeftX();
        // and turned by /Rotate: each box's corners, its top left first, are turned back to the unturned page
        android.graphics.Matrix toPage = new android.graphics.Matrix();
        toShown(page, 0).invert(toPage);
        toPage.postScale(1f, -1f);
        toPage.postTranslate(x0, height);
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float[] quads = new float[boxes.length * 8];
        for (int i = 0; i < boxes.length; i++) {
            RectF b = boxes[i];
            float[] q = {b.left, b.top, b.right, b.top, b.left, b.bottom, b.right, b.bottom};
            toPage.mapPoints(q);
            System.arraycopy(q, 0, quads, i * 8, 8);
            for (int k = 0; k < 8; k += 2) {
                minX = Math.min(minX, q[k]);
                maxX = Math.max(maxX, q[k]);
                minY = Math.min(minY, q[k + 1]);
                maxY = Math.max(maxY, q[k + 1]);
            }
        }
        String subType = type == 1 ? PDAnnotationTextMarkup.SUB_TYPE_UNDERLINE
                : type == 2 ? PDAnnotationTextMarkup.SUB_TYPE_STRIKEOUT : PDAnnotationTextMarkup.SUB_TYPE_HIGHLIGHT;
        PDAnnotationTextMarkup markup = new PDAnnotationTextMarkup(subType);
        PDRectangle rect = new PDRectangle(minX, minY, maxX - minX, maxY - minY);
        markup.setRectangle(rect);
        markup.setQuadPoints(quads);
        markup.setColor(new PDColor(type == 0 ? new float[]{1f, 1f, 0f} : new float[]{1f, 0f, 0f}, PDDeviceRGB.INSTANCE));
        markup.setPrinted(true); // /F's print flag: without it readers and the print service leave it off a printed copy
        try {
            markup.constructAppearances(this.document);
            p.getAnnotations().add(markup);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        this.changed = true;
        return true;
    }

    /** Draws an image file on a page in the box given (page points from the top left); kept until save. */
    public synchronized boolean addImage(int page, RectF box, String imagePath) {
        if (this.document == null || page < 0 || page >= countPages()) {
            return false;
        }
        Bitmap bitmap;
        try (java.io.InputStream in = new java.io.FileInputStream(imagePath)) {
            byte[] bytes = com.tom_roush.pdfbox.io.IOUtils.toByteArray(in); // java.nio.file is API 26, the manifest's minSdk 24
            bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        PDPage p = this.document.getPage(page);
        // the box is in the page as shown (getPageSize): a turned page (/Rotate) is turned back under it
        PDRectangle crop = p.getCropBox();
        int rotation = p.getRotation();
        float height = getPageSize(page).y;
        try (com.tom_roush.pdfbox.pdmodel.PDPageContentStream cs = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(
                this.document, p, com.tom_roush.pdfbox.pdmodel.PDPageContentStream.AppendMode.APPEND, true, true)) {
            cs.transform(com.tom_roush.pdfbox.util.Matrix.getRotateInstance(Math.toRadians(rotation),
                    crop.getLowerLeftX() + (rotation == 90 || rotation == 180 ? crop.getWidth() : 0),
                    crop.getLowerLeftY() + (rotation >= 180 ? crop.getHeight() : 0)));
            cs.drawImage(com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(this.document, bitmap),
                    box.left, height - box.bottom, box.width(), box.height());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            bitmap.recycle();
        }
        this.changed = true;
        return true;
    }

    /**
     * Takes points (from the top left) of the page's crop box turned clockwise by `from` degrees to the page as shown,
     * turned by its /Rotate (getPageSize): pdfbox gives text in its direction's frame, annotations in the unturned page.
     */
    private android.graphics.Matrix toShown(int page, float from) {
        PDRectangle crop = this.document.getPage(page).getCropBox();
        RectF frame = from % 180 == 0 ? new RectF(0, 0, crop.getWidth(), crop.getHeight())
                : new RectF(0, 0, crop.getHeight(), crop.getWidth());
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setRotate(this.document.getPage(page).getRotation() - from);
        m.mapRect(frame);
        m.postTranslate(-frame.left, -frame.top);
        return m;
    }

    /** The links of a page, with boxes in page points from the top left. */
    public synchronized LinkInfo[] getPageLinks(int page) {
        if (this.document == null) {
            return new LinkInfo[0];
        }
        List<LinkInfo> links = new ArrayList<>();
        try {
            PDPage p = this.document.getPage(page);
            // from the shown (crop) box's top left, which need not be at 0,0
            float height = p.getCropBox().getUpperRightY();
            float x0 = p.getCropBox().getLowerLeftX();
            for (PDAnnotation annotation : p.getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink)) {
                    continue;
                }
                PDAnnotationLink link = (PDAnnotationLink) annotation;
                PDRectangle r = link.getRectangle();
                RectF box = new RectF(r.getLowerLeftX() - x0, height - r.getUpperRightY(), r.getUpperRightX() - x0, height - r.getLowerLeftY());
                toShown(page, 0).mapRect(box); // and turned as the page is shown (/Rotate)
                PDAction action = link.getAction();
                PDDestination dest = link.getDestination();
                if (action instanceof PDActionURI) {
                    links.add(new LinkInfo(box, -1, ((PDActionURI) action).getURI()));
                    continue;
                }
                if (action instanceof PDActionGoTo) {
                    dest = ((PDActionGoTo) action).getDestination();
                }
                if (dest instanceof PDNamedDestination) {
                    dest = this.document.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest);
                }
                if (dest instanceof PDPageDestination) {
                    PDPageDestination pd = (PDPageDestination) dest;
                    int target = pd.getPage() != null ? this.document.getPages().indexOf(pd.getPage()) : pd.getPageNumber();
                    links.add(new LinkInfo(box, target, null));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return links.toArray(new LinkInfo[0]);
    }

    /**
     * Reads a page's text as drawPage draws it: text in optional content that is hidden (a layer off by default) is left out,
     * as pdfbox's PageDrawer leaves it undrawn, so search, copy and reflow don't find what the page doesn't show.
     */
    class ShownTextStripper extends PDFTextStripper {
        private int hiddenDepth;

        ShownTextStripper() throws IOException {
            addOperator(new com.tom_roush.pdfbox.contentstream.operator.markedcontent.BeginMarkedContentSequenceWithProperties());
            addOperator(new com.tom_roush.pdfbox.contentstream.operator.markedcontent.BeginMarkedContentSequence());
            addOperator(new com.tom_roush.pdfbox.contentstream.operator.markedcontent.EndMarkedContentSequence());
        }

        @Override
        public void beginMarkedContentSequence(COSName tag, COSDictionary properties) {
            // as PageDrawer: the operator hands a property list's name as the tag
            if (this.hiddenDepth > 0 || tag != null && getCurrentPage().getResources() != null
                    && hidden(getCurrentPage().getResources().getProperties(tag))) {
                this.hiddenDepth++;
            }
        }

        @Override
        public void endMarkedContentSequence() {
            if (this.hiddenDepth > 0) {
                this.hiddenDepth--;
            }
        }

        @Override
        public void showForm(PDFormXObject form) throws IOException {
            if (!hidden(form.getOptionalContent())) {
                super.showForm(form);
            }
        }

        @Override
        public void showTransparencyGroup(com.tom_roush.pdfbox.pdmodel.graphics.form.PDTransparencyGroup form) throws IOException {
            if (!hidden(form.getOptionalContent())) { // a form drawn as a transparency group comes here, not through showForm
                super.showTransparencyGroup(form);
            }
        }

        @Override
        protected void processTextPosition(TextPosition text) {
            if (this.hiddenDepth == 0) {
                super.processTextPosition(text);
            }
        }

        /** Whether PageDrawer leaves content of this property list undrawn (a group off, or a membership its groups turn off). */
        private boolean hidden(PDPropertyList list) {
            if (list instanceof PDOptionalContentGroup) {
                PDOptionalContentGroup.RenderState state = ((PDOptionalContentGroup) list).getRenderState(RenderDestination.VIEW);
                return state == null ? !ZjPDFCore.this.renderer.isGroupEnabled((PDOptionalContentGroup) list)
                        : state == PDOptionalContentGroup.RenderState.OFF;
            }
            if (!(list instanceof PDOptionalContentMembershipDictionary) || ((PDOptionalContentMembershipDictionary) list).getOCGs().isEmpty()) {
                return false;
            }
            PDOptionalContentMembershipDictionary md = (PDOptionalContentMembershipDictionary) list;
            int off = 0;
            for (PDPropertyList group : md.getOCGs()) {
                off += hidden(group) ? 1 : 0;
            }
            int all = md.getOCGs().size();
            COSName policy = md.getVisibilityPolicy();
            return COSName.ALL_ON.equals(policy) ? off > 0 : COSName.ANY_OFF.equals(policy) ? off == 0
                    : COSName.ALL_OFF.equals(policy) ? off < all : off == all;
        }
    }

    /** The page's text, in reading order. */
    public synchronized String getPageText(int page) {
        if (this.document == null) {
            return "";
        }
        try {
            PDFTextStripper stripper = new ShownTextStripper();
            stripper.setSortByPosition(true);
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            return stripper.getText(this.document);
        } catch (IOException e) {
            return "";
        }
    }

    /** Ink drawn over text is not kept by this engine: there is none to write, so this succeeds. */
    public boolean saveTextInkAnnotations(float scale) {
        return true;
    }

    /** Hands the viewing state (night colours) of the core this one replaces on to it. */
    public void transportData(ZjPDFCore from) {
        if (from != null) {
            this.invertColor = from.invertColor;
            this.backgroundColor = from.backgroundColor;
        }
    }

    public void setDocSaveOptionsGarbage(boolean garbage) {
        this.saveGarbage = garbage;
    }

    public synchronized void addPageManagerAction(app.history.PageManagerAction action) {
        this.pageManagerActions.add(action);
    }

    public boolean hasChanges() {
        return this.changed;
    }

    /** Writes the document back to its file; false when nothing is open or the write fails. */
    public synchronized boolean save() {
        if (this.document == null) {
            return false;
        }
        File tmp = null;
        try {
            File file = new File(this.path);
            tmp = File.createTempFile("pdf", ".saving", file.getParentFile()); // a short name: "<name>.saving" could pass 255 bytes
            keepLocked(this.document, this.password);
            this.document.save(tmp);
            if (!tmp.renameTo(file)) {
                return false;
            }
            close();
            open(this.password);
            this.changed = false;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (tmp != null) {
                tmp.delete(); // a write that failed leaves no half-written file beside the file (once renamed, nothing is there)
            }
        }
    }

    public synchronized void onDestroy() {
        close();
    }

    /**
     * Copies src to dst: a locked src (opened with password) is written unlocked, an open src is
     * written locked with password. Returns the page count written, 0 or less on failure.
     */
    public static int createPdf(String src, String dst, String password, boolean keepOwner, Object listener) {
        PDDocument doc = null;
        try {
            boolean opensFreely = false;
            try {
                doc = PDDocument.load(new File(src), password == null ? "" : password, MemoryUsageSetting.setupTempFileOnly());
            } catch (com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
                // a file that opens without a password (only its permissions locked) takes the password as a new one
                doc = PDDocument.load(new File(src), MemoryUsageSetting.setupTempFileOnly());
                opensFreely = true;
            }
            if (doc.isEncrypted() && !opensFreely) {
                doc.setAllSecurityToBeRemoved(true);
            } else if (password != null && !password.isEmpty()) {
                doc.protect(new StandardProtectionPolicy(password, password, new AccessPermission()));
            }
            int pages = doc.getNumberOfPages();
            doc.save(new File(dst));
            return pages;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (doc != null) {
                try {
                    doc.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static int mergePdf(String out, String[] sources, Object listener) {
        return mergePdf(out, sources, null, null, listener);
    }

    public static int mergePdf(String out, String[] sources, int[] pages, Object listener) {
        return mergePdf(out, sources, pages, null, listener);
    }

    /**
     * Writes to out the pages of sources one after another (each opened with its password, if
     * given); pages, when given, keeps only those pages (one-based, counted over all sources).
     * Returns the page count written, 0 or less on failure.
     */
    public static int mergePdf(String out, String[] sources, int[] pages, String[] passwords, Object listener) {
        List<PDDocument> opened = new ArrayList<>();
        try (PDDocument merged = new PDDocument(MemoryUsageSetting.setupTempFileOnly())) {
            List<PDPage> all = new ArrayList<>();
            for (int i = 0; i < sources.length; i++) {
                String password = passwords != null && i < passwords.length && passwords[i] != null ? passwords[i] : "";
                PDDocument doc = PDDocument.load(new File(sources[i]), password, MemoryUsageSetting.setupTempFileOnly());
                doc.setAllSecurityToBeRemoved(true);
                opened.add(doc);
                for (PDPage page : doc.getPages()) {
                    page.setResources(page.getResources()); // resources the page tree hands down go with it: importPage takes the page's own only
                    // a link to a name of the source's /Dests or /Names, which out lacks, takes its own copy of the page destination named
                    for (PDAnnotation annotation : page.getAnnotations()) {
                        PDAction action = annotation instanceof PDAnnotationLink ? ((PDAnnotationLink) annotation).getAction() : null;
                        PDDestination dest = action instanceof PDActionGoTo ? ((PDActionGoTo) action).getDestination()
                                : annotation instanceof PDAnnotationLink ? ((PDAnnotationLink) annotation).getDestination() : null;
                        PDPageDestination named = dest instanceof PDNamedDestination ? doc.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest) : null;
                        if (named != null) {
                            com.tom_roush.pdfbox.cos.COSArray own = new com.tom_roush.pdfbox.cos.COSArray(); // links to one name share its array
                            own.addAll(named.getCOSObject());
                            if (action instanceof PDActionGoTo) {
                                ((PDActionGoTo) action).setDestination(PDDestination.create(own));
                            } else {
                                ((PDAnnotationLink) annotation).setDestination(PDDestination.create(own));
                            }
                        }
                    }
                    all.add(page);
                }
            }
            java.util.Map<com.tom_roush.pdfbox.cos.COSDictionary, PDPage> copies = new java.util.IdentityHashMap<>();
            if (pages == null) {
                for (PDPage page : all) {
                    copies.put(page.getCOSObject(), merged.importPage(page));
                }
            } else {
                for (int number : pages) {
                    if (number >= 1 && number <= all.size()) {
                        copies.put(all.get(number - 1).getCOSObject(), merged.importPage(all.get(number - 1)));
                    }
                }
            }
            // The copies' annotations still name the source pages (/P, a link's page), which would write each source's whole
            // page tree into out, pages left out too, and leave its links going nowhere: they name the copies, or none. A form
            // field's box keeps no /Parent (out has no /AcroForm): the field's other boxes would bring their pages the same way.
            for (PDPage copy : copies.values()) {
                for (PDAnnotation annotation : copy.getAnnotations()) {
                    annotation.setPage(copy);
                    if (annotation instanceof com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget) {
                        annotation.getCOSObject().removeItem(com.tom_roush.pdfbox.cos.COSName.PARENT);
                    }
                    PDAction action = annotation instanceof PDAnnotationLink ? ((PDAnnotationLink) annotation).getAction() : null;
                    PDDestination dest = action instanceof PDActionGoTo ? ((PDActionGoTo) action).getDestination()
                            : annotation instanceof PDAnnotationLink ? ((PDAnnotationLink) annotation).getDestination() : null;
                    if (dest instanceof PDPageDestination && ((PDPageDestination) dest).getPage() != null) {
                        ((PDPageDestination) dest).setPage(copies.get(((PDPageDestination) dest).getPage().getCOSObject()));
                    }
                }
            }
            int count = merged.getNumberOfPages();
            if (count > 0) {
                merged.save(new File(out));
            }
            return count;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            for (PDDocument doc : opened) {
                try {
                    doc.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Rewrites src into dst with its images scaled down and recompressed as JPEG at quality
     * (1-100). Returns the size of dst in bytes, or -1 on failure.
     */
    public static long compressPdf(Context context, String src, String dst, String password, int quality) {
        if (context != null) {
            PDFBoxResourceLoader.init(context);
        }
        PDDocument doc = null;
        try {
            doc = PDDocument.load(new File(src), password == null ? "" : password, MemoryUsageSetting.setupTempFileOnly());
            float scale = Math.max(0.25f, Math.min(1f, quality / 100f));
            // pages may share one resources dictionary (or take it from the page tree): its images are scaled once
            java.util.Set<com.tom_roush.pdfbox.cos.COSDictionary> done = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
            List<com.tom_roush.pdfbox.pdmodel.PDResources> all = new ArrayList<>();
            for (PDPage page : doc.getPages()) {
                all.add(page.getResources());
            }
            for (int i = 0; i < all.size(); i++) {
                com.tom_roush.pdfbox.pdmodel.PDResources resources = all.get(i);
                if (resources == null || !done.add(resources.getCOSObject())) {
                    continue;
                }
                for (com.tom_roush.pdfbox.cos.COSName name : resources.getXObjectNames()) {
                    com.tom_roush.pdfbox.pdmodel.graphics.PDXObject xObject = resources.getXObject(name);
                    if (xObject instanceof com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject) { // a form's images (a page drawn from one) too
                        all.add(((com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject) xObject).getResources());
                        continue;
                    }
                    // a stencil mask paints the fill colour through its bits: as an opaque JPEG it would cover the page under it
                    if (!(xObject instanceof com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject)
                            || ((com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject) xObject).isStencil()) {
                        continue;
                    }
                    Bitmap image;
                    try {
                        image = ((com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject) xObject).getImage();
                    } catch (IOException | RuntimeException e) { // a damaged image is left as it is
                        continue;
                    }
                    if (image == null) {
                        continue;
                    }
                    int w = Math.max(1, (int) (image.getWidth() * scale));
                    int h = Math.max(1, (int) (image.getHeight() * scale));
                    Bitmap scaled = Bitmap.createScaledBitmap(image, w, h, true);
                    resources.put(name, com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromImage(doc, scaled, quality / 100f));
                }
            }
            File out = new File(dst);
            keepLocked(doc, password);
            doc.save(out);
            return out.length();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            closeQuietly(doc);
        }
    }

    /** A glyph's text, a ligature (U+FB00-FB06, 'ﬁ', which Helvetica can't write) read as its letters, as pdfbox's own text gives it. */
    static String lettersOf(String u) {
        return u.length() == 1 && u.charAt(0) >= 0xFB00 && u.charAt(0) <= 0xFB06 ? Normalizer.normalize(u, Normalizer.Form.NFKC) : u;
    }

    /**
     * pdfbox writes a locked document only under a protection policy: it stays locked, its permissions
     * kept, under the password it was opened with (save, compressPdf); a password without the owner's rights
     * is not made the owner's (it would open the file with every right): the owner's is a new one.
     */
    private static void keepLocked(PDDocument doc, String password) throws IOException {
        if (doc.isEncrypted()) {
            String owner = doc.getCurrentAccessPermission().isOwnerPermission() ? password : java.util.UUID.randomUUID().toString();
            doc.protect(new StandardProtectionPolicy(owner, password, new AccessPermission(doc.getEncryption().getPermissions())));
        }
    }

    private static void closeQuietly(PDDocument doc) {
        if (doc != null) {
            try {
                doc.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Moves the given zero-based pages, in order, to the zero-based index to. */
    public synchronized boolean movePage(int[] from, int to) {
        if (this.document == null) {
            return false;
        }
        com.tom_roush.pdfbox.pdmodel.PDPageTree tree = this.document.getPages();
        int count = tree.getCount();
        List<PDPage> moved = new ArrayList<>();
        for (int index : from) {
            if (index < 0 || index >= count || to < 0 || to >= count) {
                return false;
            }
            moved.add(tree.get(index));
        }
        for (PDPage page : moved) {
            // what its /Pages node hands down (box, turn, resources) stays with a page moved under another node
            page.setMediaBox(page.getMediaBox());
            page.setCropBox(page.getCropBox());
            page.setRotation(page.getRotation());
            page.setResources(page.getResources());
            tree.remove(page);
        }
        int at = Math.min(to, tree.getCount());
        for (PDPage page : moved) {
            if (at >= tree.getCount()) {
                tree.add(page);
            } else {
                tree.insertBefore(page, tree.get(at));
            }
            at++;
        }
        this.changed = true;
        return true;
    }

    /**
     * Gives the pages a new size and background (the page manager's page-size panel): with width and
     * height above 0 (points) each page's box becomes that size and, when fit, its content is scaled
     * to fit it, centred; with red 0 or more the page is filled with that colour under its content.
     */
    public synchronized boolean adjustPageBySize(int[] pages, float width, float height, int red, int green,
                                                 int blue, boolean fit) {
        if (this.document == null || pages == null) {
            return false;
        }
        boolean resize = width > 0 && height > 0;
        if (!resize && red < 0) {
            return false;
        }
        boolean changed = false;
        for (int index : pages) {
            if (index < 0 || index >= countPages()) {
                continue;
            }
            PDPage page = this.document.getPage(index);
            PDRectangle box = page.getMediaBox();
            float w = resize ? width : box.getWidth();
            float h = resize ? height : box.getHeight();
            try (com.tom_roush.pdfbox.pdmodel.PDPageContentStream cs = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(
                    this.document, page, com.tom_roush.pdfbox.pdmodel.PDPageContentStream.AppendMode.PREPEND, true)) {
                if (red >= 0) {
                    cs.saveGraphicsState(); // the colour fills the background only: the page's own drawing starts from black
                    cs.setNonStrokingColor(red / 255f, green / 255f, blue / 255f);
                    cs.addRect(resize ? 0 : box.getLowerLeftX(), resize ? 0 : box.getLowerLeftY(), w, h);
                    cs.fill();
                    cs.restoreGraphicsState();
                }
                float scale = resize && fit ? Math.min(w / box.getWidth(), h / box.getHeight()) : 1f;
                float dx = (w - box.getWidth() * scale) / 2f - box.getLowerLeftX() * scale;
                float dy = (h - box.getHeight() * scale) / 2f - box.getLowerLeftY() * scale;
                if (!resize) {
                    dx = 0;
                    dy = 0;
                }
                cs.transform(new com.tom_roush.pdfbox.util.Matrix(scale, 0, 0, scale, dx, dy));
                for (PDAnnotation a : resize ? page.getAnnotations() : new ArrayList<PDAnnotation>()) { // its links and marks go with the drawing
                    PDRectangle r = a.getRectangle();
                    if (r != null) {
                        a.setRectangle(new PDRectangle(r.getLowerLeftX() * scale + dx, r.getLowerLeftY() * scale + dy, r.getWidth() * scale, r.getHeight() * scale));
                    }
                    float[] q = a instanceof PDAnnotationTextMarkup ? ((PDAnnotationTextMarkup) a).getQuadPoints() : null;
                    for (int k = 0; q != null && k < q.length; k++) {
                        q[k] = q[k] * scale + (k % 2 == 0 ? dx : dy);
                    }
                    if (q != null) {
                        ((PDAnnotationTextMarkup) a).setQuadPoints(q);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            if (resize) {
                page.setMediaBox(new PDRectangle(w, h));
                page.setCropBox(new PDRectangle(w, h)); // none would leave a /CropBox the page tree hands down clipping it
            }
            changed = true;
        }
        if (changed) {
            this.changed = true;
        }
        return changed;
    }

    /** The page tools used on this document (select all, page size, ...), in order. */
    public final List<String> usedFunctions = new ArrayList<>();

    public void addFunctions(String name) {
        usedFunctions.add(name);
    }

    /** Deletes the given zero-based pages. */
    public synchronized boolean deletePage(int[] pages) {
        if (this.document == null) {
            return false;
        }
        List<PDPage> removed = new ArrayList<>();
        for (int index : pages) {
            if (index < 0 || index >= countPages()) {
                return false;
            }
            removed.add(this.document.getPage(index));
        }
        for (PDPage page : removed) {
            this.document.getPages().remove(page);
        }
        this.changed = true;
        return true;
    }

    /**
     * Inserts count blank pages of the rect's size at the zero-based index at (the setup's
     * copies, rotation, fit mode, duplex and grid size lay out content, and a blank page has none).
     */
    public synchronized boolean insertBlankPages(android.graphics.Rect rect, int count, int copies, int rotation,
                                                 int at, int fitMode, int duplex, int gridSize) {
        if (this.document == null || rect == null || at < 0 || at > countPages()) {
            return false;
        }
        com.tom_roush.pdfbox.pdmodel.PDPageTree tree = this.document.getPages();
        for (int i = 0; i < Math.max(1, count); i++) {
            PDPage page = new PDPage(new PDRectangle(rect.width(), rect.height()));
            page.setRotation(rotation);
            page.setCropBox(page.getMediaBox()); // a /CropBox the page tree hands down would clip it
            if (at + i >= tree.getCount()) {
                tree.add(page);
            } else {
                tree.insertBefore(page, tree.get(at + i));
            }
        }
        this.changed = true;
        return true;
    }

    /**
     * Writes to out one page per image, in the order given, each page the size of its image.
     * Returns the page count written, 0 or less on failure. decode reads each image (null: skipped).
     */
    public static int imagesToPdf(String out, String[] images, java.util.function.Function<String, Bitmap> decode) {
        try (PDDocument doc = new PDDocument(MemoryUsageSetting.setupTempFileOnly())) {
            for (String image : images) {
                Bitmap bitmap = decode.apply(image);
                if (bitmap == null) {
                    continue;
                }
                // Glide may hand back a HARDWARE bitmap (Android 8+), whose pixels LosslessFactory can't read.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                }
                doc.addPage(imagePage(doc, bitmap));
                // not recycled: Glide, which decoded it, keeps it for the same image asked again
            }
            int count = doc.getNumberOfPages();
            if (count > 0) {
                doc.save(new File(out));
            }
            return count;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** A page of bitmap's size with the bitmap drawn over it, for doc (not yet in its page tree). */
    private static PDPage imagePage(PDDocument doc, Bitmap bitmap) throws IOException {
        PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
        com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject xObject =
                com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(doc, bitmap);
        try (com.tom_roush.pdfbox.pdmodel.PDPageContentStream cs =
                     new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(doc, page)) {
            cs.drawImage(xObject, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return page;
    }

    /**
     * Inserts one page per image file at the zero-based index at, each page its image's size (the
     * page manager's image insert, DispatchRunnable2 kind 12); the number of pages inserted.
     */
    public synchronized int insertFiles(String[] paths, int at) {
        if (this.document == null || paths == null || at < 0 || at > countPages()) {
            return 0;
        }
        com.tom_roush.pdfbox.pdmodel.PDPageTree tree = this.document.getPages();
        int inserted = 0;
        for (String path : paths) {
            Bitmap bitmap = path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                continue;
            }
            try {
                PDPage page = imagePage(this.document, bitmap);
                if (at + inserted >= tree.getCount()) {
                    tree.add(page);
                } else {
                    tree.insertBefore(page, tree.get(at + inserted));
                }
                inserted++;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                bitmap.recycle();
            }
        }
        if (inserted > 0) {
            this.changed = true;
        }
        return inserted;
    }

    /** The alignment of a text block, as the editor sets it. */
    // ---- Writing recorded pages (the PDF recorder's drawing calls). A page opened by openPage is
    // ---- drawn on through its handles: core names the document, handle the page's content stream.

    /** The handles of a page open for drawing. */
    public static final class NativePage {
        public final long core;
        public final long handle;

        NativePage(long core, long handle) {
            this.core = core;
            this.handle = handle;
        }

        /** Ends the page's drawing (closing any state a clip left open). */
        public void close() {
            PageWriter writer = PAGE_WRITERS.remove(this.handle);
            if (writer != null) {
                try {
                    for (; writer.depth > 0; writer.depth--) {
                        writer.stream.restoreGraphicsState();
                    }
                    writer.stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            synchronized (PAGE_WRITERS) {
                boolean used = false;
                for (PageWriter w : PAGE_WRITERS.values()) {
                    used |= w.core == this.core;
                }
                if (!used) {
                    DOCUMENTS.remove(this.core);
                }
            }
        }
    }

    /** The font file's name as its name table gives it. */
    public static final class FontFileInfo {
        public final String fontName;

        public FontFileInfo(String fontName) {
            this.fontName = fontName;
        }
    }

    static final class PageWriter {
        final long core;
        final PDDocument document;
        final com.tom_roush.pdfbox.pdmodel.PDPageContentStream stream;
        /** States saved by clips and not yet restored. */
        int depth;

        PageWriter(long core, PDDocument document, com.tom_roush.pdfbox.pdmodel.PDPageContentStream stream) {
            this.core = core;
            this.document = document;
            this.stream = stream;
        }
    }

    static final java.util.Map<Long, PDDocument> DOCUMENTS = new java.util.concurrent.ConcurrentHashMap<>();
    static final java.util.Map<Long, PageWriter> PAGE_WRITERS = new java.util.concurrent.ConcurrentHashMap<>();
    /** The fonts loaded for each document; held weakly, as a loaded font holds its document (the document's fonts to subset keep them till its save). */
    static final java.util.Map<PDDocument, java.util.Map<String, java.lang.ref.WeakReference<com.tom_roush.pdfbox.pdmodel.font.PDFont>>> FONTS =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    private static final java.util.concurrent.atomic.AtomicLong NEXT_HANDLE = new java.util.concurrent.atomic.AtomicLong(1);

    /**
     * Opens the page for drawing in the coordinates of a canvas of its size: origin top left, y
     * going down.
     */
    public static NativePage openPage(PDDocument document, PDPage page) {
        long core = 0;
        for (java.util.Map.Entry<Long, PDDocument> e : DOCUMENTS.entrySet()) {
            if (e.getValue() == document) {
                core = e.getKey();
            }
        }
        if (core == 0) {
            core = NEXT_HANDLE.getAndIncrement();
            DOCUMENTS.put(core, document);
        }
        try {
            com.tom_roush.pdfbox.pdmodel.PDPageContentStream stream = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(document, page);
            stream.transform(new com.tom_roush.pdfbox.util.Matrix(1f, 0f, 0f, -1f, 0f, page.getMediaBox().getHeight()));
            long handle = NEXT_HANDLE.getAndIncrement();
            PAGE_WRITERS.put(handle, new PageWriter(core, document, stream));
            return new NativePage(core, handle);
        } catch (IOException e) {
            e.printStackTrace();
            return new NativePage(core, 0);
        }
    }

    private static PageWriter writer(long core, long handle) {
        PageWriter w = PAGE_WRITERS.get(handle);
        return w != null && w.core == core ? w : null;
    }

    /** Canvas matrix values (3x3, row by row) as a PDF matrix. */
    private static com.tom_roush.pdfbox.util.Matrix pdfMatrix(float[] v) {
        return new com.tom_roush.pdfbox.util.Matrix(v[0], v[3], v[1], v[4], v[2], v[5]);
    }

    private static void setColor(com.tom_roush.pdfbox.pdmodel.PDPageContentStream cs, int color, boolean stroke) throws IOException {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        if (stroke) {
            cs.setStrokingColor(r, g, b);
        } else {
            cs.setNonStrokingColor(r, g, b);
        }
        if (Color.alpha(color) < 255) {
            com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState gs = new com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState();
            if (stroke) {
                gs.setStrokingAlphaConstant(Color.alpha(color) / 255f);
            } else {
                gs.setNonStrokingAlphaConstant(Color.alpha(color) / 255f);
            }
            cs.setGraphicsStateParameters(gs);
        }
    }

    /** Paints the current path: style 1 stroke, 2 fill, else both. */
    private static void paint(com.tom_roush.pdfbox.pdmodel.PDPageContentStream cs, int style, float lineWidth, int color) throws IOException {
        cs.setLineWidth(lineWidth);
        setColor(cs, color, true);
        setColor(cs, color, false);
        if (style == 1) {
            cs.stroke();
        } else if (style == 2) {
            cs.fill();
        } else {
            cs.fillAndStroke();
        }
    }

    /**
     * Path entries [code, count, values...] in the engine's verbs: 0 move, 1 line, 2 quad, 3 cubic,
     * 4 close (from PdfObject's codes through TextGlyphOp.toNativeFontIndex; unknown entries dropped).
     */
    public static float[] toNativeArray(float[] entries) {
        float[] out = new float[entries.length];
        int n = 0;
        for (int i = 0; i + 1 < entries.length; ) {
            int count = (int) entries[i + 1];
            int verb = app.pdf.ops.TextGlyphOp.toNativeFontIndex((int) entries[i]);
            if (verb >= 0) {
                out[n++] = verb;
                out[n++] = count;
                System.arraycopy(entries, i + 2, out, n, count);
                n += count;
            }
            i += 2 + count;
        }
        return java.util.Arrays.copyOf(out, n);
    }

    private static void appendPath(com.tom_roush.pdfbox.pdmodel.PDPageContentStream cs, float[] path) throws IOException {
        float x = 0f;
        float y = 0f;
        for (int i = 0; i + 1 < path.length; ) {
            int verb = (int) path[i];
            int count = (int) path[i + 1];
            int v = i + 2;
            if (verb == 0 && count >= 2) {
                cs.moveTo(x = path[v], y = path[v + 1]);
            } else if (verb == 1 && count >= 2) {
                cs.lineTo(x = path[v], y = path[v + 1]);
            } else if (verb == 2 && count >= 4) {
                // a quadratic curve as the cubic with the same shape
                float cx = path[v];
                float cy = path[v + 1];
                float ex = path[v + 2];
                float ey = path[v + 3];
                cs.curveTo(x + 2f / 3f * (cx - x), y + 2f / 3f * (cy - y),
                        ex + 2f / 3f * (cx - ex), ey + 2f / 3f * (cy - ey), ex, ey);
                x = ex;
                y = ey;
            } else if (verb == 3 && count >= 6) {
                cs.curveTo(path[v], path[v + 1], path[v + 2], path[v + 3], x = path[v + 4], y = path[v + 5]);
            } else if (verb == 4) {
                cs.closePath();
            }
            i += 2 + count;
        }
    }

    /** Ends a clip: the state the matching clip saved is restored. */
    public static boolean closeDocument(long core, long handle) {
        PageWriter w = writer(core, handle);
        if (w == null || w.depth == 0) {
            return false;
        }
        try {
            w.stream.restoreGraphicsState();
            w.depth--;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Clips what follows to the rectangle, until closeDocument. */
    public static boolean drawRectRegion(long core, long handle, float left, float top, float right, float bottom, float[] matrix) {
        PageWriter w = writer(core, handle);
        if (w == null) {
            return false;
        }
        try {
            w.stream.saveGraphicsState();
            w.depth++;
            w.stream.transform(pdfMatrix(matrix));
            w.stream.addRect(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
            w.stream.clip();
            w.stream.transform(pdfMatrix(inverse(matrix)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Clips what follows to the path, until closeDocument. */
    public static boolean drawPath(long core, long handle, float[] path, float[] matrix) {
        PageWriter w = writer(core, handle);
        if (w == null) {
            return false;
        }
        try {
            w.stream.saveGraphicsState();
            w.depth++;
            w.stream.transform(pdfMatrix(matrix));
            appendPath(w.stream, path);
            w.stream.clip();
            w.stream.transform(pdfMatrix(inverse(matrix)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static float[] inverse(float[] values) {
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setValues(values);
        android.graphics.Matrix inv = new android.graphics.Matrix();
        if (!m.invert(inv)) {
            inv.reset();
        }
        float[] out = new float[9];
        inv.getValues(out);
        return out;
    }

    /** Paints the path: style 1 stroked, 2 filled, 3 both. */
    public static boolean drawStrokedPath(long core, long handle, float[] path, int style, float lineWidth, int color, float[] matrix) {
        PageWriter w = writer(core, handle);
        if (w == null) {
            return false;
        }
        try {
            w.stream.saveGraphicsState();
            w.stream.transform(pdfMatrix(matrix));
            appendPath(w.stream, path);
            paint(w.stream, style, lineWidth, color);
            w.stream.restoreGraphicsState();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A solid line from (x0, y0) to (x1, y1). */
    public static boolean drawRect(long core, long handle, float x0, float y0, float x1, float y1, float lineWidth, int color, float[] matrix) {
        return drawLine(core, handle, x0, y0, x1, y1, lineWidth, color, null, matrix);
    }

    /** A dashed line from (x0, y0) to (x1, y1), in one of the five dash patterns (DashUtil) scaled by its width. */
    public static boolean drawStyledRect(float x0, float y0, float x1, float y1, float lineWidth, int dashType, int color, long handle, long core, float[] matrix) {
        float[][] patterns = pdf.render.DashUtil.PATTERNS;
        float[] dash = null;
        if (dashType >= 0 && dashType < patterns.length) {
            float unit = Math.max(lineWidth, 1f);
            dash = new float[patterns[dashType].length];
            for (int i = 0; i < dash.length; i++) {
                dash[i] = patterns[dashType][i] * unit;
            }
        }
        return drawLine(core, handle, x0, y0, x1, y1, lineWidth, color, dash, matrix);
    }

    private static boolean drawLine(long core, long handle, float x0, float y0, float x1, float y1, float lineWidth, int color, float[] dash, float[] matrix) {
        PageWriter w = writer(core, handle);
        if (w == null) {
            return false;
        }
        try {
            w.stream.saveGraphicsState();
            w.stream.transform(pdfMatrix(matrix));
            if (dash != null) {
                w.stream.setLineDashPattern(dash, 0f);
            }
            w.stream.moveTo(x0, y0);
            w.stream.lineTo(x1, y1);
            paint(w.stream, 1, lineWidth, color);
            w.stream.restoreGraphicsState();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A rectangle: style 1 stroked, 2 filled, 3 both. */
    public static boolean drawScaledRect(float left, float top, float right, float bottom, float lineWidth, int style, int color, long handle, long core, float[] matrix) {
        PageWriter w = writer(core, handle);
        if (w == null) {
            return false;
        }
        try {
            w.stream.saveGraphicsState();
            w.stream.transform(pdfMatrix(matrix));
            w.stream.addRect(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
            paint(w.stream, style, lineWidth, color);
            w.stream.restoreGraphicsState();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The font for the text: the font file when one is given and loads, else the standard family in the style. */
    private static com.tom_roush.pdfbox.pdmodel.font.PDFont font(PDDocument document, String fontFile, boolean bold, boolean italic) {
        java.util.Map<String, java.lang.ref.WeakReference<com.tom_roush.pdfbox.pdmodel.font.PDFont>> fonts = FONTS.computeIfAbsent(document, d -> new java.util.HashMap<>());
        if (fontFile != null && !fontFile.isEmpty() && new File(fontFile).isFile()) {
            com.tom_roush.pdfbox.pdmodel.font.PDFont loaded = fonts.containsKey(fontFile) ? fonts.get(fontFile).get() : null;
            if (loaded == null) {
                try {
                    loaded = com.tom_roush.pdfbox.pdmodel.font.PDType0Font.load(document, new File(fontFile));
                    fonts.put(fontFile, new java.lang.ref.WeakReference<>(loaded));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (loaded != null) {
                return loaded;
            }
        }
        if (bold && italic) {
            return com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA_BOLD_OBLIQUE;
        }
        if (bold) {
            return com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA_BOLD;
        }
        return italic ? com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA_OBLIQUE : com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA;
    }

    private static final String[] SYSTEM_FONTS = {"/system/fonts/Roboto-Regular.ttf", "/system/fonts/NotoSans-Regular.ttf", "/system/fonts/DroidSans.ttf"};

    /** The text with the characters the font can't show as '?' (tabs as spaces, other controls and the invisible byte-order mark dropped). */
    private static String showable(com.tom_roush.pdfbox.pdmodel.font.PDFont font, String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '\t') {
                cp = ' ';
            } else if (cp < 0x20 || cp == 0xFEFF) {
                continue;
            }
            String c = new String(Character.toChars(cp));
            try {
                font.encode(c);
                sb.append(c);
            } catch (IOException | IllegalArgumentException e) {
                sb.append('?');
            }
        }
        return sb.toString();
    }

    private static boolean showText(long core, long handle, String text, float x, float y, float fontSize, int color,
                                    String fontFile, boolean bold, boolean italic, float[] matrix) {
        PageWriter w = writer(core, handle);
        if (w == null || text == null) {
            return false;
        }
        try {
            com.tom_roush.pdfbox.pdmodel.font.PDFont font = font(w.document, fontFile, bold, italic);
            String shown = showable(font, text);
            if (shown.indexOf('?') >= 0 && text.indexOf('?') < 0) {
                // characters the standard font lacks: the device's own sans font, when it has one
                for (String systemFont : SYSTEM_FONTS) {
                    if (new File(systemFont).isFile()) {
                        font = font(w.document, systemFont, bold, italic);
                        shown = showable(font, text);
                        break;
                    }
                }
            }
            if (shown.isEmpty()) {
                return true;
            }
            w.stream.saveGraphicsState();
            w.stream.transform(pdfMatrix(matrix));
            setColor(w.stream, color, false);
            w.stream.beginText();
            w.stream.setFont(font, fontSize);
            // the glyphs stand upright in the page's y-down space
            w.stream.setTextMatrix(new com.tom_roush.pdfbox.util.Matrix(1f, 0f, 0f, -1f, x, y));
            w.stream.showText(shown);
            w.stream.endText();
            w.stream.restoreGraphicsState();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Text at the baseline point (x, y) in a named family (or the font file given). */
    public static boolean drawText(long core, long handle, String text, float x, float y, float fontSize, int color,
                                   String family, String fontFile, boolean bold, boolean italic, float[] matrix) {
        return showText(core, handle, text, x, y, fontSize, color, fontFile, bold, italic, matrix);
    }

    /**
     * Text drawn by a paint: at the baseline point (x, y), bold and italic as the paint fakes them;
     * width is the paint's measure of the text and locale its languages.
     */
    public static boolean drawTextWithFont(long core, long handle, String text, float x, float y, float fontSize, int color,
                                           String family, String fontFile, boolean bold, boolean italic, float[] matrix,
                                           float width, String locale) {
        return showText(core, handle, text, x, y, fontSize, color, fontFile, bold, italic, matrix);
    }

    /**
     * Text along a path (verbs as toNativeArray gives, split into codes and their values): each
     * glyph at its distance xs[i] along the path's lines, turned to the line's direction.
     */
    public static boolean drawGlyphs(long core, long handle, String text, float fontSize, int color, String family,
                                     boolean bold, boolean italic, float[] xs, float[] ys, float[] advances,
                                     int[] codes, float[] offsets) {
        List<float[]> points = new ArrayList<>();
        int o = 0;
        for (int code : codes) {
            int count = code == 2 ? 4 : code == 3 ? 6 : code == 4 ? 0 : 2;
            if (count > 0 && o + count <= offsets.length) {
                points.add(new float[]{offsets[o + count - 2], offsets[o + count - 1]});
            }
            o += count;
        }
        if (points.isEmpty()) {
            return false;
        }
        int[] cps = text.codePoints().filter(c -> c != '\n').toArray();
        boolean ok = true;
        for (int i = 0; i < cps.length && i < xs.length; i++) {
            float along = xs[i];
            float[] at = points.get(0);
            double angle = 0;
            for (int p = 1; p < points.size(); p++) {
                float[] a = points.get(p - 1);
                float[] b = points.get(p);
                float len = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
                angle = Math.atan2(b[1] - a[1], b[0] - a[0]);
                if (along <= len || p == points.size() - 1) {
                    float t = len > 0 ? along / len : 0;
                    at = new float[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
                    break;
                }
                along -= len;
            }
            android.graphics.Matrix m = new android.graphics.Matrix();
            m.setRotate((float) Math.toDegrees(angle));
            m.postTranslate(at[0], at[1]);
            float[] values = new float[9];
            m.getValues(values);
            ok &= showText(core, handle, new String(Character.toChars(cps[i])), 0f, ys[i], fontSize, color, null, bold, italic, values);
        }
        return ok;
    }

    /** The bitmap (its own size in pixels mapped by the matrix), at the given alpha (0-255). */
    public static boolean drawPixels(long core, long handle, Bitmap bitmap, float left, float top, float right, float bottom,
                                     int alpha, float[] matrix, boolean compressed) {
        PageWriter w = writer(core, handle);
        if (w == null) {
            return false;
        }
        try {
            com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject image = compressed
                    ? com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromImage(w.document, bitmap)
                    : com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(w.document, bitmap);
            w.stream.saveGraphicsState();
            w.stream.transform(pdfMatrix(matrix));
            if (alpha < 255) {
                com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState gs = new com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState();
                gs.setNonStrokingAlphaConstant(alpha / 255f);
                w.stream.setGraphicsStateParameters(gs);
            }
            // the image's rows go down the page, as the bitmap's do on the canvas
            w.stream.drawImage(image, new com.tom_roush.pdfbox.util.Matrix(right - left, 0f, 0f, -(bottom - top), left, bottom));
            w.stream.restoreGraphicsState();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A hash of the bitmap's size and pixels (hex), so the same pixels are cached once; null if unreadable. */
    public static String getPixelsHash(Bitmap bitmap) {
        try {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-1");
            java.nio.ByteBuffer buf = java.nio.ByteBuffer.allocate(8 + pixels.length * 4);
            buf.putInt(bitmap.getWidth()).putInt(bitmap.getHeight());
            buf.asIntBuffer().put(pixels);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(buf.array())) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the bitmap's pixels to the file as they are; 1 when written, -1 when not. */
    public static int savePixelsToFile(Bitmap bitmap, String path) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try (java.io.DataOutputStream out = new java.io.DataOutputStream(new java.io.BufferedOutputStream(new java.io.FileOutputStream(path)))) {
            for (int p : pixels) {
                out.writeInt(p);
            }
            return 1;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Reads pixels written by savePixelsToFile into the bitmap (of the same size); -1 when they can't be read. */
    public static int loadPixelsFromFile(Bitmap bitmap, String path) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.BufferedInputStream(new java.io.FileInputStream(path)))) {
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = in.readInt();
            }
        } catch (IOException e) {
            return -1;
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return 1;
    }

    /** The name a font file gives itself (its PostScript name), or null when it can't be read. */
    public FontFileInfo getFontFileInfo(String fontFile) {
        if (fontFile == null || !new File(fontFile).isFile()) {
            return null;
        }
        try {
            com.tom_roush.fontbox.ttf.TrueTypeFont font = new com.tom_roush.fontbox.ttf.TTFParser().parse(new File(fontFile));
            try {
                return new FontFileInfo(font.getName());
            } finally {
                font.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public enum Alignment {
        ALIGN_NONE(0), ALIGN_LEFT(1), ALIGN_CENTER(2), ALIGN_RIGHT(3), ALIGN_JUSTIFY(4);

        private final int align;

        Alignment(int align) {
            this.align = align;
        }

        public int getAlign() {
            return this.align;
        }

        /** The alignment with the given value; none for an unknown one. */
        public static Alignment fromAlign(int align) {
            for (Alignment a : values()) {
                if (a.align == align) return a;
            }
            return ALIGN_NONE;
        }
    }

    /**
     * Reflows a page: its text (pdfbox text extraction, in reading order) laid out again for a
     * screen width x height at dpi, scaleX times the base text size, scaleY times the line spacing.
     * Null for a page with no text or a called-off cookie.
     */
    public synchronized ReflowHandle cacheReflow(int page, int width, int height, int dpi, float scaleX,
                                                 float scaleY, float zoom, Cookie cookie) {
        if (this.document == null || page < 0 || page >= countPages() || (cookie != null && cookie.cancelled)) {
            return null;
        }
        String text = getPageText(page).trim();
        if (text.isEmpty()) {
            return null;
        }
        ReflowHandle handle = new ReflowHandle(text);
        handle.layout(width, height, dpi, scaleX * zoom, scaleY);
        return handle;
    }

    /** A page's text laid out for reading on a screen, one screen high a reflowed page. */
    public static class ReflowHandle {
        public final String text;
        public android.text.StaticLayout layout;
        public int width;
        public int height;

        public ReflowHandle(String text) {
            this.text = text;
        }

        public void layout(int width, int height, int dpi, float scaleX, float scaleY) {
            android.text.TextPaint paint = new android.text.TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(16f * dpi / 160f * scaleX);
            int margin = Math.max(1, width / 20);
            this.layout = android.text.StaticLayout.Builder.obtain(this.text, 0, this.text.length(), paint,
                            Math.max(1, width - 2 * margin))
                    .setLineSpacing(0f, scaleY)
                    .build();
            this.width = width;
            this.height = height;
        }

        /** Width, height and the number of screens the reflowed text fills. */
        public int[] getPageInfo() {
            if (this.layout == null) {
                return null;
            }
            int margin = Math.max(1, this.width / 20);
            int pages = (int) Math.ceil((this.layout.getHeight() + 2.0 * margin) / Math.max(1, this.height));
            return new int[]{this.width, this.height, Math.max(1, pages)};
        }

        /** Draws the reflowed text, black on white, into one bitmap the screen's width. */
        public ReflowBitmap render(int width, int height, int dpi, float scaleX, float scaleY, Cookie cookie) {
            if (cookie != null && cookie.cancelled) {
                return null;
            }
            if (this.layout == null || width != this.width || height != this.height) {
                layout(width, height, dpi, scaleX, scaleY);
            }
            int margin = Math.max(1, width / 20);
            Bitmap bitmap = Bitmap.createBitmap(width, this.layout.getHeight() + 2 * margin, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.translate(margin, margin);
            this.layout.draw(canvas);
            return new ReflowBitmap(bitmap, 0, getPageInfo()[2]);
        }
    }

    /** A reflowed page drawn: its bitmap, its kind (0 text) and the screens it fills. */
    public static class ReflowBitmap {
        public final Bitmap bitmap;
        public final int type;
        public final int pageCount;

        public ReflowBitmap(Bitmap bitmap, int type, int pageCount) {
            this.bitmap = bitmap;
            this.type = type;
            this.pageCount = pageCount;
        }
    }

    /** A handle that lets a running draw be called off. */
    public static class BaseCookie {
        public volatile boolean cancelled;

        public void cancel() {
            this.cancelled = true;
        }

        public void abort() {
            cancel();
        }
    }

    // ---- the text and image editor (app.pdf.tasks.PdfActivity's calls), on PdfContentEditor ----

    /** The font, sizes, colour and style of the selected text of a block. */
    public static class SelectInfo {
        public String name;
        public float minSize;
        public float maxSize;
        public int colorWithAlpha;
        public boolean bold;
        public boolean italic;
        public boolean underline;
        public boolean strikeout;
    }

    /** The size and colour text typed at the caret takes. */
    public static class FontInfo {
        public float size;
        public int color;

        public FontInfo(float size, int color) {
            this.size = size;
            this.color = color;
            this.colorWithAlpha = color;
        }

        /** The font's name, style and colour as the editor reports the font typed with (onFontChanged). */
        public String name;
        public boolean bold;
        public boolean italic;
        public boolean underline;
        public boolean strikeout;
        public int colorWithAlpha;
    }

    /** The caret: the box of the character it stands by, on its right (direction 0) or left side. */
    public static class DotInfo {
        public RectF box;
        public int direction;
    }

    public final java.util.Map<Integer, PdfContentEditor> pageEditors = new java.util.HashMap<>();
    public PdfContentEditor editPage;
    /** The text or image edits made, one a user action. */
    public int editorActions;
    /** The editor's tasks, run one at a time off the main thread, the highest priority (then the oldest) first. */
    public app.pdf.tasks.BackgroundTaskRunner taskRunner = new app.pdf.tasks.BackgroundTaskRunner();

    public void notifyTask(app.pdf.tasks.PrioritizedTask task) {
        if (this.taskRunner.cancelled && app.pdf.tasks.BackgroundTaskRunner.active != this.taskRunner) {
            // A runner starts once (toggleRunning) and a document opened since took the thread over: a new one takes it back.
            app.pdf.tasks.BackgroundTaskRunner runner = new app.pdf.tasks.BackgroundTaskRunner();
            runner.queue.addAll(this.taskRunner.queue);
            this.taskRunner = runner;
        }
        if (!this.taskRunner.cancelled) {
            if (app.pdf.tasks.BackgroundTaskRunner.running) {
                // The loop of a document opened before stops first: the runners share one thread.
                this.taskRunner.toggleRunning();
            }
            this.taskRunner.toggleRunning();
        }
        this.taskRunner.queue.add(task);
        synchronized (app.pdf.tasks.BackgroundTaskRunner.lock) {
            app.pdf.tasks.BackgroundTaskRunner.lock.notifyAll();
        }
    }

    private PdfContentEditor editorOf(int page) {
        if (this.document == null || page < 0 || page >= countPages()) {
            return null;
        }
        PdfContentEditor editor = this.pageEditors.get(page);
        if (editor == null) {
            try {
                editor = new PdfContentEditor(this.document, page);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            this.pageEditors.put(page, editor);
        }
        this.editPage = editor;
        return editor;
    }

    private PdfContentEditor.Block blockOf(int page, int block) {
        PdfContentEditor editor = editorOf(page);
        if (editor == null || block < 0 || block >= editor.blocks.size() || editor.blocks.get(block).deleted) {
            return null;
        }
        editor.current = block;
        return editor.blocks.get(block);
    }

    private PdfContentEditor.Block currentEditBlock() {
        return this.editPage == null ? null : this.editPage.currentBlock();
    }

    public synchronized void initTextEditorHandle(int page) {
        editorOf(page);
    }

    public synchronized boolean editorPageEditable(int page) {
        return editorOf(page) != null;
    }

    public synchronized int editorGetBlockLen(int page) {
        PdfContentEditor editor = editorOf(page);
        return editor == null ? 0 : editor.blocks.size();
    }

    public synchronized RectF editorGetBlockBox(int page, int block) {
        PdfContentEditor editor = editorOf(page);
        if (editor == null || block < 0 || block >= editor.blocks.size() || editor.blocks.get(block).deleted) {
            return null;
        }
        return new RectF(editor.blocks.get(block).box);
    }

    public synchronized boolean editorIsBlockVertical(int page, int block) {
        return false;
    }

    public synchronized int editorGetBlockAlignment(int page, int block) {
        PdfContentEditor editor = editorOf(page);
        return editor == null || block < 0 || block >= editor.blocks.size() ? 0 : editor.blocks.get(block).alignment;
    }

    public synchronized void editorBlockSetAlignment(int page, int block, int alignment) {
        PdfContentEditor.Block b = blockOf(page, block);
        if (b != null) {
            b.alignment = alignment;
            b.dirty = true;
        }
    }

    /** Writes the page's changed blocks and images into its content stream (the file is written by save()). */
    public synchronized void editorSaveContent(int page) {
        PdfContentEditor editor = editorOf(page);
        if (editor == null) {
            return;
        }
        try {
            editor.save();
            this.changed = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void recordEditorTextOrImageAction(int page) {
        this.editorActions++;
    }

    public synchronized RectF locateCharFromPoint(int page, PointF point, int block) {
        return locateCharFromPoint(page, point, block, false);
    }

    /** Puts the caret at the character under the point (after it when the point is on its right half); null when none is there. */
    public synchronized RectF locateCharFromPoint(int page, PointF point, int block, boolean keepSelection) {
        PdfContentEditor.Block b = blockOf(page, block);
        if (b == null || point == null) {
            return null;
        }
        int i = this.editPage.charAt(b, point);
        if (i < 0) {
            return null;
        }
        RectF box = this.editPage.charBoxes(b)[i];
        // a line's '\n' (the only box of an empty line) has no right half: after it is the next line
        this.editPage.caret = point.x > box.centerX() && b.text.charAt(i) != '\n' ? i + 1 : i;
        if (!keepSelection) {
            this.editPage.selStart = this.editPage.selEnd = -1;
        }
        return new RectF(box);
    }

    public synchronized void editorFocusLastChar(int page, int block) {
        PdfContentEditor.Block b = blockOf(page, block);
        if (b != null) {
            this.editPage.caret = b.text.length();
            this.editPage.selStart = this.editPage.selEnd = -1;
        }
    }

    public synchronized DotInfo editorGetDotInfo() {
        if (this.editPage == null) {
            return null;
        }
        int[] direction = new int[1];
        RectF box = this.editPage.caretBox(direction);
        if (box == null) {
            return null;
        }
        DotInfo info = new DotInfo();
        info.box = box;
        info.direction = direction[0];
        return info;
    }

    public synchronized FontInfo editorGetFontInfo() {
        PdfContentEditor.Block b = currentEditBlock();
        return b == null ? null : new FontInfo(b.size, b.color);
    }

    public synchronized void editorSetFont(FontInfo info) {
        PdfContentEditor.Block b = currentEditBlock();
        if (b != null && info != null && info.size > 0) {
            b.size = info.size;
            b.color = info.color;
            b.dirty = true;
        }
    }

    public synchronized void editorInsertChar(int page, int codePoint) {
        PdfContentEditor.Block b = currentEditBlock();
        if (b == null || codePoint < 0) { // a -1 (a backspace of the typed box's) over a selection: InsertTextTask counts it only while typing
            return;
        }
        if (this.editPage.selStart >= 0) {
            editorDeleteSelectChars(page);
        }
        String s = new String(Character.toChars(codePoint));
        int at = Math.max(0, Math.min(this.editPage.caret, b.text.length()));
        b.text.insert(at, s);
        this.editPage.caret = at + s.length();
        b.dirty = true;
        this.editPage.fit(b);
    }

    public synchronized void editorNewline(int page) {
        editorInsertChar(page, '\n');
    }

    /** Deletes the character before the caret. */
    public synchronized void editorDeleteChar(int page) {
        PdfContentEditor.Block b = currentEditBlock();
        if (b == null || this.editPage.caret <= 0 || this.editPage.caret > b.text.length()) {
            return;
        }
        b.text.deleteCharAt(this.editPage.caret - 1);
        this.editPage.caret--;
        b.dirty = true;
    }

    public synchronized void editorDeleteNChars(int page, int count) {
        for (int i = 0; i < count; i++) {
            editorDeleteChar(page);
        }
    }

    public synchronized void editorDeleteCharAndSave(int page) {
        editorDeleteChar(page);
        editorSaveContent(page);
    }

    public synchronized void editorDeleteSelectChars(int page) {
        PdfContentEditor.Block b = currentEditBlock();
        PdfContentEditor e = this.editPage;
        if (b == null || e.selStart < 0 || e.selEnd <= e.selStart) {
            return;
        }
        b.text.delete(e.selStart, Math.min(e.selEnd, b.text.length()));
        e.caret = e.selStart;
        e.selStart = e.selEnd = -1;
        b.dirty = true;
    }

    public synchronized void editorDeleteSelectCharsAndSave(int page) {
        editorDeleteSelectChars(page);
        editorSaveContent(page);
    }

    public synchronized void editorDeleteBlockAndSave(int page, int block) {
        PdfContentEditor.Block b = blockOf(page, block);
        if (b == null) {
            return;
        }
        b.text.setLength(0);
        b.deleted = true;
        b.dirty = true;
        this.editPage.current = -1;
        editorSaveContent(page);
    }

    /** Selects the characters from the one under (x0, y0) to the one under (x1, y1); the boxes of the selection, one a line. */
    public synchronized RectF[] editorSelect(int page, int block, float x0, float y0, float x1, float y1) {
        PdfContentEditor.Block b = blockOf(page, block);
        if (b == null) {
            return null;
        }
        int startChar = this.editPage.charAt(b, new PointF(x0, y0));
        int endChar = this.editPage.charAt(b, new PointF(x1, y1));
        if (startChar < 0 || endChar < 0) {
            return null;
        }
        this.editPage.selStart = Math.min(startChar, endChar);
        this.editPage.selEnd = Math.max(startChar, endChar) + 1;
        this.editPage.caret = this.editPage.selEnd;
        return this.editPage.selectionAreas();
    }

    public synchronized RectF[] editorSelectBlock(int page, int block, boolean select) {
        PdfContentEditor.Block b = blockOf(page, block);
        if (b == null) {
            return null;
        }
        if (!select) {
            return new RectF[]{new RectF(b.box)};
        }
        this.editPage.selStart = 0;
        this.editPage.selEnd = b.text.length();
        RectF[] areas = this.editPage.selectionAreas();
        // The block's lines: what the caret can be dragged along.
        this.editPage.selStart = this.editPage.selEnd = -1;
        return areas;
    }

    public synchronized RectF[] editorGetSelectArea() {
        return this.editPage == null ? null : this.editPage.selectionAreas();
    }

    public synchronized SelectInfo editorGetSelectInfo() {
        PdfContentEditor.Block b = currentEditBlock();
        if (b == null) {
            return null;
        }
        SelectInfo info = new SelectInfo();
        info.name = PdfContentEditor.FONT.getName();
        info.minSize = b.size;
        info.maxSize = b.size;
        info.colorWithAlpha = b.color;
        info.bold = b.bold;
        info.italic = b.italic;
        return info;
    }

    /** Selects the word the caret stands in; its box, null when the caret is between words. */
    public synchronized RectF editorSelectWord() {
        PdfContentEditor.Block b = currentEditBlock();
        if (b == null) {
            return null;
        }
        PdfContentEditor e = this.editPage;
        int from = Math.min(e.caret, b.text.length());
        int to = from;
        while (from > 0 && !Character.isWhitespace(b.text.charAt(from - 1))) {
            from--;
        }
        while (to < b.text.length() && !Character.isWhitespace(b.text.charAt(to))) {
            to++;
        }
        if (to <= from) {
            return null;
        }
        e.selStart = from;
        e.selEnd = to;
        RectF box = null;
        for (RectF r : e.selectionAreas()) {
            if (box == null) {
                box = new RectF(r);
            } else {
                box.union(r);
            }
        }
        return box;
    }

    public synchronized String editorSelectToString() {
        PdfContentEditor.Block b = currentEditBlock();
        PdfContentEditor e = this.editPage;
        if (b == null || e.selStart < 0 || e.selEnd <= e.selStart) {
            return null;
        }
        return b.text.substring(e.selStart, Math.min(e.selEnd, b.text.length()));
    }

    /** Gives the block the size and colour chosen (the block has one size and colour) and writes it. */
    public synchronized int editorSelectSetFontStyleExactAndSave(int page, SelectInfo info) {
        PdfContentEditor.Block b = currentEditBlock();
        if (b == null || info == null || info.maxSize <= 0) {
            return 0;
        }
        b.size = info.maxSize;
        b.color = info.colorWithAlpha;
        b.bold = info.bold;
        b.italic = info.italic;
        b.dirty = true;
        this.editPage.fit(b);
        editorSaveContent(page);
        return 1;
    }

    public synchronized void editorSelectSetFontStyleAndSave(int page, SelectInfo info) {
        editorSelectSetFontStyleExactAndSave(page, info);
    }

    public synchronized void editorSelectSetFontStyleAndDirectSave(int page, SelectInfo info) {
        editorSelectSetFontStyleExactAndSave(page, info);
    }

    /** Moves a block by (dx, dy) page points. */
    public synchronized void editorMoveBlock(int page, int block, float dx, float dy) {
        PdfContentEditor.Block b = blockOf(page, block);
        if (b != null) {
            b.box.offset(dx, dy);
            b.dirty = true;
        }
    }

    /** Gives a block a new box; it still holds its text. */
    public synchronized void editorResizeBlock(int page, int block, RectF box) {
        PdfContentEditor.Block b = blockOf(page, block);
        if (b != null && box != null) {
            b.box.set(box);
            this.editPage.fit(b);
            b.dirty = true;
        }
    }

    /** The images the page draws, as annotations whose imgIndex numbers them. */
    public synchronized Annotation[] editorGetImages(int page) {
        PdfContentEditor editor = editorOf(page);
        if (editor == null) {
            return new Annotation[0];
        }
        Annotation[] out = new Annotation[editor.images.size()];
        for (int i = 0; i < out.length; i++) {
            RectF r = editor.images.get(i).bounds();
            out[i] = new Annotation(r.left, r.top, r.right, r.bottom, Annotation.TYPE_IMAGE);
            out[i].imgIndex = i;
        }
        return out;
    }

    /** Moves, sizes or turns an image by a matrix of page points and writes it at its new place. */
    public synchronized void editorTransformImage(int page, int imgIndex, android.graphics.Matrix matrix) {
        PdfContentEditor editor = editorOf(page);
        if (editor != null) {
            editor.transformImage(imgIndex, matrix);
            editorSaveContent(page);
        }
    }

    public static class Cookie extends BaseCookie {
    }

    /** The last answer given to a document alert (CancelAlertListener, ReplyAlertClickListener); pdfbox runs no document scripts, so no alert waits on it. */
    public ReplyAlert lastReply;

    public void replyToAlert(ReplyAlert alert) {
        this.lastReply = alert;
    }

    /** The file's format and version, as its header names them ("PDF-1.7"). */
    public String fileFormat() {
        return "PDF-" + this.document.getVersion();
    }
    /** Whether the engine's native library loaded: pdfbox-android needs none. */
    public static boolean isSoLoadSuccess = true;
    /** A PDF font's name without its subset tag (six capitals and '+', as in "ABCDEF+Roboto"). */
    public static String getBetterFontName(String name) {
        return name != null && name.length() > 7 && name.charAt(6) == '+' && name.substring(0, 6).matches("[A-Z]{6}") ? name.substring(7) : name;
    }

    /** The colour a page is drawn on (the page settings read it, PreviewTask kind 8). */
    public int getPageBackgroundColor(int page) {
        return this.backgroundColor;
    }

    /** The page whose text is being edited (PDFPreviewActivity sets it as edit mode starts and ends); null off it. */
    public PDFPageView curEditPDFPageView;
    /** Takes the last page-manager edit off the history (null when there is none), for its caller to undo (app.ui.tasks.SwitchRunnable kind 18). */
    public synchronized app.history.PageManagerAction undoPageManageAction() {
        return pageManagerActions.isEmpty() ? null : pageManagerActions.remove(pageManagerActions.size() - 1);
    }

    /** Who hears of the document's state (TaskRunnable kind 0 sets the PDF-to-Word screen); pdfbox tells it nothing. */
    public Object stateListener;

    public void setStateListener(Object listener) {
        this.stateListener = listener;
    }

    /** The edit tools used on this document, as the add-text toolbar reports them. */
    public List<String> getAddTextEditType() {
        return usedFunctions;
    }

    /** Writes text on a page (the text box's OK, listeners2.ClickListener kind 12) near its top left, in colour; kept until save. */
    public synchronized boolean addText(int page, String text, int color) {
        if (this.document == null || page < 0 || page >= countPages() || text == null || text.isEmpty()) {
            return false;
        }
        PDPage p = this.document.getPage(page);
        PDRectangle box = p.getCropBox();
        try {
            for (String line : text.split("\n")) {
                com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA.encode(line);
            }
        } catch (IOException | IllegalArgumentException e) {
            // a character the standard font can't write
            return false;
        }
        try (com.tom_roush.pdfbox.pdmodel.PDPageContentStream cs = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(
                this.document, p, com.tom_roush.pdfbox.pdmodel.PDPageContentStream.AppendMode.APPEND, true, true)) {
            cs.beginText();
            cs.setFont(com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA, 14);
            cs.setNonStrokingColor(Color.red(color), Color.green(color), Color.blue(color));
            cs.newLineAtOffset(box.getLowerLeftX() + 36, box.getUpperRightY() - 36);
            for (String line : text.split("\n")) {
                cs.showText(line);
                cs.newLineAtOffset(0, -18);
            }
            cs.endText();
        } catch (IOException | IllegalArgumentException e) {
            // a character the standard font can't write
            return false;
        }
        this.changed = true;
        return true;
    }

    /** Turns the pages by degrees (a multiple of 90) on top of their /Rotate; kept until save (the page manager's rotate). */
    public synchronized boolean rotatePage(int[] pages, int degrees) {
        if (this.document == null || pages == null || pages.length == 0) {
            return false;
        }
        for (int index : pages) {
            if (index < 0 || index >= countPages()) {
                return false;
            }
        }
        for (int index : pages) {
            PDPage p = this.document.getPage(index);
            p.setRotation(((p.getRotation() + degrees) % 360 + 360) % 360);
        }
        this.changed = true;
        return true;
    }

    /** Told when page-manager edits change the pages (app.pagemanager.RefreshPagesTask sets the page manager's PageManagerStateListener). */
    public app.events.PageStateCallback pageManagerStateListener;

    public void setPageManagerStateListener(app.events.PageStateCallback listener) {
        this.pageManagerStateListener = listener;
    }

    /** The stamps placed on each page, by page index (StampRemovalScroller drops an undone stamp from them). */
    private static final java.util.HashMap<Integer, java.util.ArrayList<annot.StampAnnotation>> pageStampAnnotMap = new java.util.HashMap<>();

    public static java.util.HashMap<Integer, java.util.ArrayList<annot.StampAnnotation>> getPageStampAnnotMap() {
        return pageStampAnnotMap;
    }

    /** Stops the text reads running for this core (PreviewRefreshTask, before the core is replaced): the text is read on the caller's thread here, so none runs apart. */
    public void stopTextExecutor() {
    }
}
