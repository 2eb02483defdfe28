// Stand-in for an internal class of the myTarget SDK, which no registry serves: keeps the application context.
package ads.video;

import android.content.Context;

public final class ContextHolder {
    public static volatile Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
