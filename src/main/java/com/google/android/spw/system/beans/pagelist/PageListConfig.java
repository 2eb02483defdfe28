package com.google.android.spw.system.beans.pagelist;

/** The page list's selection-mode settings: on, locked, and the view that owns the mode. */
public class PageListConfig {
    public boolean enabled;
    public boolean locked;
    public APageListView owner;

    public boolean isEnabled() {
        return enabled;
    }
}
