/*
 * Extends the refresh header contract with setNoMoreData, which takes the no-more-data flag and
 * returns a boolean.
 */
package app.refresh;

public interface RefreshFooter extends RefreshHeader {
    boolean setNoMoreData(boolean noMoreData);
}
