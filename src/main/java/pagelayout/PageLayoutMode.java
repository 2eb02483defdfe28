package pagelayout;

/** The page layout a reader can be set to; NONE is the plain one under the other. */
public enum PageLayoutMode {
    NONE
}
