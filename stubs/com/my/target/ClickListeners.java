// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its AdChoices menu controller (com.my.target.AdChoicesOptionsController).
package com.my.target;

import android.view.View;

public final class ClickListeners {
    private ClickListeners() {
    }

    /** Kind 3: the AdChoices menu's cancel row, which closes the menu. */
    public static final class DispatchingClickListener implements View.OnClickListener {
        public final int kind;
        public final AdChoicesOptionsView view;
        public final MenuModel.MenuAction action;

        public DispatchingClickListener(int kind, AdChoicesOptionsView view, MenuModel.MenuAction action) {
            this.kind = kind;
            this.view = view;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            MenuModel.MenuActionListener listener = (MenuModel.MenuActionListener) view.listenerRef.get();
            if (listener != null) {
                listener.onMenuAction(action);
            }
        }
    }
}
