package app.history;

import java.util.List;

/**
 * One page-manager edit kept in the engine's history: 1 insert (at insertIndex/position, count
 * pages, pageMode), 2 delete (pages), 3 move (fromIndex to toIndex).
 */
public class PageManagerAction {
    public int type;
    public int fromIndex;
    public int toIndex;
    public int insertIndex;
    public int pageMode;
    public int position;
    public int count;
    public List<Integer> pages;
}
