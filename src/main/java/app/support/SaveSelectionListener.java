package app.support;

import android.content.DialogInterface;

import java.util.ArrayList;

import collections.CollectionUtils;
import app.data2.ReaderSettings;
import app.data2.SelectionState;

public final class SaveSelectionListener implements DialogInterface.OnDismissListener {
    public final ArrayList items;
    public final String prefKey;

    public SaveSelectionListener(String prefKey, ArrayList items) {
        this.prefKey = prefKey;
        this.items = items;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LocalizedStrings.INSTANCE.getClass();
        ReaderSettings settings = ReaderSettings.INSTANCE;
        ArrayList selectedItems = new ArrayList();
        for (Object item : this.items) {
            if (((SelectionState) item).selected) {
                selectedItems.add(item);
            }
        }
        ArrayList names = new ArrayList(CollectionUtils.sizeOrDefault(selectedItems, 10));
        for (SelectionState state : (ArrayList<SelectionState>) selectedItems) {
            names.add(state.name);
        }
        String jsonArray = LocalizedStrings.toJsonArray((String[]) names.toArray(new String[0]));
        settings.getClass();
        ReaderSettings.prefs.edit().putString(this.prefKey, jsonArray).apply();
    }
}
