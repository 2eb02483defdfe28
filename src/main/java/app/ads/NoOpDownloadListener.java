/*
 * Provides one shared DownloadListener whose onDownloadStart ignores all its arguments and starts
 * no download.
 */
package app.ads;

import android.webkit.DownloadListener;

import com.google.android.gms.ads.internal.overlay.zzm;

/**
 * WebView download listener that does nothing with download requests
 */
public final class NoOpDownloadListener implements DownloadListener {

    public static final NoOpDownloadListener INSTANCE = new NoOpDownloadListener();

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Reads the static zzm.w into a local; no other action follows.
        int ignored = zzm.w;
    }
}
