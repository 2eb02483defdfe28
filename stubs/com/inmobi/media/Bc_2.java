// Stand-in for an internal class of the InMobi SDK, which no registry serves: the value that app.dispatch3.SupplierFactory's kind 0 asks for.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class Bc_2 {
    public static Object d() {
        return null;
    }

    /** app.dispatch3.BundleContextCombiner's kind 0: folds a string into a bundle. */
    public static Object a(android.os.Bundle bundle, String item) {
        return null;
    }
}
