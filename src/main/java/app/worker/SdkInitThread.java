/*
 * Runs one call on its own thread: it builds a zzu from the stored context and a null second
 * argument, then calls its a method with the stored url and null.
 */
package app.worker;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzu;

import java.util.Objects;

public final class SdkInitThread extends Thread {
    public final Context context;
    public final String url;

    public SdkInitThread(zzf owner, Context context, String url) {
        super();
        this.context = context;
        this.url = url;
        // The owner is only null-checked, not kept; a null owner makes construction throw
        // NullPointerException.
        Objects.requireNonNull(owner);
    }

    @Override
    public final void run() {
        (new zzu(this.context, (String)null)).a(this.url, (String)null);
    }
}
