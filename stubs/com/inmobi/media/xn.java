// Stand-in for an internal class of the InMobi SDK, which no registry serves: a value app.dispatch3.MergeSupplier
// kind 1 hands to yn. Ads are not served here.
package com.inmobi.media;

public class xn {
}
