/*
 * Lays out one block as a vertical stack of line and table boxes, then draws and hit-tests them.
 * layout() fetches the block's context from bucket 5 of the tile index and loads its size and
 * margins into sizeState. It then creates one child per following context until the height budget,
 * the block end or a paragraph-mode result stops it. Table lines go through the static
 * sharedHelper and text lines through TextLayoutUtils. Text runs are then aligned, vertical
 * alignment is applied and sizeState.height grows to fit.
 */
package app.layout;

import android.graphics.Canvas;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.ControlContext;

import app.config.BuildFlags;
import app.index.TileIndex;
import app.style.Document2;
import app.style.ElementData;
import app.style.StyleDecoder;
import app.style.TileBucket;
import app.style.ViewContext;
import app.textlayout.TextLayoutUtils;
import app.timeline.FrameMetrics;
import app.timeline.LayoutBox;
import app.timeline.LayoutContainer;
import app.timeline.LayoutNode;
import app.timeline.MeasureSpec;
import app.timeline.TimeRangeList;
import app.timeline.ViewBounds;
import selection.PageHost;

/** 
 * Root layout box of one block: lays out its lines and table rows and clips drawing to the block.
 */

public final class BlockLayoutElement extends LayoutBox implements LayoutContainer {
	
	public final PageHost control;
	public boolean wrapping;
	public final int index;

	public final MeasureSpec lineBreaker;

	public final ViewBounds rowState;
	/**
	 * Shared by every instance; layout() resets it before the first line and before each text
	 * line.
	 */
	public static final NativeAdSlot sharedHelper;
	public final FrameMetrics sizeState;
	/**
	 * Widest line width seen; layout() only raises it with Math.max.
	 */
	public int contentHeight; 

  public final Document2 document;

	public BlockLayoutElement(PageHost ownerCtx,Document2 document, int blockIndex ) {
    this.document = document;
    control = ownerCtx;
		index = blockIndex;
		lineBreaker = new MeasureSpec();
		rowState = new ViewBounds();
		sizeState = new FrameMetrics();
	}

	public final void layout() {

		// The document must be a TileIndex; this cast sits outside the try block, so any other
		// Document2 throws here.
		TileIndex tileIndex = (TileIndex) document;
		ViewContext node;
		try {
			TileBucket bucket = tileIndex.primaryBuckets[5];
			if (bucket != null) {
				node = bucket.get(index);
			} else {
				node = null;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			node = null;
		}
		if (node == null) {
			return;
		}
        
		StyleDecoder.INSTANCE.fillMetrics(sizeState, node.getElementData());

		ElementData pageData = this.document.getContextAt(0L).getElementData();

		// Usable page height: canvas height minus the two height insets, scaled by densityScale
		// and truncated.
		int blockHeight = (int) ((StyleDecoder.getCanvasHeight(pageData) - StyleDecoder.getHeightA(pageData) - StyleDecoder.getHeightB(pageData)) * BuildFlags.densityScale);

		BlockLayoutElement.sharedHelper.reset();

		// sizeState.marginTop becomes this box's marginLeft and the x of every line, and
		// sizeState.marginLeft becomes marginTop and the first line's y.
		int contentWidth = sizeState.marginTop; 
		int currentY = marginTop = sizeState.marginLeft;
		marginLeft = contentWidth;
		
		// Available size for breaking: width 100 with insets 10 and 10 gives 80, while insets of
		// 60 and 60 would give -20, which is clamped to 5.
		int oldHeight = wrapping ? sizeState.width : blockHeight;
		oldHeight -= contentWidth;
		
		oldHeight -= sizeState.marginBottom;
		oldHeight = Math.max(5, oldHeight);
		
        boolean isStretchingWidth = wrapping ? (sizeState.fontWeight == 1) : true;
 		

        // Trace with stretching: 1 >>> 3 = 0, | 1 = 1, << 3 = 8, | 1 = 9. Without stretching: -2
        // >>> 3 = 536870911, << 3 overflows to -8, and ~(-8) & 1 = 1. So flags is 9 or 1.
        int flags = (isStretchingWidth ? 1 : -2)  >>> 3 | 1;

        flags <<= 3;
        flags = isStretchingWidth ? flags | 1 : ~flags & 1;

        long nodeEnd = node.getEnd();

        long startPos = node.getStart();

        // For this fixed start value, the first context found at nodeEnd replaces the node;
        // otherwise the context after startPos is used. Either way, nothing is laid out when
        // countAt(nodeEnd) is zero or no context is found.
        if (startPos == 5764607523034234880L) 
        {
            if (this.document.countAt(nodeEnd) == 0) return;

            ViewContext nextNode = this.document.findContext(0, nodeEnd);

            if (nextNode == null) return;

            startPos = nextNode.getStart();
            node = nextNode;
        } 
        else {
            if (this.document.countAt(nodeEnd) == 0) return;
 
            ViewContext nextNode = this.document.nextContext(startPos);

            if (nextNode == null) return;

            node = nextNode;
        }

		// Contexts with attribute 4107 are resolved through the tile index and get a kind-9 box.
		// That box is a TableBorderElement when the resolved context has type 2. Other contexts
		// get a plain kind-5 CellBorderLayer.
		boolean isMedia = StyleDecoder.hasAttribute(node.getElementData( ), (short) 4107);
		CellBorderLayer lineBox; 

		if (isMedia) {
			node = ((TileIndex) this.document).resolveElement( startPos);
			lineBox = (CellBorderLayer) ElementFactory.create(control.getControl(), node, null, 9); 
		} else {
			lineBox = (CellBorderLayer) ElementFactory.create(control.getControl(), node, null, 5);
		}

		this.addChild(lineBox);

		lineBox.setPosition(startPos);
        
		lineBox.nextPos = node.getEnd();

		int lineY = 0;
		// The height budget starts at Integer.MAX_VALUE and each line's height is spent from it.
		int lastHeight = 2147483647;

		int paragraphMode = 0;
		
		while ( lastHeight > 0 && startPos < nodeEnd && paragraphMode != 1) {

			lineBox.offsetX = contentWidth;
			lineBox.offsetY = currentY;

			// Type 9 boxes are laid out as table rows by sharedHelper. Any other box is broken
			// into text lines after rowState is recomputed from this node's style.
			if (lineBox.getType() == 9) {
				
                    paragraphMode = sharedHelper.layoutLine(this.control.getControl(), this.document, this, lineBreaker, sizeState, rowState, (TableBorderElement) lineBox, startPos, oldHeight, lastHeight, flags, false);

               
            } else {

				BlockLayoutElement.sharedHelper.reset();

				StyleDecoder.INSTANCE.computeLayout(this.control.getControl(), rowState, node.getElementData( ));

				paragraphMode = TextLayoutUtils.breakAndLayoutLine(this.control.getControl(), this.document, lineBreaker, sizeState, rowState, lineBox, startPos, oldHeight, lastHeight, flags);
			}

            // Size kind 1 is the box height and size kind 0 its width.
            currentY += lineBox.getSize((byte) 1);
            
			startPos = lineBox.nextPos;

			lastHeight -= lineBox.getSize((byte) 1);

			lineY += lineBox.getSize((byte) 1);

			contentHeight = Math.max(contentHeight, lineBox.getSize((byte) 0));

			if (lastHeight <= 0 || startPos >= nodeEnd)
				break;

			node = this.document.nextContext(startPos);

			if (node == null)
				break;

			boolean dataFlag = StyleDecoder.hasAttribute(node.getElementData( ), (short) 4107);

			if (dataFlag) {
				node = ((TileIndex) document).resolveElement(startPos );
				lineBox = (CellBorderLayer) ElementFactory.create(this.control.getControl(), node, null, 9);
			} else
				lineBox = (CellBorderLayer) ElementFactory.create(this.control.getControl(), node, null, 5);
            
            lineBox.setPosition(startPos);

			this.addChild(lineBox);

		}
        
		// Without wrapping, every text run (type 6) in each line is aligned against the widest
		// line, using rowAlign from the line's rotation. Other children are skipped.
		if (this.wrapping == false) {

			int myMax = contentHeight;

			LayoutNode cbox = this.firstChild;

			while (cbox != null) {

				rowState.rowAlign = ((byte)StyleDecoder.INSTANCE.getRotation(cbox.getContext().getElementData( )));

				LayoutNode pipeNode = cbox.firstChild();

				while (pipeNode != null) {

					if (pipeNode.getType() == 6) {

						LayoutNode nextNode = pipeNode.nextSibling();

						// true when this is the last text run of a consecutive sequence
						boolean hasMoreTextRuns = (nextNode == null || nextNode.getType() != 6);

						((TextRun)pipeNode).align(sizeState, rowState, ((CellBorderLayer)cbox).overlay, myMax, 0, false, hasMoreTextRuns);
					}

					pipeNode = pipeNode.nextSibling();
				}

				cbox = cbox.nextSibling();
			}
		}

		int rody = contentHeight;

		// Space between the top and bottom insets. With 200 of space and 120 of lines,
		// verticalAlign 1 gives an offset of 40 and verticalAlign 2 gives 80.
		int newHeight = sizeState.height - sizeState.marginLeft - sizeState.marginRight;

		int offset = 0;

		switch (sizeState.verticalAlign) {
			case 1:
				offset = (newHeight - lineY) / 2;	
				break;
			case 2:
				offset = newHeight - lineY;	
				break;
			default:
				break;
		}

		// A negative offset means the lines overflow, so y stays where it was and no horizontal
		// centering is done.
		if (offset >= 0) {
			offsetY = offset; 
			marginTop = offset; 

			if (sizeState.fontWeight == 1) {

				// Half the free width left after the insets and the widest line is added to each
				// run's x.
				int rowHCenter = (sizeState.width - sizeState.marginTop - sizeState.marginBottom - rody) / 2;

				LayoutNode cbox = this.firstChild;

				while (cbox != null) {

					rowState.rowAlign = (byte) StyleDecoder.INSTANCE.getRotation(cbox.getContext().getElementData());

					LayoutNode rowNode = cbox.firstChild();

					while (rowNode != null) {

						// Unlike the earlier pass, this scan stops at a line's first child that is
						// not a text run.
						if (rowNode.getType() != 6)
							break;

						LayoutNode nextNode = rowNode.nextSibling();

						boolean hasMoreTextRuns = (nextNode == null || nextNode.getType() != 6);

						((TextRun)rowNode).align(sizeState, rowState, ((CellBorderLayer)cbox).overlay, rody, 0, false, hasMoreTextRuns);

						rowNode.setX(rowNode.getX() + rowHCenter);

						rowNode = nextNode;

					}

					cbox = cbox.nextSibling();
				}

			}
		}

		int padding = sizeState.marginRight;

		int w = sizeState.height - padding;
        
		// Example: height 100, marginRight 10, marginLeft 10 and lineY 95 give 105 > 90, so height
		// becomes 115.
		int finalWidth = sizeState.marginLeft + lineY;  

		if (finalWidth > w) {
			sizeState.height = finalWidth + padding;
		}

		if (!this.wrapping) {
            
			sizeState.width = blockHeight;
			
		}
	}

	public final int getMeasuredWidth() {

		return contentHeight + sizeState.marginTop + sizeState.marginBottom ;

	}

	public final int getMeasuredHeight( )
	{
		return sizeState.height; 
	} 

	public final void setWrapText(boolean wrapping) {

		this.wrapping = wrapping;

	} 

	/**
	 * Kind 5 finds the line child covering the position. If no child is found, only this box's
	 * offset is added to the caller's bounds.
	 */
	public final Rectangle getBoundsAt(long position, Rectangle bounds, boolean isSub) {

		LayoutNode child = this.findNode(position, 5, isSub);

		if (child != null) {

			child.measure(position, bounds, isSub);

		}

		bounds.x += this.offsetX;
		bounds.y += this.offsetY;

		return bounds;
	} 

	public final ControlContext getControl() {

		return this.control.getControl();

	}

	public final PageHost getEditor() {

		return this.control;

	}

	public final Document2 getDocument() {

		return document;

	}

	public final short getType() {

		return 3; 

	}

	 

	public final void draw(Canvas g, int offsetX, int offsetY, float scale) {

		g.save();

		float drawX = offsetX;
		float drawY = offsetY;
		float width = this.sizeState.width * scale ;
		float height = (this.sizeState.height - this.sizeState.marginRight) * scale;

		g.clipRect(drawX, drawY, drawX+ width, drawY + height);

		super.draw(g, offsetX, offsetY, scale);

		g.restore();

	}

	/**
	 * Uses the first child whose span [y, y + height) holds relY. The result is -1 when relY falls
	 * outside every child.
	 */
	public final long getOffsetAt(int x, int y, boolean flag) {

		int relX = x - this.offsetX;
		int relY = y - this.offsetY;

		LayoutNode child;

		for (child = this.firstChild; child != null; child = child.nextSibling()) {
			if (relY >= child.getY() && relY < child.getY() + child.getSize((byte) 1)) {
				break;
			}
		}

		if (child != null) {
			
			return child.hitTestDeep(relX, relY, flag);
			
		}

		return -1L;
	}

	public final TimeRangeList getCache() {

		return null; 

	}

	static {
		sharedHelper = new NativeAdSlot(null);
	}

	public final void updateView( ) { 
	}

	public final  boolean isActive() {

		return false;

	}

	public final  boolean isReady() {

		return false;

	}

	/** The position under (x, y): the text box is hit-tested as by getOffsetAt. */
	public final long getPositionAt(int x, int y) {
		return getOffsetAt(x, y, false);
	}
}
