/*
 * Mutable holder of a dom4j element, its style map and an ElementGroup; all start null.
 */
package app.xml;

import app.style.AttributeMap;

import org.dom4j.Element;

public final class ElementRecord {
    public Element element;
    public AttributeMap styleInfo;
    public ElementGroup group;
}
