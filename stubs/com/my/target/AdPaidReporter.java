// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: its image
// loader (the decompiler named it AdPaidReporter), called members only. Ads never fill here, so no
// image is ever fetched: load() leaves the view as it is and calls nothing back.
package com.my.target;

import android.view.View;

import image.ImageData;

public final class AdPaidReporter {
    private AdPaidReporter() {
    }

    /** Told once an image is in (never here). */
    public interface ImageLoaderCallback {
        void onLoadComplete(boolean success);
    }

    public static void load(ImageData image, View view, ImageLoaderCallback callback) {
    }

    public static void load(ImageData image, View view, b_2.b_3 callback) {
    }

    public static void cancel(ImageData image, View view) {
    }
}
