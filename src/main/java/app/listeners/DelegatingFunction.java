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

/**
 * Multi-role callback; kind chooses behaviour for apply and invoke.
 */
public final class DelegatingFunction implements ClipboardListener.Action, Mapper, TagDecoder.FrameFilter {
    public final int kind;

    public DelegatingFunction(int kind) {
        this.kind = kind;
    }

    public static int hashDouble(double d) {
        long bits = Double.doubleToLongBits(d);
        // Folds the 64-bit pattern into 32 bits, as Double.hashCode does.
        return (int)(bits ^ bits >>> 32);
    }

    public static String joinWithDelimiter(String str, CharSequence[] charSequenceArr) {
        // A null delimiter throws; an empty array gives "". Example: ", " with [a, b] gives "a,
        // b".
        if (str == null) {
            throw new NullPointerException("delimiter");
        }
        StringBuilder builder = new StringBuilder();
        if (charSequenceArr.length > 0) {
            builder.append(charSequenceArr[0]);
            for (int i = 1; i < charSequenceArr.length; i++) {
                builder.append((CharSequence)str);
                builder.append(charSequenceArr[i]);
            }
        }
        return builder.toString();
    }

    public static StringBuilder setAttributeAndStartBuilder(Element element, String str, String str2, String str3) {
        element.setAttribute(str, str2);
        return new StringBuilder(str3);
    }

    public static void requireNonNegativeAll(int first, int second, int third, int fourth, int fifth) {
        AppConstants.checkNonNegative(first);
        AppConstants.checkNonNegative(second);
        AppConstants.checkNonNegative(third);
        AppConstants.checkNonNegative(fourth);
        AppConstants.checkNonNegative(fifth);
    }

    public static void appendBoolean(String encoded, String key, StringBuilder sb, boolean value) {
        sb.append(value);
        sb.append(StringDecoder.decodeString(encoded, key));
    }

    /**
     * Retries only while the field still holds expected; returns false once another thread changes
     * it.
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
    public final boolean matchesCodecTag(int i, int i2, int i3, int i4, int i5) {
        // Codes are ASCII: 67,79,77 is "COM" and 77,76,76 is "MLL".
        if (i2 == 67 && i3 == 79 && i4 == 77) {
            if (i5 == 77) {
                return true;
            }
            if (i == 2) {
                return true;
            }
        }
        if (i2 != 77 || i3 != 76) {
            return false;
        }
        if (i4 != 76) {
            return false;
        }
        if (i5 == 84) {
            return true;
        }
        return i == 2;
    }

    @Override // app.func.Mapper
    public final Object apply(Object obj) {
        // Only kind 5 unwraps the value; other kinds cast the argument to RenderItem, which throws
        // for any other type.
        switch (this.kind) {
            case 5:
                return ((TrackEntry) obj).value;
            default:
                return (RenderItem) obj;
        }
    }

    @Override // app.tasks2.ClipboardListener.Action
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((PlayerEventListener) obj).getClass();
                break;
            case 1:
                ((PlayerEventListener) obj).getClass();
                break;
            default:
                ((PlayerEventListener) obj).getClass();
                break;
        }
    }

    public DelegatingFunction(PlayerEventListener.EventTime eventTime, long value) {
        this.kind = 0;
    }

    /**
     * Only kind is kept; the other arguments are discarded.
     */
    public DelegatingFunction(PlayerEventListener.EventTime eventTime, Object first, Object second, int kind) {
        this.kind = kind;
    }
}
