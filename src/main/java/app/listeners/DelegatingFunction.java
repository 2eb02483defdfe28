/*
 * Groups small static helpers with a kind-switched object that acts as a mapper, a player-event
 * action and a tag frame filter. The helpers hash a double, join strings, run a compare-and-set
 * retry loop and check values in batches. The kind field picks the mapper's behaviour. The
 * player-event constructors ignore their event arguments and keep only a kind.
 */
package app.listeners;

import app.func.Mapper;
import app.future.FutureState;
import app.links.LinkNode;
import app.metadata.TagDecoder;
import app.render.RenderItem;
import app.tasks2.AppConstants;
import app.tasks2.ClipboardListener;
import app.track.TrackEntry;

import ads.request.StringDecoder;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.w3c.dom.Element;

public final class DelegatingFunction implements ClipboardListener.Action, Mapper, TagDecoder.FrameFilter {
    public final int kind;

    public DelegatingFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Folds the 64 bits by XORing the high half into the low half. For 1.0 the bits are
     * 0x3FF0000000000000, giving 0x3FF00000, which is 1072693248.
     */
    public static int hashDouble(double value) {
        long bits = Double.doubleToLongBits(value);
        return (int)(bits ^ bits >>> 32);
    }

    /**
     * A null delimiter fails at once even for an empty array. No elements gives an empty string. A
     * null element is appended as the text null. The delimiter goes only between items: "," over
     * {a, b} gives a,b.
     */
    public static String joinWithDelimiter(String delimiter, CharSequence[] elements) {
        if (delimiter == null) {
            throw new NullPointerException("delimiter");
        }
        StringBuilder builder = new StringBuilder();
        if (elements.length > 0) {
            builder.append(elements[0]);
            for (int i = 1; i < elements.length; i++) {
                builder.append((CharSequence)delimiter);
                builder.append(elements[i]);
            }
        }
        return builder.toString();
    }

    /**
     * Sets the attribute first, then returns a new builder already holding initial.
     */
    public static StringBuilder setAttributeAndStartBuilder(Element element, String name, String value, String initial) {
        element.setAttribute(name, value);
        return new StringBuilder(initial);
    }

    /**
     * Checks the five values in argument order, each through AppConstants.checkNonNegative.
     */
    public static void requireNonNegativeAll(int first, int second, int third, int fourth, int fifth) {
        AppConstants.checkNonNegative(first);
        AppConstants.checkNonNegative(second);
        AppConstants.checkNonNegative(third);
        AppConstants.checkNonNegative(fourth);
        AppConstants.checkNonNegative(fifth);
    }

    /**
     * The boolean is appended as true or false, then the decoded text follows it.
     */
    public static void appendBoolean(String encoded, String key, StringBuilder sb, boolean value) {
        sb.append(value);
        sb.append(StringDecoder.decodeString(encoded, key));
    }

    /**
     * Returns true once the swap succeeds. It retries while the field still holds expected and
     * returns false as soon as another value is seen there.
     */
    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, FutureState holder, LinkNode expected, LinkNode update) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(holder, expected, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(holder) == expected);
        return false;
    }

    // matches the frame ids "COMM" and "MLLT"; with major version 2 the last character is ignored
    @Override // app.metadata.TagDecoder.FrameFilter
    public final boolean matchesCodecTag(int majorVersion, int id0, int id1, int id2, int id3) {
        if (id0 == 67 && id1 == 79 && id2 == 77) {
            if (id3 == 77) {
                return true;
            }
            if (majorVersion == 2) {
                return true;
            }
        }
        // Reached for any other first three ids. (3, 77, 76, 76, 84) returns true at the last
        // check, and (3, 77, 76, 76, 0) returns false.
        if (id0 != 77 || id1 != 76) {
            return false;
        }
        if (id2 != 76) {
            return false;
        }
        if (id3 == 84) {
            return true;
        }
        return majorVersion == 2;
    }

    @Override // app.func.Mapper
    public final Object apply(Object obj) {
        // Kind 5 unwraps TrackEntry.value. Every other kind returns the object itself, cast to
        // RenderItem, so another type throws ClassCastException.
        switch (this.kind) {
            case 5:
                return ((TrackEntry) obj).value;
            default:
                return (RenderItem) obj;
        }
    }

    @Override // app.tasks2.ClipboardListener.Action
    public final void invoke(Object listener) {
        // Every kind only casts the listener, which throws ClassCastException for another type and
        // NullPointerException for null; nothing is called on it.
        switch (this.kind) {
            case 0:
                ((PlayerEventListener) listener).getClass();
                break;
            case 1:
                ((PlayerEventListener) listener).getClass();
                break;
            default:
                ((PlayerEventListener) listener).getClass();
                break;
        }
    }

    /**
     * Records kind 0 and keeps neither argument.
     */
    public DelegatingFunction(PlayerEventListener.EventTime eventTime, long value) {
        this.kind = 0;
    }

    /**
     * Keeps only kind; the event time and both objects are dropped.
     */
    public DelegatingFunction(PlayerEventListener.EventTime eventTime, Object first, Object second, int kind) {
        this.kind = kind;
    }
}
