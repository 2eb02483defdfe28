/*
 * Draws one document page onto an Android Canvas. drawPage paints the page background, then passes
 * each child group named in the page group's childIds, and last the page group itself, to
 * drawLayerItems. drawLayerItems hands each qualifying visible element to drawGraphic, which
 * dispatches by element type. With RenderConfig.adaptiveColor on, each drawn element's captured
 * color is stored with its bounds in a per-thread list, and later elements read the brightness
 * under their center from it, so drawing order decides what a later element sees. Text layouts are
 * built on first draw and cached on elements until disposeImages releases them.
 */
package render;

import com.google.android.spw.system.ControlContext;
import app.shape.BoundsHolder;
import shape.ChildNode;
import shape.CompositeShape;
import shape.ContainerNode;
import app.shape.BoundsProvider;
import app.shape.ContainerShape;
import shape.EmbeddedShape;
import app.shape.ImageRef;
import shape.Listener;

import app.effect.ImageEffects;

import app.config.DebugConfig;

import fillstyle.FillInfo;
import fillstyle.FillMode;

import geometry.LocalBounds;

import view.ViewLayout;

import app.image.ImageRenderer;
import app.shader.ExtraInfo;
import app.style.ColorConfig;
import app.style.GradientSpec;
import app.style.StyleElement;
import app.style.Segment;
import app.style.StyleDecoder;
import app.style.TextBox;
import app.style.TextSettings;
import app.theme2.RenderConfig;
import app.timeline.LayoutBox;
import app.timeline.TextLayout;

import support.utils.BillingSupportChecker;
import support.utils.ListElement;

import border.BorderSide;

import com.google.android.spw.java.awt.Dimension;
import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.pg.control.Presentation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import paint.BackgroundRenderer;
import app.graphics.ColorUtils;
import app.graphics.PaintPool;
import shape.ItemRenderer;

public final class PageRenderer {

    public static volatile PageRenderer instance;
    /**
     * Lazily creates the shared renderer with double-checked locking; the volatile field makes a
     * fully constructed instance visible to other threads once assigned.
     */
    public static PageRenderer getInstance() {
        if (instance == null) {
            synchronized (PageRenderer.class) {
                if (instance == null) instance = new PageRenderer();
            }
        }
        return instance;
    }

    // 预分配的 ThreadLocal List，避免每帧 new ArrayList
    public final ListLocal listLocal = new ListLocal();
    // 上次的缓存标识
    public int cachedId = -1;
    /**
     * These cached values, together with cachedId, are compared and overwritten only when
     * DebugConfig is enabled; normal rendering does not read them.
     */
    public int cachedColor = Integer.MIN_VALUE;
    public int cachedLayerMode = Integer.MIN_VALUE;
    public boolean cachedDebug = false;

    /**
     * 释放指定 group 下所有文本元素持有的布局对象。
     */
    public static void disposeImages(BillingSupportChecker group) {
        // A null group is a no-op. Only direct elements are checked: type 1 text elements and the
        // cells of type 6 tables, so layouts of text held by other element types are not released
        // here.
        if (group == null) return;
        int n = group.elements.size();
        for (int e = 0; e < n; e++) {
            BoundsHolder item = group.getElement(e);
            if (item.getType() == 1) {
                Listener textEl = (Listener) item;
                LayoutBox lay = textEl.getLayout();
                // Clearing the layout after dispose makes drawTextElement rebuild it on the next
                // draw instead of reusing the released object.
                if (lay != null) { lay.dispose(); textEl.setLayout(null); }
            } else if (item.getType() == 6) {
                // Each table cell may hold one text element as its content; null cells and cells
                // without content are skipped.
                ChildNode comp = (ChildNode) item;
                int c = comp.childCount();
                for (int ci = 0; ci < c; ci++) {
                    ContainerNode child = comp.getChild(ci);
                    if (child != null) {
                        Listener ce = child.getContent();
                        if (ce != null) {
                            LayoutBox lay = ce.getLayout();
                            if (lay != null) { lay.dispose(); ce.setLayout(null); }
                        }
                    }
                }
            }
        }
    }

    /**
     * 渲染单个页面：先绘制页面背景，再依次绘制各子层与页面自身的元素。
     *
     * @param canvas        Android Canvas
     * @param mainLayout    文档数据（页面尺寸、层级 Group、文本设置）
     * @param gl            视图状态（控制对象、选中状态、演示文稿）
     * @param group         该页面的根层级 Group
     * @param scale         视图缩放比例
     * @param layerMap      分层渲染模式下的 layerMap，为 null 则正常渲染
     */
    public final void drawPage(Canvas canvas, ListElement mainLayout,
                                ViewLayout gl, BillingSupportChecker group, float scale, HashMap layerMap) {
        // 每页开始前清空 ThreadLocal 列表，防止跨页累积导致列表越来越大
        ((List) listLocal.get()).clear();

        // Page size is in unscaled document units. The per-thread Rect receives it multiplied by
        // scale and truncated to int, e.g. 960 x 540 at scale 0.5 gives 0,0,480,270.
        Dimension pageSize = mainLayout.pageSize;
        // 将当前页尺寸写入预分配 Rect
        getRectLocal().set(0, 0, (int)(pageSize.width * scale), (int)(pageSize.height * scale));

        // The current background color drives the dark test, the white test and the translucent
        // overlay below.
        int current_color = PaintPool.getBackgroundColor();
        ColorConfig colorConfig = StyleDecoder.INSTANCE.colorState;

        if (DebugConfig.isEnabled()) {
            boolean adaptiveEnabled = RenderConfig.adaptiveColor;
            if (group != null) {
                boolean changed = cachedId != group.id ||
                       cachedColor != current_color ||
                       this.cachedLayerMode != 0 ||
                       cachedDebug != adaptiveEnabled;
                if (changed) {
                    cachedId = group.id;
                    cachedColor = current_color;
                    this.cachedLayerMode = 0;
                    cachedDebug = adaptiveEnabled;

                    // 色彩矩阵（仅 debug）
                    ColorConfig dbgCfg = StyleDecoder.INSTANCE.colorState;
                    Integer.toHexString(current_color);
                    if (dbgCfg != null) {
                        ColorMatrix content_filter = dbgCfg.matrix;
                    }
                }
            }
        }

        // ════════════════════════════════════════════════════════════════
        // 页面背景
        // ════════════════════════════════════════════════════════════════
        List<float[]> litems = listLocal.get();
        litems.clear();
        // The background is drawn only when canvas, view state, page group and document are all
        // present; content drawing below has its own null-group check.
        if (canvas != null && gl != null && group != null && mainLayout != null) {
            ExtraInfo background = group.background;
            // Mode 3 marks a picture background; in dark adaptive mode it is the only kind painted
            // over the black fill.
            boolean pictureFill = background != null && background.mode == 3;
            boolean adaptive = RenderConfig.adaptiveColor;
            // Luminance uses weights of 0.299, 0.587 and 0.114, truncated to int. A current color
            // of 0xFF333333 gives 51, below 80 and so dark, while 0xFF808080 gives 128.
            int red = Color.red(current_color);
            int green = Color.green(current_color);
            // 当前颜色的亮度低于 80 视为暗色
            boolean dark = (int) (Color.blue(current_color) * 0.114f + (green * 0.587f + red * 0.299f)) < 80;
            // -1 is opaque white (0xFFFFFFFF), so isWhite matches only a fully opaque white
            // current color.
            int white = -1;
            boolean isWhite = current_color == -1;
            // Adaptive and dark: the page is filled with opaque black (-16777216 is 0xFF000000)
            // and only a picture background is painted on top; other background modes are not
            // drawn.
            if (adaptive && dark) {
                canvas.drawColor(-16777216);
                if (pictureFill) {
                    Set<String> tags = DebugConfig.tags;
                    ControlContext control = gl.getControl();
                    int pageId = group.id;
                    // This is the thread's shared Rect holding the scaled page size. Changes made
                    // to it here are seen by every later getRectLocal caller on this thread until
                    // the next set.
                    Rect rect = getRectLocal();
                    Paint paint = PaintPool.obtain();
                    if (background != null) {
                        if (background.mode != 3) {
                            BackgroundRenderer.drawLayer(canvas, control, pageId, background, rect, scale, paint);
                        } else {
                            canvas.save();
                            // 铺满整个演示文稿页面时，按演示文稿页面尺寸绘制
                            if (background.fullPage && control != null && control.getView() instanceof Presentation) {
                                // For a full-page background on a presentation view, drawing is
                                // clipped to the page rect first. The rect is then widened to the
                                // scaled slide size so the image is laid out over the whole slide.
                                canvas.clipRect(rect);
                                canvas.rotate(0.0f);
                                Dimension slideSize = ((Presentation) control.getView()).getPGModel().pageSize;
                                rect.set(0, 0, (int) (slideSize.width * scale), (int) (slideSize.height * scale));
                            }
                            float left = rect.left;
                            float top = rect.top;
                            float width = rect.width();
                            float height = rect.height();
                            // Insets are fractions of the rect: with left 0.1, right 0.1 and a
                            // width of 1000, the image starts 100 further right and is 800 wide.
                            GradientSpec insets = background.pending;
                            if (insets != null) {
                                left = insets.left * width + left;
                                top = insets.top * height + top;
                                width = (1.0f - insets.left - insets.right) * width;
                                height = (1.0f - insets.top - insets.bottom) * height;
                            }
                            ImageEffects imageEffect = background.effect;
                            int alpha = background.alpha;
                            // Alpha below 255 draws the image into an offscreen layer covering the
                            // rect, which is composited at that alpha when the layer is restored.
                            if (alpha < 255) {
                                int paintAlpha = paint.getAlpha();
                                canvas.saveLayerAlpha(rect.left, rect.top, rect.right, rect.bottom, alpha, 31);
                                ImageRenderer.INSTANCE.drawCachedImage(canvas, control, pageId, background.resolveSource(control),
                                        left, top, scale, width, height, imageEffect, null);
                                canvas.restore();
                                // The pooled paint's alpha is put back so later users of
                                // PaintPool.obtain get it unchanged.
                                paint.setAlpha(paintAlpha);
                            } else {
                                ImageRenderer.INSTANCE.drawCachedImage(canvas, control, pageId, background.resolveSource(control),
                                        left, top, scale, width, height, imageEffect, null);
                            }
                            // Matches the save taken before clipping, undoing the clip for the
                            // rest of the page.
                            canvas.restore();
                        }
                    }
                }
            } else {
                // Other cases fill with the current color and let BackgroundRenderer draw whatever
                // background the group has.
                canvas.drawColor(!isWhite ? current_color : white);
                BackgroundRenderer.drawLayer(canvas, gl.getControl(), group.id, background, getRectLocal(), scale, PaintPool.obtain());
                // A non-white current color also tints the page rect, using a new antialiased
                // paint (flag 1) in that color at alpha 60 out of 255.
                if (!isWhite) {
                    Paint paint = new Paint(1);
                    paint.setColor(current_color);
                    paint.setAlpha(60);
                    canvas.drawRect(getRectLocal(), paint);
                }
            }
        }

        // ════════════════════════════════════════════════════════════════
        // 内容渲染
        // ════════════════════════════════════════════════════════════════
        boolean batching = RenderConfig.adaptiveColor;
        // PaintPool batching is enabled only for adaptive color. It is switched off in the finally
        // block, including on the early return for a null group or on an exception.
        if (batching) PaintPool.setBatching(true);
        try {
            if (group == null) return;
            int[] ids = group.childIds;
            if (DebugConfig.isEnabled() && ids.length >= 2) {
                int dbg11 = ids[0], dbg13 = ids[1];
            }
            // Child groups are drawn in childIds order, so later ids paint over earlier ones; an
            // id with no group yields null, which drawLayerItems ignores.
            for (int rl = 0; rl < ids.length; rl++) {
                BillingSupportChecker subGroup = mainLayout.getGroup(ids[rl]);
                if (DebugConfig.isEnabled()) {
                    if (subGroup != null) {
                        String.valueOf(subGroup.type);
                    }
                    if (subGroup != null) {
                        subGroup.summary();
                    }
                }
                drawLayerItems(canvas, mainLayout, gl, subGroup, group.id, scale, layerMap);
            }
            // The page group's own elements come last and so sit above every child group; the page
            // id is passed down as the layer index.
            drawLayerItems(canvas, mainLayout, gl, group, group.id, scale, layerMap);
        } finally {
            if (batching) PaintPool.setBatching(false);
        }
    }

    /**
     * 渲染单个 Group 层的子项目
     * @param layerMap 分层渲染模式下的 layerMap，为 null 则正常渲染
     */
    public final void drawLayerItems(Canvas canvas, ListElement mainLayout,
                                           ViewLayout gl, BillingSupportChecker group,
                                           int controll, float scale, HashMap layerMap) {
        // A null group, such as an unresolved child id, draws nothing.
        if (group == null) {
            return;
        }

        // Elements are drawn in list order, which is also the order in which their backgrounds are
        // recorded for brightness lookup.
        int n = group.elements.size();
        for (int e = 0; e < n; e++) {
            BoundsHolder item = group.getElement(e);
            if (item.isHidden()) {
                // 跳过不可见元素
                continue;
            }
            int key = item.getKind();
            // Every element of a type 2 group is drawn; in other groups only kinds 0 and 19
            // through 24 are drawn and the rest are skipped.
            if ((group.type == 2)||key == 0 || key == 19 || key == 20 || key == 21 || key == 22 || key == 23 || key == 24) {
                boolean adaptive = RenderConfig.adaptiveColor;
                // Before drawing, the brightness under the element is set for light and dark color
                // variants. popColor is called once with its result ignored, so the value popped
                // after drawing belongs to this element.
                if(adaptive){
                    // 提前设置亮度变量，供绘制时设置亮暗变体
                    ColorUtils.setBrightness(getBackgroundAt(item));
                    ColorUtils.popColor();

                }
                // The finally block resets brightness to null and records the background even when
                // drawing throws, so per-element state does not carry into the next element.
                try {
                    drawGraphic(canvas, mainLayout, gl, controll, item, scale, layerMap);

                } finally {
                    if(adaptive){
                        Integer captured = ColorUtils.popColor();
                        ColorUtils.setBrightness(null);
                        // Containers are not recorded because drawGraphic already records each of
                        // their non-container children.
                        if (!(item instanceof ContainerShape)) {
                            // 容器的子元素已各自登记，容器本身跳过
                            recordBackground(item, captured);
                        }
                    }
                }

            } else if (DebugConfig.isEnabled()) {
                int groupType = group.type;
                if (groupType == 0 || groupType == 1) {
                    Rectangle pbr = item.getBounds();
                    if (pbr != null && pbr.width > 0 && pbr.height > 0) {
                        int pw = mainLayout.pageSize.width;
                    }
                }
            }
        }
        Set<String> tags = DebugConfig.tags;
    }

    /**
     * 从最近登记的背景矩形开始查找包含元素中心、且面积不小于元素的矩形，返回其亮度；
     * 找不到时返回当前颜色的亮度
     */
    public final float getBackgroundAt(BoundsHolder item) {
        // Finds the brightness under the element's center among backgrounds recorded on this
        // thread since the page started. An element with null bounds, or one with no match, falls
        // back to the current background color's luminance.
        Rectangle b = item.getBounds();
        if(b==null){
            // 计算当前颜色的亮度作为 fallback
            int color = PaintPool.getBackgroundColor();
            return ColorUtils.luminance(Color.red(color), Color.green(color), Color.blue(color));
        }
        // 采样点：元素中心
        float cx = b.x + b.width / 2f;
        float cy = b.y + b.height / 2f;
        float curArea = (float) b.width * b.height;
        List<float[]> list = listLocal.get();
        // Scans newest first, so the most recently drawn background wins. With a recorded
        // [0,0,100,100] and an element at 10,10 sized 20 x 20, the center 20,20 lies inside and
        // 10000 >= 400, so that entry's brightness is returned.
        for (int i = list.size() - 1; i >= 0; i--) {
            float[] r = list.get(i);
            if (cx >= r[0] && cx <= r[2] &&
                    cy >= r[1] && cy <= r[3]) {
                float tarArea = (r[2] - r[0] )* (r[3] - r[1]);
                // A covering rectangle smaller than the element, such as a small swatch under a
                // large shape's center, is passed over, and the search continues with older
                // entries.
                if (tarArea>=curArea) return r[4];
            }
        }
        // 兜底：无背景覆盖时，用当前颜色的亮度
        int color = PaintPool.getBackgroundColor();
        return ColorUtils.luminance(Color.red(color), Color.green(color), Color.blue(color));
    }

    /** 采样背景亮度并加入 ThreadLocal 列表（跳过近透明色） */
    public final void recordBackground(BoundsHolder item, Integer capturedColor) {
        // Nothing is recorded without a captured color, for alpha below 200, or for null or
        // non-positive-size bounds.
        if (capturedColor == null) return;
        int alpha = Color.alpha(capturedColor);
        if (alpha < 200) return;
        Rectangle bounds = item.getBounds();
        if(bounds==null || bounds.width <= 0 || bounds.height <= 0 ) return;
        float brightness = ColorUtils.luminance(
                    Color.red(capturedColor),
                    Color.green(capturedColor),
                    Color.blue(capturedColor));
        // 注册纯背景色矩形
        List<float[]> list = listLocal.get();
        // Entries hold left, top, right and bottom in unscaled element coordinates, then
        // luminance; getBackgroundAt reads them back as r[0] to r[4].
        list.add(new float[] {
                     bounds.x,
                     bounds.y,
                     bounds.x + bounds.width,
                     bounds.y + bounds.height,
                     brightness });
    }

    /** 预分配 Rect，避免每次元素循环 new */
    public final RectLocal rectLocal = new RectLocal();

    /** 预分配 Rect，避免每次元素循环 new */
    public final Rect getRectLocal() {
        // Returns the same Rect object on every call from one thread, so callers must set it
        // before use and must not hold it across calls that may set it again.
        return rectLocal.get();
    }

    // ════════════════════════════════════════════════════════════════
    // 内部方法
    // ════════════════════════════════════════════════════════════════

    /**
     * 绘制图形元素（按元素类型分发）
     */
    public final void drawGraphic(Canvas canvas, ListElement mainLayout,
                                    ViewLayout gl, int layer_index, BoundsHolder item, float scale, HashMap layerMap) {
        // This save is matched by the restore at the end of the method, so each branch's
        // transforms stay local to this element.
        canvas.save();
        // Containers mirror and rotate the canvas around their scaled bounds, then draw each
        // visible child recursively under that transform.
        if(item instanceof ContainerShape){
            ContainerShape comp= (ContainerShape) item;
            Rect rect = scaledBounds(item,scale);
            BoundsProvider img = (BoundsProvider) item;
            // A vertical flip maps y to bottom - (y - top), so a point on the top edge lands on
            // the bottom edge and vice versa. The horizontal flip below does the same with x, left
            // and right.
            if (img.flipVertical) {
                canvas.translate(rect.left, rect.bottom);
                canvas.scale(1f, -1f);
                canvas.translate(-rect.left, -rect.top);
            }
            if (img.flipHorizontal) {
                canvas.translate(rect.right, rect.top);
                canvas.scale(-1f, 1f);
                canvas.translate(-rect.left, -rect.top);
            }

            // Rotation turns about the exact center of the scaled bounds.
            if (img.rotation != 0f) {
                canvas.rotate(img.rotation, rect.exactCenterX(), rect.exactCenterY());
            }
            BoundsHolder[] addedElements = comp.getChildren();
            int count = addedElements.length;
            for (int x = 0; x < count; x++) {
                BoundsHolder ael = addedElements[x];
                if (ael.isHidden()) continue;
                // For each child, popColor is called with its result ignored before the brightness
                // under that child is set, mirroring drawLayerItems, so the color popped after
                // drawing is the child's own.
                if(RenderConfig.adaptiveColor){
                    // 提前设置亮度变量，供绘制时设置亮暗变体
                    ColorUtils.popColor();
                    ColorUtils.setBrightness(getBackgroundAt(ael));
                }
                try {
                    drawGraphic(canvas, mainLayout, gl, layer_index, ael, scale, layerMap);
                } finally {
                    if(RenderConfig.adaptiveColor){
                        // Unlike drawLayerItems, brightness is not reset to null here; the next
                        // child's lookup overwrites it.
                        Integer captured = ColorUtils.popColor();
                        if (!(ael instanceof ContainerShape)) {
                            // 非容器元素登记其纯背景色供后续采样
                            recordBackground(ael, captured);
                        }
                    }
                }
            }
            // A final pop after the last child discards any color left by the children before
            // control returns to the caller.
            if(RenderConfig.adaptiveColor){
                ColorUtils.popColor();
            }
        }
        else if(item.getType()==8){
            // 组合图形：先绘制背景，再平移到其起始位置绘制子元素
            Rect mm = scaledBounds(item, scale);
            CompositeShape gp = (CompositeShape) item;
            // The composite's (type 8) background is drawn at its own scaled bounds before the
            // translation.
            BackgroundRenderer.drawBackground(canvas, gl.getControl(), layer_index, gp, mm, scale);
            // 平移到组合图形起始位置，子元素坐标为相对偏移
            canvas.translate(mm.left, mm.top);
            BoundsHolder[] children = gp.getChildren();
            for (BoundsHolder child : children) {
                drawGraphic(canvas, mainLayout, gl, layer_index, child, scale, layerMap);
            }
        }
        else if (item.getType() == 1) {
            // Text elements go through drawTextElement, which also handles layout caching and the
            // selection highlight.
            drawTextElement(canvas, mainLayout, gl, layer_index, (Listener) item, scale, layerMap);
        }
        else if ((item.getType() == 4) || (item.getType() == 2)) {
            // Types 4 and 2 are handed to ItemRenderer with the page id as the layer index.
            ItemRenderer.drawItem(canvas, gl.getControl(), layer_index, (BoundsProvider) item, scale);
        }
        else if (item.getType() == 0) {
            // Flipped pictures are mirrored horizontally across their scaled bounds before
            // rotation is applied.
            if (item.isFlipped()) {
                Rect mm = scaledBounds(item,scale);
                canvas.translate(mm.right, mm.top);
                canvas.scale(-1f, 1f);
                canvas.translate(-mm.left, -mm.top);
            }
            ImageRef photo = (ImageRef) item;
            // This inner save scopes the rotation to the picture and is restored after drawing.
            canvas.save();
            applyRotation(canvas, photo,scale);
            Rectangle imgBounds = photo.bounds;
            // Normalizes the angle to 0 to 360, including negative angles: -90 becomes (-90 + 360)
            // % 360 = 270.
            float totalRotation = (photo.rotation % 360 + 360) % 360;
            // 检查旋转角度是否接近 90° 或 270°（允许 1° 误差）
            if (Math.abs(totalRotation - 90) < 1.0f || Math.abs(totalRotation - 270) < 1.0f) {
                // 旋转后 bounds 的 width/height 交换，位置以中心为锚点调整
                int centerX = imgBounds.x + imgBounds.width / 2;
                int centerY = imgBounds.y + imgBounds.height / 2;
                // The swapped box keeps the same center: 200 x 100 at 0,0 has center 100,50 and
                // becomes 100 x 200 at 50,-50, the footprint after a quarter turn.
                imgBounds = new Rectangle(
                        centerX - imgBounds.height / 2,
                        centerY - imgBounds.width / 2,
                        imgBounds.height,
                        imgBounds.width);
            }
            // Each edge of the possibly swapped bounds is rounded separately to give the rectangle
            // for the picture's background.
            Rect mm = new Rect(
                    Math.round(imgBounds.x * scale),
                    Math.round(imgBounds.y * scale),
                    Math.round((imgBounds.x + imgBounds.width) * scale),
                    Math.round((imgBounds.y + imgBounds.height) * scale));
            // 在图片之前绘制背景
            BackgroundRenderer.drawBackground(canvas, gl.getControl(), layer_index, photo, mm, scale);
            // 暗色模式下，当前颜色亮度低于 80 且图片覆盖页面 90% 以上时改用 drawCachedImage
            boolean coverPage = false;
            // coverPage needs adaptive color, a non-empty picture, a dark current color (the same
            // weighted luminance below 80) and a picture area over 90% of the presentation page
            // area. For example, 950 x 540 on a 960 x 540 page qualifies.
            boolean brightnessOverlay = RenderConfig.adaptiveColor;
            if (brightnessOverlay && imgBounds.width > 0 && imgBounds.height > 0) {
                int currentColor = PaintPool.getBackgroundColor();
                int avgLum = (int)(Color.blue(currentColor) * 0.114f + (Color.green(currentColor) * 0.587f + Color.red(currentColor) * 0.299f));
                if (avgLum<80) {
                    // Any failure while reading the presentation page size is swallowed and leaves
                    // coverPage false, so the picture is drawn the normal way.
                    try {
                        Dimension pageDim = gl.presentation.getPGModel().pageSize;
                        if (pageDim != null && pageDim.width > 0 && pageDim.height > 0) {
                            float photoArea = (float)imgBounds.width * (float)imgBounds.height;
                            float pageArea = (float)pageDim.width * (float)pageDim.height;
                            coverPage = photoArea / pageArea > 0.9f;
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
            // Both calls receive the same position and size, already multiplied by scale; only the
            // ImageRenderer entry point differs.
            if (coverPage) {
                ImageRenderer.INSTANCE.drawCachedImage(canvas, gl.getControl(), layer_index, photo.resolveStyle(gl.getControl()),
                        imgBounds.x * scale, imgBounds.y * scale, scale,
                        imgBounds.width * scale, imgBounds.height * scale,
                        photo.colorFilter, photo.fill);
            } else {
                ImageRenderer.INSTANCE.drawImage(canvas, gl.getControl(), layer_index, photo.resolveStyle(gl.getControl()),
                        imgBounds.x * scale, imgBounds.y * scale, scale,
                        imgBounds.width * scale, imgBounds.height * scale,
                        photo.colorFilter, photo.fill);
            }
            canvas.restore();
        }
        else if (item.getType() == 5) {
            EmbeddedShape emf = (EmbeddedShape) item;
            FillInfo emfFill = emf.fill;
            // alpha 为 0 时完全透明，无需渲染
            if (emfFill == null || emfFill.transform().alpha() != 0) {
                // Drawn unless the fill's alpha is 0; without a fill the image is drawn at full
                // size.
                canvas.save();
                Rectangle eb = emf.bounds;
                Paint paint = PaintPool.obtain();
                // 宽高模式同为 -2 或同为 -1 时，按 alpha 缩小并保持中心不变
                boolean progressRing = false;
                if (emfFill != null) {
                    FillMode fm = emfFill.mode();
                    int widthMode = fm.widthMode();
                    int heightMode = fm.heightMode();

                    // Width and height modes that are both -2 or both -1 switch to the shrunk
                    // rendering, where alpha sets both the paint opacity and the size.
                    if (widthMode==-2 && heightMode==-2 || widthMode==-1 && heightMode==-1) {
                        int alpha = emfFill.transform().alpha();

                        progressRing = true;
                        paint.setAlpha(alpha);
                        // ringScale runs from 0 to 0.5, and the final size is the bounds times
                        // ringScale times 2. Alpha 255 keeps the full size; alpha 51 gives 0.2 of
                        // it.
                        float ringScale = (alpha / 255f) * 0.5f;
                        // 缩放时保持中心点不变：从中心向外扩展/收缩
                        double centerX = eb.getCenterX();
                        double centerY = eb.getCenterY();
                        Rectangle newBounds = new Rectangle(
                                eb.x, eb.y,
                                eb.width, eb.height
                        );
                        // A centered shrink, e.g. bounds 0,0 100 x 100 with alpha 51: ringScale is
                        // 0.1 and the center is 50, so x = round(50 - 10) = 40 and width =
                        // (int)(100 * 0.1 * 2) = 20.
                        newBounds.x = Math.round((float)(centerX - newBounds.width * ringScale));
                        newBounds.y = Math.round((float)(centerY - newBounds.height * ringScale));
                        newBounds.width = (int)(newBounds.width * ringScale * 2f);
                        newBounds.height = (int)(newBounds.height * ringScale * 2f);
                        eb = newBounds;
                        // The image scale is the view scale times the same shrink factor that was
                        // applied to the bounds.
                        float emfLimit = ringScale * scale * 2f;
                        applyRotation(canvas, emf, scale);
                        emf.getImage().setScale(emfLimit);
                        emf.getImage().draw(canvas, gl.getControl(), (int)(eb.x * scale), (int)(eb.y * scale),
                                (int)(eb.width * scale), (int)(eb.height * scale), paint);
                    }
                }

                // 普通渲染
                if (!progressRing) {
                    // Normal path: rotation first, then the image at full bounds and view scale
                    // with the pooled paint.
                    applyRotation(canvas, emf, scale);
                    emf.getImage().setScale(scale);
                    emf.getImage().draw(canvas, gl.getControl(), (int) (eb.x * scale), (int) (eb.y * scale), (int) (eb.width * scale), (int) (eb.height * scale), paint);
                }

                canvas.restore();
            }
        }
        else if (item.getType() == 6) {
            // 表格：逐个单元格绘制背景、边框和内容
            ChildNode nodeChoice = (ChildNode) item;
            // This table save pairs with the restore after the cells, keeping rotation and any
            // alpha layer local to the table.
            canvas.save();

            applyRotation(canvas, nodeChoice, scale);

            // 整体透明度：不为 255 时用图层实现
            FillInfo groupFill = nodeChoice.fill;
            // groupAlpha defaults to 255 when the table has no fill.
            int groupAlpha;
            if (groupFill != null) {
                groupAlpha = groupFill.transform().alpha();
                // Partial table alpha renders all cells into one offscreen layer, so overlapping
                // cell backgrounds and borders fade together instead of stacking.
                if (groupAlpha != 255) {
                    Rectangle groupBounds = nodeChoice.bounds;
                    if (groupBounds != null) {
                        int left = groupBounds.x;
                        int top = groupBounds.y;
                        // The layer extends one document unit beyond the right and bottom edges.
                        // When scale is at least 1, this covers the borders drawn just outside
                        // those edges.
                        canvas.saveLayerAlpha(left * scale, top * scale, (left + groupBounds.width + 1) * scale,
                                (groupBounds.height + top + 1) * scale, groupAlpha);
                    }
                }
            } else {
                groupAlpha = 255;
            }

            int childrenCount = nodeChoice.childCount();
            for (int i = 0; i < childrenCount; i++) {
                ContainerNode child = nodeChoice.getChild(i);
                if (child == null) continue;

                // Cell bounds are in document units and already include the cell's position; they
                // are scaled and rounded into the shared Rect.
                LocalBounds cb = child.getBounds();
                // 单元格范围
                Rect rect1 = getRectLocal();
                rect1.set(Math.round(cb.left() * scale), Math.round(cb.top() * scale),
                          Math.round((cb.left() + cb.width()) * scale), Math.round((cb.top() + cb.height()) * scale));
                // With adaptive color, popping before and after the cell background isolates the
                // color that background left behind, which is used below to adjust text
                // brightness.
                if(RenderConfig.adaptiveColor) {
                    ColorUtils.popColor();
                }
                // 背景，由 BackgroundRenderer 统一处理
                BackgroundRenderer.drawLayer(canvas, gl.getControl(), layer_index, child.getExtra(), getRectLocal(), scale, PaintPool.obtain());
                Integer backgroundColor = RenderConfig.adaptiveColor ? ColorUtils.popColor() : null;
                Paint paint = PaintPool.obtain();
                // The pooled paint's color before the borders serves as the fallback for sides
                // without a fill and is restored after the borders.
                int currentBaseColor = paint.getColor();
                canvas.save();
                // 边框线宽，至少 1 像素
                float halfPx = Math.max(1f, scale);
                // Left Border
                BorderSide leftBorder = child.leftBorder();
                // Each border is a filled strip halfPx thick (scale, but at least one pixel)
                // starting on the cell edge. Left and top strips lie inside the cell; right and
                // bottom strips lie just outside it.
                if (leftBorder != null) {
                    // Border colors go through resolveColor, which converts them to grayscale in
                    // adaptive mode.
                    paint.setColor(resolveColor(leftBorder, currentBaseColor));
                    paint.setStrokeWidth(leftBorder.getWidth() * scale);
                    canvas.drawRect(cb.left() * scale, cb.top() * scale, cb.left() * scale + halfPx,
                                   (cb.top()+cb.height()) * scale, paint);
                }

                // Top Border
                BorderSide topBorder = child.topBorder();
                if (topBorder != null) {
                    paint.setColor(resolveColor(topBorder, currentBaseColor));
                    paint.setStrokeWidth(topBorder.getWidth() * scale);
                    canvas.drawRect(cb.left() * scale, cb.top() * scale,
                                   (cb.left()+cb.width()) * scale, cb.top() * scale + halfPx, paint);
                }

                // Right Border
                BorderSide rightBorder = child.rightBorder();
                if (rightBorder != null) {
                    paint.setColor(resolveColor(rightBorder, currentBaseColor));
                    paint.setStrokeWidth(rightBorder.getWidth() * scale);
                    canvas.drawRect((cb.left()+cb.width()) * scale, cb.top() * scale,
                                   (cb.left()+cb.width()) * scale + halfPx, (cb.top()+cb.height()) * scale, paint);
                }

                // Bottom Border
                BorderSide bottomBorder = child.bottomBorder();
                if (bottomBorder != null) {
                    paint.setColor(resolveColor(bottomBorder, currentBaseColor));
                    paint.setStrokeWidth(bottomBorder.getWidth() * scale);
                    canvas.drawRect(cb.left() * scale, (cb.top()+cb.height()) * scale,
                                   (cb.left()+cb.width()) * scale, (cb.top()+cb.height()) * scale + halfPx, paint);
                }
                paint.setColor(currentBaseColor); // Reset
                canvas.restore();

                // 内容（顶层）
                if (child.getContent() != null) {
                    float origBrightness = 0f;
                    boolean brightnessSet = false;
                    // Text brightness is the current brightness blended with the cell background
                    // according to its alpha. With a base of 0.2 and a cell luminance of 0.8,
                    // alpha 255 gives 0.8, alpha 0 stays at 0.2, and alpha 128 gives about 0.50.
                    if (backgroundColor != null) {
                        // 当前亮度（为 null 时按 0 处理）
                        Float currentBaseBrightness = ColorUtils.backgroundLuminance.get();
                        if (currentBaseBrightness == null) {
                            currentBaseBrightness = 0f;
                        }
                        // 单元格背景色的 alpha
                        int bgAlpha = Color.alpha(backgroundColor);
                        // 归一化alpha到0-1范围
                        float bgAlphaRatio = bgAlpha / 255f;
                        // 单元格背景色的亮度
                        float bgColorBrightness = ColorUtils.luminance(
                                Color.red(backgroundColor),
                                Color.green(backgroundColor),
                                Color.blue(backgroundColor)
                        );

                        float newEffectiveBrightness = currentBaseBrightness * (1f - bgAlphaRatio) + bgColorBrightness * bgAlphaRatio;
                        origBrightness = currentBaseBrightness;  // 保存原始亮度
                        ColorUtils.setBrightness(newEffectiveBrightness);
                        brightnessSet = true;
                    }

                    drawTextElement(canvas, mainLayout, gl, layer_index, child.getContent(), scale, layerMap);

                    // 恢复亮度变量
                    if (brightnessSet) {
                        // Restores the value read before the blend; a brightness that was unset
                        // comes back as 0 rather than null.
                        ColorUtils.setBrightness(origBrightness);
                    }
                }
            }

            // Closes the alpha layer opened for the table before the outer table save is restored.
            if (groupAlpha != 255) {
                canvas.restore(); // Restore layer
            }
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * 绘制文本元素
     * 分层渲染模式下使用 layerMap 中对应的图层绘制
     *
     * @param layer_index  页码，"*" 页码替换时与演示文稿的起始偏移相加
     */
    public static void drawTextElement(Canvas canvas, ListElement mainLayout,
                                               ViewLayout gl, int layer_index, Listener item,
                                               float scale, HashMap layerMap) {
        Rectangle bounds = item.bounds;
        Segment seg = item.getSegment();
        // Nothing is drawn, and no layout is built, for a missing or empty segment.
        if (seg == null || (seg.end - seg.start) == 0) return;

        canvas.save();

        // ── "*" 页码替换 ──
        TextLayout prepared_layout = item.getLayout();
        Presentation cntrl = gl.presentation;
        // Page-number substitution runs only while the element has no cached layout, on a
        // presentation view, for shape type 1 or style 8.
        if (cntrl != null && prepared_layout == null && (item.getShapeType() == 1 || item.style == 8)) {
            TextSettings text_value = mainLayout.textSettings;
            text_value.segment = seg;
            String text1 = seg.getText();
            if (text1 != null && text1.contains("*")) {
                // Every '*' becomes the page number: layer_index 3 with a slide number offset of 1
                // turns 'Page *' into 'Page 4'.
                int pageNum = layer_index + cntrl.getPGModel().slideNumberOffset;
                String replaced = text1.replace("*", String.valueOf(pageNum));
                seg = new Segment();
                seg.start = 0;
                seg.end = replaced.length();
                // The new segment rebuilds only the first container and its first text box,
                // cloning their attributes, so formatting from later runs in the old segment is
                // not carried over.
                seg.attributes = item.getSegment().attributes.clone();
                app.style.ContainerNode orig_cont = (app.style.ContainerNode) item.getSegment().bucket.get(0);
                app.style.ContainerNode ass = new app.style.ContainerNode();
                ass.start = 0;
                ass.end = replaced.length();
                ass.attributes = orig_cont.attributes.clone();
                seg.addChild(ass);

                StyleElement orig_brk = (TextBox) orig_cont.getChild(0);
                TextBox tdb = new TextBox(replaced);
                tdb.start = 0;
                tdb.end = replaced.length();
                tdb.attributes = orig_brk.attributes.clone();
                ass.add(tdb);
                // The replaced segment is stored on the element, so the number becomes part of its
                // text and later draws find no '*' to replace.
                item.setSegment(seg);
            }
        }

        TextLayout lay;
        // A cached layout is reused as is, keeping its earlier segment and parameters.
        if (prepared_layout != null) {
            lay = prepared_layout;
        } else {
            // ── 运行时实时布局 ──
            TextSettings data = mainLayout.textSettings;
            // The document's shared TextSettings is pointed at this segment before layout, so its
            // segment field holds the most recently laid-out element's segment.
            data.segment = seg;
            lay = new TextLayout(gl, data);
            lay.setParams(item.getLayoutParams());
            lay.layout();
            // Caching the layout skips layout work on later frames until disposeImages clears it.
            item.setLayout(lay);
        }

        int layout_val = lay.getLineWidth(); // 布局宽度
        int shape_val = bounds.height;       // 形状高度
        // 仅当布局宽度超过形状高度时才缩小
        if (lay.isScalable() && layout_val > shape_val && shape_val > 0) {
            // Shrinks uniformly when the layout width exceeds the shape height: a width of 200
            // against a height of 100 gives a factor of 0.5, pivoting on the scaled top-left
            // corner.
            float scaleFactor = (float) shape_val / layout_val;
            // 以形状左上角为缩放枢轴
            float pivotX = bounds.x * scale;
            float pivotY = bounds.y * scale;
            canvas.scale(scaleFactor, scaleFactor, pivotX, pivotY);
        }

        // In layered mode, the element's layer map is chosen by groupId when it is non-negative,
        // otherwise by key, and is set on the view state before drawing; no selection highlight is
        // applied.
        if (layerMap != null) {
            int gid = item.groupId;
            if(gid>=0) gl.layers = (Map) layerMap.get(gid);
            else {
                gl.layers = (Map) layerMap.get(item.key);
            }
            lay.draw(canvas, (int)(bounds.x * scale), (int)(bounds.y * scale), scale);
        } else {
            // 选择高亮：多选时按选中集合判断，单选时与当前选中元素比较
            if (RenderConfig.multiSelect) {
                // With multi-select on, the selection is pointed at this element and enabled only
                // if the element is in selectedNodes.
                gl.selection.setModel(item);
                gl.selection.setEnabled(gl.selectedNodes.contains(item));
            } else {
                gl.selection.setEnabled(item == gl.selectedNode);
            }
            lay.draw(canvas, (int)(bounds.x * scale), (int)(bounds.y * scale), scale);
            // The selection is disabled after each draw so the highlight does not carry over to
            // the next element drawn.
            gl.selection.setEnabled(false);
        }

        canvas.restore();
    }

    /**
     * 将元素边界按 scale 缩放为 Rect（四舍五入）
     */
    public static Rect scaledBounds(BoundsHolder item, float scale) {
        Rectangle b = item.getBounds();
        int l = Math.round(b.x * scale);
        int t = Math.round(b.y * scale);
        // Origin and size are rounded separately, so right is left plus the rounded width rather
        // than the rounded right edge. With x 1 and width 1 at scale 1.5, left is 2 and right is 4
        // rather than 3. A new Rect is returned on each call.
        int r = l + Math.round(b.width * scale);
        int bot = t + Math.round(b.height * scale);
        return new Rect(l, t, r, bot);
    }

    /**
     * 统一处理元素的旋转变换（含填充附带的旋转角度），绕元素中心旋转
     */
    public static void applyRotation(Canvas canvas, BoundsProvider element, float scale) {
        Rectangle bounds = element.getBounds();
        float totalRotation = element.rotation;
        // The total angle adds 180 for a vertical flip and the fill angle for fill type 1:
        // rotation 30, flipped, with a fill angle of 15 gives 225 degrees.
        if (element.flipVertical) totalRotation += 180f;

        // 填充类型为 1 时叠加其旋转角度
        FillInfo ef = element.fill;
        if (ef != null && ef.mode().type()==1){
            totalRotation += (float)ef.transform().angle();
        }
        if (totalRotation != 0) {
            float x = bounds.x;
            float cx = bounds.width / 2f + x;
            float y = bounds.y;
            // Rotates about the element's center in scaled canvas coordinates; a total of 0 leaves
            // the canvas untouched.
            canvas.rotate(totalRotation, cx * scale, (bounds.height / 2f + y) * scale);
        }
    }

    /**
     * 解析边框颜色（adaptiveColor 开启时做转换）
     * @param s            边框样式
     * @param fallbackColor 兜底色（当样式无颜色时使用）
     * @return 解析后的 ARGB 颜色
     */
    public static int resolveColor(BorderSide s, int fallbackColor) {
        // Uses the border fill's color when present, otherwise the fallback, and converts it to
        // grayscale only when adaptive color is on.
        int base = fallbackColor;
        if (s.getFill() != null) {
            base = s.getFill().color;
        }
        return RenderConfig.adaptiveColor ? ColorUtils.toGrayscale(base) : base;
    }
}
