// Stand-in for an internal value class of the InMobi SDK (not served): what app.dispatch3.FolderActionCall's
// kind 0 hands to Fo.a with a view. Ads are not served here.
package com.inmobi.media;

public class Eo {
}
