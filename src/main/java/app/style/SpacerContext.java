/*
 * Declares no members, so its instances carry no state of their own.
 */
package app.style;

public class SpacerContext {
}
