/*
 * A type-12 box with no layout of its own. Each lookup yields null until inner is assigned, and
 * getContext ignores the context field that ElementFactory sets.
 */
package app.layout;

import com.google.android.spw.system.ControlContext;

import app.style.Document2;
import app.timeline.LayoutBox;
import app.timeline.LayoutNode;
import app.style.ViewContext;

/** 
 * Layout box that forwards control, document and context lookups to the wrapped node.
 * */
public final class WrapperElement extends LayoutBox {

	/**
	 * The node that receives the lookups; it is left null when ElementFactory creates the wrapper.
	 */
	public LayoutNode inner;

	public final ControlContext getControl() {
		return this.inner != null ? this.inner.getControl() : null;
	}

	public final Document2 getDocument() {
		return this.inner != null ? this.inner.getDocument() : null;
	}

	public final short getType() {
		return 12;
	}

	public final ViewContext getContext() {
		return this.inner != null ? this.inner.getContext() : null;
	}

}
