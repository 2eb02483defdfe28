/*
 * Mutable table of seven named ElementRecord slots; with public fields and no constructor, every
 * slot starts null until assigned.
 */
package app.xml;

public final class ElementTable {
    public ElementRecord rootRecord;
    public ElementRecord headerRecord;
    public ElementRecord sidebarRecord;
    public ElementRecord contentRecord;
    public ElementRecord footerRecord;
    public ElementRecord menuRecord;
    public ElementRecord extraRecord;
}
