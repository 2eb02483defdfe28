// Stand-in for an internal class of the myTarget SDK, which no registry serves: where in an answer a
// parsed part sits, collecting the parse errors found there (no server hears them here).
package ads.video;

import android.util.Log;

public class Placement {
    public static final Placement BANNER = new Placement("banner");
    public static final Placement EMPTY = new Placement("");
    public static final Placement ADDITIONAL_DATA = new Placement("additionalData");

    public final String path;

    public Placement(String path) {
        this.path = path;
    }

    public Placement child(String name) {
        return new Placement(path + "/" + name);
    }

    public Placement item(int index) {
        return new Placement(path + "[" + index + "]");
    }

    public void addError(int code, String message) {
        Log.w("myTarget", path + ": " + code + " " + message);
    }

    public void addErrorCode(int code) {
        addError(code, "");
    }

    public void fail(int code, String message) {
        addError(code, message);
    }
}
