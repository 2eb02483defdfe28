/*
 * Holds one ad slot's request data: a fixed source, type and placement, a StatHolder with default
 * scope and an extras map. It also carries a mutable timeout (10000 by default), percent, ad URL
 * and cached response.
 */
package ads.video;

import java.util.HashMap;

public final class AdSlot {

    public final String source;
    public final String type;
    public final String placement;
    public final StatHolder stats;
    public final HashMap<String, String> extras = new HashMap<>();

    public int timeout = 10000;
    public float percent = 0.0f;
    public String adUrl;
    public AdResponse cache;

    public AdSlot(String source, String type, String placement) {
        this.source = source;
        this.type = type;
        this.placement = placement;
        this.stats = new StatHolder(StatScope.DEFAULT);
    }

    /**
     * Returns a copy, so changes made by callers leave extras untouched.
     */
    public final HashMap<String, String> getExtras() {
        return new HashMap<String, String>(extras);
    }

    public final boolean isMyTarget() {
        return "myTarget".equals(source);
    }

}
