/*
 * Holds one mutable public boolean flag, enabled, which starts false.
 */
package app.print.render;

public final class OptionHolder {
   public boolean enabled;
}
