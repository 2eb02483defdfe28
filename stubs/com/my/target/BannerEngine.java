// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: a native
// banner's engine, called members only (the listener that hears its AdChoices action; none here).
package com.my.target;

public class BannerEngine {
    public BannerActionListener actionListener;
}
