package net.syrovel;

/** Kind of the active network connection, as NetworkTypeResolver reports it. */
public enum NetworkType {
    NONE,
    WIFI,
    MOBILE,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G
}
