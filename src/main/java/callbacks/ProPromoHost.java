package callbacks;

import android.widget.TextView;

/**
 * A posted step over a screen and two of its views; the kind picks the step. Kind 1 (the office
 * preview's page indicator, after its page and count texts were set): the current page's text takes
 * at least the count's width, so the indicator keeps its place while the page number changes. Only
 * kind 1 is called in the tree.
 */
public final class ProPromoHost implements Runnable {

    public final int kind;
    public final Object host;
    public final Object first;
    public final Object second;

    public ProPromoHost(int kind, Object host, Object first, Object second) {
        this.kind = kind;
        this.host = host;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 1) {
            TextView pageView = (TextView) first;
            TextView countView = (TextView) second;
            if (pageView.getMinWidth() != countView.getWidth()) {
                pageView.setMinWidth(countView.getWidth());
            }
        }
    }
}
