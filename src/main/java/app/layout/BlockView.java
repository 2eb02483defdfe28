/*
 * Lays out and paints one node of the shape model as a single view in the layout tree. layoutChunk
 * reads the measure mode, the node's wrap type, the view's place in the tree and the top bits of
 * its offset. From these it decides whether the view is drawable (takes inline space) or is
 * positioned by offsets, measures it, and builds sub-views for indexed nested content through
 * createChildViews. draw paints only drawable views; drawControl paints any view, adding dark-mode
 * dimming, a translucent layer and bottom-border trimming. Both dispatch groups through
 * drawChildren and write the shared bounds rectangle. The drawing paths and several helpers read
 * parentLayout, drawable, autoHeight, the sorted-child cache and childViews, which layoutChunk
 * sets, so layout runs first.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;

import border.BorderSide;

import app.image.ChartStyle;
import app.image.ImageRenderer;

import media.MediaRenderer;

import app.shape.BoundsHolder;
import app.shape.BoundsProvider;
import app.shape.ContainerShape;
import app.shape.ContentItem;
import app.shape.ImageItem;
import app.shape.ImageRef;
import model.MediaNode;
import app.shape.ViewGroup2;

import app.config.DebugConfig;

import paint.BackgroundRenderer;
import app.graphics.ColorUtils;
import app.graphics.PaintPool;

import shape.ItemRenderer;

import app.style.ColorConfig;
import app.style.StyleDecoder;
import app.style.ViewContext;

import app.theme2.RenderConfig;

import app.timeline.FrameMetrics;
import app.timeline.LayoutBox;
import app.timeline.LayoutNode;
import app.timeline.MeasureSpec;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.ControlContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Set;

/**
 * The view reports type 13 and covers exactly one offset: layoutChunk sets endOffset to
 * startOffset + 1, and hitTest picks between the two.
 */
public final class BlockView extends BaseView {
   /**
    * Holds, per thread, the child indices whose sub-views are being built at this moment.
    * createChildViews adds an index before building and removes it in a finally block, so a nested
    * view that asks for an index already in progress is refused.
    */
   public static final ThreadLocal recursionGuard = new ThreadLocal() {
      @Override
      public final Object initialValue() {
         return new HashSet<>();
      }
   };
   /**
    * Shared ordering used both to sum child heights in layoutChunk and to stack children in
    * drawChildren, so the measured height matches the painted order.
    */
   public static final SortComparator drawOrderComparator = new SortComparator(0);
   /**
    * Frame passed to the last layoutChunk; drawUnderline, needsScaling and isFitting return early
    * while it is null, but the text branch of drawControl dereferences it.
    */
   public FrameMetrics parentLayout;
   /**
    * True when the view is painted by draw and occupies space inline; hitTest, getAscentOffset and
    * measureSelectedWidth return -1 or 0 when it is false.
    */
   public boolean drawable;
   /**
    * Set only for drawable views laid out in exact mode; height then becomes the stacked content
    * height plus 8, and drawChildren stacks children vertically instead of placing them at their
    * own y.
    */
   public boolean autoHeight;
   /**
    * Group whose children were sorted into sortedChildren during layout; drawChildren reuses that
    * list only when asked to draw this same group, and sorts a fresh copy otherwise.
    */
   public ViewGroup2 sortedOwner;
   public ArrayList sortedChildren;
   /**
    * Scratch rectangle reused by layout and both drawing methods. For text it keeps the text
    * bounds measured in layoutChunk, which drawControl reads to centre the string; draw never
    * overwrites it for text because text views are not drawable.
    */
   public final Rect bounds = new Rect();
   /**
    * Scratch target for canvas.getClipBounds in drawControl, so no Rect is allocated per frame.
    */
   public final Rect clipBuffer = new Rect();
   public BoundsProvider item;
   /**
    * Sub-views keyed by the Integer child index of the node that owns them; filled by
    * createChildViews, drained and disposed by dispose.
    */
   public Hashtable childViews;

   /**
    * Leaves item and childViews null; getAscentOffset, measureSelectedWidth, dispose and
    * hasCustomLayout check item or childViews for null before use.
    */
   public BlockView() {
   }

   public BlockView(ControlContext control, ViewContext context, ViewContext parentContext, BoundsProvider node) {
      super(control, context, parentContext);
      this.item = node;
      this.childViews = new Hashtable<>();
   }

   /**
    * Returns 0 when the view was laid out and 1 when it does not fit availableWidth and flag bit 1
    * is clear. Example: availableWidth 200, measured width 250, flags 0 returns 1 and builds no
    * sub-views. Each call first resets autoHeight and the sorted-child cache, so nothing from a
    * previous layout survives.
    */
   @Override
   public final int layoutChunk(MeasureSpec spec, FrameMetrics frame, int availableWidth, int flags) {
      int result = 1;
      this.parentLayout = frame;
      this.autoHeight = false;
      this.sortedOwner = null;
      this.sortedChildren = null;
      BoundsProvider node = this.item;
      short wrap = node.wrapType;
      boolean exact = spec.mode == 1;
      // Starting rule before the overrides below: exact measure mode, wrap type 2 or wrap type -1
      // makes the view drawable.
      this.drawable = exact || wrap == 2 || wrap == -1;
      // kind keeps only the top four bits of startOffset + 1; the two constants compared against
      // it throughout are 1L << 60 and 2L << 60, top-nibble values 1 and 2.
      long kind = this.startOffset + 1L & 0xf000000000000000L;
      LayoutBox ancestor = this.parent;
      if (ancestor != null) {
         ancestor = ancestor.parent;
      }

      if (ancestor != null) {
         ancestor = ancestor.parent;
      }

      // Looks three levels up (parent of parent of parent); only an ancestor of type 11 there
      // counts as being inside a table.
      boolean inTable = ancestor != null && ancestor.getType() == 11;
      Set<String> tags = DebugConfig.enabledTags;
      boolean isText = node instanceof ContentItem;
      // Order matters: a ContentItem is never drawable even inside a table, a table forces
      // drawable on, and for top-nibble 1 or 2 offsets only wrap type 2 stays drawable.
      if (isText) {
         this.drawable = false;
      } else if (inTable) {
         this.drawable = true;
      } else if (kind == 1152921504606846976L || kind == 2305843009213693952L) {
         this.drawable = wrap == 2;
      }

      Rectangle rectangle = node.getBounds();
      boolean visible = this.drawable;
      int measuredWidth;
      // Inline view inside a table whose wrap type is not 2 takes its size straight from the node
      // bounds.
      if (visible && inTable && wrap != 2) {
         measuredWidth = rectangle.width;
         int measuredHeight = rectangle.height;
         this.width = measuredWidth;
         this.height = measuredHeight;
         if (!exact) {
            ConstantSupplier.applyPosition(this, node, frame);
            LayoutNode ancestorNode = this.parent;
            int parentsX = 0;
            // Sums getX of every ancestor up to the root, so offsetX, set by applyPosition, ends
            // up relative to the innermost parent rather than absolute. Example: ancestors at x 40
            // and 10 with applyPosition giving 120 leaves offsetX 70.
            for (; ancestorNode != null; ancestorNode = ancestorNode.getParentNode()) {
               parentsX += ancestorNode.getX();
            }

            this.offsetX -= parentsX;
         } else if (node.positionMode == 5) {
            this.offsetX = rectangle.x + availableWidth;
         }
      } else if (visible) {
         measuredWidth = rectangle.width;
         // Only this branch can enable autoHeight, and in exact mode the view stretches to the
         // full available width instead of the node's own width.
         this.autoHeight = exact;
         if (exact) {
            measuredWidth = availableWidth;
         }

         int measuredHeight = rectangle.height;
         this.width = measuredWidth;
         this.height = measuredHeight;
      } else {
         // Non-drawable ContentItem: the view draws its text itself in drawControl, centred in the
         // frame, so it measures the text here but contributes no width.
         if (isText) {
            ContentItem textItem = (ContentItem)node;
            (this.paint = new Paint()).setAntiAlias(true);
            String text = textItem.getText();
            if (text != null && text.length() > 0) {
               int length = text.length();
               int available = frame.width - frame.marginLeft - frame.marginRight;
               boolean autoSize = textItem.isAutoSize();
               Rect textBounds = this.bounds;
               if (autoSize) {
                  // Auto-size starts from an even share of the inner frame width per character.
                  // Example: inner width 300 and 10 characters start at size 30.
                  int size = available / length;
                  this.paint.setTextSize((float)size);
                  this.paint.getTextBounds(text, 0, length, textBounds);
                  if (textBounds.width() < available) {
                     int fitting = size;
                     // Grows one step at a time while the text is narrower than the inner width
                     // and keeps the last size that measured narrower. Example: if size 33 first
                     // reaches the width, the result is 32.
                     while (textBounds.width() < available) {
                        int next = size + 1;
                        this.paint.setTextSize((float)next);
                        this.paint.getTextBounds(text, 0, length, textBounds);
                        fitting = size;
                        size = next;
                     }

                     size = fitting;
                  } else if (textBounds.width() > available) {
                     int fitting = size;
                     // Shrinks one step at a time until the measured width is no longer above the
                     // inner width; the first size that fits is kept.
                     while (textBounds.width() > available) {
                        int next = fitting - 1;
                        this.paint.setTextSize((float)next);
                        this.paint.getTextBounds(text, 0, length, textBounds);
                        fitting = next;
                     }

                     size = fitting;
                  }

                  // The chosen size is written back into the item, so later layouts and
                  // drawControl use it as the font size.
                  textItem.setFontSize(size);
                  this.paint.setTextSize((float)size);
               } else {
                  this.paint.setTextSize(textItem.getFontSize());
               }

               int color = textItem.getTextColor();
               // In dark mode the stored text colour is passed through ColorUtils.mapTextColor
               // before drawing; the item keeps its own colour.
               int drawColor = RenderConfig.darkMode ? ColorUtils.mapTextColor(color) : color;
               this.paint.setColor(drawColor);
               // Opacity in the 0..1 range is scaled to an 8-bit alpha, e.g. 0.5 becomes 128 after
               // rounding.
               int alpha = Math.round(textItem.getOpacity() * 255.0F);
               this.paint.setAlpha(alpha);
               this.paint.getTextBounds(text, 0, length, textBounds);
               // Centres the measured text inside the whole frame, margins included.
               this.offsetX = (frame.width - textBounds.width()) / 2;
               this.offsetY = (frame.height - textBounds.height()) / 2;
            }
         } else {
            // Non-drawable, non-text nodes are placed by applyPosition and take no inline width.
            ConstantSupplier.applyPosition(this, node, frame);
            // With a custom layout, top-nibble 1, and both anchor modes 2, the node is pushed down
            // by the frame's top inset.
            if (this.hasCustomLayout() && kind == 1152921504606846976L && node.anchorModeX == 2 && node.anchorModeY == 2) {
               this.offsetY += frame.topInset;
            }
         }

         // Zero width means these views always pass the fit test below.
         measuredWidth = 0;
      }

      // endOffset is set before the fit test, so it is valid even when the method returns 1.
      this.endOffset = this.startOffset + 1L;
      if ((flags & 1) == 1 || measuredWidth <= availableWidth) {
         // Sub-views are built only once the view is accepted; the fresh set stops the same child
         // index from being built twice in one pass.
         this.createChildViews(node, node.group, new HashSet<>());
         Set<String> tagsAfter = DebugConfig.enabledTags;
         if (this.autoHeight) {
            ViewGroup2 group = node.group;
            int contentHeight;
            computeHeight: {
               if (group != null) {
                  BoundsHolder[] children = group.getChildren();
                  if (children != null && children.length > 0) {
                     // Caches the sorted children so drawChildren can reuse them for this group
                     // instead of sorting again each frame.
                     this.sortedOwner = group;
                     (this.sortedChildren = new ArrayList<>(children.length)).addAll(Arrays.asList(children));
                     Collections.sort(this.sortedChildren, drawOrderComparator);
                     ArrayList list = this.sortedChildren;
                     if (list == null) {
                        contentHeight = 0;
                     } else {
                        contentHeight = 0;
                        for (BoundsHolder child : (ArrayList<BoundsHolder>)list) {
                           contentHeight += this.getChildHeight(child);
                        }
                     }

                     // A group whose children all measure 0 falls back to the node's own height.
                     if (contentHeight == 0) {
                        if (rectangle != null) {
                           contentHeight = rectangle.height;
                        } else {
                           contentHeight = 0;
                        }
                     }
                  } else if (rectangle != null) {
                     contentHeight = rectangle.height;
                  } else {
                     contentHeight = 0;
                  }
               } else {
                  int index = node.childIndex;
                  if (rectangle != null) {
                     contentHeight = rectangle.height;
                  } else {
                     contentHeight = this.height;
                  }

                  // A node without a group but with a child index uses the measured height of its
                  // sub-view when one exists.
                  if (index >= 0) {
                     BlockLayoutElement subView = (BlockLayoutElement)this.childViews.get(index);
                     if (subView != null) {
                        contentHeight = subView.getMeasuredHeight();
                     }
                  } else {
                     if (rectangle != null) {
                        int boxHeight = rectangle.height;
                        // A tall, narrow box (height above 50 and either zero width or more than
                        // four times as tall as wide) contributes no content height. Example: 20
                        // wide by 100 tall gives 0, 30 by 100 gives 100.
                        if (boxHeight > 50) {
                           int boxWidth = rectangle.width;
                           if (boxWidth == 0 || boxHeight > boxWidth * 4) {
                              contentHeight = 0;
                              break computeHeight;
                           }
                        }
                     }

                     if (rectangle != null) {
                        contentHeight = rectangle.height;
                     } else {
                        contentHeight = 0;
                     }
                  }
               }
            }

            // Adds 8 to every stacked height; draw subtracts the same 8 before comparing with the
            // node height. Example: children of 40 and 60 give height 108.
            contentHeight += 8;
            this.width = measuredWidth;
            this.height = contentHeight;
         }

         // Reached for accepted views only; the caller sees 0 as success.
         result = 0;
      }

      return result;
   }

   /**
    * Inline views report their full node height as ascent; views laid out by offset report 0.
    */
   @Override
   public final int getAscentOffset() {
      return this.item == null ? 0 : (this.drawable ? this.item.getBounds().height : 0);
   }

   /**
    * Inline views report the node width as their selectable width; others report 0.
    */
   @Override
   public final float measureSelectedWidth() {
      return this.item == null ? 0.0F : (this.drawable ? (float)this.item.getBounds().width : 0.0F);
   }

   /**
    * Disposes each built sub-view before clearing the map, so no sub-view outlives this view.
    */
   @Override
   public final void dispose() {
      super.dispose();
      Hashtable views = this.childViews;
      if (views != null) {
         for (Integer key : (Set<Integer>)views.keySet()) {
            LayoutBox view = (BlockLayoutElement)views.get(key);
            if (view != null) {
               view.dispose();
            }
         }

         views.clear();
      }
   }

   /**
    * Shifts the passed rectangle in place by this view's offsets and returns that same object.
    */
   @Override
   public final Rectangle measure(long id, Rectangle rectangle, boolean flag) {
      rectangle.x += this.offsetX;
      rectangle.y += this.offsetY;
      return rectangle;
   }

   /**
    * The type code 13 is what the layout tree uses to tell this view apart; the table check in
    * layoutChunk looks for type 11 the same way.
    */
   @Override
   public final short getType() {
      return (short)13;
   }

   /**
    * Paints inline views only. It writes the shared bounds field, so it is synchronized on the
    * view together with drawControl.
    */
   @Override
   public final synchronized void draw(Canvas canvas, int x, int y, float scale) {
      Set<String> tags = DebugConfig.enabledTags;
      if (this.drawable) {
         if (this.drawable) {
            int left = (int)((float)this.offsetX * scale) + x;
            int top = (int)((float)this.offsetY * scale) + y;
            Rectangle rectangle = this.item.getBounds();
            // For stacked views the painted height is the larger of the node height and the
            // stacked content height without its +8. Example: node 80, height 108 gives 100.
            int boxHeight = this.autoHeight ? Math.max(rectangle.height, this.height - 8) : rectangle.height;
            this.bounds.set(left, top, (int)((float)rectangle.width * scale + (float)left), (int)((float)boxHeight * scale + (float)top));
            BoundsProvider node = this.item;
            ViewGroup2 group = node.group;
            // Dispatch order: a group is drawn child by child, then a type 2 shape, a type 5 media
            // node or a type 0 image node.
            if (group != null) {
               this.drawChildren(canvas, group, this.bounds, scale);
            } else if (node.getType() == 2) {
               ItemRenderer.drawShape(canvas, this.getControl(), this.getLayer(), this.item, this.bounds, scale);
            } else if (this.item.getType() == 5) {
               // A media node without a renderer draws nothing.
               MediaRenderer renderer = ((MediaNode)this.item).getRenderer();
               if (renderer != null) {
                  renderer.setScale(scale);
                  ControlContext control = this.getControl();
                  Rect rect = this.bounds;
                  renderer.draw(canvas, control, rect.left, rect.top, rect.width(), this.bounds.height(), PaintPool.obtain());
               } else if (DebugConfig.enabled) {
                  Objects.toString(this.bounds);
               }
            } else if (this.item.getType() == 0) {
               BoundsProvider imageNode = this.item;
               // The background is drawn first, then the image; the style's rotation is refreshed
               // from the image on every frame.
               if (imageNode instanceof ImageItem) {
                  ImageRef image = ((ImageItem)imageNode).image;
                  if (image != null) {
                     BackgroundRenderer.drawBackground(canvas, this.getControl(), this.getLayer(), image, this.bounds, scale);
                     ChartStyle style = image.getImageStyle(this.getControl());
                     if (style != null) {
                        style.rotation = image.rotation;
                        // isFitting decides between the cached and the direct image path; passing
                        // false requires the rectangle to cover both the inner frame and the page.
                        if (this.isFitting(this.bounds, scale, false)) {
                           ImageRenderer renderer = ImageRenderer.INSTANCE;
                           ControlContext control = this.getControl();
                           int viewId = this.getLayer();
                           Rect rect = this.bounds;
                           renderer.drawCachedImage(canvas, control, viewId, style, rect.left, rect.top, scale, (float)rectangle.width * scale, (float)rectangle.height * scale, image.colorFilter, null);
                        } else {
                           ImageRenderer renderer = ImageRenderer.INSTANCE;
                           ControlContext control = this.getControl();
                           int viewId = this.getLayer();
                           Rect rect = this.bounds;
                           renderer.drawImage(canvas, control, viewId, style, rect.left, rect.top, scale, (float)rectangle.width * scale, (float)rectangle.height * scale, image.colorFilter, null);
                        }
                     }
                  }
               }
            }

            // Draws the node's own sub-view, if it was built, on top of the shape or image.
            if (this.childViews.size() > 0) {
               int index = this.item.childIndex;
               if (index >= 0) {
                  BlockLayoutElement subView = (BlockLayoutElement)this.childViews.get(index);
                  if (subView != null) {
                     canvas.save();
                     try {
                        // Rotates about the centre of the painted box so nested content turns with
                        // its host.
                        canvas.rotate(this.item.rotation, this.bounds.exactCenterX(), this.bounds.exactCenterY());
                        if (this.bounds.height() > 0) {
                           // Clips only when the box has height; a zero-height clip would hide the
                           // sub-view entirely.
                           canvas.clipRect(this.bounds);
                        }

                        subView.draw(canvas, left, top, scale);
                     } finally {
                        // Restoring in finally keeps the rotation and clip from leaking onto later
                        // drawing if the sub-view throws.
                        canvas.restore();
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Draws a horizontal line in the border colour along the bottom of rect, but only for
    * top-nibble 1 or 2 offsets, shape types 1, 202 or 2 with a stroked border, and only when that
    * bottom edge reaches the bottom of the current clip. Exceptions are swallowed.
    */
   public final void drawUnderline(Canvas canvas, Rect rect, float scale) {
      if (canvas != null && rect != null) {
         BoundsProvider node = this.item;
         if (node != null) {
            try {
               if (this.parentLayout != null) {
                  long kind = this.startOffset + 1L & 0xf000000000000000L;
                  if (kind != 1152921504606846976L && kind != 2305843009213693952L) {
                     return;
                  }

                  if (node.hasBorder()) {
                     BorderSide border = node.border;
                     if (border != null && border.getStroke() != null) {
                        int shapeType = node.shapeType;
                        if (shapeType != 1 && shapeType != 202 && shapeType != 2) {
                           return;
                        }

                        Rect clipBounds = canvas.getClipBounds();
                        if (clipBounds == null) {
                           return;
                        }

                        // Stroke width is at least 1 unit before scaling, and the inset is half of
                        // it rounded up, at least 1. Example: border width 2 at scale 1.5 gives
                        // stroke 3 and inset 2.
                        float strokeWidth = Math.max(1, node.border.getWidth()) * scale;
                        int inset = Math.max(1, (int)Math.ceil(strokeWidth / 2.0F));
                        // only when the bottom edge reaches the clip bottom
                        if (rect.bottom + inset < clipBounds.bottom) {
                           return;
                        }

                        // The paint comes from a shared pool, so its colour, style, stroke width,
                        // path effect and alpha are saved here and restored in the finally block.
                        Paint paint = PaintPool.obtain();
                        int color = paint.getColor();
                        Paint.Style style = paint.getStyle();
                        float oldStrokeWidth = paint.getStrokeWidth();
                        PathEffect pathEffect = paint.getPathEffect();
                        int alpha = paint.getAlpha();
                        try {
                           paint.setStyle(Paint.Style.STROKE);
                           paint.setStrokeWidth(strokeWidth);
                           paint.setPathEffect((PathEffect)null);
                           paint.setAlpha(alpha);
                           paint.setColor(node.border.getStroke().color);
                           // The line stays inside both the shape and the clip. Example: rect
                           // bottom 500, clip bottom 501, inset 2 gives min(498, 498), so y 498.
                           float lineY = (float)Math.min(rect.bottom - inset, clipBounds.bottom - inset - 1);
                           canvas.drawLine((float)(rect.left + inset), lineY, (float)(rect.right - inset), lineY, paint);
                        } finally {
                           paint.setColor(color);
                           paint.setStyle(style);
                           paint.setStrokeWidth(oldStrokeWidth);
                           paint.setPathEffect(pathEffect);
                           paint.setAlpha(alpha);
                        }

                        Set<String> tags = DebugConfig.enabledTags;
                        return;
                     }
                  }

                  return;
               }
            } catch (Exception e) {
               e.getMessage();
            }
         }
      }
   }

   /**
    * Paints the view whether or not it is drawable: centred rotated text, or a shape, group, media
    * or image node with the optional translucent layer and bottom trim, then the node's sub-view.
    */
   public final synchronized void drawControl(Canvas canvas, int x, int y, float scale) {
      boolean darkMode = RenderConfig.darkMode;
      boolean dimmed;
      // Dimming applies only in dark mode and only to the thin filled rectangles that needsScaling
      // accepts.
      if (darkMode && this.needsScaling()) {
         // draw through a dimming color filter in dark mode
         Paint paint = new Paint();
         // Standard 4x5 colour matrix: red, green and blue are each halved and alpha is scaled to
         // 0.65, with no offsets.
         ColorMatrix matrix = new ColorMatrix(new float[]{
            0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.65F, 0.0F
         });
         paint.setColorFilter(new ColorMatrixColorFilter(matrix));
         // Everything drawn until the matching restore in the outer finally goes through this
         // filtered layer.
         canvas.saveLayer(null, paint);
         // Tells the pooled paints that dimming is active; reset to false in the finally block.
         PaintPool.setDimmed(true);
         if (DebugConfig.isVerbose()) {
            BoundsProvider node = this.item;
            (node != null ? Integer.valueOf(node.shapeType) : "null").toString();
         }

         dimmed = true;
      } else {
         dimmed = false;
      }

      try {
         try {
            int left = (int)((float)this.offsetX * scale) + x;
            int top = (int)((float)this.offsetY * scale) + y;
            Rectangle rectangle = this.item.getBounds();
            BoundsProvider node = this.item;
            // Text views draw their string here, since layoutChunk marks them non-drawable.
            if (node instanceof ContentItem) {
               String text = ((ContentItem)this.item).getText();
               if (text != null && text.length() > 0) {
                  canvas.save();
                  try {
                     float textSize = this.paint.getTextSize();
                     // The font size is multiplied by scale for this draw and the previous size is
                     // put back afterwards, so the layout size in the paint survives.
                     this.paint.setTextSize(((ContentItem)this.item).getFontSize() * scale);
                     float rotation = this.item.rotation;
                     FrameMetrics frame = this.parentLayout;
                     int frameWidth = frame.width;
                     int marginLeft = frame.marginLeft;
                     int innerWidth = frameWidth - marginLeft - frame.marginRight;
                     int frameHeight = frame.height;
                     int marginTop = frame.marginTop;
                     // Moves the origin to the centre of the frame's inner area (margins
                     // excluded), scaled and offset by x and y, so the rotation below turns the
                     // text about that point.
                     canvas.translate(((float)innerWidth / 2.0F + (float)marginLeft) * scale + (float)x, ((float)(frameHeight - marginTop - frame.marginBottom) / 2.0F + (float)marginTop) * scale + (float)y);
                     canvas.rotate(rotation, 0.0F, 0.0F);
                     // Shifts left by half the text width measured during layout, times scale, to
                     // centre the string on the origin; the baseline sits on the centre line.
                     canvas.drawText(text, -((float)this.bounds.width()) * scale / 2.0F, 0.0F, this.paint);
                     this.paint.setTextSize(textSize);
                  } finally {
                     canvas.restore();
                  }

                  return;
               }
            } else {
               // Non-text nodes get their painted box from the scaled offsets and node size.
               this.bounds.set(left, top, (int)((float)rectangle.width * scale + (float)left), (int)((float)rectangle.height * scale + (float)top));
               long kind = 0L;
               boolean layerSaved = false;
               try {
                  kind = this.startOffset + 1L & 0xf000000000000000L;
                  if (kind == 1152921504606846976L || kind == 2305843009213693952L) {
                     if (this.hasCustomLayout()) {
                        canvas.getClipBounds(this.clipBuffer);
                        Rect clip = this.clipBuffer;
                        // With a custom layout on a top-nibble 1 or 2 offset, everything up to the
                        // matching restore is composited at alpha 80 of 255, about 31%, over the
                        // current clip.
                        canvas.saveLayerAlpha((float)clip.left, (float)clip.top, (float)clip.right, (float)clip.bottom, 80);
                        layerSaved = true;
                     }
                  }
               } catch (Exception e) {
                  // If saving the layer fails, no restore is done later, so the canvas save stack
                  // stays balanced.
                  layerSaved = false;
               }

               Rect target = this.bounds;
               if (kind == 1152921504606846976L || kind == 2305843009213693952L) {
                  try {
                     BoundsProvider shape = this.item;
                     if (shape != null && shape.hasBorder()) {
                        BorderSide border = this.item.border;
                        if (border != null) {
                           // Same inset rule as drawUnderline: half the scaled stroke width,
                           // rounded up, at least 1.
                           int inset = Math.max(1, (int)Math.ceil((double)((float)Math.max(1, border.getWidth()) * scale / 2.0F)));
                           Rect clipBounds = canvas.getClipBounds();
                           if (clipBounds != null) {
                              // Bottom limit that keeps the whole border stroke one pixel inside
                              // the clip.
                              int limit = clipBounds.bottom - 1 - inset;
                              int bottom = this.bounds.bottom;
                              if (bottom > limit) {
                                 int overflow = bottom - limit;
                                 if (overflow > 0 && overflow <= inset + 2) {
                                    // pull the bottom edge in so the border stays inside the clip
                                    Rect trimmed = new Rect(this.bounds);
                                    // Pulls the bottom up by the overflow but never above one
                                    // pixel below the top. Example: clip bottom 600, inset 2 gives
                                    // limit 597; bounds bottom 600 is 3 over, within inset + 2, so
                                    // the bottom becomes 597. An overflow of 10 is left alone.
                                    trimmed.bottom = Math.max(trimmed.top + 1, trimmed.bottom - overflow);
                                    // Only shapes and groups use the trimmed box; media and image
                                    // nodes still draw into bounds.
                                    target = trimmed;
                                    if (DebugConfig.isVerbose()) {
                                       int oldBottom = this.bounds.bottom;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  } catch (Exception e) {
                     e.getMessage();
                  }
               }

               BoundsProvider drawNode = this.item;
               if (drawNode.group != null) {
                  ItemRenderer.drawShape(canvas, this.getControl(), this.getLayer(), this.item, target, scale);
                  // A group first draws its own shape, then its children inside the same box, then
                  // the bottom border line.
                  this.drawChildren(canvas, this.item.group, target, scale);
                  this.drawUnderline(canvas, target, scale);
               } else if (drawNode.getType() == 2) {
                  if (kind == 1152921504606846976L || kind == 2305843009213693952L) {
                     boolean skipShape = true;
                     BoundsProvider actionNode = this.item;
                     if (actionNode != null) {
                        int shapeType = actionNode.shapeType;
                        // On top-nibble 1 or 2 offsets, shape types 24 to 31 and 136 to 175 are
                        // not drawn at all.
                        if ((shapeType < 24 || shapeType > 31) && (shapeType < 136 || shapeType > 175)) {
                           skipShape = false;
                        }
                     } else {
                        skipShape = false;
                     }

                     if (!skipShape) {
                        ItemRenderer.drawShape(canvas, this.getControl(), this.getLayer(), this.item, target, scale);
                        this.drawUnderline(canvas, target, scale);
                     }
                  } else {
                     ItemRenderer.drawShape(canvas, this.getControl(), this.getLayer(), this.item, target, scale);
                     this.drawUnderline(canvas, target, scale);
                  }
               } else if (this.item.getType() == 5) {
                  MediaRenderer renderer = ((MediaNode)this.item).getRenderer();
                  if (renderer != null) {
                     renderer.setScale(scale);
                     ControlContext control = this.getControl();
                     Rect rect = this.bounds;
                     renderer.draw(canvas, control, rect.left, rect.top, rect.width(), this.bounds.height(), PaintPool.obtain());
                  } else if (DebugConfig.enabled) {
                     Objects.toString(this.bounds);
                  }
               } else if (this.item.getType() == 0) {
                  BoundsProvider imageNode = this.item;
                  if (imageNode instanceof ImageItem) {
                     ImageRef image = ((ImageItem)imageNode).image;
                     if (image != null) {
                        BackgroundRenderer.drawBackground(canvas, this.getControl(), this.getLayer(), image, this.bounds, scale);
                        ChartStyle style = image.getImageStyle(this.getControl());
                        if (style != null) {
                           style.rotation = image.rotation;
                           boolean customLayout = this.hasCustomLayout();
                           // Unlike draw, a custom layout lets either coverage test alone choose
                           // the cached image path.
                           if (this.isFitting(this.bounds, scale, customLayout)) {
                              ImageRenderer renderer = ImageRenderer.INSTANCE;
                              ControlContext control = this.getControl();
                              int viewId = this.getLayer();
                              Rect rect = this.bounds;
                              renderer.drawCachedImage(canvas, control, viewId, style, rect.left, rect.top, scale, (float)rectangle.width * scale, (float)rectangle.height * scale, image.colorFilter, null);
                           } else {
                              ImageRenderer renderer = ImageRenderer.INSTANCE;
                              ControlContext control = this.getControl();
                              int viewId = this.getLayer();
                              Rect rect = this.bounds;
                              renderer.drawImage(canvas, control, viewId, style, rect.left, rect.top, scale, (float)rectangle.width * scale, (float)rectangle.height * scale, image.colorFilter, null);
                           }
                        }
                     }
                  }
               }

               // Closes the translucent layer before the sub-view is drawn, so the sub-view is
               // painted at full opacity.
               if (layerSaved) {
                  canvas.restore();
               }
            }

            if (this.childViews.size() > 0) {
               int index = this.item.childIndex;
               if (index >= 0) {
                  BlockLayoutElement subView = (BlockLayoutElement)this.childViews.get(index);
                  if (subView != null) {
                     canvas.save();
                     try {
                        // Rotated about the box centre as in draw, but not clipped to the box
                        // here.
                        canvas.rotate(this.item.rotation, this.bounds.exactCenterX(), this.bounds.exactCenterY());
                        subView.draw(canvas, left, top, scale);
                     } finally {
                        canvas.restore();
                     }
                  }
               }
            }
         } catch (Exception e) {
            // Any failure while painting is printed and swallowed, so the finally block still
            // undoes the dimming.
            e.printStackTrace();
         }
      } finally {
         // Pops the dimming layer and clears the pool flag even when painting threw.
         if (dimmed) {
            canvas.restore();
            PaintPool.setDimmed(false);
         }
      }
   }

   /**
    * Clicks on the left half of a drawable view map to its start offset, the right half to its end
    * offset; non-drawable views return -1.
    */
   @Override
   public final long hitTest(int x, int y) {
      return !this.drawable ? -1L : (x <= this.width / 2 ? this.startOffset : this.endOffset);
   }

   /**
    * Paints the children of a group into rect. With autoHeight set, children are stacked top to
    * bottom using their measured heights; otherwise each child is placed at its own scaled x and
    * y. Nested groups (type 7) are handled recursively.
    */
   public final void drawChildren(Canvas canvas, ContainerShape container, Rect rect, float scale) {
      if (container != null) {
         BoundsHolder[] children = container.getChildren();
         if (children != null) {
            Rect childRect = new Rect();
            int offsetX = (int)((float)container.getOffsetX() * scale);
            int offsetY = (int)((float)container.getOffsetY() * scale);
            boolean stacked = this.autoHeight;
            Hashtable views = this.childViews;
            if (stacked) {
               ArrayList list;
               // Reuses the list sorted during layout only for the same group; nested groups and
               // other containers get a freshly sorted copy.
               if (container != this.sortedOwner || (list = this.sortedChildren) == null) {
                  list = new ArrayList<>(children.length);
                  list.addAll(Arrays.asList(children));
                  Collections.sort(list, drawOrderComparator);
               }

               // Stacking starts at the top of rect plus the group's scaled vertical offset; each
               // child's x still comes from its own bounds.
               int top = rect.top + offsetY;
               for (BoundsHolder child : (ArrayList<BoundsHolder>)list) {
                  Rectangle childBounds = child.getBounds();
                  int childHeight = this.getChildHeight(child);
                  // A nested group gets a box as tall as its stacked height and draws its own
                  // children into it; top then advances past it.
                  if (child.getType() == 7) {
                     int left = rect.left + offsetX + (childBounds != null ? (int)((float)childBounds.x * scale) : 0);
                     int childWidth = childBounds != null ? (int)((float)childBounds.width * scale) : 0;
                     float scaledHeight = (float)childHeight * scale;
                     Rect groupRect = new Rect(left, top, childWidth + left, (int)((float)top + scaledHeight));
                     this.drawChildren(canvas, (ContainerShape)child, groupRect, scale);
                     top += (int)scaledHeight;
                     continue;
                  }

                  // Children without bounds are skipped without advancing top.
                  if (childBounds == null) {
                     continue;
                  }

                  int left = rect.left + offsetX + (int)((float)childBounds.x * scale);
                  if (child.getType() == 2) {
                     int index = ((BoundsProvider)child).childIndex;
                     // A shape child whose index has a built sub-view gets that sub-view drawn
                     // over it, at the child's top-left corner.
                     BlockLayoutElement subView = index >= 0 ? (BlockLayoutElement)views.get(Integer.valueOf(index)) : null;
                     childRect.set(left, top, (int)((float)childBounds.width * scale + (float)left), (int)((float)childHeight * scale + (float)top));
                     ItemRenderer.drawShape(canvas, this.getControl(), this.getLayer(), (BoundsProvider)child, childRect, scale);
                     if (subView != null) {
                        subView.draw(canvas, childRect.left, childRect.top, scale);
                     }
                  } else if (child.getType() == 0) {
                     // An ImageItem is replaced by its image reference before drawing; a null
                     // reference draws nothing but still advances top.
                     if (child instanceof ImageItem) {
                        child = ((ImageItem)child).image;
                     }

                     if (child != null) {
                        childRect.set(left, top, (int)((float)childBounds.width * scale + (float)left), (int)((float)childHeight * scale + (float)top));
                        ControlContext control = this.getControl();
                        int viewId = this.getLayer();
                        ImageRef image = (ImageRef)child;
                        BackgroundRenderer.drawBackground(canvas, control, viewId, image, childRect, scale);
                        ChartStyle style = image.getImageStyle(this.getControl());
                        if (style != null) {
                           style.rotation = child.getRotation();
                           if (this.isFitting(childRect, scale, false)) {
                              ImageRenderer.INSTANCE.drawCachedImage(canvas, this.getControl(), this.getLayer(), style, childRect.left, childRect.top, scale, (float)childBounds.width * scale, (float)childBounds.height * scale, image.colorFilter, null);
                           } else {
                              ImageRenderer.INSTANCE.drawImage(canvas, this.getControl(), this.getLayer(), style, childRect.left, childRect.top, scale, (float)childBounds.width * scale, (float)childBounds.height * scale, image.colorFilter, null);
                           }
                        }
                     }
                  }

                  // Every handled child, and any child of another type with bounds, moves the
                  // stack down by its scaled height.
                  top += (int)((float)childHeight * scale);
               }

               return;
            }

            // Absolute placement: each child sits at rect's origin plus its own scaled x and y and
            // its own height.
            for (BoundsHolder child : children) {
               if (child.getType() == 7) {
                  Rectangle childBounds = child.getBounds();
                  if (childBounds != null) {
                     int left = rect.left + (int)((float)childBounds.x * scale);
                     int top = rect.top + (int)((float)childBounds.y * scale);
                     Rect groupRect = new Rect(left, top, (int)((float)childBounds.width * scale + (float)left), (int)((float)childBounds.height * scale + (float)top));
                     this.drawChildren(canvas, (ContainerShape)child, groupRect, scale);
                  } else {
                     // A nested group without bounds is drawn into the parent's box.
                     this.drawChildren(canvas, (ContainerShape)child, rect, scale);
                  }
               } else if (child.getType() == 0) {
                  childRect.setEmpty();
                  Rectangle childBounds = child.getBounds();
                  int left = childRect.left = rect.left + (int)((float)childBounds.x * scale);
                  int top = childRect.top = rect.top + (int)((float)childBounds.y * scale);
                  childRect.right = (int)((float)childBounds.width * scale + (float)left);
                  childRect.bottom = (int)((float)childBounds.height * scale + (float)top);
                  if (child instanceof ImageItem) {
                     child = ((ImageItem)child).image;
                  }

                  if (child != null) {
                     ControlContext control = this.getControl();
                     int viewId = this.getLayer();
                     ImageRef image = (ImageRef)child;
                     BackgroundRenderer.drawBackground(canvas, control, viewId, image, childRect, scale);
                     ChartStyle style = image.getImageStyle(this.getControl());
                     if (style != null) {
                        style.rotation = child.getRotation();
                        if (this.isFitting(childRect, scale, this.hasCustomLayout())) {
                           ImageRenderer.INSTANCE.drawCachedImage(canvas, this.getControl(), this.getLayer(), style, childRect.left, childRect.top, scale, (float)child.getBounds().width * scale, (float)child.getBounds().height * scale, image.colorFilter, null);
                        } else {
                           ImageRenderer.INSTANCE.drawImage(canvas, this.getControl(), this.getLayer(), style, childRect.left, childRect.top, scale, (float)child.getBounds().width * scale, (float)child.getBounds().height * scale, image.colorFilter, null);
                        }
                     }
                  }
               } else if (child.getType() == 2) {
                  childRect.setEmpty();
                  Rectangle childBounds = child.getBounds();
                  int left = rect.left + (int)((float)childBounds.x * scale);
                  childRect.left = left;
                  int top = childRect.top = rect.top + (int)((float)childBounds.y * scale);
                  childRect.right = (int)((float)childBounds.width * scale + (float)left);
                  childRect.bottom = (int)((float)childBounds.height * scale + (float)top);
                  ItemRenderer.drawShape(canvas, this.getControl(), this.getLayer(), (BoundsProvider)child, childRect, scale);
                  int index = ((BoundsProvider)child).childIndex;
                  if (index >= 0) {
                     BlockLayoutElement subView = (BlockLayoutElement)views.get(index);
                     if (subView != null) {
                        subView.draw(canvas, childRect.left, childRect.top, scale);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Height used for stacking: the measured height of the child's sub-view when the child has an
    * index and a built sub-view, otherwise its bounds height; 0 for a null child or missing
    * bounds.
    */
   public final int getChildHeight(BoundsHolder child) {
      if (child == null) {
         return 0;
      } else {
         Rectangle childBounds = child.getBounds();
         if (childBounds == null) {
            return 0;
         } else {
            if (child instanceof BoundsProvider) {
               int index = ((BoundsProvider)child).childIndex;
               if (index >= 0) {
                  BlockLayoutElement subView = (BlockLayoutElement)this.childViews.get(index);
                  if (subView != null) {
                     return subView.getMeasuredHeight();
                  }
               }
            }

            return childBounds.height;
         }
      }
   }

   /**
    * The group's wrap type wins when the node has a group; a wrap type of 6 counts as a custom
    * layout.
    */
   public final boolean hasCustomLayout() {
      if (this.item == null) {
         return false;
      } else {
         return this.item.group != null ? this.item.group.getWrapType() == 6 : this.item.wrapType == 6;
      }
   }

   /**
    * True only for a custom-layout type 2 shape of shape type 1 with a fill, no stroked border of
    * positive width, and a height under 5% of the frame. Example: frame height 1000 with shape
    * height 40 gives 0.04 and true; 50 gives 0.05 and false.
    */
   public final boolean needsScaling() {
      BoundsProvider node = this.item;
      boolean result = false;
      if (node != null && this.parentLayout != null) {
         if (!this.hasCustomLayout()) {
            return false;
         }

         if (node.getType() != 2) {
            return false;
         }

         if (node.shapeType != 1) {
            return false;
         }

         if (node.fill == null) {
            return false;
         }

         if (node.hasBorder()) {
            BorderSide border = node.border;
            // A visible border keeps the shape out of the dimming path.
            if (border != null && border.getStroke() != null && node.border.getWidth() > 0) {
               return false;
            }
         }

         Rectangle rectangle = node.getBounds();
         if (rectangle != null) {
            int frameHeight = this.parentLayout.height;
            if (frameHeight > 0 && (float)rectangle.height / (float)frameHeight < 0.05F) {
               result = true;
            }
         }
      }

      return result;
   }

   /**
    * Walks the group tree depth first and builds one sub-view for each leaf node that has a child
    * index. Nested groups are entered with a null node; each other provider is revisited with its
    * own group, so a provider without a group is handled as a leaf.
    */
   public final void createChildViews(BoundsProvider node, ViewGroup2 group, HashSet seen) {
      if (group != null) {
         BoundsHolder[] children = group.getChildren();
         if (children != null) {
            for (BoundsHolder child : children) {
               if (child.getType() == 7) {
                  this.createChildViews((BoundsProvider)null, (ViewGroup2)child, seen);
               } else if (child instanceof BoundsProvider) {
                  BoundsProvider provider = (BoundsProvider)child;
                  this.createChildViews(provider, provider.group, seen);
               }
            }
         }
      } else if (node != null) {
         int index = node.childIndex;
         if (index >= 0) {
            // seen spans one layout pass, so a leaf repeated in the tree is built once.
            if (seen.contains(index)) {
               return;
            }

            seen.add(index);
            ThreadLocal local = recursionGuard;
            Set active = (Set)local.get();
            if (active == null) {
               active = new HashSet<>();
               local.set(active);
            }

            // guards against nested views building each other recursively
            if (!active.contains(index) && active.size() < 16) {
               // Refuses an index already being built on this thread or a nesting depth of 16; the
               // index is removed in finally, so it blocks only while its own build runs.
               active.add(index);
               try {
                  BlockLayoutElement subView = new BlockLayoutElement(this.getHost(), this.getDocument(), index);
                  subView.setWrapText(node.wrapText);
                  // The sub-view is laid out before its parent link is set.
                  subView.layout();
                  subView.parent = this;
                  // A replaced sub-view for the same index is disposed, so a relayout does not
                  // leave the old one behind.
                  BlockLayoutElement previous = (BlockLayoutElement)this.childViews.put(index, subView);
                  if (previous != null && previous != subView) {
                     previous.dispose();
                  }
                  if (!node.wrapText) {
                     // When the node does not wrap text, its model bounds take the sub-view's
                     // measured width, which later layouts and drawing then use.
                     node.getBounds().width = subView.getMeasuredWidth();
                  }
               } finally {
                  active.remove(index);
               }
            } else if (DebugConfig.enabled) {
               if (!active.contains(index)) {
                  active.size();
               }

               active.toString();
            }
         }
      }
   }

   /**
    * Deep hit testing always resolves to this view's start offset, wherever it is hit.
    */
   @Override
   public final long hitTestDeep(int x, int y, boolean flag) {
      return this.startOffset;
   }

   /**
    * True only in dark mode on a dark page background when rect covers most of the frame. Coverage
    * is checked two ways: 92% of the inner frame (margins removed) and 80% of the whole frame,
    * both scaled. eitherBound accepts either check; otherwise both must pass.
    */
   public final boolean isFitting(Rect rect, float scale, boolean eitherBound) {
      boolean fits = false;
      if (rect != null && this.parentLayout != null) {
         if (!RenderConfig.darkMode) {
            return false;
         }

         // Without a stored colour state, or if reading it fails, the background stays -1, i.e.
         // opaque white, which fails the darkness test.
         int background = -1;
         try {
            ColorConfig config = StyleDecoder.INSTANCE.colorState;
            if (config != null) {
               background = config.color;
            }
         } catch (Throwable e) {
         }

         // only applies on a dark page background
         int red = Color.red(background);
         int green = Color.green(background);
         // Rec. 601 luminance weights; the background must be below 80 of 255. Example: white
         // gives 255 and returns false.
         if ((int)((float)Color.blue(background) * 0.114F + ((float)green * 0.587F + (float)red * 0.299F)) >= 80) {
            return false;
         }

         FrameMetrics frame = this.parentLayout;
         int frameWidth = frame.width;
         float scaledWidth = (float)frameWidth * scale;
         float scaledHeight = (float)frame.height * scale;
         // A frame of zero or negative size never counts as covered.
         if (!(scaledWidth <= 0.0F) && !(scaledHeight <= 0.0F)) {
            float innerWidth = Math.max(1.0F, (float)(frameWidth - frame.marginLeft - frame.marginRight) * scale);
            FrameMetrics innerFrame = this.parentLayout;
            float innerHeight = Math.max(1.0F, (float)(innerFrame.height - innerFrame.marginTop - innerFrame.marginBottom) * scale);
            float rectWidth = (float)rect.width();
            float rectHeight = (float)rect.height();
            // Example: frame 1000 by 800 with margins of 50 at scale 1 gives an inner area of 900
            // by 700. A rect of 850 by 660 passes the content test (828, 644) and the page test
            // (800, 640), so it fits.
            boolean coversContent = rectWidth >= innerWidth * 0.92F && rectHeight >= innerHeight * 0.92F;
            boolean coversPage = rectWidth >= scaledWidth * 0.8F && rectHeight >= scaledHeight * 0.8F;
            if (eitherBound) {
               return coversPage || coversContent;
            }

            if (coversContent && coversPage) {
               fits = true;
            }
         }
      }

      return fits;
   }
}
