/*
 * Mutable holder for four related dom4j elements; every field starts null.
 */
package app.xml;

import org.dom4j.Element;

public final class ElementGroup {
    public Element titleElement;
    public Element bodyElement;
    public Element footerElement;
    public Element iconElement;
}
