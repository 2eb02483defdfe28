package app.links;

/** One node of a future's listener list (DelegatingFunction.compareAndSetLoop swaps the head). */
public class LinkNode {
}
