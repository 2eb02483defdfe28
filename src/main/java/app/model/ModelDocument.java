package app.model;

import app.style.Document2;

/** A document whose elements are model elements (a form's fields). */
public interface ModelDocument extends Document2 {
}
