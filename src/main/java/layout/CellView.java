/*
 * An empty class with no fields or methods; instances hold no state.
 */
package layout;

public class CellView {
}
