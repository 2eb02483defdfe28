// Stand-in for an internal class of the myTarget SDK, which no registry serves: an error report on a
// bad banner. No server is reached here: send() writes it to the log.
package ads.video;

import android.content.Context;
import android.util.Log;

public class ErrorEvent {
    public final String name;
    public String message;
    public String slotId;
    public String bannerId;
    public String configId;
    public String serviceId;
    public String source;
    public String level;
    public String params;
    public String url;

    private ErrorEvent(String name) {
        this.name = name;
    }

    public static ErrorEvent create(String name) {
        return new ErrorEvent(name);
    }

    /** An event of the given level (the SDK launch report is "info"). */
    public ErrorEvent(String name, String level) {
        this(name);
        this.level = level;
    }

    public void send(Context context) {
        Log.w("myTarget", name + ": " + message + " (slot " + slotId + ", banner " + bannerId + ")");
    }
}
