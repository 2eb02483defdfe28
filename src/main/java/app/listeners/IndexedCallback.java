/*
 * Combines three roles with a few static helpers. As a player-event action it is keyed by index.
 * It supplies the MIDI extractor's constructor by reflection. As a window-insets listener it moves
 * the bottom inset into a view's bottom padding. The helpers return fixed constants, add five ints
 * and append decoded text.
 */
package app.listeners;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import ads.request.StringDecoder;

import android.view.View;

import java.lang.reflect.Constructor;

public final class IndexedCallback implements ListenerSet.Event, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, OnApplyWindowInsetsListener {
    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }

    /**
     * Returns a fixed constant for indexes 1 to 12; indexes 2 and 8 yield the same value. Any
     * other index reaches throw null, which raises NullPointerException.
     */
    public static long getBitmaskForIndex(int index) {
        switch (index) {
            case 1:
                return 67324752L;
            case 2:
                return 134695760L;
            case 3:
                return 33639248L;
            case 4:
                return 101010256L;
            case 5:
                return 808471376L;
            case 6:
                return 84233040L;
            case 7:
                return 134630224L;
            case 8:
                return 134695760L;
            case 9:
                return 117853008L;
            case 10:
                return 101075792L;
            case 11:
                return 1L;
            case 12:
                return 39169L;
            default:
                throw null;
        }
    }

    /**
     * Plain int addition, so a sum beyond Integer.MAX_VALUE wraps to a negative value.
     */
    public static int sumOf(int first, int second, int third, int fourth, int fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * Decoded text goes first, then the single separator character.
     */
    public static void appendDecodedWithChar(String encoded, String key, StringBuilder builder, char separator) {
        builder.append(StringDecoder.decodeString(encoded, key));
        builder.append(separator);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Each index only casts the listener, which fails for null or another type; no callback is
        // made.
        switch (this.index) {
            case 0:
                ((PlayerEventListener) listener).getClass();
                return;
            case 1:
                ((PlayerEventListener) listener).getClass();
                return;
            default:
                ((PlayerEventListener) listener).getClass();
                return;
        }
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getMidiExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Throws ClassNotFoundException when the MIDI decoder class is absent, ClassCastException
        // from asSubclass if it is no Extractor, and NoSuchMethodException without a public
        // no-argument constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Inset type 2 is the navigation-bars mask in WindowInsetsCompat.Type.
        int bottom = windowInsetsCompat.getInsets(2).bottom;
        // Only the bottom padding changes. The insets are returned unconsumed, so child views
        // still receive them.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return windowInsetsCompat;
    }

    /**
     * Each of these constructors fixes the index (1, 0 and 2) and keeps none of its arguments.
     */
    public IndexedCallback(int eventIndex, long eventPosition, PlayerEventListener.EventTime eventTime) {
        this.index = 1;
    }

    public IndexedCallback(PlayerEventListener.EventTime eventTime, float value) {
        this.index = 0;
    }

    public IndexedCallback(PlayerEventListener.EventTime eventTime, boolean flag) {
        this.index = 2;
    }
}
