// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its AdChoices menu controller (com.my.target.AdChoicesOptionsController).
package com.my.target;

public final class MenuModel {
    private MenuModel() {
    }

    /** One row of the menu; type 0 is an option, 1 the cancel row. */
    public static final class MenuAction {
        public final String title;
        public final int type;

        public MenuAction(String title, int type) {
            this.title = title;
            this.type = type;
        }
    }

    public interface MenuActionListener {
        void onMenuAction(MenuAction action);
    }
}
