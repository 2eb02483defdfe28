/*
 * Draws a layout layer's cell background and border lines, then its overlay and its children, and
 * routes measuring and hit-testing to the children. The children are loaded lazily through
 * ensureLoaded, guarded by the shared initialized flag, the first time measure, draw or
 * hit-testing finds none. Fill and borders both come from the element's attribute map: attribute
 * 4115 gives the fill color and attribute 4116 gives a style index into the control's sheet
 * styles. Type-5 neighbours are compared so that a matching fill runs on into the next layer and a
 * run of matching borders is outlined as a single box.
 */
package app.layout;

import static ads.request.StringDecoder.EventContextCodec.roundScale;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.ControlContext;

import border.BorderSide;
import border.CellStyle;
import runtime.AppRuntime;
import app.config.DebugConfig;
import app.style.AttributeMap;
import app.style.StyleDecoder;
import app.style.ViewContext;
import app.timeline.LayoutBox;
import app.timeline.LayoutNode;

import java.util.Set;

/**
 * Layout layer (type 5) that draws a background fill and the borders of its
 * cell style around its children.
 */
public class CellBorderLayer extends LayoutBox {

    /**
     * These paints are static and shared by every instance. Each draw sets the color, style,
     * stroke width and path effect it needs before painting.
     */
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * When present, the overlay is drawn after the borders at the layer's scaled origin and is
     * disposed together with the layer.
     */
    public Overlay overlay;

    /**
     * The flag is set before loading starts. It is cleared when loading fails and on dispose, so a
     * later call loads again.
     */
    public boolean initialized;

    /**
     * Two sides match when they are the same object or both null. If only one is null they differ.
     * Otherwise color, width, line style and dash flag must all be equal.
     */
    public static boolean sameBorder(BorderSide a, BorderSide b) {
        if (a == b)
            return true;
        if (a == null || b == null)
            return false;
        return a.getColor() == b.getColor()
                && a.getWidth() == b.getWidth()
                && a.getLineStyle() == b.getLineStyle()
                && a.isDashed() == b.isDashed();
    }

    /**
     * Stroke width never drops below one pixel: a width of 0.5 at scale 1 gives 1. Non-dashed
     * sides clear the path effect so a dash left on the shared paint does not carry over.
     */
    public static void applyBorderStyle(Paint paint, BorderSide border, float scale) {
        paint.setStrokeWidth(Math.max(1f, border.getWidth() * scale));
        paint.setColor(border.getColor());
        paint.setPathEffect(border.isDashed()
                ? new DashPathEffect(new float[]{3f * scale, 1f * scale}, 0f)
                : null);
    }

    /**
     * Only the context is stored here; children are not loaded until ensureLoaded runs.
     */
    public CellBorderLayer(ViewContext context) {
        Set<String> tags = DebugConfig.debugTags;
        initialized = false;
        this.context = context;
    }

    /**
     * Clearing the flag after disposal lets the next measure, draw or hit-test load the document
     * again.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (overlay != null)
            overlay.dispose();
        initialized = false;
    }

    @Override
    public short getType() {
        return 5;
    }

    /**
     * Loads the document once, on first use by layout, draw or hit-test.
     */
    public final void ensureLoaded() {
        // The check and the set happen under one lock, so only one caller runs the load. Other
        // callers return at once, even while that load is still in progress.
        synchronized (this) {
            if (initialized) return;
            initialized = true;
        }
        // If getDocument throws, the flag is reset so a later call retries, and the exception is
        // passed on to the caller.
        try {
            getDocument();
            markLoaded();
        } catch (Exception e) {
            synchronized (this) { initialized = false; }
            throw e;
        }
    }

    public final void markLoaded() {
        synchronized (this) {
            initialized = true;
        }
    }

    /**
     * A zero amount is ignored. Otherwise this layer's length and totalLength grow by the same
     * amount.
     */
    public final void addLength(long additional) {
        if (additional == 0) return;
        this.length += additional;
        totalLength += additional;
    }

    @Override
    public Rectangle measure(long offset, Rectangle into, boolean logical) {
        if (firstChild == null)
            ensureLoaded();
        // If findNode returns no child, into keeps the caller's values and only receives this
        // layer's offset.
        LayoutNode target = findNode(offset, 6, logical);
        if (target != null)
            target.measure(offset, into, logical);
        // Converts the child's coordinates into the parent's space by adding this layer's offset.
        into.x += offsetX;
        into.y += offsetY;
        return into;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, float scale) {
        if (firstChild == null && !initialized)
            ensureLoaded();

        // The scaled origin of this layer. It is used for the fill's left edge, the border x
        // positions and the overlay.
        int dx = x + (int) (offsetX * scale);
        int dy = y + (int) (offsetY * scale);
        Paint out = fillPaint;
        // Step 1: background fill.
        if (context != null && context.getElementData() != null) {
            // A missing attribute comes back as Integer.MIN_VALUE and is mapped to -1, which means
            // no fill. A stored color of -1 is therefore never painted either.
            int fillColor = ((AttributeMap) context.getElementData()).getAttributeValue((short) 4115, true);
            if (fillColor == Integer.MIN_VALUE) fillColor = -1;
            if (fillColor != -1) {
                // The fill width comes from the parent's width minus its paddings, so no fill is
                // drawn without a parent.
                LayoutBox box = parent;
                if (box != null) {
                    out.setColor(fillColor);
                    out.setStyle(Paint.Style.FILL);

                    int lPad = box.leftPad;
                    int rPad = box.rightPad;
                    // Shift left by the element's anchor offset
                    int anchX = 0;
                    if (context != null && context.getElementData() != null)
                        anchX = StyleDecoder.getAnchor(context.getElementData());
                    // The anchor is shifted left in device pixels. For example, an anchor of 4 at
                    // density 2 and scale 1.5 moves the fill 12 px left.
                    int fillX = dx - (int)(anchX * AppRuntime.density * scale);
                    int fillW = (int)((box.width - lPad - rPad) * scale);
                    // Extend fill to next sibling if it has the same fill color.
                    int fillBottom = offsetY + height;
                    LayoutNode nextBox = this.nextBox;
                    if (nextBox != null && nextBox.getType() == 5) {
                        ViewContext nctx = nextBox.getContext();
                        if (nctx != null && nctx.getElementData() != null) {
                            int ncol = ((AttributeMap) nctx.getElementData()).getAttributeValue((short) 4115, true);
                            if (ncol == Integer.MIN_VALUE) ncol = -1;
                            if (ncol == fillColor) {
                                // Sibling has same fill color — extend
                                int nBottom = nextBox.getY() + nextBox.getHeight();
                                fillBottom = Math.max(fillBottom, nBottom);
                            }
                        }
                    }
                    canvas.drawRect(fillX, roundScale(y, offsetY, scale), fillX + fillW, roundScale(y, fillBottom, scale), out);
                    if (DebugConfig.isLogging())
                        Integer.toHexString(fillColor);
                }
            }
        }

        // Step 2: Border lines
        out = strokePaint;
        if (context != null && context.getElementData() != null) {
            // A missing or negative style index skips all border drawing.
            int borderStyleIndex = ((AttributeMap) context.getElementData()).getAttributeValue((short) 4116, true);
            if (borderStyleIndex == Integer.MIN_VALUE) borderStyleIndex = -1;
            if (borderStyleIndex >= 0) {
                ControlContext control = getControl();
                // Every link from the control down to the style table is checked, and any null
                // skips the borders.
                if (control != null && control.getSheet() != null && control.getSheet().getStyles() != null) {
                    CellStyle cs = control.getSheet().getStyles().getStyle(borderStyleIndex);
                    if (cs != null) {
                        LayoutBox box = parent;
                        if (box != null) {
                            int lPad = box.leftPad;
                            int rPad = box.rightPad;
                            int w = box.width - lPad - rPad;

                            // Shift left by the element's anchor offset.
                            int anchX = 0;
                            if (context.getElementData() != null)
                                anchX = StyleDecoder.getAnchor(context.getElementData());
                            int anchor = (int)(anchX * AppRuntime.density * scale);
                            int x0 = dx - anchor;
                            int x1 = x0 + (int)(w * scale);

                            // Find first and last children
                            LayoutNode topChild = firstChild;
                            LayoutNode botChild = topChild;
                            // Find last child
                            if (topChild != null) {
                                while (botChild.getNextSibling() != null) botChild = botChild.getNextSibling();
                            }

                            // Vertical extent from the children if there are any
                            float yTop, yBot;
                            if (topChild != null) {
                                yTop = roundScale(y, offsetY + topChild.getY(), scale);
                                yBot = roundScale(y, offsetY + botChild.getY() + botChild.getHeight(), scale);
                            } else {
                                // No children — use offset/height directly
                                yTop = roundScale(y, offsetY, scale);
                                yBot = roundScale(y, offsetY + height, scale);
                            }

                            out.setStyle(Paint.Style.STROKE);
                            BorderSide top = cs.getTopBorder();
                            BorderSide bot = cs.getBottomBorder();
                            BorderSide left = cs.getLeftBorder();
                            BorderSide right = cs.getRightBorder();

                            LayoutNode prev = this.prevBox;
                            LayoutNode next = this.nextBox;
                            // Only the first layer of a run with matching borders draws a top
                            // line, and only the last one draws a bottom line. The line between
                            // two matching layers is drawn by neither.
                            boolean sharedTop = sharesBorders(prev, cs, control);
                            boolean sharedBottom = sharesBorders(next, cs, control);
                            // A shared top starts the side lines at the layer's own top instead of
                            // the first child's top, so they meet the previous layer's side lines.
                            if (sharedTop) yTop = roundScale(y, offsetY, scale);
                            // A bottom border shared with the next layer runs the
                            // side lines down to that layer's top.
                            if (sharedBottom && next != null)
                                yBot = roundScale(y, next.getY(), scale);

                            if (DebugConfig.isLogging()) {
                                (topChild != null ? Integer.valueOf(topChild.getY()) : "null").toString();
                                (botChild != null ? Integer.valueOf(botChild.getY()) : "null").toString();
                                (botChild != null ? Integer.valueOf(botChild.getHeight()) : "null").toString();
                                (top != null ? Short.valueOf(top.getLineStyle()) : "N/A").toString();
                                (bot != null ? Short.valueOf(bot.getLineStyle()) : "N/A").toString();
                            }

                            // Each side sets the shared paint from its own border before drawing,
                            // so sides with different widths, colors or dashes don't affect each
                            // other.
                            if (top != null && !sharedTop) {
                                applyBorderStyle(out, top, scale);
                                canvas.drawLine(x0, yTop, x1, yTop, out);
                            }
                            if (bot != null && !sharedBottom) {
                                applyBorderStyle(out, bot, scale);
                                canvas.drawLine(x0, yBot, x1, yBot, out);
                            }
                            // Left and right sides are drawn even when the top or bottom is
                            // shared, using the possibly extended yTop and yBot.
                            if (left != null) {
                                applyBorderStyle(out, left, scale);
                                canvas.drawLine(x0, yTop, x0, yBot, out);
                            }
                            if (right != null) {
                                applyBorderStyle(out, right, scale);
                                canvas.drawLine(x1, yTop, x1, yBot, out);
                            }
                        }
                    }
                }
            }
        }

        // The overlay and children are drawn after the fill and borders, so they paint on top of
        // them.
        if (overlay != null)
            overlay.draw(canvas, dx, dy, scale);
        super.draw(canvas, x, y, scale);
    }

    // True when the node is a type-5 layer whose cell style has the same four borders.
    public static boolean sharesBorders(LayoutNode node, CellStyle current, ControlContext control) {
        // Only type-5 neighbours that have a sheet with styles can share borders.
        if (node == null || node.getType() != 5
                || control.getSheet() == null || control.getSheet().getStyles() == null)
            return false;
        ViewContext ctx = node.getContext();
        if (ctx == null || ctx.getElementData() == null)
            return false;
        // The neighbour's style index is read the same way as in draw. A missing or negative index
        // means nothing is shared.
        int styleIndex = ((AttributeMap) ctx.getElementData()).getAttributeValue((short) 4116, true);
        if (styleIndex == Integer.MIN_VALUE)
            styleIndex = -1;
        if (styleIndex < 0)
            return false;
        CellStyle other = control.getSheet().getStyles().getStyle(styleIndex);
        // The current style must be non-null here; draw only calls this with a style it has
        // already checked.
        return current == other || (other != null
                && sameBorder(current.getTopBorder(), other.getTopBorder())
                && sameBorder(current.getBottomBorder(), other.getBottomBorder())
                && sameBorder(current.getLeftBorder(), other.getLeftBorder())
                && sameBorder(current.getRightBorder(), other.getRightBorder()));
    }

    @Override
    public long hitTest(int x, int y) {
        // The layer loads when it has no children. If it still has none, the hit-test returns -1.
        if (firstChild == null) {
            ensureLoaded();
            if (firstChild == null)
                return -1;
        }

        int xOff = x - offsetX;
        int yOff = y - offsetY;

        LayoutNode hit = firstChild;
        // The first child is kept when y is at or above its top. Otherwise the first child whose
        // vertical span contains y is chosen. For example, with children at y 0 and 20, each
        // spanning 20, a y of 25 picks the second. If none matches, the first child is used.
        if (hit != null && yOff > hit.getY()) {
            for (; hit != null; hit = hit.getNextSibling()) {
                if (yOff >= hit.getY()
                        && yOff < hit.getY() + hit.getSpan((byte) 1))
                    break;
            }
        }
        if (hit == null) hit = firstChild;
        // A zero-width child is passed over only while the next sibling also covers y.
        while (hit != null && hit.getWidth() == 0) {
            LayoutNode next = hit.getNextSibling();
            if (next == null || yOff < next.getY()
                    || yOff >= next.getY() + next.getSpan((byte) 1))
                break;
            hit = next;
        }
        // Moves right along siblings that share the current child's y while x lies past the
        // current child's right edge. For example, at x 50, a child at x 0 with width 40 gives way
        // to the next one on the same row.
        LayoutNode prev = (hit != null) ? hit.getNextSibling() : null;
        while (prev != null && prev.getY() == hit.getY()
                && xOff >= hit.getX() + hit.getWidth()) {
            hit = prev;
            prev = hit.getNextSibling();
        }
        // The chosen child receives coordinates relative to this layer.
        return hit != null ? hit.hitTest(xOff, yOff) : -1;
    }

    @Override
    public long hitTestDeep(int x, int y, boolean deep) {
        // The child is chosen as in hitTest, without the rightward step. With no children after
        // loading, hit stays null and the result is -1.
        if (firstChild == null) ensureLoaded();
        int xOff = x - offsetX;
        int yOff = y - offsetY;

        LayoutNode hit = firstChild;
        if (hit != null && yOff > hit.getY()) {
            for (; hit != null; hit = hit.getNextSibling()) {
                if (yOff >= hit.getY()
                        && yOff < hit.getY() + hit.getSpan((byte) 1))
                    break;
            }
        }
        if (hit == null) hit = firstChild;
        while (hit != null && hit.getWidth() == 0) {
            LayoutNode next = hit.getNextSibling();
            if (next == null || yOff < next.getY()
                    || yOff >= next.getY() + next.getSpan((byte) 1))
                break;
            hit = next;
        }
        return hit != null ? hit.hitTestDeep(xOff, yOff, deep) : -1;
    }

    /** Where the next paragraph (or the rest of this one) starts, once the lines are laid out. */
    public long nextPos;

    /** The offset the paragraph's lines start at. */
    public void setPosition(long position) {
        // Only the start offset changes; nextPos is not touched.
        startOffset = position;
    }
}
