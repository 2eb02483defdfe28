package app.layout;

/** A paragraph's list label as its runs see it: how many characters of the run it covers. */
public class ContainerNode {
    public int lineCount;
}
