package com.google.android.spw.system.beans.pagelist;

/** Binds a page list's pictures as they load: the list it binds for. */
public class ImageBindListener {
    public APageListView listView;
}
