package signstore;

import android.content.Context;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import reflect.PropertyRef;

/** The signature settings: whether a new signature is also kept in the saved list (SignCreatedCallback reads it). */
public final class SignPrefs {
    public static final SignPrefs INSTANCE = new SignPrefs();
    @SuppressWarnings("unchecked")
    public static final PropertyRef<Object>[] properties = new PropertyRef[]{new PropertyRef<>("saveSign")};
    /** Off until set, as the drawing pad's keepSignature. */
    public static final BooleanPref saveSignDelegate = new BooleanPref("save_sign", false);

    private SignPrefs() {
    }

    /** A stored on/off setting read as a delegate. */
    public static final class BooleanPref {
        public final String key;
        public final boolean defaultValue;

        BooleanPref(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public Object getValue(Object owner, PropertyRef<Object> property) {
            return ReaderApplication.getAppContext().getSharedPreferences("sign_prefs", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
        }
    }
}
