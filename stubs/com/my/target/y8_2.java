// Stand-in for an internal view class of the myTarget SDK (not served): its carousel list, whether it is
// moving (G0), its layout manager (D0) and its card listener (H0). Ads are not served: no carousel is shown.
package com.my.target;

public class y8_2 extends androidx.recyclerview.widget.RecyclerView {
    public boolean G0;
    public androidx.recyclerview.widget.RecyclerView.LayoutManager D0;
    public Object H0;

    public y8_2(android.content.Context context) {
        super(context);
    }
}
