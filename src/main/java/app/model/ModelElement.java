package app.model;

import app.style.ViewContext;

/** An element of a model document. */
public interface ModelElement extends ViewContext {
}
