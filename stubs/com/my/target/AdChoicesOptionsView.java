// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its AdChoices menu controller (com.my.target.AdChoicesOptionsController).
package com.my.target;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** The AdChoices menu: its option rows in a list and its cancel button. */
public class AdChoicesOptionsView extends LinearLayout {
    public final ArrayList actions;
    public final WeakReference listenerRef;
    public final ListView listView;
    public MenuModel.MenuAction cancelAction;
    public ImageButton cancelButton;
    public Reference dialogRef;

    public AdChoicesOptionsView(Context context, ArrayList actions, WeakReference listenerRef) {
        super(context);
        setOrientation(VERTICAL);
        this.actions = new ArrayList(actions);
        this.listenerRef = listenerRef;
        this.listView = new ListView(context);
        addView(listView);
    }

    public void close() {
        Dialog dialog = dialogRef == null ? null : (Dialog) dialogRef.get();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The option rows; a click tells the controller which row was chosen. */
    public static class ActionsAdapter extends BaseAdapter {
        public final ArrayList actions;
        public final WeakReference listenerRef;

        public ActionsAdapter(ArrayList actions, WeakReference listenerRef) {
            this.actions = actions;
            this.listenerRef = listenerRef;
        }

        @Override
        public int getCount() {
            return actions.size();
        }

        @Override
        public Object getItem(int position) {
            return actions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuModel.MenuAction action = (MenuModel.MenuAction) actions.get(position);
            TextView row = new TextView(parent.getContext());
            row.setText(action.title);
            row.setOnClickListener(v -> {
                MenuModel.MenuActionListener listener = (MenuModel.MenuActionListener) listenerRef.get();
                if (listener != null) {
                    listener.onMenuAction(action);
                }
            });
            return row;
        }
    }
}
