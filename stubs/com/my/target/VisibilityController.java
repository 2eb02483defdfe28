// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: tracks whether the
// banner's panel covers its media (the SDK's viewability checks read it).
package com.my.target;

public class VisibilityController {
    public boolean panelOverlapsMedia;

    public void setPanelOverlapsMedia(boolean overlaps) {
        this.panelOverlapsMedia = overlaps;
    }
}
