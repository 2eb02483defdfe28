package com.google.android.spw.system.beans.pagelist;

/** A setting of the office engine's page list, which ViewerThemeConfigurator touches to load the page list classes. */
public final class PageListSetting {
    public static int L;

}
