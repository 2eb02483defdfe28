/*
 * Maps a kind number to a new layout box: 4 page, 5 cell layer, 6 text run, 7 embedded object or
 * list, 9 table or cell layer, 10 row group, 11 bordered cell, 12 wrapper and 13 overlay. Any
 * other kind returns null. Text runs are first taken from a per-thread pool, and pContext is
 * passed on only for kind 7.
 */
package app.layout;

import java.util.Set;

import com.google.android.spw.system.ControlContext;

import app.config.DebugConfig;
import app.shape.BoundsProvider;
import app.shape.ImageItem;
import app.shape.ImageRef;
import app.graphics.ImageSprite;
import app.style.AttributeMap;
import app.style.StyleDecoder;
import app.style.ViewContext;
import app.timeline.LayoutBox;

public final class ElementFactory {

	/**
	 * Per-thread stack of 64 text run slots. depthCounter[0] counts the filled slots from index 0.
	 */
	public static final ThreadLocal<TextRun[]> pool = new ThreadLocal<TextRun[]>() {
		@Override
		public final TextRun[] initialValue() {
			return new TextRun[64]; 
		}
	};

	public static final ThreadLocal<int[]> depthCounter = new ThreadLocal<int[]>() {
		@Override
		public final int[] initialValue() {
			return new int[1]; 
		}
	};

	/**
	 * Creates the layout box for the given layout kind.
	 */
	public static LayoutBox create(ControlContext control,  ViewContext context, ViewContext pContext, int kind) {
		LayoutBox layout = null;

		switch(kind) {
		 
			case 6:
		        
				try {
		        		TextRun[] myPool = null;

		                myPool = pool.get();

		                int[] myDepth = depthCounter.get();

		        		// reuse a pooled text run when one is available
		        		if (myPool != null && myDepth != null) {

		        			// Pops only when the depth is between 1 and 64, and the popped run is
		        			// given the new context. An empty slot or any exception falls through
		        			// to a new TextRun.
		        			if (myDepth[0] > 0 && myDepth[0] <= myPool.length) {
		        				myDepth[0]--;
		        				layout = myPool[myDepth[0]];
		                        
		        				myPool[myDepth[0]] = null;

		                        if (layout != null) {
		                        	layout.context = context;
		                        	break;
		                        }  
		                    }
		                }
				} catch (Exception ex) {
				}
				
	        	layout = new TextRun(context);
				break;

			case 7:
				{
					StyleDecoder decoder = StyleDecoder.INSTANCE; 
					// Attribute 13 holds an image id, and Integer.MIN_VALUE becomes -1 before the
					// lookup. Image types 2 and 5 give a BlockView and type 0 an ObjectView, with
					// an ImageRef first wrapped in a new ImageItem. A missing image gives an
					// ObjectView with no image, and any other type leaves the result null.
					if (decoder.hasAttribute(context.getElementData(), (short) 13)) {
						int nodeId = ((AttributeMap)context.getElementData()).getAttributeValue((short) 13, true);

						if(nodeId == Integer.MIN_VALUE)
							nodeId = -1 ;

						ImageSprite node = control.getStore().getImages().getImage(nodeId);

						if (DebugConfig.enabled && node != null && node.getNode() != null) {
							int width = node.getNode().width;
							int height = node.getNode().height;
						}

						if (node != null) {
							// BlockView takes context before pContext, while ObjectView,
							// ListElement and BaseView take pContext first.
							if (node.getType() == 2 || node.getType() == 5) layout = new BlockView(control, context, pContext, (BoundsProvider) node);
							else if (node.getType() == 0) {
								if (node instanceof BoundsProvider) 
									layout = new ObjectView(control, pContext, context, (BoundsProvider) node);
									
								else if(node instanceof ImageRef) {
									ImageItem editable = new ImageItem();
									editable.setImageRef((ImageRef) node);
									editable.node = node.getNode();
									layout = new ObjectView(control, pContext, context, editable);
								}
							}
						} else {
							layout = new ObjectView(control, pContext, context, null);
						}

					} else if (decoder.hasAttribute(context.getElementData(), (short) 16)) {
						layout = new ListElement(control, pContext, context);
					} else {
						layout = new BaseView(control, pContext, context);
					}
				}
				break;

			case 9:
				// Context type 2 selects the table box.
				if(context.getType() == 2) {
					layout = new TableBorderElement(context);
				} else {
					layout = new CellBorderLayer(context);
				}
				break;

			case 4:
				layout = new PageLayout(context);
				break;

			case 5:
				layout = new CellBorderLayer(context);
				break;

			case 10:
				layout = new RowGroupLayer(context);
				break;

			case 11 :
				// New cells get a white background and black borders on all four sides.
				ChainedCell ccc = new ChainedCell();
				layout = ccc;
				ccc.backgroundColor = 0xffffffff;
				ccc.topColor = 0xff000000;
				ccc.rightColor = 0xff000000;
				ccc.leftColor = 0xff000000;
				ccc.bottomColor = 0xff000000;
				layout.context = context;
				break;

			case 12:
				layout = new WrapperElement(); 
				layout.context = context; 
				break;

			case 13:
				// The overlay is created without a context.
				layout = new Overlay(); 
				break;

		}
		if (layout == null) {
			Set<String> specials = DebugConfig.names;
		}
		return layout; 
	} 

}
