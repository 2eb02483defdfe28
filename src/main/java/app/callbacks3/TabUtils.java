package app.callbacks3;

import com.google.android.material.tabs.TabLayout;

public final class TabUtils {

    public static void clearTooltip(TabLayout.TabView tabView) {
        tabView.setTooltipText("");
    }
}
