package ads.video;

/** A companion banner given as an HTML resource (ItemBinding makes one from a VAST companion's static resource). */
public final class HtmlAdSlot extends BaseComponent {
    public String id;
    public final java.util.ArrayList<image.ImageData> images = new java.util.ArrayList<>();
    public String label;
}
